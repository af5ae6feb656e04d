/*
 * ResponseBody wrapper that delegates type and length to the real body and hands out a
 * byte-counting source through ProgressSource. Its constructor passes the content length straight
 * to the listener, together with the shared disposables. OkHttp gives that length as -1 when it is
 * unknown.
 */
package com.torritro.mobile.hft.utils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Source;
import okio.BufferedSource;
import okio.Okio;

import com.torritro.mobile.hft.listener.DownloadListener;

public class ProgressResponseBody extends ResponseBody {
    ResponseBody responseBody;
    DownloadListener listener;
    private BufferedSource bufferedSource;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener listener, io.reactivex.disposables.CompositeDisposable disposables) {
        this.responseBody = responseBody;
        this.listener = listener;
        this.disposables = disposables;
        listener.onLengthKnown(responseBody.contentLength(), disposables);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every read goes through the same counting source and the
        // running total is never split across wrappers.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}
