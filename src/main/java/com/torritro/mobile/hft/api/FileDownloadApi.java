/*
 * Retrofit interface that fetches a file by absolute URL as an RxJava stream.
 */
package com.torritro.mobile.hft.api;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileDownloadApi {

    /**
     * Streaming hands the body over without buffering it, so the caller must read the body and
     * close it.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
