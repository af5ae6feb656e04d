package com.torritro.mobile.hft.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevia.statelayout.R;
import com.pribevia.statelayout.StateActionListener;

import java.util.Arrays;

/**
 * Shows its content (the children declared in XML) or, in its place, one state view: loading,
 * empty, error, no network, time-out or login. A state view is inflated the first time it is shown,
 * with the text and picture the XML attributes give for it. Its retry word calls onRetry and its
 * login button onLogin of the StateActionListener.
 */
public class StateLayout extends FrameLayout {

    private static final int LOADING = 0, EMPTY = 1, ERROR = 2, NO_NETWORK = 3, TIME_OUT = 4, LOGIN = 5;
    private static final int[] LAYOUTS = {R.layout.layout_loading, R.layout.layout_empty, R.layout.layout_error,
            R.layout.layout_no_network, R.layout.layout_time_out, R.layout.layout_login};
    private static final int[] TEXTS = {R.styleable.StateLayout_loadingText, R.styleable.StateLayout_emptyText,
            R.styleable.StateLayout_errorText, R.styleable.StateLayout_noNetworkText,
            R.styleable.StateLayout_timeOutText, R.styleable.StateLayout_loginText};
    private static final int[] IMAGES = {-1, R.styleable.StateLayout_emptyImg, R.styleable.StateLayout_errorImg,
            R.styleable.StateLayout_noNetworkImg, R.styleable.StateLayout_timeOutImg, R.styleable.StateLayout_loginImg};

    private final CharSequence[] texts = new CharSequence[LAYOUTS.length];
    private final int[] images = new int[LAYOUTS.length];
    private final View[] stateViews = new View[LAYOUTS.length];
    private StateActionListener actionListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        for (int i = 0; i < LAYOUTS.length; i++) {
            texts[i] = a.getText(TEXTS[i]);
            images[i] = IMAGES[i] < 0 ? 0 : a.getResourceId(IMAGES[i], 0);
        }
        a.recycle();
    }

    public void setStateActionListener(StateActionListener listener) {
        actionListener = listener;
    }

    public void showContentView() {
        show(-1);
    }

    public void showLoadingView() {
        show(LOADING);
    }

    public void showEmptyView() {
        show(EMPTY);
    }

    public void showErrorView() {
        show(ERROR);
    }

    public void showNoNetworkView() {
        show(NO_NETWORK);
    }

    public void showTimeoutView() {
        show(TIME_OUT);
    }

    public void showLoginView() {
        show(LOGIN);
    }

    /** Shows the state view of the given index, or the content for -1, and hides the rest. */
    private void show(int state) {
        if (state >= 0 && stateViews[state] == null) {
            stateViews[state] = createStateView(state);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = Arrays.asList(stateViews).indexOf(child);
            child.setVisibility((index < 0 ? state < 0 : index == state) ? VISIBLE : GONE);
        }
    }

    private View createStateView(int state) {
        View view = LayoutInflater.from(getContext()).inflate(LAYOUTS[state], this, false);
        if (texts[state] != null) {
            ((TextView) view.findViewById(R.id.tv_message)).setText(texts[state]);
        }
        if (images[state] != 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(images[state]);
        }
        View retry = view.findViewById(R.id.tv_retry);
        if (retry != null) {
            retry.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onRetry();
            });
        }
        View login = view.findViewById(R.id.button);
        if (login != null) {
            login.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onLogin();
            });
        }
        addView(view);
        return view;
    }
}
