/*
 * Callbacks through which a file download reports its start, its total length once known, its
 * percent progress, and finally either the saved file or a failure message.
 */
package com.torritro.mobile.hft.listener;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public interface DownloadListener {

    void onStart();

    /** The implementer may dispose downloads to cancel the transfer. */
    void onLengthKnown(long contentLength, CompositeDisposable downloads);

    void onProgress(int percent);

    void onSuccess(File file);

    void onFailure(String msg);
}
