/*
 * Opens resources for reading according to their URI scheme. File URIs are read from disk, or from
 * the app's assets when under /android_asset/; content URIs go through the content resolver.
 * remapUri lets the plugin manager redirect a URI first, and getUriType picks the branch in
 * openForRead. The result pairs the stream with a MIME type; the caller owns the stream and must
 * close it.
 */
package com.iflytek.croods.cross.core.controller;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the resources a page requests when the web view cannot load them itself: URIs a plugin
 * remaps, file URIs with a query or fragment, and content URIs.
 */
public class IFlyResourceAPI {
    private static final String ASSET_PATH = "/android_asset/";

    /**
     * The thread that last delivered a page's call.
     */
    public static Thread jsThread;

    private final Context context;

    private final PluginManager pluginManager;

    public IFlyResourceAPI(Context context, PluginManager pluginManager) {
        this.context = context;
        this.pluginManager = pluginManager;
    }

    /**
     * 0: other, 1: file, 2: content.
     */
    public static int getUriType(Uri uri) {
        // The scheme comparison ignores case, so FILE counts as 1; a URI without a scheme gives
        // null here and falls through to 0.
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            return 1;
        }
        return "content".equalsIgnoreCase(scheme) ? 2 : 0;
    }

    /**
     * The first plugin's remapping of the URI, or the URI itself.
     */
    public Uri remapUri(Uri uri) {
        Uri remapped = pluginManager.remapUri(uri);
        return remapped != null ? remapped : uri;
    }

    public OpenForReadResult openForRead(Uri uri, boolean skipThreadCheck) throws IOException {
        String path = uri.getPath();
        // Guessed from the URL's file extension; null when the extension is absent or unknown.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        InputStream inputStream;
        switch (getUriType(uri)) {
            case 1:
                if (path != null && path.startsWith(ASSET_PATH)) {
                    inputStream = context.getAssets().open(path.substring(ASSET_PATH.length()));
                } else {
                    // Throws FileNotFoundException when no file exists at the path.
                    inputStream = new FileInputStream(path);
                }
                break;
            case 2:
                // The resolver's type replaces the extension guess, since content URIs need not
                // carry an extension.
                mimeType = context.getContentResolver().getType(uri);
                inputStream = context.getContentResolver().openInputStream(uri);
                break;
            default:
                // Other schemes, such as http, fail here instead of returning a null stream.
                throw new FileNotFoundException("URI not supported by IFlyResourceAPI: " + uri);
        }
        return new OpenForReadResult(inputStream, mimeType);
    }

    public static final class OpenForReadResult {
        public final InputStream inputStream;
        public final String mimeType;

        OpenForReadResult(InputStream inputStream, String mimeType) {
            this.inputStream = inputStream;
            this.mimeType = mimeType;
        }
    }
}
