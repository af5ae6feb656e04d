/*
 * Saves a nickname typed into a dialog. A non-empty name is sent with the user id and the
 * activity's preferValue through preSetting; the request runs on an IO thread and its result is
 * handled on the main thread, where the label and local database change on success and the dialog
 * closes in every case.
 */
package com.torritro.mobile.hft.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.db.GreenDaoManager;
import com.torritro.mobile.hft.net.ApiClient;
import com.vondear.rxui.view.dialog.a;

class NicknameSaveListener implements View.OnClickListener {
    final InformationActivity activity;
    final a alertDialog;
    final View dialogView;

    NicknameSaveListener(InformationActivity informationactivity, View view, a dialog) {
        activity = informationactivity;
        dialogView = view;
        alertDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final String name = ((EditText) dialogView.findViewById(R.id.editText)).getText().toString();
        // Only a zero-length name is rejected; a name made of spaces passes and is sent.
        if(TextUtils.isEmpty(name)) {
            activity.showToast("昵称不能为空");
        } else {
            ApiClient.createMainApi().preSetting(UserInfo.getUserInfo().getUserId(), activity.preferValue,
                    name).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((io.reactivex.functions.Consumer<BaseModel>) baseresponse -> {
                        // A code other than 0 leaves the label and the database unchanged but
                        // still closes the dialog.
                        if(baseresponse.getCode() == 0) {
                            activity.name.setText(name);
                            GreenDaoManager.getInstance(activity).modifyLoginName(UserInfo.getUserInfo().getAcId(), name);
                        }
                        alertDialog.dismiss();
                    }, (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                        ThrowableExtension.printStackTrace(throwable);
                        // On a request error the label falls back to the stored login name, or to
                        // 未设置 when there is none.
                        activity.name.setText(UserInfo.getUserInfo().getLoginName() == null ? "未设置" : UserInfo.getUserInfo().getLoginName());
                        alertDialog.dismiss();
                    });
        }
    }
}
