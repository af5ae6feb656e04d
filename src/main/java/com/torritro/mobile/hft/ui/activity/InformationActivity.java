/*
 * Shows the signed-in user's profile screen (avatar, nickname and a preference checkbox) and fills
 * it from the cached UserInfo in initData. Toggling the checkbox sends the new preference with the
 * current nickname and, on code 0, writes it to the local GreenDao store. An image picked from the
 * gallery or camera comes back through onActivityResult and goes to compressImage, which passes an
 * ImageCompressListener along with it. uploadIcon posts a file as multipart form data, decrypts
 * the returned URL and hands it to saveUserIcon, which runs AvatarLoadRunnable once the server
 * accepts it. Every network call subscribes on the io scheduler and delivers its result on the
 * main thread.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.db.GreenDaoManager;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.torritro.mobile.hft.utils.descry.Crypto;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.c;

public class InformationActivity extends BaseActivity {
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.head_img_ll)
    RelativeLayout headImgLl;
    @BindView(R.id.iv_nicheng)
    ImageView ivNicheng;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_pianhao)
    ImageView ivPianhao;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.preferCheck)
    CheckBox preferCheck;
    /**
     * Read once, when the activity object is built; checkChange overwrites it before each request,
     * and the success callback reads this field for the local write.
     */
    String preferValue = UserInfo.getUserInfo().getUsePrefer();

    /**
     * Called on each change of the box's checked state, whether it comes from a tap or from a
     * setChecked call that actually changes the state.
     */
    @OnCheckedChanged(R.id.preferCheck)
    void checkChange() {
        // Compares against the placeholder text that initData shows when getLoginName() is null,
        // so an unset nickname blocks the request; an empty nickname is not caught here.
        if (TextUtils.equals(name.getText().toString(), "未设置")) {
            showToast("请先设置昵称");
            // Unchecks the box so it never shows a preference that was not sent.
            preferCheck.setChecked(false);
        } else {
            // Uses the same "1"/"0" form that initData tests when it restores the box.
            preferValue = preferCheck.isChecked() ? "1" : "0";
            ApiClient.createMainApi().preSetting(UserInfo.getUserInfo().getUserId(), preferValue, name.getText().toString())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseModel>() {
                        @Override
                        public void accept(BaseModel model) throws Exception {
                            // Only code 0 updates the local record keyed by getAcId(); any other
                            // code leaves both the stored value and the box as they are.
                            if (model.getCode() == 0) {
                                closeProgressBar();
                                GreenDaoManager.getInstance(InformationActivity.this).modifyUserPrefer(UserInfo.getUserInfo().getAcId(), preferValue);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initData() {
        // With an empty or null URL no request is made, and the view keeps the image from its
        // layout.
        String iconUrl = UserInfo.getUserInfo().getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            // Placeholder and error both use R.mipmap.user, so a failed load still shows the
            // default icon; DiskCacheStrategy.ALL keeps both the source and the cropped result on
            // disk.
            Glide.with(getApplicationContext())
                    .load(iconUrl)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.user)
                            .error(R.mipmap.user)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivAvatar);
        }
        // A null login name shows the placeholder that checkChange looks for, while an empty name
        // is shown as it is.
        name.setText(UserInfo.getUserInfo().getLoginName() == null ? "未设置" : UserInfo.getUserInfo().getLoginName());
        // Only an exact "1" checks the box; null or any other value leaves it unchecked.
        preferCheck.setChecked(TextUtils.equals(UserInfo.getUserInfo().getUsePrefer(), "1"));
        tvTitle.setText("我的资料");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen calls ApiClient directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and handlers to this activity; the fields are null until this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so no compression starts.
        if (resultCode == RESULT_OK) {
            // 5002 takes the image Uri from the returned intent. Either path compresses only when
            // the Uri resolves to a path.
            if (requestCode == 5002) {
                String path = RxPhotoTool.getImageAbsolutePath(this, data.getData());
                if (path != null) compressImage(this, new File(path));
            } else if (requestCode == 5001) {
                // The camera result is read from the static RxPhotoTool.imageUriFromCamera rather
                // than from the returned intent.
                String path = RxPhotoTool.getImageAbsolutePath(this, RxPhotoTool.imageUriFromCamera);
                if (path != null) compressImage(this, new File(path));
            }
        }
    }

    @OnClick({R.id.iv_avatar, R.id.lin_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                new RxDialogChooseImage(this).show();
                break;
            case R.id.lin_nickname:
                // A new dialog is built on each tap; the save listener gets both the inflated
                // content view and the dialog, and the cancel listener gets only the dialog.
                final com.vondear.rxui.view.dialog.a customDialog = new com.vondear.rxui.view.dialog.a(this);
                final View view_custom = View.inflate(getApplicationContext(), R.layout.dialog_edittext_sure_false, null);
                customDialog.setContentView(view_custom);
                TextView tv_title = view_custom.findViewById(R.id.tv_title);
                tv_title.setText("编辑昵称");
                view_custom.findViewById(R.id.tv_sure).setOnClickListener(new NicknameSaveListener(this,view_custom,customDialog));
                view_custom.findViewById(R.id.tv_cancle).setOnClickListener(new DialogCancelListener(this,customDialog));
                customDialog.show();
                break;
        }
    }

    /**
     * Shows the progress bar before the upload. It is closed here on a non-zero code, a missing URL
     * or on error; on success the chain continues in saveUserIcon.
     */
    public void uploadIcon(final File file) {
        showProgressBar();
        // The form holds one part named "file" with the file's own name and type "image/jpg"; only
        // its parts list is sent, so the ArrayList created before it is replaced.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        parts = builder.build().parts();
        // Sends the parts together with the fixed "app" and "1010" arguments.
        ApiClient.createFileApi().uploadImgs(parts, "app", "1010")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel<String>>() {
                    @Override
                    public void accept(BaseModel<String> model) throws Exception {
                        if (model.getCode() == 0) {
                            if (model.getData() != null) {
                                // The returned data is passed through Crypto.decrypt before it is
                                // used as the icon URL; the progress bar stays open because
                                // saveUserIcon takes over from here.
                                String url = Crypto.decrypt(model.getData());
                                saveUserIcon(UserInfo.getUserInfo().getUserId(), url);
                            } else {
                                closeProgressBar();
                            }
                        } else {
                            closeProgressBar();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        closeProgressBar();
                    }
                });
    }

    /**
     * Stores the uploaded icon URL for the user. On success it refreshes the avatar; on a non-zero
     * code or an error it closes the progress bar.
     */
    private void saveUserIcon(String userId, final String urlPath) {
        ApiClient.createMainApi().saveIconUrl(userId, urlPath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel model) throws Exception {
                        if (model.getCode() == 0) {
                            // The consumer already runs on the main thread because of observeOn,
                            // so runOnUiThread runs the runnable at once instead of posting it.
                            AvatarLoadRunnable avatarLoadRunnable = new AvatarLoadRunnable(InformationActivity.this,urlPath,userId);
                            InformationActivity.this.runOnUiThread(avatarLoadRunnable);
                        } else {
                            closeProgressBar();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        closeProgressBar();
                    }
                });
    }


    /**
     * Output goes to "hft" under the external storage root when that storage is emulated,
     * otherwise to the app's own external files directory. The folders are made with mkdir, which
     * creates a single level, so the parent must exist before the child. For a root of
     * /storage/emulated/0 the output path is /storage/emulated/0/hft/hftCompress, because File
     * drops the trailing slash.
     */
    private void compressImage(final Context context, final File file) {
        File file1;
        if (android.os.Environment.isExternalStorageEmulated())
            file1 = new File(android.os.Environment.getExternalStorageDirectory()
                    + "/hft/");
        else
            file1 = getExternalFilesDir("/hft/");
        if (!file1.exists())
            file1.mkdir();
        File file2 = new File(file1 + "/hftCompress/");
        if (!file2.exists())
            file2.mkdir();
        String compressPath = file2.toString();
        // Passes the source file, the value 100, the output path and an ImageCompressListener tied
        // to this activity.
        c.a(context).a(file).a(100)
                .a(compressPath).a(new ImageCompressListener(InformationActivity.this)).a();
    }

}
