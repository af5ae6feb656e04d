/*
 * Base class for fragments that hold a presenter. onCreateView inflates getLayoutId(), binds views
 * with ButterKnife, and calls initData and then initView. It then builds the shared
 * SweetAlertDialog from the activity that onAttach saved. showDialog reconfigures and shows that
 * dialog. dismissDialog closes it one second later through a main-thread timer handled by
 * DismissConsumer, which then runs the callback. loadData is deferred until onHiddenChanged
 * reports that the fragment has become visible.
 */
package com.torritro.mobile.hft.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.maning.mndialoglibrary.d;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.view.BaseView;
import com.torritro.mobile.hft.utils.ToastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    public P presenter;
    public Activity activity;
    public Context context;
    protected SweetAlertDialog alertDialog;
    protected boolean loaded;
    private long delaySeconds = 1;    //1s延时

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(getLayoutId(), container, false);
        Log.i("infor","test>>onCreateView()");
        ButterKnife.bind(this, rootView);
        initData();
        initListener();
        initView(rootView, savedInstanceState);
        // Created last, so showDialog and dismissDialog do nothing until onCreateView has run.
        createDialog();
        return rootView;
    }

    /**
     * 生成alertDialog对象
     */
    private void createDialog(){
        alertDialog = new SweetAlertDialog(activity);
    }

    public void showDialog(String content,int dialogType){
        if(alertDialog != null){
            alertDialog.changeAlertType(dialogType);
            alertDialog.setCancelable(false);
            alertDialog.setTitleText(content);
            alertDialog.show();
        }
    }

    public void dismissDialog(final Runnable callback){
        if(alertDialog != null){
            // The timer emits once after delaySeconds, and observeOn moves the dismiss and the
            // callback onto the UI thread. For example, the dialog closes about one second after
            // this call.
            Observable.timer(delaySeconds,TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DismissConsumer(this,callback));
        }
    }

    private void initListener() {

    }

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract void loadData();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible triggers loading, and loaded makes it happen once, so a second
        // show skips loadData.
        if (!hidden && !loaded) {
            loadData();
            loaded = true;
            Log.i("infor","test>>onHiddenChanged()");
        }
    }

    public void doBack(View v) {

    }

    public void showToast(String msg) {
        ToastManager.makeText(getActivity(), msg, 1000L).show();
    }

    @Override
    public void error(String url) {
        //不同的activity可以对error错误进行各自的处理
    }

    @Override
    public void netError() {
        showToast("网络错误");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for createDialog, which runs later in onCreateView; context holds the same Activity
        // object.
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgressBar(String... content) {
        // Any argument, whatever its text, selects the call with the fixed loading text; no
        // argument selects the plain call.
        if(content.length > 0){
            d.a(getActivity(),"加载中");
        }else {
            d.a(getActivity());
        }
    }

    @Override
    public void closeProgressBar() {
        if (d.b()) d.a();
    }
}
