/*
 * Shows a title, a divider-separated vertical list of help entries and a button that opens
 * FeedBackActivity. The list object is made once and handed to the adapter. The server's answer is
 * appended into that same list, then the adapter is told to redraw. The request starts in
 * initData, which BaseActivity runs only after the views are bound, so tvTitle and helpRv are
 * ready.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.GovernInfo;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 帮助与反馈: the help entries from the server, and the entry to FeedBackActivity.
 */
public class HelpAndFeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.help_rv)
    RecyclerView helpRv;

    /**
     * Shared with the adapter by reference. Filling it in place and then calling
     * notifyDataSetChanged is what makes rows appear; assigning a new list here would leave the
     * adapter on the old one.
     */
    List<GovernInfo> helps = new ArrayList<>();
    HelpAndFeedbackAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_feedback;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: BaseActivity stores null and its onDestroy skips detachView.
        return null;
    }

    @Override
    protected void initData() {
        tvTitle.setText("帮助与反馈");
        adapter = new HelpAndFeedbackAdapter(this, this, R.layout.item_help, helps);
        helpRv.setLayoutManager(new LinearLayoutManager(this));
        helpRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        helpRv.setAdapter(adapter);
        ApiClient.createMainApi().getHelpList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A nonzero code or missing data leaves the list empty with no message, and a
                    // failed request only prints its stack trace.
                    if (model.getCode() == 0 && model.getData() != null) {
                        // Turns the data back into JSON text and parses it again, so it is read as
                        // a list of GovernInfo whatever type the model hands it out as.
                        helps.addAll(JSON.parseArray(JSON.toJSONString(model.getData()), GovernInfo.class));
                        adapter.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace);
    }

    @OnClick(R.id.feedback_btn)
    void goFeedBackPage() {
        startActivity(new Intent(this, FeedBackActivity.class));
    }
}
