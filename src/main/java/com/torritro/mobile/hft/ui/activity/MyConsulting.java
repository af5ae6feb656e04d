/*
 * Collects a consultation and submits it. initData reads the type extra, wires the widgets and
 * starts loading the departments. The department field opens a popup, and photos come back through
 * onActivityResult into a compress listener. The submit area leads to uploadImg, which checks the
 * form and builds the parameters. It then either sends them at once, or first uploads the files
 * and chains the consultation through UploadImageResponseMapper, closing the screen on success.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ustc.sx.R;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.DeptType;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.net.ApiClient;
import com.torritro.mobile.hft.net.ApiStores;
import com.torritro.mobile.hft.presenter.BasePresenter;
import com.torritro.mobile.hft.ui.activity.base.BaseActivity;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import top.zibin.luban.c;

/**
 * 我要咨询: pick a department and one of its categories, write the question, add up to 5 photos
 * (camera or gallery, compressed), then upload the photos and the consultation.
 */
public class MyConsulting extends BaseActivity {

    /**
     * One API instance serves both the department list and the submission without photos.
     */
    ApiStores apiStores = ApiClient.createMainApi();
    /**
     * Used as the index into GovernmentConsulting.TITLES and also sent as the "type" parameter.
     */
    int type;

    /**
     * Shared by reference with previewAdapter, so the preview grid shows whatever is in this list.
     */
    List<File> compressedFiles = new ArrayList<>();
    ImageAdapter previewAdapter;
    RxDialogChooseImage chooseImageDialog;
    /**
     * True while the photos show their delete badges.
     */
    boolean deleteShown;
    /**
     * False for a second after a delete, so a double tap deletes one photo only.
     */
    boolean deleteAllowed = true;
    Bitmap bitmap;
    TextView imgNum;

    ConsultingItemAdapter categoryAdapter;
    /**
     * Index of the selected category chip.
     */
    int selectedIndex = -1;
    List<String> categoryNames = new ArrayList<>();
    Map<String, String> categoryIds = new HashMap<>();
    String parentName;
    String parentId;

    /**
     * deptNames and deptTypes are filled in the same loop and order, so index i in one matches
     * index i in the other.
     */
    List<String> deptNames = new ArrayList<>();
    List<DeptType> deptTypes = new ArrayList<>();
    /**
     * Starts null; uploadImg refuses to submit while it is null or empty.
     */
    String deptName;
    TextView deptNameText;
    PopupWindow popWindow;
    EditText titleText;
    EditText contentText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_consulting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so the first title is shown and "0" is sent as the type.
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(GovernmentConsulting.TITLES[type]);
        findViewById(R.id.iv_left).setOnClickListener(new CloseClickListener(this));
        deptNameText = findViewById(R.id.deptName_text);
        deptNameText.setOnClickListener(new ShowPopClickListener(this));
        titleText = findViewById(R.id.consulting_question);
        contentText = findViewById(R.id.consulting_question_content);
        imgNum = findViewById(R.id.img_num);
        categoryAdapter = new ConsultingItemAdapter(this, this, categoryNames);
        RecyclerView categoryRv = findViewById(R.id.my_consulting_select);
        // Categories and photo previews are both laid out four to a row.
        categoryRv.setLayoutManager(new GridLayoutManager(this, 4));
        categoryRv.setAdapter(categoryAdapter);
        previewAdapter = new ImageAdapter(this, this, compressedFiles);
        RecyclerView imageRv = findViewById(R.id.consulting_img);
        imageRv.setLayoutManager(new GridLayoutManager(this, 4));
        imageRv.setAdapter(previewAdapter);
        findViewById(R.id.submit_area).setOnClickListener(new UploadImageClickListener(this));
        // Department names are added only for an answer with code 0 and data. Otherwise they stay
        // empty and any error is only printed.
        apiStores.getDeptList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getCode() == 0 && model.getData() != null) {
                        deptTypes.addAll(JSON.parseArray(JSON.toJSONString(model.getData()), DeptType.class));
                        for (DeptType dept : deptTypes) {
                            deptNames.add(dept.getDeptName());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The departments, in a list under the department field.
     */
    void showPop() {
        // A new list and popup are built on each call, and popWindow keeps only the latest one.
        // The last constructor argument makes the popup focusable.
        RecyclerView deptList = new RecyclerView(this);
        deptList.setBackgroundColor(Color.WHITE);
        deptList.setLayoutManager(new LinearLayoutManager(this));
        deptList.setAdapter(new DeptAdapter(this));
        popWindow = new PopupWindow(deptList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.showAsDropDown(deptNameText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests 5001 and 5002 that return RESULT_OK go on; a cancelled pick or any other
        // request code is ignored.
        if (resultCode == RESULT_OK && (requestCode == 5001 || requestCode == 5002)) {
            // For 5002 the URI comes from the returned intent; for 5001 it is the one RxPhotoTool
            // stored for the camera. A null path drops the photo silently.
            String path = RxPhotoTool.getImageAbsolutePath(this, requestCode == 5002 ? data.getData() : RxPhotoTool.imageUriFromCamera);
            if (path != null) {
                c.a(this).a(new File(path)).a(100).a(new ConsultingImageCompressListener(this)).a();
            }
        }
    }

    /**
     * Uploads the photos, then the consultation with their URLs (UploadImageResponseMapper); with no
     * photo the consultation alone.
     */
    void uploadImg(List<File> files) {
        // The department and the content are required; the title may be empty.
        if (TextUtils.isEmpty(deptName) || TextUtils.isEmpty(contentText.getText().toString())) {
            toToast("请选择部门并填写内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A null user id or parent field is sent as an empty string rather than left out.
        params.put("userId", UserInfo.getUserInfo().getUserId() == null ? "" : UserInfo.getUserInfo().getUserId());
        params.put("type", String.valueOf(type));
        params.put("deptName", deptName);
        params.put("parentId", parentId == null ? "" : parentId);
        params.put("parentName", parentName == null ? "" : parentName);
        params.put("title", titleText.getText().toString());
        params.put("context", contentText.getText().toString());
        // The progress bar opened here is closed in both the success and the error callback below.
        showProgressBar();
        Observable<BaseModel<JSONObject>> request;
        // With no files only the text is sent. With, say, two photos there are two parts, both
        // named "file". They are uploaded first, and the mapper builds the consultation request
        // from that answer and params.
        if (files.isEmpty()) {
            request = apiStores.uploadGovInfo(params);
        } else {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (File file : files) {
                parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/jpg"), file)));
            }
            request = ApiClient.createFileApi().uploadImgs(parts, "app", "1010")
                    .flatMap(new UploadImageResponseMapper(this, params));
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    closeProgressBar();
                    // Success closes the screen. Any other code keeps the form filled and shows
                    // the server's desc.
                    if (model.getCode() == 0) {
                        toToast("提交成功");
                        finish();
                    } else {
                        toToast(model.getDesc());
                    }
                }, throwable -> {
                    // A rejected photo upload is told by the mapper and does not come here.
                    throwable.printStackTrace();
                    closeProgressBar();
                });
    }

    /**
     * A plain toast; the upload mapper calls it off the main thread.
     */
    void toToast(String msg) {
        // runOnUiThread runs at once when already on the main thread and posts to it otherwise, so
        // this is callable from any thread.
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }
}
