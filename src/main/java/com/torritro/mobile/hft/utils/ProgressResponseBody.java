package com.torritro.mobile.hft.utils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.ab;
import okio.j;
import okio.p;

import com.torritro.mobile.hft.listener.DownloadListener;

public class ProgressResponseBody extends ResponseBody {
    ResponseBody responseBody;
    DownloadListener listener;
    private j bufferedSource;
    private io.reactivex.a.a disposables;

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener listener, io.reactivex.a.a disposables) {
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
    public j source() {
        if (bufferedSource == null) {
            bufferedSource = p.a(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private ab wrapSource(ab source) {
        return new ProgressSource(this, source);
    }
}
