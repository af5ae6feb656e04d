package com.torritro.mobile.platform.ability.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.torritro.mobile.platform.ability.R;

/**
 * Dialog whose content sits inside a full-screen SheetContainer. It slides out on dismiss and can
 * be flung downward to close.
 */
public final class BottomSheetDialog extends Dialog {
    View contentView;

    boolean cancelable = true;

    boolean canceledOnTouchOutside = true;

    int sheetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    Animation dismissAnimation;

    Interpolator inInterpolator;

    int inDuration;

    private Interpolator outInterpolator;

    private int outDuration;

    int minFlingVelocity;

    boolean needsLayout = false;

    final Handler handler = new Handler();

    GestureDetector gestureDetector;

    final Runnable dismissTask;

    SheetContainer container;

    /**
     * @param context  The context this dialog will be displayed in.
     * @param themeRes The theme resource.
     */
    public BottomSheetDialog(Context context, int themeRes) {
        super(context, themeRes);
        // Built first and kept final, so dismiss and the animation listener post the same task.
        this.dismissTask = new DismissRunnable(this);

        // Request no window title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set the background
        getWindow().setBackgroundDrawable(DialogBackgrounds.windowBackground());

        // Window params
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window fills the screen, and the container inside it positions the sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Window animation is off because the sheet runs its own slide animation.
        lp.windowAnimations = R.style.DialogNoAnimation;
        getWindow().setAttributes(lp);

        // Content container
        container = new SheetContainer(this, context);

        // Setup styled parameters
        setCancelableFlag(true);
        // Defaults are set before applyStyle, so theme attributes can override them.
        setCanceledOnTouchOutsideFlag(true);
        applyStyle(themeRes);

        // Twice the system's minimum fling velocity
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 2;

        // Gesture detector
        gestureDetector = new GestureDetector(context, new SheetGestureListener(this));

        // Calls super directly, because the overridden setContentView would add the container into
        // itself.
        super.setContentView(container);
    }

    /**
     * Sets custom cancelable attribute value.
     *
     * @param cancelable cancelable value
     * @return top BottomSheetDialog instance
     */
    private BottomSheetDialog setCancelableFlag(boolean cancelable) {
        // Mirrored in a field because Dialog does not expose its cancelable state.
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Dismisses immediately, without the animation of {@link BottomSheetDialog#dismiss()}.
     */
    void superDismiss() {
        super.dismiss();
    }

    /**
     * Sets custom canceled on touch outside value attribute.
     *
     * @param canceledOnTouchOutside cancelable on touch outside value
     * @return top BottomSheetDialog instance
     */
    private BottomSheetDialog setCanceledOnTouchOutsideFlag(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Removes the dim flag from the window.
     */
    public final BottomSheetDialog removeDimFlag() {
        // Overrides any dimming set by the bsd_dimAmount style attribute.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    /**
     * Replaces any previous content, so the container holds exactly one child.
     */
    public final BottomSheetDialog setSheetContent(View contentView) {
        this.contentView = contentView;
        container.removeAllViews();
        container.addView(this.contentView);
        return this;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        // Params are ignored, and the view replaces the current content instead of being added to
        // it.
        setSheetContent(view);
    }

    /**
     * When showing, performs an animated dismissal with the {@link BottomSheetDialog#outInterpolator outInterpolator}
     * and {@link BottomSheetDialog#outDuration}. If no content view has been set, the dismiss task is posted directly.
     */
    @Override
    public final void dismiss() {
        // Does nothing when the dialog is not showing. The slide runs from the content's current
        // top to the container's height, off the bottom edge. Calling again mid-slide starts a
        // fresh animation.
        if (isShowing()) {
            if (contentView != null) {
                dismissAnimation =
                        new SlideAnimation(this, contentView.getTop(), container.getMeasuredHeight());
                dismissAnimation.setDuration(outDuration);
                dismissAnimation.setInterpolator(outInterpolator);
                dismissAnimation.setAnimationListener(new DismissAnimationListener(this));
                contentView.startAnimation(dismissAnimation);
            } else {
                // Run the dismissTask on the handler
                handler.post(dismissTask);
            }
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Set together with forceLayout, so the sheet is laid out again on every start.
        if (contentView != null) {
            // Force the container to lay out the sheet again
            needsLayout = true;
            container.forceLayout();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Clean up
        container = null;
        contentView = null;
        gestureDetector = null;
    }

    /**
     * Reads the style from the given style resource, and applies it to this dialog.
     *
     * @param resId The style resource to apply to this dialog
     * @return top BottomSheetDialog instance
     */
    private BottomSheetDialog applyStyle(int resId) {
        Context ctx = getContext();

        // Retrieve attribute values from themeRes
        TypedArray a = ctx.obtainStyledAttributes(resId, R.styleable.BottomSheetDialog);

        // Iterate through the attribute values
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);

            // Relayout only happens while showing with content; otherwise the new height is only
            // stored.
            if (attr == R.styleable.BottomSheetDialog_android_layout_height) {
                int height = a.getLayoutDimension(attr, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Update container height if necessary
                if (sheetHeight != height) {
                    sheetHeight = height;
                    if (isShowing() && contentView != null) {
                        needsLayout = true;
                        container.forceLayout();
                        container.requestLayout();
                    }
                }
            } else if (attr == R.styleable.BottomSheetDialog_bsd_cancelable) {
                setCancelableFlag(a.getBoolean(attr, true));
            } else if (attr == R.styleable.BottomSheetDialog_bsd_canceledOnTouchOutside) {
                setCanceledOnTouchOutsideFlag(a.getBoolean(attr, true));
            } else if (attr == R.styleable.BottomSheetDialog_bsd_dimAmount) {
                float dimAmount = a.getFloat(attr, 0f);
                Window w = getWindow();
                // A zero or negative dim amount removes dimming entirely.
                if (dimAmount > 0) {
                    w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    WindowManager.LayoutParams atts = w.getAttributes();
                    atts.dimAmount = dimAmount;
                    w.setAttributes(atts);
                } else {
                    w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            } else if (attr == R.styleable.BottomSheetDialog_bsd_inDuration) {
                // A missing duration attribute leaves the field at 0, which makes the slide
                // instant.
                inDuration = a.getInteger(attr, 0);
            } else if (attr == R.styleable.BottomSheetDialog_bsd_inInterpolator) {
                int id = a.getResourceId(attr, 0);
                if (id != 0) {
                    inInterpolator = AnimationUtils.loadInterpolator(ctx, id);
                }
            } else if (attr == R.styleable.BottomSheetDialog_bsd_outDuration) {
                outDuration = a.getInteger(attr, 0);
            } else if (attr == R.styleable.BottomSheetDialog_bsd_outInterpolator) {
                int id = a.getResourceId(attr, 0);
                if (id != 0) {
                    outInterpolator = AnimationUtils.loadInterpolator(ctx, id);
                }
            }
        }

        // Recycle the TypedArray and release it
        a.recycle();

        // Default interpolators
        if (inInterpolator == null) {
            // These defaults apply only when the style supplied no interpolator resource.
            inInterpolator = new DecelerateInterpolator();
        }
        if (outInterpolator == null) {
            outInterpolator = new AccelerateInterpolator();
        }

        return this;
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        setCancelableFlag(cancelable);
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutsideFlag(canceledOnTouchOutside);
    }

    @Override
    public final void setContentView(int layoutResID) {
        if (layoutResID != 0) {
            // Resource id 0 is ignored. Inflating with a null parent drops the root view's layout_
            // attributes.
            setSheetContent(LayoutInflater.from(getContext()).inflate(layoutResID, null));
        }
    }

    @Override
    public final void setContentView(View view) {
        setSheetContent(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        setSheetContent(view);
    }
}
