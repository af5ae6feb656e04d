/*
 * A hybrid web plugin that receives named actions from a web page. Its login actions create a
 * native session: it stores the token, calls the login API, saves the returned account, finishes
 * the hosting activity and posts a LoginMessage. pluginInitialize must run before execute, because
 * it captures the activity that the login branches use for preferences. URLs with an alipay prefix
 * are handed to the system instead of the web view. pushRegister binds a user to a JPush
 * registration id after a personal login.
 */
package com.torritro.mobile.hft.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.torritro.mobile.hft.application.HApplication;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.event.LoginMessage;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.ui.activity.MainActivity;
import com.torritro.mobile.hft.utils.descry.Descry;
import com.vondear.rxtool.h;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UccpWebPlugin extends AbsPlugin implements Handler.Callback {

    /**
     * Captured once in pluginInitialize. The login callbacks call activityInterface.getActivity()
     * again instead of using this field.
     */
    private Activity activity = null;

    public Gson gson;
    /**
     * Holds the last token received by a login action. The asynchronous success handlers read this
     * field when the response arrives, not when the request was made.
     */
    public String token;
    /**
     * This field is static, so a marker set through setCallBack is shared by every plugin
     * instance.
     */
    private static com.iflytek.uaac.UccpMarker callBack;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        gson = new Gson();
        activity = activityInterface.getActivity();
    }

    public static void setCallBack(com.iflytek.uaac.UccpMarker callB) {
        callBack = callB;
    }

    @Override
    public boolean onOverrideUrlLoading(String url) {
        // Both prefixes go to an external ACTION_VIEW intent. Returning true keeps the web view
        // from loading the URL, even when startActivity throws because no app handles it.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                activityInterface.getActivity().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {

            }
            return true;
        } else {
            // Any other URL gets the base plugin's handling.
            return super.onOverrideUrlLoading(url);
        }
    }

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        // rawArgs must parse as a JSON object. A parse failure, or a missing required key such as
        // token, throws a JSONException out of execute.
        JSONObject args = new JSONObject(rawArgs);
        // Stays true for every recognized action, including the ones that do nothing, and becomes
        // false only for an unknown action name.
        boolean result = true;
        if (TextUtils.equals("personLogin", action)) {
            // 个人登录
            token = args.getString("token");

            //存储
            SharedPreferences shared = activity.getSharedPreferences("cross_prefers",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();// 获取编辑器
            editor.putString("token", token);
            // Stores the plain token in cross_prefers. The legalLogin branch stores
            // Descry.encrypt(token) under the same key, so whoever reads it must know which login
            // wrote it.
            editor.commit();// 提交修改
            // 存储本地token
            PrefsUtils.putString(this.activity, "token", token);

            // This deviceId and the value of h.a() are sent to the login API together with the
            // token.
            String deviceId = h.a(HApplication.getInstances().getApplicationContext());

            // The request runs on the io scheduler and the result arrives on the main thread. The
            // success handler needs the main thread because it finishes the activity.
            ApiClient.createMainApi().login(token, deviceId, h.a())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(personLogin -> {

                        // Copies the ticket, login name, icon and usage preference from the
                        // response wrapper onto the account object, so UserInfo.save persists one
                        // combined record.
                        personLogin.getData().getAccountVo().setTicket(personLogin.getData().getTicket());
                        personLogin.getData().getAccountVo().setLoginName(personLogin.getData().getLoginName());
                        personLogin.getData().getAccountVo().setIconUrl(personLogin.getData().getIconUrl());
                        personLogin.getData().getAccountVo().setUsePrefer(personLogin.getData().getUsePrefer());
                        UserInfo.save((personLogin.getData().getAccountVo()));
                        //注册Jpush
                        pushRegister(personLogin.getData().getAccountVo().getUserId(), JPushInterface.getRegistrationID(activityInterface.getActivity()), "false");

                        Intent intent = new Intent(activityInterface.getActivity(), MainActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("type", "1");
                        PrefsUtils.putString(HApplication.getInstances().getApplicationContext(), "token", token);
                        // Finishes the hosting activity, then posts a LoginMessage so subscribers
                        // on the default EventBus can react to the new session.
                        activityInterface.getActivity().finish();
                        EventBus.getDefault().post(new LoginMessage());

                    }, error -> {

                        // A failed login is only printed. The activity stays open, and the token
                        // already written to preferences remains.
                        ThrowableExtension.printStackTrace(error);

                    });


        } else if (TextUtils.equals("legalLogin", action)) {
            // 企业登录
            token = args.getString("token");

            //存储
            SharedPreferences shared = activity.getSharedPreferences("cross_prefers",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();// 获取编辑器
            // Unlike personLogin, the cross_prefers copy is passed through Descry.encrypt first,
            // and the plain token reaches yltprefs only after the request succeeds.
            editor.putString("token", Descry.encrypt(token));
            editor.commit();// 提交修改

            String deviceId = h.a(HApplication.getInstances().getApplicationContext());
            ApiClient.createMainApi().login(token, deviceId, h.a())
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(legalLogin -> {

                        // Same copying as the personal flow except usePrefer, and no JPush
                        // registration follows.
                        legalLogin.getData().getAccountVo().setTicket(legalLogin.getData().getTicket());
                        legalLogin.getData().getAccountVo().setLoginName(legalLogin.getData().getLoginName());
                        legalLogin.getData().getAccountVo().setIconUrl(legalLogin.getData().getIconUrl());
                        UserInfo.save((legalLogin.getData().getAccountVo()));
                        Intent intent = new Intent(activityInterface.getActivity(), MainActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("type", "1");
                        PrefsUtils.putString(HApplication.getInstances().getApplicationContext(), "token", token);
                        activityInterface.getActivity().finish();
                        EventBus.getDefault().post(new LoginMessage());

                    }, error -> {
                        ThrowableExtension.printStackTrace(error);
                    });

        } else if (TextUtils.equals("personIndex", action) || TextUtils.equals("personSafeScore", action) ||
                TextUtils.equals("personMsg", action) || TextUtils.equals("personReal", action)) {
            // 不做处理
        } else if (TextUtils.equals("legalIndexl", action) || TextUtils.equals("legalSafeScore", action) ||
                TextUtils.equals("legalMsg", action) || TextUtils.equals("legalReal", action)) {
            // 不做处理
        } else if (TextUtils.equals("personRegist", action)) {
            // 不做处理

        } else if (TextUtils.equals("legaRegister", action)) {
            // 不做处理

        } else if (TextUtils.equals("personBaseVerifySm", action)) {
            // 不做处理

        } else if (TextUtils.equals("personPhotoVerifySm", action)
                || TextUtils.equals("legalPhotoVerifySm", action)) {
            // 不做处理

        } else if (TextUtils.equals("onBack", action)) {
            // onBack simply closes the hosting activity.
            activityInterface.getActivity().finish();
        } else if (TextUtils.equals("failMsg", action)) {
            String msg = args.getString("msg");
        } else if (TextUtils.equals("pwdConfirm", action)) {
            // 不做处理
        } else if (TextUtils.equals("filePath", action)) {
            String path = args.getString("path");

        } else if (TextUtils.equals("otherLogin", action)) {
            String type = args.getString("type");
            Intent intent = new Intent();
            switch (type) {
                case "0":
                    break;
                case "1":
                    break;
                case "2":
                    break;
            }
        } else if (TextUtils.equals("aliPayLogin", action)) {
            String authCode = args.getString("token");
        } else {
            result = false;
        }
        return result;
    }

    //注册Jpush
    public static void pushRegister(String userId, String registrationId, String userInitiative) {

        // Subscribes on io with no observeOn, so SuccessConsumer and ErrorConsumer run on an io
        // thread. Because the method is static, it works without a plugin instance.
        ApiClient.createJpushApi()
                .pushRegister(userId, registrationId, userInitiative)
                .subscribeOn(Schedulers.io())
                .subscribe(new SuccessConsumer(), new ErrorConsumer());

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, so the Handler falls back to its own handleMessage.
        return false;
    }
}
