/*
 * Shows stored push messages in a swipeable list with an edit mode for deleting several at once.
 * initViews sets up the scrolling container, adapter and swipe menu, then reads the first page
 * from the local database into messages, the list the adapter is built from. Taps on the edit
 * label, delete button and select-all label all arrive through click, which flips editState, flips
 * every message's selection flag, or opens a confirmation dialog. updateDeleteButton keeps the
 * delete button's background and enabled state in step with a selection count, and the helper
 * listeners are each constructed with this activity.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.a.d;
import com.liaoinstan.springview.widget.SpringView;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.PushMessage;
import com.torritro.mobile.hft.db.GreenDaoManager;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.adapter.PushMessageAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    /**
     * 列表
     */
    @BindView(R.id.rv_message)
    SwipeMenuRecyclerView swipeRv;
    @BindView(R.id.iv_left)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_handle)
    TextView mBtnEditor;
    @BindView(R.id.iv_blank)
    ImageView blankImage;

    /**
     * Built in initViews from messages; after messages or their selection flags change, the code
     * calls notifyDataSetChanged so the list redraws.
     */
    PushMessageAdapter adapter;

    @BindView(R.id.springview_message)
    SpringView springView;

    /**
     * 编辑状态
     */
    private int editState = 0;

    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    LinearLayout mLlMycollectionBottomDialog;

    /**
     * allSelected decides which way the next select-all press goes, selectedCount feeds the delete
     * guard and the counter label, and editing follows editState being 1.
     */
    boolean allSelected = false;
    boolean editing = false;
    int selectedCount = 0;

    List<PushMessage> messages = new ArrayList<>();
    /**
     * pageIndex starts at 0 and becomes 1 only after initViews has added a non-empty first page
     * queried with pageSize 10.
     */
    int pageIndex = 0;
    int pageSize = 10;

    /**
     * Both helpers receive this activity when it is constructed, before any view is bound;
     * initViews attaches them to swipeRv.
     */
    SwipeMenuCreator swipeMenuCreator = new MessageMenuCreator(this);

    SwipeMenuItemClickListener swipeMenuItemClickListener = new MessageSwipeListener(this);

    /**
     * One handler for the three bound views; an id not listed falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.tv_handle, R.id.btn_delete, R.id.select_all})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_handle:
                toggleEditMode();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.select_all:
                toggleSelectAll();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("消息");
        springView.b(new d(com.vondear.rxtool.v.a()));
        springView.a(SpringView.Type.FOLLOW);
        springView.a(new MessageLoadMoreListener(this));
        // The item click listener also receives this activity.
        adapter = new PushMessageAdapter(MessageActivity.this, R.layout.item_message, messages);
        adapter.setOnItemClickListener(new MessageItemClickListener(this));
        swipeRv.setLayoutManager(new LinearLayoutManager(com.vondear.rxtool.v.a()));
        swipeRv.addItemDecoration(new DividerItemDecoration(MessageActivity.this, DividerItemDecoration.VERTICAL));
        swipeRv.setSwipeMenuCreator(swipeMenuCreator);
        swipeRv.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        swipeRv.setAdapter(adapter);
        // An empty first page hides the edit label and shows the blank image, so edit mode cannot
        // be entered; otherwise the page is appended, pageIndex advances and the label is shown.
        if (GreenDaoManager.getInstance(MessageActivity.this).queryMessageList(pageSize, pageIndex).size() == 0 || GreenDaoManager.getInstance(MessageActivity.this).queryMessageList(pageSize, pageIndex) == null) {
            mBtnEditor.setVisibility(View.GONE);
            blankImage.setVisibility(View.VISIBLE);
        } else {
            messages.addAll(GreenDaoManager.getInstance(MessageActivity.this).queryMessageList(pageSize, pageIndex));
            pageIndex++;
            adapter.notifyDataSetChanged();
            mBtnEditor.setVisibility(View.VISIBLE);
            mBtnEditor.setText("编辑");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Any nonzero count, e.g. 3, gives the button_shape background and enables deletion; 0
     * switches to btn_shape and disables it.
     */
    final void updateDeleteButton(int selected) {
        if (selected != 0) {
            mBtnDelete.setBackgroundResource(R.drawable.button_shape);
            mBtnDelete.setEnabled(true);
        } else {
            mBtnDelete.setBackgroundResource(R.drawable.btn_shape);
            mBtnDelete.setEnabled(false);
        }
    }

    /**
     * Select-all toggles on allSelected, not on the current flags: with 7 messages the first press
     * marks all 7, sets selectedCount to 7 and shows 7 in the counter; the next press clears all
     * and shows 0. Nothing happens before initViews has created the adapter.
     */
    private void toggleSelectAll() {
        int size;
        int i;
        if (adapter == null) {
            return;
        }
        if (!allSelected) {
            size = messages.size();
            for (i = 0; i < size; i++) {
                messages.get(i).setIsSelect(true);
            }
            selectedCount = messages.size();
            mBtnDelete.setEnabled(true);
            mSelectAll.setText("取消全选");
            allSelected = true;
        } else {
            size = messages.size();
            for (i = 0; i < size; i++) {
                messages.get(i).setIsSelect(false);
            }
            selectedCount = 0;
            mBtnDelete.setEnabled(false);
            mSelectAll.setText("全选");
            allSelected = false;
        }
        // After redrawing, updateDeleteButton applies the enabled state again together with the
        // matching background.
        adapter.notifyDataSetChanged();
        updateDeleteButton(selectedCount);
        mTvSelectNum.setText(String.valueOf(selectedCount));
    }

    private void showDeleteDialog() {
        // With nothing selected no dialog is shown and the button is disabled again.
        if (selectedCount == 0) {
            mBtnDelete.setEnabled(false);
            return;
        }
        com.vondear.rxui.view.dialog.a dialog = new com.vondear.rxui.view.dialog.a(MessageActivity.this);
        View view = View.inflate(getApplicationContext(), R.layout.dialog_message, null);
        dialog.setContentView(view);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText("提示");
        // The confirm and cancel views get listeners built with this activity and the dialog
        // instance.
        view.findViewById(R.id.tv_sure).setOnClickListener(new DeleteConfirmListener(this, dialog));
        view.findViewById(R.id.tv_cancle).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * editState alternates between 0 and 1, and any value other than 0 goes back to 0; entering
     * edit mode shows the bottom bar, while leaving hides it and clears every selection, and the
     * adapter gets the new state last.
     */
    private void toggleEditMode() {
        int i = 0;
        if (editState == 0) {
            i = 1;
        }
        editState = i;
        if (editState == 1) {
            mBtnEditor.setText("取消");
            mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
            editing = true;
        } else {
            mBtnEditor.setText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
            editing = false;
            resetSelection();
        }
        adapter.setEditMode(editState);
    }

    /**
     * Clears the flag on every message and puts the counter, select-all label and delete button
     * back to their zero-selection state.
     */
    private void resetSelection() {
        mTvSelectNum.setText(String.valueOf(0));
        allSelected = false;
        mSelectAll.setText("全选");
        updateDeleteButton(0);
        for (PushMessage message : messages) {
            message.setIsSelect(false);
        }
    }
}
