/*
 * Stand-in for RxUI 2.x RxDialogChooseImage (not served): a sheet at the bottom with "camera",
 * "album" and "cancel". Camera starts the system camera for result 5001 writing to
 * RxPhotoTool.imageUriFromCamera; album starts the system image picker for result 5002.
 */
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vondear.rxtool.RxPhotoTool;

public class RxDialogChooseImage extends a {
    private static final int GET_IMAGE_BY_CAMERA = 5001;
    private static final int GET_IMAGE_FROM_PHONE = 5002;

    private final Activity activity;
    private final Fragment fragment;

    public RxDialogChooseImage(Activity activity) {
        this(activity, activity, null);
    }

    public RxDialogChooseImage(Fragment fragment) {
        this(fragment.getContext(), null, fragment);
    }

    private RxDialogChooseImage(Context context, Activity activity, Fragment fragment) {
        super(context);
        this.activity = activity;
        this.fragment = fragment;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        item(root, "拍照").setOnClickListener(v -> {
            RxPhotoTool.imageUriFromCamera = getContext().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, RxPhotoTool.imageUriFromCamera), GET_IMAGE_BY_CAMERA);
        });
        item(root, "从相册选择").setOnClickListener(v ->
                start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GET_IMAGE_FROM_PHONE));
        item(root, "取消").setOnClickListener(v -> cancel());
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView item(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(14), 0, dp(14));
        parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        cancel();
    }
}
