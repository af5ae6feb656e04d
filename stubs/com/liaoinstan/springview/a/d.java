/*
 * Stand-in for SpringView's default header/footer (not served), under the obfuscated name the
 * code uses: a line of text, with a spinner while the refresh or load runs.
 */
package com.liaoinstan.springview.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

public class d implements SpringView.DragHander {
    private final Context context;
    private ProgressBar progress;
    private TextView label;

    public d(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup parent) {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        view.addView(progress);
        label = new TextView(context);
        label.setTextColor(Color.GRAY);
        label.setPadding(padding / 2, 0, 0, 0);
        view.addView(label);
        return view;
    }

    @Override
    public void onDrag(boolean header, boolean overLimit) {
        progress.setVisibility(View.GONE);
        if (header) {
            label.setText(overLimit ? "松开刷新" : "下拉刷新");
        } else {
            label.setText(overLimit ? "松开加载" : "上拉加载");
        }
    }

    @Override
    public void onFresh(boolean header) {
        progress.setVisibility(View.VISIBLE);
        label.setText(header ? "正在刷新..." : "正在加载...");
    }
}
