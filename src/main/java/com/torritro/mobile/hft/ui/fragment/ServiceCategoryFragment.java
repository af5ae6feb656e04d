/*
 * Shows the service catalog as a category list beside a scrolling list of services, and lets a
 * logged-in user customize which apps they keep. Services load from the network when it is
 * available, otherwise from cache, and again on each LoginMessage. showServices copies them into
 * services and passes selectedIds, the category adapter's data, to the presenter's extractTitles.
 * The category click listener and the scroll listener share one offsets list and layout manager.
 * The "定制"/"完成" button toggles edit mode: entering shrinks the category column away, while
 * finishing saves app ids, posts the combined app list and animates the column back.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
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
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.AppInfo;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.data.entity.Service.Second;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.event.AppHandlerMessage;
import com.torritro.mobile.hft.event.LoginMessage;
import com.torritro.mobile.hft.presenter.ServicePresenter;
import com.torritro.mobile.hft.ui.activity.SearchActivity;
import com.torritro.mobile.hft.ui.adapter.NameListAdapter;
import com.torritro.mobile.hft.ui.adapter.ServiceAdapter;
import com.torritro.mobile.hft.ui.custom.CustomLinearLayoutManager;
import com.torritro.mobile.hft.ui.custom.StateLayout;
import com.torritro.mobile.hft.ui.fragment.base.BaseFragment;
import com.torritro.mobile.hft.ui.view.ServiceView;
import com.torritro.mobile.hft.utils.DensityUtils;
import com.torritro.mobile.hft.utils.NetworkUtils;
import com.torritro.mobile.hft.utils.SerializableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：服务模块 - 碎片管理
 */

public class ServiceCategoryFragment extends BaseFragment<ServicePresenter> implements ServiceView {

    ServiceAdapter serviceAdapter;
    NameListAdapter categoryAdapter;

    GestureDetector gestureDetector;
    ServiceFlingListener gestureListener;
    boolean editing;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_left)
    ImageView back;
    @BindView(R.id.tv_handle)
    TextView tvHande;
    @BindView(R.id.rv_category)
    RecyclerView rvCatrgory;
    @BindView(R.id.nes_scrollview)
    NestedScrollView scrollView;

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.linear_content)
    LinearLayout linear_content;


    TextView titleView;
    View divider;
    View header;
    /**
     * These three are measured once, on the first entry into edit mode, while categoryWidth is
     * still 0.
     */
    int categoryWidth;
    int listWidth;
    float scaleRatio;
    ArrayList<Service> services = new ArrayList<>();
    /**
     * Data list of the category adapter, filled through the presenter's extractTitles.
     */
    ArrayList<String> selectedIds = new ArrayList<>();
    List<AppInfo> appList = new ArrayList<>();
    List<AppInfo> selectedApps = new ArrayList<>();
    /**
     * Rebuilt on each "完成" from the second service group and sent as JSON when saving.
     */
    List<String> selectedAppIds = new ArrayList<>();

    List<Service.Second> secondaryServices = new ArrayList<>();


    int minFlingDistance = 200;
    int minFlingVelocity = 0;

    @Override
    public void showServices(ArrayList<Service> services) {
        // An empty result keeps the previous services and shows the empty view instead.
        if (services.size() != 0) {
            this.services.clear();
            this.services.addAll(services);
            presenter.extractTitles(services, selectedIds);// 提取title
            categoryAdapter.notifyDataSetChanged();

            // Only non-empty results are cached, after the category list has been refreshed.
            SerializableUtils.setAppMoreCache(this.services);
            serviceAdapter.notifyDataSetChanged();
        } else {
            stateLayout.showEmptyView();
        }
    }

    @Override
    public void showSaveSuccess(String message) {
        showDialog("编辑成功",SweetAlertDialog.SUCCESS_TYPE);
        dismissDialog(new ServiceCategoryUpdateRunnable(this));
    }

    @Override
    public void showNotice(String message) {
        Toast.makeText(activity, "编辑失败", Toast.LENGTH_SHORT).show();
        // The button is set to "完成", so tapping it again retries the save.
        tvHande.setText("完成");
    }

    /**
     * Unlike showServices, this replaces services even with an empty list and writes no cache.
     */
    @Override
    public void showRecommendServices(ArrayList<Service> services) {
        this.services.clear();
        this.services.addAll(services);
        presenter.extractTitles(services, selectedIds);
        categoryAdapter.notifyDataSetChanged();
        serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void createDialog() {
        stateLayout.showEmptyView();
    }

    @Override
    protected void initData() {
        presenter = new ServicePresenter(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_app_list;
    }

    @Override
    protected void loadData() {


    }

    @Override
    public void netError() {
        stateLayout.showNoNetworkView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginMessage message) {
        // Reloads from the network for the user now logged in.
        presenter.loadServices(UserInfo.getUserInfo().getUserId());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        back.setVisibility(View.GONE);

        gestureListener = new ServiceFlingListener(this);

        gestureDetector = new GestureDetector(activity, gestureListener);
        final CustomLinearLayoutManager manager = new CustomLinearLayoutManager(activity);
        serviceAdapter = new ServiceAdapter(activity, recyclerView, R.layout.item_app_category, services);
        categoryAdapter = new NameListAdapter(activity, R.layout.item_category, selectedIds);

        // offsets starts empty and is shared by the category click listener and the scroll
        // listener; manager is also the service list's layout manager.
        ArrayList offsets = new ArrayList<>();
        categoryAdapter.setOnItemClickListener(new CategoryItemClickListener(this, offsets, manager));
        // 加载服务值
        if (NetworkUtils.isNetworkAvailable(activity)) {
            presenter.loadServices(UserInfo.getUserInfo().getUserId());
        } else {
            // Offline, the presenter's cached copy is shown instead.
            presenter.loadCachedServices();
        }

        recyclerView.setAdapter(serviceAdapter);
        recyclerView.setLayoutManager(manager);
        scrollView.setOnScrollChangeListener(new CategoryScrollListener(this, offsets, manager));

        recyclerView.addOnItemTouchListener(new ServiceTouchInterceptor(this));
        rvCatrgory.setAdapter(categoryAdapter);
        rvCatrgory.setLayoutManager(new LinearLayoutManager(activity));

        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // opens one SearchActivity.
        com.jakewharton.rxbinding2.view.RxView.clicks(llSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(activity, SearchActivity.class));
            }
        });

        // 在定制与完成之间切换编辑状态
        com.jakewharton.rxbinding2.view.RxView.clicks(tvHande).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The button text is the mode: "定制" while browsing, "完成" while editing. Trimming
                // lets surrounding spaces still match.
                if ("定制".equals(tvHande.getText().toString().trim())) { // 定制

                    // Edit mode is entered only when ensureLoggedIn returns true.
                    if (LoginChecker.ensureLoggedIn()) {

                        tvHande.setText("完成");
                        serviceAdapter.setSpanCount(4);
                        serviceAdapter.setSelectable(true);
                        serviceAdapter.notifyDataSetChanged();
                        if(categoryWidth == 0){
                            categoryWidth = rvCatrgory.getWidth();
                            listWidth = recyclerView.getWidth();
                            // E.g. a 1080 px screen and an 810 px list give 1080 / 810 ≈ 1.33; the
                            // float cast keeps the fraction.
                            scaleRatio = (float)DensityUtils.getScreenWidth(activity) / recyclerView.getWidth();
                        }

                        int[] pos = new int[2];
                        recyclerView.getLocationInWindow(pos);

                        // The category column scales to zero width over 200 ms, pivoting on its
                        // top-left corner so it collapses toward the left edge.
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rvCatrgory, "scaleX", 1F, 0.8F, 0.4F, 0F);
                        rvCatrgory.setPivotX(0);
                        rvCatrgory.setPivotY(0);
                        animator1.setDuration(200L);
                        animator1.addUpdateListener(new ServiceLayoutAnimationListener(ServiceCategoryFragment.this));
                        animator1.start();
                    }
                } else if ("完成".equals(tvHande.getText().toString().trim())) { // 完成
                    selectedAppIds.clear();

                    // Needs at least two service groups, or get(1) throws. The save sends only
                    // group 1's app ids, while the event carries groups 0 and 1 together, in that
                    // order.
                    List<Second> mySecondaryServices = services.get(0).getSecondList();
                    List<Second> additionalSecondaryServices = services.get(1).getSecondList();

                    List<Second> totalSecondList = new ArrayList<Second>();
                    totalSecondList.addAll(mySecondaryServices);
                    totalSecondList.addAll(additionalSecondaryServices);
                    //添加当前文档列表的值
                    for (Second second : additionalSecondaryServices) {
                        selectedAppIds.add(second.getAppInfo().getId());
                    }
                    presenter.saveServices(UserInfo.getUserInfo().getUserId(), JSON.toJSONString(selectedAppIds));
                    EventBus.getDefault().post(new AppHandlerMessage(totalSecondList));
                    // Three columns and the reverse scale over 500 ms restore the layout changed
                    // on entering edit mode.
                    serviceAdapter.setSpanCount(3);
                    serviceAdapter.notifyDataSetChanged();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(rvCatrgory, "scaleX", 0F, 0.4F, 0.8F, 1F);
                    rvCatrgory.setPivotX(0);
                    rvCatrgory.setPivotY(0);
                    animator.setDuration(500L);
                    animator.addUpdateListener(new ServiceCategoryAnimationListener(ServiceCategoryFragment.this));
                    animator.start();
                }
            }
        });

        // Registered last in initView, so LoginMessage is handled only after the adapters and
        // presenter exist.
        EventBus.getDefault().register(this);
    }
}
