/*
 * Shows the signed-in user's profile header and a menu of account entries, reading user state from
 * the UserInfo singleton. showUserInfo redraws the header on each onResume. onHiddenChanged logs
 * in again by ticket when the fragment is shown again for a stored user. Taps go through
 * onViewClicked, where most entries first pass LoginChecker. Changing the avatar spans several
 * steps: an activity result yields an image file for compressImage, uploadImg sends a file to the
 * file API, and saveIconUrl stores the decrypted address before posting IconUpdateTask. Logging
 * out unregisters push, deletes UserInfo, posts a LoginMessage and resets the header.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.uaac.HTMLAddress;
import com.iflytek.uaac.activity.UccpActivity;
import com.tencent.tauth.Tencent;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.data.session.ErrorHandler;
import com.torritro.mobile.hft.data.session.LoginChecker;
import com.torritro.mobile.hft.event.LoginMessage;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.ui.activity.AccountActivity;
import com.torritro.mobile.hft.ui.activity.HelpAndFeedbackActivity;
import com.torritro.mobile.hft.ui.activity.InformationActivity;
import com.torritro.mobile.hft.ui.activity.MessageActivity;
import com.torritro.mobile.hft.ui.activity.MyInteractionActivity;
import com.torritro.mobile.hft.ui.activity.WebViewActivity;
import com.torritro.mobile.hft.ui.custom.BounceScrollView;
import com.torritro.mobile.hft.ui.fragment.base.BaseFragment;
import com.torritro.mobile.hft.ui.view.BaseView;
import com.torritro.mobile.hft.utils.descry.Crypto;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.c;

public class MineFragment extends BaseFragment implements BaseView {

    private String qqAppId = "YOUR_QQ_APP_ID";
    public String APP_ID = "YOUR_WX_APP_ID";
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.mine_user_icon)
    CircleImageView mineUserIcon;
    @BindView(R.id.mine_userName)
    TextView mineUserName;
    @BindView(R.id.mine_user_grade)
    TextView mineUserGrade;
    @BindView(R.id.mine_edit)
    ImageView mineEdit;
    @BindView(R.id.layout_identity_auth)
    LinearLayout layoutIdentityAuth;
    @BindView(R.id.layout_interact)
    LinearLayout layoutInteract;
    @BindView(R.id.layout_account)
    LinearLayout layoutAccount;
    @BindView(R.id.layout_help)
    LinearLayout layoutHelp;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.exit_btn_mine)
    Button exitBtnMine;

    private com.vondear.rxui.view.dialog.a loadingDialog;
    /**
     * Built with this fragment and handed to Tencent.onActivityResultData for request code 10103
     * in onActivityResult.
     */
    com.tencent.tauth.b tencentListener = new MineShareListener(this);

    @Override
    protected void initData() {

    }

    /**
     * scrollView is a bound field, so it must already be set when this runs.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        scrollView.init();
    }

    /**
     * The header is redrawn on every resume, so it matches whatever UserInfo holds each time the
     * fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUserInfo();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Acts only when the fragment becomes visible and a user id is stored. The ticket login runs
     * on the io scheduler and delivers its result on the main thread to LoginStateConsumer. Errors
     * go to ErrorHandler with this fragment as the view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !TextUtils.isEmpty(UserInfo.getUserInfo().getUserId())) {
            ApiClient.createMainApi()
                    .loginByTicketAnyTask(UserInfo.getUserInfo().getTicket(), com.vondear.rxtool.h.a())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoginStateConsumer(this), e -> ErrorHandler.handleError(e, this));

        }
    }

    /**
     * Two independent checks set the header. The icon check loads the stored URL with Glide, using
     * the default user image as placeholder and on error, or else loads that image and shows the
     * logged-out text. The user id check then decides name, button and grade. Example: a logged-in
     * user with an empty icon URL first gets "请登录" and a hidden grade, then the second check sets
     * the real name and shows the button and grade text.
     */
    final void showUserInfo() {
        String iconUrl = UserInfo.getUserInfo().getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext())
                    .load(iconUrl)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.user)
                            .error(R.mipmap.user)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(mineUserIcon);
        } else {
            Glide.with(getContext()).load(R.mipmap.user).into(mineUserIcon);
            mineUserName.setText("请登录");
            exitBtnMine.setVisibility(View.GONE);
            mineUserGrade.setVisibility(View.GONE);
        }
        // This runs after the icon branch, so a logged-in user's name and grade replace the
        // logged-out text set just above.
        if (!TextUtils.isEmpty(UserInfo.getUserInfo().getUserId())) {
            mineUserName.setText(UserInfo.getUserInfo().getUserName());
            exitBtnMine.setVisibility(View.VISIBLE);
            mineUserGrade.setVisibility(View.VISIBLE);
            String certificationText = getCertificationText(UserInfo.getUserInfo().getCertificationLevel());
            mineUserGrade.setText(certificationText);
        } else {
            // With no user id but an icon URL, only the button is hidden here; the name and grade
            // keep whatever they showed before.
            exitBtnMine.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadData() {


    }


    /**
     * One handler serves every listed id, and ids missing from the switch are ignored. The exit
     * entry has no login check, because it only opens a confirm dialog.
     */
    @OnClick({R.id.mine_user_icon, R.id.mine_userName, R.id.mine_edit, R.id.layout_identity_auth, R.id.layout_interact, R.id.layout_account, R.id.layout_help, R.id.layout_about, R.id.exit_btn_mine, R.id.notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_user_icon:
                // Most entries go through LoginChecker.ensureLoggedIn(). Help and about work
                // without a login.
                if (LoginChecker.ensureLoggedIn()) {
                    RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this);
                    dialogChooseImage.show();
                }
                break;
            case R.id.mine_userName:
                if (LoginChecker.ensureLoggedIn()) {

                }
                break;
            case R.id.mine_edit:
                if (LoginChecker.ensureLoggedIn()) {
                    Intent intent = new Intent(getActivity(), InformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_identity_auth:
                if (LoginChecker.ensureLoggedIn()) {
                    // The shared HTMLAddress instance is configured before UccpActivity is
                    // launched.
                    HTMLAddress.getInstance().initHTMLAddress("https://sso.ahzwfw.gov.cn/", "PERSON_REAL_AUTHENT");
                    Intent intent = new Intent(getActivity(), UccpActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.notice:
                if (LoginChecker.ensureLoggedIn()) {
                    startActivity(new Intent(activity, MessageActivity.class));
                }
                break;
            case R.id.layout_interact:
                if (LoginChecker.ensureLoggedIn()) {
                    startActivity(new Intent(activity, MyInteractionActivity.class));
                }
                break;
            case R.id.layout_account:
                if (LoginChecker.ensureLoggedIn()) {
                    Intent intent = new Intent(getActivity(), AccountActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_help:
                startActivity(new Intent(getActivity(), HelpAndFeedbackActivity.class));
                break;
            case R.id.layout_about:
                Intent aboutIntent = new Intent(getActivity(), WebViewActivity.class);
                // The about page is a bundled asset, passed to WebViewActivity through its "URL"
                // extra.
                aboutIntent.putExtra("URL", "file:///android_asset/demo/views/about.html");
                startActivity(aboutIntent);
                break;
            case R.id.exit_btn_mine:
                com.vondear.rxui.view.dialog.m confirmDialog = new com.vondear.rxui.view.dialog.m(getActivity());
                confirmDialog.a("提示");
                confirmDialog.b(v -> confirmDialog.dismiss());
                // The user id and push registration id are read before UserInfo.delete() runs.
                // Subscribers then get a LoginMessage.
                confirmDialog.a(v -> {
                    pushUnRegister(UserInfo.getUserInfo().getUserId(), JPushInterface.getRegistrationID(activity), "true");
                    UserInfo.delete();
                    EventBus.getDefault().post(new LoginMessage());
                    showToast("退出成功");
                    confirmDialog.dismiss();
                    // The header is reset here directly, because showUserInfo only runs again on
                    // the next onResume.
                    exitBtnMine.setVisibility(View.GONE);
                    mineUserName.setText("请登录");
                    mineUserGrade.setVisibility(View.GONE);
                    mineUserIcon.setImageResource(R.mipmap.user);
                });
                confirmDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10103 is forwarded before the result-code check, so it is handled even when the
        // result is not RESULT_OK.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode,resultCode,data,tencentListener);
        }

        // Both image requests below need RESULT_OK, so a cancelled result ends here.
        if (resultCode != getActivity().RESULT_OK) return;

        // Request 5002 takes the image Uri from the returned intent and continues only when it
        // resolves to a path. The path is resolved twice: once to test it and once to build the
        // File.
        if (requestCode == 5002) {
            if (RxPhotoTool.getImageAbsolutePath(getActivity(), data.getData()) != null) {
                File file = new File(RxPhotoTool.getImageAbsolutePath(getActivity(), data.getData()));
                compressImage(getActivity(), file);
            }
        } else if (requestCode == 5001) {
            // This path ignores the returned intent and reads RxPhotoTool.imageUriFromCamera; it
            // compresses only when that Uri is set and resolves to a path.
            String path = RxPhotoTool.getImageAbsolutePath(getActivity(), RxPhotoTool.imageUriFromCamera);
            if (path != null) {
                compressImage(getActivity(), new File(path));
            }
        }
    }

    /**
     * Sends the file as a single multipart form part named "file" with type image/jpg. On code 0
     * with data, the Crypto.decrypt of that data is passed on to saveIconUrl. The progress bar is
     * closed here on a non-zero code, a missing URL or an error.
     */
    public void uploadImg(File file) {
        // The progress bar opens before the request. On success it stays open while saveIconUrl
        // runs.
        showProgressBar();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // parts() returns the single file part, replacing the empty list assigned above.
        parts = builder.build().parts();
        // The upload runs on the io scheduler and results arrive on the main thread, so the view
        // calls in both callbacks run on the UI thread.
        ApiClient.createFileApi().uploadImgs(parts, "app", "1010")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getCode() == 0) {
                        if (model.getData() != null)
                            saveIconUrl(UserInfo.getUserInfo().getUserId(), Crypto.decrypt(model.getData()));
                        else
                            closeProgressBar();
                    } else {
                        closeProgressBar();
                    }
                }, error -> {
                    error.printStackTrace();
                    closeProgressBar();
                });
    }

    //保存头像地址
    private void saveIconUrl(String userId, final String encode) {
        // The decrypted value, not the raw upload result, is what is saved and passed with the user
        // id to IconUpdateTask.
        ApiClient.createMainApi().saveIconUrl(userId, encode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Only a zero code counts as saved. Any other code, or an error, closes the
                    // progress bar; success leaves it open and posts the task instead.
                    if (model.getCode() == 0) {
                        // IconUpdateTask receives this fragment, the decrypted address and the
                        // user id, and runs through the activity's UI thread queue.
                        getActivity().runOnUiThread(new IconUpdateTask(this, encode, userId));
                    } else {
                        closeProgressBar();
                    }
                }, error -> {
                    error.printStackTrace();
                    closeProgressBar();
                });
    }


    /**
     * Picks a root folder, creates it and an hftCompress subfolder if they are absent, and passes
     * that subfolder's path, the source file and a CompressListener bound to this fragment to the
     * call chain below.
     */
    private void compressImage(Context context, File file) {
        File fileDir;
        //选择压缩图片的存放目录
        if (Environment.isExternalStorageEmulated()) {
            fileDir = new File(Environment.getExternalStorageDirectory()+"/hft/");
        } else {
            fileDir = getActivity().getExternalFilesDir("/hft/");
        }
        // mkdir creates one level only, so the parent of fileDir must already exist.
        if (!fileDir.exists()){
            fileDir.mkdir();
        }

        // Output goes into hftCompress inside the chosen root. fileDir's toString supplies the
        // path prefix.
        File fileCompressDir = new File(fileDir + "/hftCompress/");
        if (!fileCompressDir.exists()){
            fileCompressDir.mkdir();
        }

        String fileCompress = fileCompressDir.toString();

        c.a(context)
                .a(file)
                .a(100)
                .a(fileCompress)
                .a(new CompressListener(this))
                .a();
    }

    /**
     * 反注册推送
     */
    public void pushUnRegister(String userId, String registerId, String userInitiative) {
        // Sends the user id, registration id and userInitiative flag through pushRegister; the
        // logout path passes "true". There is subscribeOn but no observeOn, so both consumers
        // receive results on the io scheduler rather than the main thread.
        ApiClient.createJpushApi()
                .pushRegister(userId, registerId, userInitiative)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MineModelConsumer(this), new MineErrorConsumer(this));
    }

    //用户认证等级文字获取
    private String getCertificationText(String certificationLevel) {
        String xml = "";
        switch (certificationLevel) {
            case "0":
                xml = "未认证";
                break;
            case "1":
                xml = "初级认证";
                break;
            case "2":
                xml = "中级认证";
                break;
            case "3":
                xml = "高级认证";
                break;
            case "9":
                xml = "港澳台,护照认证";
                break;
            default:
                xml = "初级认证";
                break;
        }
        return xml;
    }
}
