/*
 * Shows an input field with a custom on-screen keyboard inside a bottom sheet, in place of the
 * system soft keyboard. The dialog, edit text and keyboard layout are kept in static fields of
 * KeyboardViews, so the open keyboard is reachable from elsewhere. A KeyboardHelper binds the
 * keyboard view to the edit text, and a KeyboardInputListener built with the page's callback is
 * attached to that helper. The edit text is configured before the helper is made, and the sheet
 * content is set before it is shown.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.KeyboardHelper;
import com.torritro.mobile.platform.ability.utils.KeyboardInputListener;
import com.torritro.mobile.platform.ability.utils.KeyboardViews;
import com.torritro.mobile.platform.ability.widgets.BottomSheetDialog;

import java.lang.reflect.Method;

/**
 * 弹出原生自定义键盘组件
 */
class ShowKeyboard implements JsHandler{

    final JsMethodAdapter adapter;

    ShowKeyboard(JsMethodAdapter adapter){
        this.adapter = adapter;

    }

    @Override
    public void handle(String data, ResponseCallback responseCallback) {
        // Parsing is outside any try, so bad data leaves handle with an exception and no dialog.
        adapter.params = JSONObject.parseObject(data).getJSONObject("params");
        adapter.responseCallback = responseCallback;

        ResponseCallback callback = adapter.responseCallback;
            final Context context = adapter.webView.context;

            //根据传进的参数，确定输入框是否以密文显示
            int password = adapter.params.getIntValue("ispassword");//是否是密码框

            //创建Dialog
            KeyboardViews.keyboardDialog = new BottomSheetDialog(adapter.webView.context, R.style.Material_App_BottomSheetDialog);
            // Each call creates a new dialog and overwrites KeyboardViews.keyboardDialog, so only
            // the most recent one is held there.
            KeyboardViews.keyboardDialog.removeDimFlag();

            //自定义键盘布局，并赋值给dialog
            final View contentView = LayoutInflater.from(context).inflate(R.layout.keyboard, null);
            // Looked up in the inflated sheet layout, since the field is not part of the
            // Activity's own view tree.
            KeyboardViews.editText = (EditText)contentView.findViewById(R.id.et_amount);

            // ispassword comes from getIntValue, so a missing value gives 0 and plain text; only
            // exactly 1 masks the input.
            if (password == 1) { //密文显示
                KeyboardViews.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else { //明文显示
                KeyboardViews.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }

            // API level 10 and below get TYPE_NULL so the system keyboard never opens. Later
            // levels instead hide it for the window and turn off showing on focus.
            if (android.os.Build.VERSION.SDK_INT <= 10) {
                KeyboardViews.editText.setInputType(InputType.TYPE_NULL);
            }else {
                // The context must be an Activity, or this cast throws out of handle.
                Activity activity = (Activity) context;
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                try {
                    Class<EditText> cls = EditText.class;
                    Method setSoftInputShownOnFocus;
                    // setShowSoftInputOnFocus is found by reflection and invoked with false, so
                    // focusing the field does not raise the system keyboard. A failed lookup is
                    // only printed.
                    setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                    setSoftInputShownOnFocus.setAccessible(true);
                    setSoftInputShownOnFocus.invoke(KeyboardViews.editText, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Created only after the edit text's input settings are in place.
            KeyboardHelper helper = new KeyboardHelper(context, contentView, KeyboardViews.editText);
            try {
                // Forces the keyboard view visible when it is GONE or INVISIBLE. Any error here is
                // ignored.
                int visibility = helper.keyboardView.getVisibility();
                if (visibility == View.GONE || visibility == View.INVISIBLE) {
                    helper.keyboardView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.toString();
            }

            KeyboardViews.keyboardLayout = (LinearLayout) contentView.findViewById(R.id.rl__keyboard);
            // The listener receives the response callback captured at the start of this call.
            helper.listener = new KeyboardInputListener(callback, helper);
            //把自定义键盘填充到dialog中
            KeyboardViews.keyboardDialog.setSheetContent(contentView);
            //显示dialog
            if (KeyboardViews.keyboardDialog != null) {
                // The content was attached just above, so the sheet opens with the keyboard
                // already filled in.
                KeyboardViews.keyboardDialog.show();
                // Cleared after showing, so each opening starts with an empty field.
                KeyboardViews.editText.setText("");
            }
    }

}
