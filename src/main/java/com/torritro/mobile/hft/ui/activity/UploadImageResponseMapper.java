package com.torritro.mobile.hft.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.data.entity.BaseModel;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Chains the image upload into the form submission: the first response's image URL is added to
 * params before the second request is built.
 */
class UploadImageResponseMapper implements Function<BaseModel<String>, ObservableSource<BaseModel<JSONObject>>>{

    final MyConsulting consulting;
    final Map params;

    UploadImageResponseMapper(final MyConsulting consulting, final Map map) {
        this.consulting = consulting;
        this.params = map;
    }

    @Override
    public ObservableSource<BaseModel<JSONObject>> apply(final BaseModel<String> baseModel) throws Exception {
        return toUploadObservable(baseModel);
    }

    /**
     * 将返回的图片BaseModel转化成第二次请求
     *
     * @param baseModel 原BaseModel
     * @return 第二次请求的Observable，图片上传失败时为空的Observable
     * @throws Exception 异常抛出
     */
    public ObservableSource<BaseModel<JSONObject>> toUploadObservable(final BaseModel<String> baseModel) throws Exception {
        // An empty source is returned on failure, after the progress bar is closed and the user
        // is told, so the chain ends quietly.
        ObservableSource<BaseModel<JSONObject>> observable = Observable.empty();
        int code = baseModel.getCode();
        String url = baseModel.getData();
        // 拿到imageUrl后完善params 最后进行第二个请求
        if (code == 0 && url != null) {
            // This writes into the shared params map, so a later call reuses the same map with
            // imageUrl already set.
            params.put("imageUrl", url);
            observable = consulting.apiStores.uploadGovInfo(params);
        } else {
            consulting.closeProgressBar();
            consulting.toToast("上传图片失败");
        }
        return observable;
    }
}
