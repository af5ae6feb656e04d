/*
 * Shows a two-pane service catalog, with category names beside the service list, filled through
 * ServicePresenter from the network or, when offline, from a cache. The presenter's callbacks
 * refill the shared services and categoryNames lists and notify both adapters; a LoginMessage on
 * EventBus triggers a fresh load. A header button switches between customize mode and done mode.
 * Customize, after a login check, widens the list to four selectable columns and collapses the
 * category pane with a scaleX animation. Done sends the saved ids to the presenter, posts the
 * chosen items on EventBus and grows the pane back. The category click and scroll listeners share
 * one position list and one layout manager.
 */
package com.torritro.mobile.hft.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.event.AppHandlerMessage;
import com.torritro.mobile.hft.event.LoginMessage;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.presenter.ServicePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.adapter.NameListAdapter;
import com.torritro.mobile.hft.ui.adapter.ServiceAdapter;
import com.torritro.mobile.hft.ui.custom.CustomLinearLayoutManager;
import com.torritro.mobile.hft.ui.custom.StateLayout;
import com.torritro.mobile.hft.ui.view.ServiceView;
import com.torritro.mobile.hft.utils.DensityUtils;
import com.torritro.mobile.hft.utils.NetworkUtils;
import com.torritro.mobile.hft.utils.SerializableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceCategoryActivity extends BaseActivity implements ServiceView {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.rv_category)
    RecyclerView rvCatrgory;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    @BindView(R.id.tv_handle)
    TextView tvHande;

    @BindView(R.id.iv_left)
    ImageView back;
    @BindView(R.id.nes_scrollview)
    NestedScrollView scrollView;
    /**
     * appAdapter is built over services and categoryNames feeds categoryAdapter in initView; the
     * callbacks below refill these same list objects and then notify the adapters.
     */
    ServiceAdapter appAdapter;
    NameListAdapter categoryAdapter;
    ArrayList<Service> services = new ArrayList<>();
    ArrayList<String> categoryNames = new ArrayList<>();
    List<AppInfo> appInfos = new ArrayList<>();
    List<AppInfo> selectedAppInfos = new ArrayList<>();
    List<String> selectedIds = new ArrayList<>();
    List<Service.Second> secondList = new ArrayList<>();
    TextView headerTitle;
    View footerView;
    View headerView;
    /**
     * categoryWidth, listWidth and scaleRatio are measured only once, on the first customize click
     * while categoryWidth is still 0; scaleRatio is screen width over list width, e.g. 1080 / 810
     * ≈ 1.33.
     */
    int categoryWidth;
    int listWidth;
    float scaleRatio;
    GestureDetector gestureDetector;
    CategoryFlingListener gestureListener;
    int minFlingDistance = 200;
    int minFlingVelocity = 0;
    boolean customMode;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showServices(ArrayList<Service> services) {
        // An empty result leaves the current lists and adapters untouched and only switches the
        // state layout to its empty view.
        if (services.size() != 0) {
            this.services.clear();
            this.services.addAll(services);
            ((ServicePresenter) presenter).extractTitles(services, categoryNames);
            categoryAdapter.notifyDataSetChanged();
            // Only a non-empty result is written to the cache; showRecommendServices never writes
            // it.
            SerializableUtils.setAppMoreCache(this.services);
            appAdapter.notifyDataSetChanged();
        } else {
            stateLayout.showEmptyView();
        }
    }


    @Override
    public void showSaveSuccess(String msg) {
        showDialog("编辑成功", SweetAlertDialog.SUCCESS_TYPE);
        dismissDialog(new ServiceCategoryResetRunnable(this));
    }


    @Override
    public void showNotice(String msg) {
        // Setting the button back to '完成' (done) keeps the next click on the save branch, so the
        // save can be tried again.
        Toast.makeText(context, "编辑失败", Toast.LENGTH_SHORT).show();
        tvHande.setText("完成");
    }

    @Override
    public void showRecommendServices(ArrayList<Service> services) {
        // Unlike showServices there is no empty check and no cache write, so an empty result
        // clears both lists.
        this.services.clear();
        this.services.addAll(services);
        ((ServicePresenter) presenter).extractTitles(services, categoryNames);
        categoryAdapter.notifyDataSetChanged();
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void createDialog() {
        stateLayout.showEmptyView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    protected void initView() {
        back.setVisibility(View.GONE);
        gestureListener = new CategoryFlingListener(this);
        gestureDetector = new GestureDetector(this, gestureListener);

        // This layout manager and locationList are passed to both the category click listener and
        // the scroll listener, so both work on the same objects.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        appAdapter = new ServiceAdapter(this, recyclerView, R.layout.item_app_category, services);
        categoryAdapter = new NameListAdapter(this, R.layout.item_category, categoryNames);
        ArrayList<Integer> locationList = new ArrayList<>();
        categoryAdapter.setOnItemClickListener(new CategoryItemClickListener(this, locationList, linearLayoutManager));
        // Both adapters already exist here because the load callbacks notify them; with no
        // network, cached services are loaded instead of a per-user request.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ((ServicePresenter) presenter).loadServices(UserInfo.getUserInfo().getUserId());
        } else {
            ((ServicePresenter) presenter).loadCachedServices();
        }
        recyclerView.setAdapter(appAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        scrollView.setOnScrollChangeListener(new CategoryScrollListener(this, locationList, linearLayoutManager));


        recyclerView.addOnItemTouchListener(new CategoryTouchInterceptor(this));

        rvCatrgory.setAdapter(categoryAdapter);
        rvCatrgory.setLayoutManager(new LinearLayoutManager(this));

        // throttleFirst drops further clicks within one second of the first, so a double tap opens
        // only one search screen.
        RxView.clicks(llSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(context, SearchActivity.class);
            startActivity(intent);
        });


        RxView.clicks(tvHande).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The button text serves as the mode flag: '定制' (customize) enters edit mode and '完成'
            // (done) saves and leaves it; the text is trimmed before comparing.
            if ("定制".equals(tvHande.getText().toString().trim())) {
                // If the login check fails, nothing changes and the button stays in customize
                // mode.
                if (LoginChecker.ensureLoggedIn()) {
                    tvHande.setText("完成");
                    // Edit mode shows four columns with selectable items; leaving it goes back to
                    // three.
                    appAdapter.setSpanCount(4);
                    appAdapter.setSelectable(true);
                    appAdapter.notifyDataSetChanged();
                    if (categoryWidth == 0) {
                        categoryWidth = rvCatrgory.getWidth();
                        listWidth = recyclerView.getWidth();
                        scaleRatio = (float) DensityUtils.getScreenWidth(context) / recyclerView.getWidth();
                    }
                    int[] recyclerPos = new int[2];
                    recyclerView.getLocationInWindow(recyclerPos);
                    final ObjectAnimator enlargeAnim = ObjectAnimator.ofFloat(rvCatrgory, "scaleX",
                            1f, 0.8f, 0.4f, 0f);
                    // With the pivot at the top-left corner the category pane shrinks toward its
                    // left edge, scaleX running 1 → 0 over 200 ms.
                    rvCatrgory.setPivotX(0);
                    rvCatrgory.setPivotY(0);
                    enlargeAnim.setDuration(200);
                    enlargeAnim.addUpdateListener(new StateLayoutSlideListener(this));
                    enlargeAnim.start();

                }


            } else if ("完成".equals(tvHande.getText().toString().trim()) && services.size() > 1) {
                // Taken only with at least two entries in services, since get(0) and get(1) throw
                // otherwise; with fewer nothing is saved.
                // Only the second entry's ids are saved, while the event carries both entries'
                // items.
                selectedIds.clear();
                List<Service.Second> secondList1 = services.get(0).getSecondList();
                List<Service.Second> secondList = services.get(1).getSecondList();
                List<Service.Second> secondLists = new ArrayList<>();
                secondLists.addAll(secondList1);
                secondLists.addAll(secondList);
                for (Service.Second bean : secondList) {
                    selectedIds.add(bean.getAppInfo().getId());
                }
                ((ServicePresenter) presenter).saveServices(UserInfo.getUserInfo().getUserId(), JSON.toJSONString(selectedIds));
                // Posted regardless of the save's outcome; no result of saveServices is checked
                // here.
                EventBus.getDefault().post(new AppHandlerMessage(secondLists));
                appAdapter.setSpanCount(3);
                appAdapter.notifyDataSetChanged();
                final ObjectAnimator diminishAnim = ObjectAnimator.ofFloat(rvCatrgory, "scaleX",
                        0f, 0.4f, 0.8f, 1f);
                rvCatrgory.setPivotX(0);
                rvCatrgory.setPivotY(0);
                // The reverse animation grows the pane from 0 back to full width over 500 ms,
                // slower than the 200 ms collapse.
                diminishAnim.setDuration(500);
                diminishAnim.addUpdateListener(new StateLayoutResizeListener(this));
                diminishAnim.start();
            }
        });
        // Registration comes at the end of initView and is undone in onDestroy; Event below is the
        // subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }


    protected ServicePresenter newPresenter() {
        return new ServicePresenter(this);
    }

    @Override
    public void netError() {
        stateLayout.showNoNetworkView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops LoginMessage from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread; a login reloads the services for the current user id, whatever
     * the network state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginMessage msg) {
        ((ServicePresenter) presenter).loadServices(UserInfo.getUserInfo().getUserId());

    }


}
