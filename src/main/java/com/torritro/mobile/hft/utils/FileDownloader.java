/*
 * Downloads one URL into a file with Retrofit and RxJava, reporting start, length, progress and
 * failure through a DownloadListener. The constructor builds an OkHttp client whose interceptors
 * wrap the response body for progress. One CompositeDisposable is shared by the subscription, the
 * interceptor and the listener's onLengthKnown call. download fetches on the io scheduler, copies
 * the stream to the file on the computation scheduler and delivers to the caller's consumer on the
 * main thread.
 */
package com.torritro.mobile.hft.utils;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.torritro.mobile.hft.api.FileDownloadApi;
import com.torritro.mobile.hft.listener.DownloadListener;

public class FileDownloader {
    private DownloadListener listener;
    private String baseUrl;
    private Retrofit retrofit;
    io.reactivex.disposables.CompositeDisposable disposables;


    public FileDownloader(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        DownloadProgressInterceptor interceptor = new DownloadProgressInterceptor(listener, disposables);
        // DownloaderInterceptor runs before the progress interceptor; the client retries on
        // connection failure and waits up to 15 seconds to connect.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new DownloaderInterceptor(this))
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The consumer gets the response stream only after writeToFile has read it to the end and
     * closed it. If writing fails, the item is filtered out and the consumer is never called.
     * Network errors go to the error handler, which reports a fixed download-failed message.
     */
    public void download(@NonNull String url, final String path, Consumer<InputStream> observer) {
        listener.onStart();

        // Reading the stream in the filter step drives ProgressSource, so onProgress runs on a
        // computation thread.
        disposables.add(retrofit.create(FileDownloadApi.class).downloadFile(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(responseBody -> responseBody.byteStream())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .filter(inputStream -> writeToFile(inputStream, path))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer, throwable -> {
                    listener.onFailure("下载失败");
                }));
    }

    /**
     * Deletes and recreates any existing file, then copies the stream in 1 KB chunks. Returns true
     * once both streams are closed; otherwise reports the exception type by name and returns
     * false.
     */
    private boolean writeToFile(InputStream inputStream, String path) {
        File file = new File(path);
        byte[] buffer = new byte[1024];
        int len;
        FileOutputStream outputStream;

        if (file.exists()) {
            file.delete();
        }


        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            outputStream = new FileOutputStream(file);
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            outputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            listener.onFailure("FileNotFoundException");
        } catch (IOException e) {
            listener.onFailure("IOException");
        }
        return false;
    }
}
