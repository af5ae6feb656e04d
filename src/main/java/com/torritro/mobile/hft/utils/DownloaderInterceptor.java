/*
 * An OkHttp interceptor that sends each request to the next link of the chain unchanged. It
 * returns the response as it comes back, and any IOException from the chain passes through.
 */
package com.torritro.mobile.hft.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Passes download requests on; DownloadProgressInterceptor reports their progress. */
class DownloaderInterceptor implements Interceptor {

    final FileDownloader downloader;

    DownloaderInterceptor(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
