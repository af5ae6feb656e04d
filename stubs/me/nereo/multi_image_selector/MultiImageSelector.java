/*
 * Stand-in for multi_image_selector's MultiImageSelector (not served): opens
 * MultiImageSelectorActivity, which lets the user pick images with the system picker and returns
 * their file paths (ArrayList<String> under EXTRA_RESULT).
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_COUNT = "max_select_count";

    private int count = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * The system picker offers the camera itself where it has one; nothing to set here.
     */
    public MultiImageSelector showCamera(boolean show) {
        // The show argument is ignored here, whereas the library's own image grid adds a camera
        // tile when it is true.
        return this;
    }

    /**
     * At most this many images are returned.
     */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(EXTRA_COUNT, count), requestCode);
    }
}
