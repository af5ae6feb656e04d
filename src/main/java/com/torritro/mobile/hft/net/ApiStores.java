/*
 * Declares the backend calls as Retrofit methods, with each path relative to the base URL that
 * ApiClient supplies. GET calls send their arguments as query parameters, @FormUrlEncoded POSTs
 * send them as form fields, and uploads send a multipart body. Most calls answer a BaseModel whose
 * data is left untyped for the caller to parse, while loginByTicketAnyTask is read as a bare
 * JSONObject. Nothing is sent until the returned Observable is subscribed to.
 */
package com.torritro.mobile.hft.net;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.data.entity.BaseModel;
import com.torritro.mobile.hft.data.entity.UccpInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/** The backend's endpoints. Every answer is {"code":0 on success,"desc":...,"data":...}. */
public interface ApiStores {

    @GET("banner/list")
    Observable<BaseModel> getIndexBannerList();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null userId sends no userId
     * at all.
     */
    @GET("service/index")
    Observable<BaseModel> getIndexServiceAll(@Query("userId") String userId, @Query("appType") String appType);

    /**
     * pageNo and pageSize are sent exactly as given, so the caller decides where page counting
     * starts.
     */
    @GET("news/list")
    Observable<BaseModel> getNewsCategoryAllNews(@Query("categoryId") String categoryId, @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * Takes the same paging parameters as getNewsCategoryAllNews, but is keyed by parentId instead
     * of categoryId.
     */
    @GET("news/listByParent")
    Observable<BaseModel> getNewsByParentId(@Query("parentId") String parentId, @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("news/category")
    Observable<BaseModel> getNewsCategroy();

    @GET("news/categoryTree")
    Observable<BaseModel> newNewsCategroy();

    /**
     * The map's entries become the form fields, so the caller chooses every field name and value.
     */
    @FormUrlEncoded
    @POST("visit")
    Observable<BaseModel> visitHFT(@FieldMap Map<String, String> data);

    /**
     * Uses the same path as getAppGovInteractor, but filters by deptId and userId instead of
     * parentId and keyword.
     */
    @GET("govern/list")
    Observable<BaseModel> getGovernListInfo(@Query("type") String type, @Query("deptId") String deptId,
                                            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                            @Query("userId") String userId);

    /**
     * Typed as BaseModel<JSONObject>, so data arrives as a JSONObject for the caller to read
     * fields from.
     */
    @FormUrlEncoded
    @POST("govern/upload")
    Observable<BaseModel<JSONObject>> uploadGovInfo(@FieldMap Map<String, String> params);

    @GET("search")
    Observable<BaseModel> getKeyword(@Query("type") String type, @Query("keyword") String keyword,
                                     @Query("appType") String appType);

    @GET("search/hot")
    Observable<BaseModel> getTipKey(@Query("appType") String appType);

    @GET("version")
    Observable<BaseModel> getAppVersion(@Query("currentVersion") String currentVersion, @Query("platform") String platform);

    /**
     * dataInfo is a single form field, so the caller must serialize a whole list into this one
     * string.
     */
    @FormUrlEncoded
    @POST("service/save")
    Observable<BaseModel> saveServiceList(@Field("userId") String userId, @Field("dataInfo") String dataInfo);

    @GET("service/all")
    Observable<BaseModel> getAllServicewithCategory(@Query("userId") String userId, @Query("appType") String appType);

    /**
     * Unlike most calls here, data is typed, so fastjson converts it into a UccpInfo.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseModel<UccpInfo>> login(@Field("token") String token, @Field("deviceId") String deviceId,
                                          @Field("deviceInfo") String deviceInfo);

    /**
     * Answered without the BaseModel wrapper, so the caller must read every field from the
     * JSONObject directly.
     */
    @FormUrlEncoded
    @POST("user/ticket")
    Observable<JSONObject> loginByTicketAnyTask(@Field("ticket") String ticket, @Field("deviceInfo") String deviceInfo);

    @FormUrlEncoded
    @POST("user/icon")
    Observable<BaseModel> saveIconUrl(@Field("userId") String userId, @Field("iconUrl") String iconUrl);

    /**
     * All three settings are sent together on every call.
     */
    @FormUrlEncoded
    @POST("user/setting")
    Observable<BaseModel> preSetting(@Field("userId") String userId, @Field("usePrefer") String usePrefer,
                                     @Field("loginName") String loginName);

    /**
     * data comes back as a JSONObject for the caller to pick fields from.
     */
    @GET("user/account")
    Observable<BaseModel<JSONObject>> queryAccount(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("user/account/save")
    Observable<BaseModel> saveAccount(@Field("userId") String userId, @Field("accountNumber") String accountNumber,
                                      @Field("accountId") String accountId, @Field("accountName") String accountName);

    /** File API (ApiClient.createFileApi): answers the stored file's URL, encrypted (see Crypto). */
    @Multipart
    @POST("upload")
    Observable<BaseModel<String>> uploadImgs(@Part List<MultipartBody.Part> parts, @Query("type") String type,
                                             @Query("code") String code);

    /** Push API (ApiClient.createJpushApi): userInitiative "true" unbinds the user's device. */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseModel<String>> pushRegister(@Field("userId") String userId, @Field("registrationId") String registrationId,
                                               @Field("userInitiative") String userInitiative);

    /** Departments, each with its consultation categories (DeptType). */
    @GET("govern/dept")
    Observable<BaseModel> getDeptList();

    /** Consultations of one type (0-3) and category ("" for all), as getGovernListInfo answers. */
    @GET("govern/list")
    Observable<BaseModel> getAppGovInteractor(@Query("type") String type, @Query("parentId") String categoryId,
                                              @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                              @Query("keyword") String keyword);

    /** Help entries (GovernInfo: title, context). */
    @GET("help/list")
    Observable<BaseModel> getHelpList();
}
