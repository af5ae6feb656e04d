/*
 * Collects form fields and files into an HttpClient multipart entity in browser-compatible mode
 * with UTF-8. Each file stream is read completely into a byte array, so the whole file stays in
 * memory until the request is sent.
 */
package com.torritro.mobile.platform.ability.utils.http;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * multipart/form-data 请求体：文件读入后随表单字段一起发送，长度已知，可显示上传进度
 */
public class MultipartBuilder {

    final MultipartEntityBuilder builder = MultipartEntityBuilder.create()
            .setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Consts.UTF_8);

    public void addFile(String name, InputStream in, String fileName) throws IOException {
        try {
            // The stream is closed here in every case, even when reading fails, so callers must
            // not reuse it afterwards.
            builder.addBinaryBody(name, EntityUtils.toByteArray(new InputStreamEntity(in)), ContentType.DEFAULT_BINARY, fileName);
        } finally {
            in.close();
        }
    }

    public void addField(String name, String value) {
        builder.addTextBody(name, value, ContentType.create("text/plain", Consts.UTF_8));
    }

    /**
     * Package-private; code outside this package reaches it through UploadClient.buildEntity.
     */
    HttpEntity build() {
        return builder.build();
    }
}
