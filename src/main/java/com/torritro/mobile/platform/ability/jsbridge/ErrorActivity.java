/*
 * Shows the load-error layout; its back button finishes this screen, and the button's visibility
 * comes from the "back" extra.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.torritro.mobile.platform.ability.R;

/**
 * 网页加载出错时显示的页面
 */
public class ErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        View back = findViewById(R.id.btn_back);
        // With no extra, the button stays VISIBLE.
        back.setVisibility(getIntent().getIntExtra("back", View.VISIBLE));
        back.setOnClickListener(new FinishClickListener(this));
    }
}
