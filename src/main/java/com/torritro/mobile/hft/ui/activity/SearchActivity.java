/*
 * Runs a service search screen with a text field, a saved keyword history, a grid of hot words and
 * a popup listing matching services. initView builds the popup and its result list first, then
 * wires the buttons, loads the stored keyword history and calls presenter.loadTipKeywords. Results
 * arrive through showSecondServices, which refills the popup list and stores the typed keyword;
 * showTags fills the hot word grid. historyList, hotList and resultList are the lists the adapters
 * are built on, so they are cleared and refilled in place.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.zhouwei.library.d;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.db.GreenDaoManager;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.presenter.ServiceSearchPresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.adapter.HotWordAdapter;
import com.torritro.mobile.hft.ui.adapter.ServiceSecondAdapter;
import com.torritro.mobile.hft.ui.view.SecondServiceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity<ServiceSearchPresenter> implements SecondServiceView {
    @BindView(R.id.et_input)
    TextInputEditText etInput;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.ll_search)
    View llSearch;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    List<String> historyList = new ArrayList<>();
    ArrayAdapter<String> historyAdapter;
    List<Service.Second> resultList = new ArrayList<>();


    ServiceSecondAdapter resultAdapter;
    private HotWordAdapter hotAdapter;
    List<String> hotList = new ArrayList<>();
    com.example.zhouwei.library.a popupWindow;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // initPopup must run first. It creates resultAdapter, which showSecondServices later
        // notifies, and popupWindow, which the clear button and hidePopup check.
        initPopup();



        etInput.setOnEditorActionListener(new SearchEditorActionListener(this));


        //清空输入框
        com.jakewharton.rxbinding2.view.RxView.clicks(ivDelete)//监听View的点击
                .throttleFirst(1, TimeUnit.SECONDS)  //1秒之内只执行第一次点击
                .subscribe(o -> {
                    etInput.setText("");
                    if (popupWindow != null)
                        popupWindow.a();
                });

        //清空历史记录
        com.jakewharton.rxbinding2.view.RxView.clicks(tvClearHistory)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Clears the stored keywords first, then the in-memory list, then refreshes
                    // the ListView so that it shows no rows.
                    GreenDaoManager.getInstance(this).deleteAllKeyWords();
                    historyList.clear();
                    historyAdapter.notifyDataSetChanged();
                });

        //点击取消
        com.jakewharton.rxbinding2.view.RxView.clicks(tvCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish());

        //初始化历史记录
        historyList.addAll(GreenDaoManager.getInstance(this).queryKeyWordList(10));   //数据库是否有历史记录

        // Each history row inflates search_history_item and puts the keyword text into its
        // tv_keyword view. The adapter is built over historyList itself.
        historyAdapter = new ArrayAdapter<String>(this, R.layout.search_history_item, R.id.tv_keyword, historyList);
        listView.setAdapter(historyAdapter);

        //历史记录点击回调
        listView.setOnItemClickListener(new SearchResultClickListener(this));

        // Hot words are laid out four per row. For example, 10 words fill rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvHot.setLayoutManager(manager);
        hotAdapter = new HotWordAdapter(this, R.layout.item_hot, hotList);
        rvHot.setAdapter(hotAdapter);

        hotAdapter.setOnItemClickListener(new SearchHistoryClickListener(this));
        presenter.loadTipKeywords();
    }

    private void saveKeyWord() {
        String keyWord = etInput.getText().toString().trim();

        // A keyword made only of spaces trims to empty and is not saved.
        if (TextUtils.isEmpty(keyWord))
            return;

        // Reloads the whole history from the database after the insert rather than adding the
        // keyword locally, so the list shows whatever order and length the query returns.
        historyList.clear();
        GreenDaoManager.getInstance(this).insertKeyWord(keyWord);
        historyList.addAll(GreenDaoManager.getInstance(this).queryKeyWordList(10));
        historyAdapter.notifyDataSetChanged();
    }

    protected ServiceSearchPresenter createPresenter() {
        return new ServiceSearchPresenter(this);
    }

    @Override
    public void showSecondServices(List<Service.Second> secondList) {
        if (resultList != null) {
            resultList.clear();
            // Refills the popup's backing list in place and refreshes its adapter.
            resultList.addAll(secondList);
            resultAdapter.notifyDataSetChanged();

        }
        // hidePopup sets the hot word area invisible. The keyword reaches the history only after
        // results arrive.
        hidePopup();
        saveKeyWord();
    }

    public void hidePopup() {
        if (popupWindow != null) {
            popupWindow.a(llSearch, 0, 0);
            // INVISIBLE keeps the area's space in the layout, unlike GONE; showTags makes it
            // VISIBLE again.
            linearLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMessage(String word) {
        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTags(List<String> tagList) {
        // Showing tags makes the hot word area visible again, which undoes hidePopup.
        linearLayout.setVisibility(View.VISIBLE);
        hotList.clear();
        hotList.addAll(tagList);
        hotAdapter.notifyDataSetChanged();
    }



    private void initPopup() {
        // Inflated with a null parent, so the layout params on the root of layout_search_applist
        // are not applied.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_search_applist, null);

        initPopupRecycler(contentView);

        popupWindow = new d(this)
                .a(contentView)
                .a(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(false)
                .a(false)

                .a(new SearchPopupDismissListener(this))
                .a();
    }

    /**
     * Finds the result RecyclerView inside the popup content, not in the activity layout, and
     * gives it a vertical list with resultAdapter over resultList.
     */
    private void initPopupRecycler(View contentView) {
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        resultAdapter = new ServiceSecondAdapter(this, R.layout.item_search_result, resultList);
        resultAdapter.setOnItemClickListener(new ServiceItemClickListener(this));

        rv.setAdapter(resultAdapter);
    }





}
