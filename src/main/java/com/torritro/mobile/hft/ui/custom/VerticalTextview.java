/*
 * setFactory calls makeView for the switcher's two TextViews, so both start with the default style
 * until setText restyles them. setTextStillTime builds the scroll handler, which must exist before
 * startAutoScroll sends it message 0. ScrollTextHandler and ScrollTextClickListener are both given
 * this view.
 */
package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torritro.mobile.hft.data.entity.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Headline ticker: shows the titles of its news one at a time, each sliding up in turn
 * (ScrollTextHandler), and reports a tap with the index of the shown one (ScrollTextClickListener).
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    List textList = new ArrayList();
    /**
     * -1 means no title from the current list has been shown yet; setTextList puts it back there.
     */
    int currentIndex = -1;
    OnPositionClickListener itemClickListener;
    Handler scrollHandler;

    private float textSize = 14;
    private int padding;
    private int textColor = Color.BLACK;

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setOnClickListener(new ScrollTextClickListener(this));
    }

    public void setTextList(List<News> newsList) {
        // The same list object is refilled; a scroll that is already running is neither stopped
        // nor restarted here.
        textList.clear();
        textList.addAll(newsList);
        currentIndex = -1;
    }

    /** Text size in sp, padding in px and colour of both lines. */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i));
        }
    }

    public void setTextStillTime(long time) {
        if (scrollHandler != null) {
            // Message 0 queued on the old handler is removed so it cannot still fire after the
            // handler is replaced.
            scrollHandler.removeMessages(0);
        }
        scrollHandler = new ScrollTextHandler(this, time);
    }

    public void setAnimTime(long animDuration) {
        // The incoming line starts one own height below its place and slides up into it.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        // The outgoing line moves from its place up by its own height.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(animDuration);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnPositionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void startAutoScroll() {
        // This throws NullPointerException unless setTextStillTime ran first, because
        // scrollHandler starts as null.
        scrollHandler.sendEmptyMessage(0);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        style(t);
        return t;
    }

    private void style(TextView t) {
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        // textSize is read as sp; padding is applied in px on all four sides.
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
