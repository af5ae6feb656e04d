/*
 * Makes an activity's status bar see-through, and can then tint it with a color or drawable and
 * push content below it. apply() always runs makeStatusBarTranslucent first. Then, each gated by a
 * field, it runs the color step, the drawable step, drawer fitting and extra padding, in that
 * order, so later steps overwrite padding set by earlier ones. In drawer mode the tint is a view
 * stacked above the viewId view inside the DrawerLayout; otherwise the content frame is padded by
 * the status bar height.
 */
package com.torritro.mobile.hft.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarTint {
    /**
     * -1 marks "no color". Opaque white is also -1 as an ARGB int, so white is treated as unset.
     */
    private int tintColor = -1;
    private Drawable tintDrawable;
    private boolean drawerMode;
    private boolean paddingEnabled;
    /**
     * Id of the view that drawer mode moves into the wrapper under the tint. Its parent must be
     * the DrawerLayout, or adding it to the wrapper throws because it still has a parent.
     */
    private int viewId;
    private Activity activity;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarTint with(Activity activity) {
        return new StatusBarTint(activity);
    }

    public boolean isDrawerMode() {
        return drawerMode;
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public void apply() {
        makeStatusBarTranslucent(activity);
        if (tintColor != -1) {
            applyColorBar(activity, tintColor);
        }
        if (tintDrawable != null) {
            applyDrawableBar(activity, tintDrawable);
        }
        if (isDrawerMode()) {
            fitChildView(activity);
        }
        // Padding covers the status bar plus one action bar height, for example 63px + 147px =
        // 210px. It replaces the top padding set by the color or drawable step, and the action bar
        // height is added even when none is shown.
        if (isPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
            mContentView.setPadding(0,
                    getStatusBarHeight(activity) + getActionBarHeight(activity), 0, 0);
        }
    }

    /**
     * Makes the content frame's first child fit system windows so it is inset below the bar. A
     * DrawerLayout also stops clipping to padding, letting children draw into the inset area.
     */
    private void fitChildView(Activity activity) {
        ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View child = mContentView.getChildAt(0);
        if (null != child) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                child.setFitsSystemWindows(true);
                if (child instanceof DrawerLayout) {
                    ((DrawerLayout) child).setClipToPadding(false);
                }
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // Looks up the platform dimen status_bar_height by name. If it is absent, the id is 0 and
        // the height stays 0, so every tint view and padding built from it collapses to zero.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("getStatusBarHeight", result + "");
        return result;
    }

    public static int getActionBarHeight(Context context) {
        int result = 0;
        // Resolves the theme's actionBarSize into pixels. It is 0 below Ice Cream Sandwich or when
        // the attribute does not resolve.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    private void applyColorBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Drawer mode requires the content frame's first child to be a DrawerLayout, or the
            // cast throws. It builds a vertical LinearLayout holding a bar-high color view on top
            // and the viewId view moved out of the drawer.
            if (isDrawerMode()) {
                ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View mDrawerChild = mContentView.getChildAt(0);
                LinearLayout wrapper = new LinearLayout(activity);
                wrapper.setOrientation(LinearLayout.VERTICAL);
                View statusBarTintView = new View(activity);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                statusBarTintView.setBackgroundColor(color);
                wrapper.addView(statusBarTintView, layoutParams);
                DrawerLayout parent = (DrawerLayout) mDrawerChild;
                View mToolbarChild = activity.findViewById(viewId);
                parent.removeView(mToolbarChild);
                wrapper.addView(mToolbarChild, mToolbarChild.getLayoutParams());
                // Index 0 puts the wrapper before the drawers, the slot DrawerLayout uses for its
                // main content.
                parent.addView(wrapper, 0);
            } else {
                ViewGroup mContentView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
                mContentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
                // Lollipop and later color the real status bar. Older levels instead add a
                // bar-high colored view to the decor view, which lays it at the top.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(color);
                } else {
                    ViewGroup decorViewGroup = (ViewGroup) this.activity.getWindow().getDecorView();
                    View statusBarView = new View(activity);
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                    statusBarView.setBackgroundColor(color);
                    decorViewGroup.addView(statusBarView, layoutParams);
                }
            }
        }
    }

    private void applyDrawableBar(Activity activity, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarTintView = new View(activity);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                statusBarTintView.setBackground(drawable);
            } else {
                statusBarTintView.setBackgroundDrawable(drawable);
            }
            // Same drawer rebuild as applyColorBar, with the drawable view on top. Outside drawer
            // mode the drawable view is always added to the decor view, at every API level.
            if (isDrawerMode()) {
                ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View mDrawerChild = mContentView.getChildAt(0);
                LinearLayout wrapper = new LinearLayout(activity);
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.addView(statusBarTintView, layoutParams);
                DrawerLayout parent = (DrawerLayout) mDrawerChild;
                View mToolbarChild = activity.findViewById(viewId);
                parent.removeView(mToolbarChild);
                wrapper.addView(mToolbarChild, mToolbarChild.getLayoutParams());
                parent.addView(wrapper, 0);
            } else {
                ViewGroup decorViewGroup = (ViewGroup) this.activity.getWindow().getDecorView();
                decorViewGroup.addView(statusBarTintView, layoutParams);
                ViewGroup mContentView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
                mContentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            }
        }
    }

    /**
     * On Lollipop and later, the content is laid out behind a transparent status bar that the
     * system draws. FLAG_TRANSLUCENT_STATUS is cleared there because setStatusBarColor has no
     * effect while it is set. KitKat only gets that translucent flag.
     */
    private void makeStatusBarTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                window.setAttributes(winParams);
            }
        }
    }
}
