/*
 * Hosts five tab fragments declared in the layout and switches among them from the bottom bar.
 * Each tab click calls selectTab with that tab's index, then initDialog to reset every icon and
 * label to unselected, and for every tab except speech it then highlights the chosen one. At
 * startup it records a visit through VisitPresenter and asks SplashPresenter for the latest
 * version; the showNewVersion callback offers an upgrade dialog. EventBus messages on the main
 * thread go to whatever ServiceView was set through setFragmentListener. The back key has to be
 * pressed twice within three seconds to close the activity.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.event.AppHandlerMessage;
import com.torritro.mobile.hft.event.LoginMessage;
import com.torritro.mobile.hft.presenter.SplashPresenter;
import com.torritro.mobile.hft.presenter.VisitPresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseFragmentActivity;
import com.torritro.mobile.hft.ui.view.BannerView;
import com.torritro.mobile.hft.utils.AppUtils;
import com.torritro.mobile.hft.utils.StatusBarTint;
import com.torritro.mobile.hft.utils.ToastManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity implements BannerView {
    @BindView(R.id.rl_bottombar)
    RelativeLayout rlBottombar;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_zx)
    ImageView ivZX;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_speech)
    ImageView ivSpeech;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_zx)
    TextView tvZX;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    /**
     * Assigned in initViews; the confirm button of the upgrade dialog uses it to check the network
     * and start the download.
     */
    private SplashPresenter splashPresenter;
    VisitPresenter presenter;

    private long currentTime;
    /**
     * Starts at 0, so the first back press always shows the toast, because the current time minus
     * 0 is far above 3000.
     */
    private long lastBackTime;

    @Override
    protected void initViews() {
        StatusBarTint.with(this).apply();
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // The fragments come from the layout by container id, not created here. The order of adds
        // gives fm_service 0, fm_more 1, fm_speech 2, fm_zx 3 and fm_mine 4, which matches the
        // indices the click handlers pass to selectTab.
        Fragment fragmentByTag1 = fragmentManager.findFragmentById(R.id.fm_service);
        Fragment fragmentByTag2 = fragmentManager.findFragmentById(R.id.fm_more);
        Fragment fragmentByTag3 = fragmentManager.findFragmentById(R.id.fm_speech);
        Fragment fragmentByTag4 = fragmentManager.findFragmentById(R.id.fm_zx);
        Fragment fragmentByTag5 = fragmentManager.findFragmentById(R.id.fm_mine);
        fragments.add(fragmentByTag1);
        fragments.add(fragmentByTag2);
        fragments.add(fragmentByTag3);
        fragments.add(fragmentByTag4);
        fragments.add(fragmentByTag5);
        presenter = new VisitPresenter();
        presenter.recordVisit(getApplicationContext(), UserInfo.getUserInfo().getUserId());

        // The service tab starts highlighted to match selectTab(0) below.
        ivService.setImageResource(R.mipmap.service_selected);
        tvService.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_blue));
        selectTab(0);
        // showNewVersion dereferences splashPresenter, so it must be set before that callback can fire.
        splashPresenter = new SplashPresenter(this);
        // Sends the installed version name of this package.
        splashPresenter.getVersionAndUrl(AppUtils.getVersionName(this, getPackageName()));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void error(String message) {

    }

    @Override
    public void netError() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AppHandlerMessage message) {
        if (fragmentListener != null) {
            fragmentListener.showServices(message.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginMessage message) {
        if (fragmentListener != null) {
            fragmentListener.onEmpty();
        }
    }

    @OnClick(R.id.iv_more)
    public void toGovernAffairFragment(View view) {
        selectTab(1);
        // The reset has to come after selectTab and before the highlight; done after the
        // highlight, it would clear it.
        initDialog();
        ivMore.setImageResource(R.mipmap.hudong_selected);
        tvMore.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_blue));
    }

    @OnClick(R.id.iv_speech)
    public void toSpeechFragment(View view) {
        selectTab(2);
        initDialog();
    }

    @OnClick(R.id.iv_service)
    public void toHomeFragment(View view) {
        selectTab(0);
        initDialog();
        ivService.setImageResource(R.mipmap.service_selected);
        tvService.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_blue));
    }

    @OnClick(R.id.iv_zx)
    public void toNewsFragment(View view) {
        selectTab(3);
        initDialog();
        ivZX.setImageResource(R.mipmap.zixun_selected);
        tvZX.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_blue));
    }

    @OnClick(R.id.iv_mine)
    public void toMineFragment(View view) {
        selectTab(4);
        initDialog();
        ivMine.setImageResource(R.mipmap.mine_selected);
        tvMine.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_blue));
    }

    /**
     * Resets all five icons and the four labels; the speech tab has no label field.
     */
    public void initDialog() {
        ivService.setImageResource(R.mipmap.service);
        ivMore.setImageResource(R.mipmap.hudong);
        ivZX.setImageResource(R.mipmap.zixun);
        ivSpeech.setImageResource(R.mipmap.icon_voice);
        ivMine.setImageResource(R.mipmap.mine);
        tvMore.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_grey));
        tvMine.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_grey));
        tvZX.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_grey));
        tvService.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_grey));
    }

    @Override
    public void showNewVersion(final String urlPath) {
        showDialog("更新提示", "发现新版本,是否更新?", "升级", "取消", SweetAlertDialog.WARNING_TYPE, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Without a network the dialog closes, a toast is shown and the activity finishes;
                // otherwise the APK at urlPath is downloaded.
                if (!splashPresenter.isNetworkConnected(MainActivity.this)) {
                    sweetAlertDialog.dismissWithAnimation();
                    showToast("你的网络已断开，请检查网络连接");
                    MainActivity.this.finish();
                } else {
                    sweetAlertDialog.dismissWithAnimation();
                    splashPresenter.downloadApk(urlPath, MainActivity.this);
                }
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // The cancel path only ends in hideLoading, which here shows a toast and hides
                // nothing.
                hideLoading();
            }
        });

    }

    @Override
    public void hideLoading() {
        showToast("请务必升级到最新版本");
    }

    @Override
    public void showBanners(List<BannerInfo> bannerList) {

    }

    public void setFragmentListener(ServiceView fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Null until setFragmentListener is called, which is why both Event handlers check it.
     */
    private ServiceView fragmentListener;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with lastBackTime 8500 gives 1500, under 3000, so the
        // activity finishes; a press at 12000 ms gives 3500 and only shows the toast and stores
        // 12000.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackTime) < 3000) {
                finish();
            } else {
                ToastManager.makeText(this, getString(R.string.exit), 1000L).show();
                lastBackTime = currentTime;
            }
            // Returning true consumes the back key, so super.onKeyDown never runs its default back
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void doBack(View view) {
    }

    /**
     * Only highlights the icon and label; it neither calls selectTab nor resets the other tabs.
     */
    public void selectZxTab() {
        ivZX.setImageResource(R.mipmap.zixun_selected);
        tvZX.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_blue));

    }
}
