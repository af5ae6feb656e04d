/*
 * Shows the user's two account numbers, titled 公积金卡号 and 社保卡号 in the edit boxes, and lets the user
 * change each one. initData fetches both numbers for the current user with queryAccount and fills
 * tvGongjijin and tvShebao. Tapping either view builds a customDialog with an edit field, and its
 * confirm button calls saveAccount before writing the new number into the view. saveAccount
 * remembers the text that was shown before and puts it back if the server call fails, so the order
 * inside the confirm handlers matters.
 */
package com.torritro.mobile.hft.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.AccountEntity;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    /**
     * These two views show the numbers and are also the click targets that open the edit boxes.
     */
    @BindView(R.id.tv_gongjijin)
    TextView tvGongjijin;
    @BindView(R.id.tv_shebao)
    TextView tvShebao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }


    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; this activity calls ApiClient directly.
        return null;

    }

    @Override
    protected void initData() {
        tvTitle.setText("我的账户");
        // The request runs on the io scheduler and its result arrives on the main thread, because
        // both callbacks write to views.
        ApiClient.createMainApi().queryAccount(UserInfo.getUserInfo().getUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseModel<JSONObject> response) -> {
                            JSONObject jsonObject = response.getData();
                            // Both numbers are read from the nested appUserRefAccountEntity
                            // object, and a null number becomes an empty string.
                            String shebao = (jsonObject.getJSONObject("appUserRefAccountEntity").getString("userSocialSecurityAc") != null) ?
                                    jsonObject.getJSONObject("appUserRefAccountEntity").getString("userSocialSecurityAc") : "";
                            String gongjijin = (jsonObject.getJSONObject("appUserRefAccountEntity").getString("userAccumulationFoundAc") != null) ?
                                    jsonObject.getJSONObject("appUserRefAccountEntity").getString("userAccumulationFoundAc") : "";
                            tvGongjijin.setText(gongjijin);
                            tvShebao.setText(shebao);
                        }
                        ,
                        throwable -> {
                            // On failure the stack trace is printed and both views keep whatever
                            // text they already had.
                            throwable.printStackTrace();
                        }
                );

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handlers through
        // AccountActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    /**
     * Builds a customDialog from the dialog_edittext_sure_false layout, sets its title and makes
     * its EditText visible.
     */
    @OnClick({R.id.tv_gongjijin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gongjijin:
                com.vondear.rxui.view.dialog.a customDialog = new com.vondear.rxui.view.dialog.a(AccountActivity.this);
                View dialog = View.inflate(getApplicationContext(), R.layout.dialog_edittext_sure_false, null);
                customDialog.setContentView(dialog);
                TextView title = (TextView) dialog.findViewById(R.id.tv_title);
                title.setText("公积金卡号");
                EditText content = (EditText) dialog.findViewById(R.id.editText);
                content.setVisibility(View.VISIBLE);
                View confirm = dialog.findViewById(R.id.tv_sure);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // GJJ is passed as both the account id and the account name. saveAccount
                        // must run before the setText below: it captures the old text, e.g. "123",
                        // and restores it if saving "456" fails.
                        saveAccount(UserInfo.getUserInfo().getUserId(), ((EditText) dialog.findViewById(R.id.editText)).getText().toString(),AccountEntity.GJJ, AccountEntity.GJJ);
                        customDialog.dismiss();
                        // Showing the entered number before the server replies keeps the view
                        // current. If the save fails, saveAccount's callbacks, which run later on
                        // the main thread, undo this.
                        tvGongjijin.setText(((EditText) dialog.findViewById(R.id.editText)).getText().toString());
                    }
                });
                // Cancel closes the box without saving, so the view keeps its old number.
                View cancle = dialog.findViewById(R.id.tv_cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
                break;
        }
    }

    /**
     * Works the same way as onViewClicked, but for tvShebao, and saves with AccountEntity.SHEBAO
     * as both id and name.
     */
    @OnClick({R.id.tv_shebao})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.tv_shebao:
                com.vondear.rxui.view.dialog.a customDialog = new com.vondear.rxui.view.dialog.a(AccountActivity.this);
                View dialog = View.inflate(getApplicationContext(), R.layout.dialog_edittext_sure_false, null);
                customDialog.setContentView(dialog);
                TextView title = (TextView) dialog.findViewById(R.id.tv_title);
                title.setText("社保卡号");
                EditText content = (EditText) dialog.findViewById(R.id.editText);
                content.setVisibility(View.VISIBLE);
                View confirm = dialog.findViewById(R.id.tv_sure);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveAccount(UserInfo.getUserInfo().getUserId(), ((EditText) dialog.findViewById(R.id.editText)).getText().toString(),AccountEntity.SHEBAO, AccountEntity.SHEBAO);
                        customDialog.dismiss();
                        // This follows saveAccount for the same reason as in onViewClicked, so the
                        // restore value is the old number.
                        tvShebao.setText(((EditText) dialog.findViewById(R.id.editText)).getText().toString());
                    }
                });
                View cancle = dialog.findViewById(R.id.tv_cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
                break;
        }
    }

    /**
     * accountId decides which view is rolled back: GJJ selects tvGongjijin and any other value
     * selects tvShebao. userId, accountNumber and accountName are passed to the API unchanged.
     */
    public void saveAccount(String userId,String accountNumber, String accountId, String accountName) {
        // A failed save puts the number shown before back and tells the user.
        TextView shown = AccountEntity.GJJ.equals(accountId) ? tvGongjijin : tvShebao;
        // The text is read synchronously when the call is made, before the confirm handler sets
        // the new number.
        String before = shown.getText().toString();
        ApiClient.createMainApi().saveAccount(userId, accountNumber, accountId, accountName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Only a code of 0 is treated as success, and then the view keeps the
                            // text the caller set.
                            if (response.getCode() != 0) {
                                shown.setText(before);
                                showToast("保存失败");
                            }
                        }
                        ,
                        throwable -> {
                            // A network or parsing error is handled the same way as a non-zero
                            // code.
                            throwable.printStackTrace();
                            shown.setText(before);
                            showToast("保存失败");
                        }
                );

    }
}
