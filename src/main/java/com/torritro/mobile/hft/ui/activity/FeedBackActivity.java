/*
 * Collects feedback text. submit rejects an empty entry with a prompt. Otherwise it shows a
 * success toast and closes the screen two seconds later.
 */
package com.torritro.mobile.hft.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ustc.sx.R;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView back;

    @BindView(R.id.feed_back_content)
    EditText content;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick(R.id.feed_back_submit)
        // 提交反馈
    void submit() {
        // TextUtils.isEmpty rejects only zero-length text, so an entry of only spaces passes.
        if (TextUtils.isEmpty(content.getText().toString())) {
            Toast.makeText(FeedBackActivity.this, "请输入反馈内容！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The 2000 ms delay keeps the screen open while the success toast shows. new Handler()
        // uses the looper of the thread that calls submit, which is the main thread for a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);

        Toast.makeText(FeedBackActivity.this, "反馈成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tvTitle.setText("意见反馈");
    }

}
