/*
 * Runs one prepared request on a worker thread and reports to an UploadProgress. Before sending, a
 * request that carries a body gets that body wrapped in ProgressEntity. Its writeTo counts bytes
 * as HttpClient streams them out and passes each running total to sendProgress. When the call
 * ends, the status code and body text, or the exception, go to sendResult.
 */
package com.torritro.mobile.platform.ability.utils.http;

import com.torritro.mobile.platform.ability.utils.UploadProgress;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 在后台线程执行上传请求，边发送边报告进度，结束后把应答交给 UploadProgress
 */
public class UploadTask implements Runnable {

    final HttpClient httpClient;
    final HttpContext httpContext;
    final HttpUriRequest request;
    final UploadProgress progress;

    public UploadTask(HttpClient httpClient, HttpContext httpContext, HttpUriRequest request, UploadProgress progress) {
        this.httpClient = httpClient;
        this.httpContext = httpContext;
        this.request = request;
        this.progress = progress;
    }

    @Override
    public void run() {
        try {
            // Requests without a body, such as GET, are sent unwrapped and report no progress.
            if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
                HttpEntityEnclosingRequest enclosing = (HttpEntityEnclosingRequest) request;
                enclosing.setEntity(new ProgressEntity(enclosing.getEntity()));
            }
            HttpResponse response = httpClient.execute(request, httpContext);
            HttpEntity body = response.getEntity();
            // EntityUtils.toString consumes the body fully, which lets the pooled connection be
            // reused; an absent body is passed on as an empty string.
            progress.sendResult(response.getStatusLine().getStatusCode(), body == null ? "" : EntityUtils.toString(body, "UTF-8"), null);
        } catch (IOException | RuntimeException e) {
            // Status 0 with a null body marks a failure that produced no response; UploadProgress
            // then reports the exception text.
            progress.sendResult(0, null, e);
        }
    }

    /**
     * 写出请求体时统计已发送的字节数
     */
    class ProgressEntity extends HttpEntityWrapper {

        ProgressEntity(HttpEntity entity) {
            super(entity);
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            // The wrapped entity's length, or -1 when unknown; sendProgress ignores totals that
            // are not positive.
            final long total = getContentLength();
            super.writeTo(new FilterOutputStream(out) {
                long written;

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    // Overriding the array form forwards each chunk in a single write, where
                    // FilterOutputStream's default would call write(int) once per byte. Each chunk
                    // posts one progress update.
                    out.write(b, off, len);
                    written += len;
                    progress.sendProgress(written, total);
                }

                @Override
                public void write(int b) throws IOException {
                    out.write(b);
                    progress.sendProgress(++written, total);
                }
            });
        }
    }
}
