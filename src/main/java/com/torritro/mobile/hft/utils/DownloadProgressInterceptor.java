/*
 * OkHttp interceptor that asks for an uncompressed body and wraps every response body in a
 * ProgressResponseBody. That wrapper reports the length and read progress to the listener,
 * together with the shared disposables.
 */
package com.torritro.mobile.hft.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.torritro.mobile.hft.listener.DownloadListener;

public class DownloadProgressInterceptor implements Interceptor {
    private DownloadListener listener;
    io.reactivex.disposables.CompositeDisposable disposables;

    public DownloadProgressInterceptor(DownloadListener listener, io.reactivex.disposables.CompositeDisposable disposables) {
        this.listener = listener;
        this.disposables = disposables;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Identity encoding keeps the server from sending gzip, so Content-Length matches the
        // bytes actually read and the percentages can reach 100.
        request = request.newBuilder().addHeader("Accept-Encoding", "identity").build();
        Response response = chain.proceed(request);
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), this.listener, disposables)).build();
    }
}
