/*
 * Stand-in for SweetAlertDialog (com.cazaea fork, not served): an alert with a type mark (success
 * tick, warning "!", none for the plain type), a title, a text and a confirm and an optional cancel
 * button. A button runs its listener, or closes the dialog when it has none.
 */
package com.cazaea.sweetalert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends android.app.Dialog {
    public static final int WARNING_TYPE = 3;
    public static final int SUCCESS_TYPE = 2;

    private final LinearLayout root;
    private final TextView mark;
    private final TextView title;
    private final TextView content;
    private final TextView confirm;
    private final TextView cancel;
    private h confirmListener;
    private h cancelListener;

    public interface OnSweetClickListener extends h {
    }

    public SweetAlertDialog(Context context) {
        this(context, 0);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setMinimumWidth(dp(280));
        root.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.setBackground(shape(Color.WHITE, GradientDrawable.RECTANGLE));

        mark = text(28, Color.WHITE);
        mark.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(mark, new LinearLayout.LayoutParams(dp(56), dp(56)));
        title = text(19, Color.rgb(0x57, 0x57, 0x57));
        title.setPadding(0, dp(12), 0, 0);
        root.addView(title);
        content = text(15, Color.rgb(0x79, 0x79, 0x79));
        content.setPadding(0, dp(8), 0, 0);
        content.setVisibility(View.GONE);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, dp(20), 0, 0);
        root.addView(buttons);
        cancel = button(buttons, "取消", Color.rgb(0xD0, 0xD0, 0xD0));
        cancel.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> click(cancelListener));
        confirm = button(buttons, "确定", Color.rgb(0x1E, 0x88, 0xE5));
        confirm.setOnClickListener(v -> click(confirmListener));
        changeAlertType(alertType);
        setContentView(root);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    private GradientDrawable shape(int color, int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        if (shape == GradientDrawable.RECTANGLE) {
            drawable.setCornerRadius(dp(6));
        }
        return drawable;
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView button(LinearLayout parent, String value, int color) {
        TextView view = text(16, Color.WHITE);
        view.setText(value);
        view.setPadding(dp(24), dp(10), dp(24), dp(10));
        view.setBackground(shape(color, GradientDrawable.RECTANGLE));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(8), 0, dp(8), 0);
        parent.addView(view, params);
        return view;
    }

    private void click(h listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    /**
     * Shows the mark of the type: a green tick for success, an orange "!" for warning, none else.
     */
    public void changeAlertType(int alertType) {
        // Only these two types get a mark here; the library's other types, such as its error type
        // with a red cross, fall to the last branch and show none.
        if (alertType == SUCCESS_TYPE) {
            mark.setText("✓");
            mark.setBackground(shape(Color.rgb(0x4C, 0xAF, 0x50), GradientDrawable.OVAL));
            mark.setVisibility(View.VISIBLE);
        } else if (alertType == WARNING_TYPE) {
            mark.setText("!");
            mark.setBackground(shape(Color.rgb(0xF5, 0x7C, 0x00), GradientDrawable.OVAL));
            mark.setVisibility(View.VISIBLE);
        } else {
            mark.setVisibility(View.GONE);
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        content.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(h listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(h listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Shrinks and fades the alert out, then dismisses it.
     */
    public void dismissWithAnimation() {
        root.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(150).withEndAction(this::dismiss);
    }

    @Override
    protected void onStart() {
        super.onStart();
        root.animate().cancel();
        root.setAlpha(1f);
        root.setScaleX(1f);
        root.setScaleY(1f);
    }
}
