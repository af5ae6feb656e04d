package com.torritro.mobile.platform.ability.jsbridge;

import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * JS 桥的协议常量与工具方法
 */
class BridgeUtil {

    static final String RETURN_DATA = "ict://return/";
    static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE_FROM_JAVA = "WebViewJavascriptBridge._handleMessageFromNative('%s');";

    /**
     * javascript:WebViewJavascriptBridge._fetchQueue(); -> _fetchQueue
     */
    static String parseFunctionName(String jsUrl) {
        // The regex is greedy: everything from the first "(" to the end is dropped, along with an
        // optional trailing semicolon, so arguments never reach the name.
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);?$", "");
    }

    /**
     * ict://return/_fetchQueue/[...] -> _fetchQueue
     */
    static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(RETURN_DATA, "");
        int index = temp.indexOf('/');
        return index < 0 ? temp : temp.substring(0, index);
    }

    /**
     * ict://return/_fetchQueue/[...] -> [...]
     */
    static String getDataFromReturnUrl(String url) {
        String temp = url.replace(RETURN_DATA, "");
        int index = temp.indexOf('/');
        // The same slash-less URL gives null data, not an empty string.
        return index < 0 ? null : temp.substring(index + 1);
    }

    /**
     * 读取 assets 中的 JS 文件（去掉 // 注释行）并注入到网页
     */
    static void webViewLoadLocalJs(WebView view, String path) {
        StringBuilder js = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(view.getContext().getAssets().open(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().startsWith("//")) {
                    // Lines are joined without line breaks, so the script must end each statement
                    // with a semicolon rather than rely on newlines.
                    js.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        view.loadUrl("javascript:" + js);
    }
}
