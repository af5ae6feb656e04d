/*
 * Counts the bytes passing through a forwarding source and turns the running total into a
 * whole-number percentage of the body's content length.
 */
package com.torritro.mobile.hft.utils;

import java.io.IOException;

import okio.Source;
import okio.Buffer;
import okio.ForwardingSource;

class ProgressSource extends ForwardingSource {
    long totalBytes = 0;
    final ProgressResponseBody outer;

    ProgressSource(ProgressResponseBody outer, Source source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // A result of -1 marks end of stream and adds nothing.
        totalBytes += bytesRead != -1 ? bytesRead : 0;
        if (null!=outer.listener) {
            // Skipped when the length is unknown or zero, which avoids dividing by zero; for
            // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
            if (bytesRead != -1 && outer.responseBody.contentLength() > 0) {
                outer.listener.onProgress((int) (totalBytes * 100 / outer.responseBody.contentLength()));
            }
        }
        return bytesRead;
    }
}
