/*
 * Hosts an H5 page in a BridgeWebView. initViews reads the title and URL from the intent and
 * registers the JS bridge, EventBus and assistant location; initWebView then rewrites the URL,
 * adding a scheme, user credentials or the app ticket where they apply, configures the WebView and
 * loads it. JS calls that need the host are answered through EventBus, file-chooser results come
 * back through onActivityResult into the pending ValueCallback fields, and onDestroy undoes the
 * registrations made in initViews.
 */
package com.torritro.mobile.hft.ui.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.ui.custom.RxTextAutoZoom;
import com.torritro.mobile.hft.utils.DensityUtils;
import com.torritro.mobile.hft.utils.PrefsUtils;
import com.torritro.mobile.hft.utils.UrlUtils;
import com.torritro.mobile.platform.ability.jsbridge.BridgeWebView;
import com.torritro.mobile.platform.ability.jsbridge.JsMethodAdapter;
import com.torritro.mobile.platform.ability.model.WebViewHolder;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 这是用于h5页面的WebView
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Holds the final URL after initWebView has rewritten it.
     */
    private String url = "";
    private String qqAppId = "YOUR_QQ_APP_ID";
    public String APP_ID = "YOUR_WECHAT_APP_ID";
    BridgeWebView webView;
    ProgressBar progressBar;
    RxTextAutoZoom titleText;
    LinearLayout titleLayout;
    TextView titleView;
    ImageView finishButton;
    ImageView closeButton;

    boolean isBackPressed;

    private com.vondear.rxui.view.dialog.a loadingDialog;

    /**
     * Pending file-chooser callbacks in the single-Uri and the Uri-array form; onActivityResult
     * answers whichever is set and then clears it.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessageAboveL;
    String title;
    private AMapLocationClient locationHelper;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so null is handed to the base class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview;
    }

    @Override
    protected void initViews() {
        // Pan mode keeps a focused web input visible by shifting the window instead of resizing
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // getExtras() is dereferenced directly, so the intent must carry at least one extra; a
        // missing title falls back to the newsTitle extra.
        title = getIntent().getExtras().getString("title");
        if (title == null) title = getIntent().getStringExtra("newsTitle");
        locationHelper = new AMapLocationClient(getApplicationContext());
        titleText = findViewById(R.id.afet_tv_title);
        titleLayout = findViewById(R.id.ll_include_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.pb_web_base);
        webView = (BridgeWebView) findViewById(R.id.web_base);
        // Location assistance is bound to this WebView and stopped again in onDestroy.
        locationHelper.startAssistantLocation(webView);
        webView.setback(0);
        //注册js调用方法
        JsMethodAdapter.register(webView);
        // The registration feeds the Event subscriber below and is undone in onDestroy, so the two
        // must stay paired.
        EventBus.getDefault().register(this);

        finishButton = (ImageView) findViewById(R.id.iv_finish);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        finishButton.setOnClickListener(new WebViewBackClickListener(this));

        if(getIntent().getStringExtra("TYPE") != null) {
        }

        // initAutoFitEditText needs title and initWebView needs webView and progressBar, so both
        // run only after those are set above.
        initAutoFitEditText();
        initWebView();
        findViewById(R.id.iv_close).setOnClickListener(new WebViewCloseClickListener(this));
    }

    /**
     * Makes the title view non-editable and non-focusable, caps its height at 55dp converted to
     * pixels and its minimum text size at 37, then shows the title when one was given.
     */
    public void initAutoFitEditText(){
        titleText.clearFocus();
        titleText.setFocusableInTouchMode(false);
        titleText.setFocusable(false);
        titleText.setEnableSizeCache(false);
        titleText.setMovementMethod(null);
        titleText.setMaxHeight(DensityUtils.dip2px(getApplicationContext(), 55.0F));
        titleText.setMinTextSize(37f);
        RxTextAutoZoom.setNormalization(this, titleLayout, titleText);
        if (title != null) {
            titleText.setText(title);
        }
    }

    /**
     * @Description 初始化WebView
     */
    private void initWebView() {
        progressBar.setMax(100);
        // The URL is normalised in a fixed order: default page when empty, scheme for a bare www
        // host, credentials, HTML unescaping, then the ticket.
        url = getIntent().getStringExtra("URL");
        /**
         * 默认是百度首页
         */
        if (TextUtils.isEmpty(url)) {
            url = "http://www.baidu.com";
        }

        /**
         * 有些页面没有http
         */
        if (url.startsWith("www")) {
            url = "http://" + url;
        }
        // For URLs matching either pattern the user id and stored token are appended, joined with
        // & when a query exists and with ? otherwise; page?x=1 becomes page?x=1&userid=U&token=T.
        if(url.contains("LocateSearchService") || url.contains("gjjcx.hefei.gov.cn")) {
            if(url.contains("?")) {
                url += "&";
            } else {
                url += "?";
            }
            url += "userid=" + UserInfo.getUserInfo().getUserId() + "&token=" +
                    PrefsUtils.getString(getApplicationContext(), "token");
        }

        // Unescaping runs after the credentials are added, so an entity such as &amp; becomes &
        // before the ticket check reads the query.
        url = StringEscapeUtils.unescapeHtml4(url);
        String paramStr = UrlUtils.getQueryString(url);
        //网络请求中携带tick的url一定要包含？后跟参数；ticket 只带给应用自己的服务器
        String host = Uri.parse(url).getHost();
        // The ticket goes only to a host equal to the host of main_api_url or file_api_url; a URL
        // whose host parses as null never receives it.
        boolean ownHost = host != null && (host.equals(Uri.parse(getString(R.string.main_api_url)).getHost())
                || host.equals(Uri.parse(getString(R.string.file_api_url)).getHost()));
        // With a query that has no ticket, page?a=1 becomes page?a=1&ticket=T; with no query, page
        // becomes page?ticket=T; a query already mentioning ticket is left unchanged.
        if (ownHost && !TextUtils.isEmpty(paramStr) && !paramStr.contains("ticket") && !url.contains("wk3.bookan.com.cn")) {
            url = url + "&ticket=" + UserInfo.getUserInfo().getTicket();
        } else if (ownHost && TextUtils.isEmpty(paramStr) && !url.contains("wk3.bookan.com.cn")) {
            url = url + "?ticket=" + UserInfo.getUserInfo().getTicket();
        }
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 可以自动加载图片
            webSettings.setLoadsImagesAutomatically(true);
        } else { // 不能自动加载图片
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);// 开启硬件加速
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);//设置允许跨域
        // The JS bridge registered in initViews depends on JavaScript being enabled.
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。
        webSettings.setDisplayZoomControls(false);//通过设置WEbSettings,隐藏缩放工具
        webSettings.setUseWideViewPort(true); // 关键点
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置此属性，可任意比例缩放, 大视图模式
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true); // 启用数据库
        webSettings.setSavePassword(false);//WebView 是否保存密码
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setSaveEnabled(true);

        webView.setKeepScreenOn(true);
        // The chrome, page and download clients are all set before loadUrl, so the very first load
        // already goes through them.
        webView.setWebChromeClient(new WebViewChromeClient(this));
        //移除JS 对象
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.setDownloadListener(new WebViewDownloadListener(this));
        webView.loadUrl(url);
    }

    /**
     * 按返回键，返回上一个页面
     */
    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; the activity finishes only when there is no
        // earlier page.
        isBackPressed = true;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // A loading dialog still showing when the activity returns to the foreground is closed
        // here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    /**
     * 页面暂停（如打开图片选择）时不刷新，只暂停 WebView，onResume 时恢复
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes initViews in turn: JS bridge, EventBus subscription and location assistance, then
        // destroys the WebView.
        super.onDestroy();
        JsMethodAdapter.unRegister();
        EventBus.getDefault().unregister(this);
        locationHelper.stopAssistantLocation();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * 回答需要宿主页面处理的 JS 调用（getUserInfos：当前登录用户）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WebViewHolder holder) {
        // Each WebViewHolder event reaches every subscriber, so the identity check keeps this
        // activity from answering for another WebView; the reply is the current UserInfo
        // serialised to JSON.
        if (holder.webView == webView && "getUserInfos".equals(holder.name)) {
            holder.callback.onResponse(JSON.toJSONString(UserInfo.getUserInfo()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is offered to the JS bridge first; request 0x1112 is the image chooser
        // started by openImageChooser.
        JsMethodAdapter.getmInstance().onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0x1112) {
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled or empty result becomes null, which is still delivered so the page's
            // file input gets an answer.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The array callback wins when both are set, and each callback is cleared after one
            // delivery so it is never answered twice.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 0x1112 || uploadMessageAboveL == null) return;
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // A multi-selection arrives as ClipData items; a single data string, when present,
            // replaces that array with one Uri.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
        }
        // On cancel results stays null and is passed on all the same.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Opens a chooser for openable images under request code 0x1112, the code that
     * onActivityResult checks.
     */
    final void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 0x1112);
    }

}
