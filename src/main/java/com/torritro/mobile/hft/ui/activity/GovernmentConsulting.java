/*
 * Shows one page of government interaction posts: a grid of category chips on top, a paged list
 * below, and a button to ask a new question once signed in. Categories come from the department
 * list and are merged by name after 全部. The list loads ten posts at a time for the page's type,
 * the selected categoryId and the keyword. The a callback clears governInfos and restarts at page
 * 1, while b fetches the next page until pageCount is reached. Tapping a post opens its viewUrl in
 * WebViewActivity.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.a.d;
import com.liaoinstan.springview.widget.SpringView;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.DeptType;
import com.torritro.mobile.hft.data.entity.GovernInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.adapter.GovernInfoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 政民互动 of one type (the int extra "type": 0 政策咨询, 1 投诉举报, 2 意见建议, 3 信件纠错), listed by
 * category chip, ten a page.
 */
public class GovernmentConsulting extends BaseActivity {

    /**
     * Indexed by type, so type must be 0 to 3.
     */
    static final String[] TITLES = {"政策咨询", "投诉举报", "意见建议", "信件纠错"};
    static final String ALL = "全部";

    int type;
    /**
     * Sent with every list request.
     */
    String keyword = "";
    /**
     * Index of the selected category chip.
     */
    int selectedIndex;
    /**
     * True shows every category chip, false at most 8.
     */
    boolean expanded;
    ConsultingAdapter categoryAdapter;
    List<String> categoryNames = new ArrayList<>();
    /**
     * Maps each name to its id; 全部 maps to the empty id, which asks for every category.
     */
    Map<String, String> categoryIds = new HashMap<>();
    /**
     * The category id sent with each list request; an empty value means all categories.
     */
    String categoryId = "";
    /**
     * Pages count from 1, and pageIndex is reset to 1 before a full reload.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * The number of pages, derived from the last answer's count. It is 0 until an answer arrives,
     * which stops further page loads.
     */
    int pageCount;
    List<GovernInfo> governInfos = new ArrayList<>();
    GovernInfoAdapter governAdapter;
    SpringView springView;
    TextView moreText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_government_consulting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Without the extra, type is 0. It picks the title and is sent with every list request.
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[type]);
        findViewById(R.id.iv_left).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.consulting_question).setOnClickListener(v -> {
            // ensureLoggedIn opens the sign-in page itself when needed, so this only handles the
            // signed-in case.
            if (LoginChecker.ensureLoggedIn()) {
                startActivity(new Intent(this, MyConsulting.class).putExtra("type", type));
            }
        });
        categoryNames.add(ALL);
        // 全部 is always the first chip and maps to the empty id.
        categoryIds.put(ALL, "");
        categoryAdapter = new ConsultingAdapter(this, this, categoryNames);
        RecyclerView categoryRv = findViewById(R.id.consulting_rv);
        // Four chips per row, so 8 chips fill two rows.
        categoryRv.setLayoutManager(new GridLayoutManager(this, 4));
        categoryRv.setAdapter(categoryAdapter);
        moreText = findViewById(R.id.consulting_more);
        // Flips expanded and redraws the chips so the new value takes effect.
        moreText.setOnClickListener(v -> {
            expanded = !expanded;
            moreText.setText(expanded ? "收起" : "更多");
            categoryAdapter.notifyDataSetChanged();
        });

        governAdapter = new GovernInfoAdapter(this, R.layout.item_govern_list, governInfos);
        RecyclerView listRv = findViewById(R.id.consulting_list);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listRv.setAdapter(governAdapter);
        governAdapter.setOnItemClickListener((itemView, pos) -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            // pos indexes governInfos, the list the adapter was given.
            intent.putExtra("URL", governInfos.get(pos).getViewUrl());
            startActivity(intent);
        });
        springView = findViewById(R.id.consulting_sv);
        springView.a(SpringView.Type.FOLLOW);
        springView.a(new d(this));
        springView.b(new d(this));
        springView.a(new com.liaoinstan.springview.widget.e() {
            @Override
            public void a() {
                // Starting over at page 1 and clearing first keeps the reloaded page from being
                // appended after the old items.
                pageIndex = 1;
                governInfos.clear();
                getAppGovInteractor(type, categoryId, pageIndex, pageSize, keyword);
            }

            @Override
            public void b() {
                // With count 25 and size 10, pageCount is 3, so pages 2 and 3 load and a further
                // request shows the no-data toast.
                if (pageIndex < pageCount) {
                    pageIndex++;
                    getAppGovInteractor(type, categoryId, pageIndex, pageSize, keyword);
                } else {
                    springView.a();
                    showToast(getString(R.string.no_data));
                }
            }
        });
        // The two requests run independently, so the list does not wait for the categories.
        loadCategories();
        getAppGovInteractor(type, categoryId, pageIndex, pageSize, keyword);
    }

    /**
     * The categories of every department, after 全部.
     */
    void loadCategories() {
        ApiClient.createMainApi().getDeptList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A failed or empty answer leaves only 全部.
                    if (model.getCode() != 0 || model.getData() == null) {
                        return;
                    }
                    for (DeptType dept : JSON.parseArray(JSON.toJSONString(model.getData()), DeptType.class)) {
                        for (DeptType.DeptCategoryBean category : dept.getDeptCategory()) {
                            // A name already seen under an earlier department keeps its first id,
                            // and no second chip is added.
                            if (!categoryIds.containsKey(category.getName())) {
                                categoryNames.add(category.getName());
                                categoryIds.put(category.getName(), category.getId());
                            }
                        }
                    }
                    // More than 8 names, 全部 included, means some chips are hidden when collapsed,
                    // so the toggle is shown.
                    moreText.setVisibility(categoryNames.size() > 8 ? View.VISIBLE : View.GONE);
                    categoryAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    /**
     * Appends one page of the type's consultations in the category to governInfos.
     */
    void getAppGovInteractor(int type, String categoryId, int pageIndex, int pageSize, String keyword) {
        // The parameters shadow the fields, so the values passed are the ones sent; the callers
        // keep the fields up to date.
        ApiClient.createMainApi().getAppGovInteractor(String.valueOf(type), categoryId, pageIndex, pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    springView.a();
                    if (model.getCode() != 0) {
                        // A non-zero code shows the server's desc and leaves the list as it was.
                        showToast(model.getDesc());
                        return;
                    }
                    JSONObject page = ((JSONObject) model.getData()).getJSONObject("appGovInteractorEntityList");
                    // Ceiling division: count 25 with pageSize 10 gives (25 + 9) / 10 = 3, and
                    // count 0 gives 0.
                    pageCount = (page.getIntValue("count") + pageSize - 1) / pageSize;
                    // A missing list adds nothing, but the list is still redrawn.
                    if (page.getJSONArray("list") != null) {
                        governInfos.addAll(JSON.parseArray(page.getJSONArray("list").toJSONString(), GovernInfo.class));
                    }
                    governAdapter.notifyDataSetChanged();
                }, throwable -> {
                    springView.a();
                    netError();
                });
    }
}
