/*
 * Defines the numeric result codes shared by plugins and maps each failing code to a message.
 * Codes are grouped by leading digit: 1xxxx success and cancel, 2xxxx argument problems, 3xxxx
 * storage and IO, 4xxxx timeouts, 5xxxx lookups, 6xxxx permissions and illegal operations, 7xxxx
 * key and network, and 99999 undefined. A static table, filled once when the class loads and
 * extendable through add, pairs each code with a string resource name and an English fallback
 * format. getMessage uses the resource when it exists in the app package and the fallback
 * otherwise.
 */
package com.iflytek.mobilex.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

/**
 *  结果
 *
 */

public class Result {
    /**
     * Status.OK and Status.ERR_USER_CANCEL carry the same values as OK and CANCEL.
     */
    public static final int OK = 10000;
    public static final int CANCEL = 10007;

    /**
     * TIMEOUT sits in the 1xxxx group, apart from SOCKET_TIMEOUT and OPERATE_TIMEOUT in 4xxxx.
     */
    public static final int TIMEOUT = 10012;

    /**
     * 参数格式错误
     */
    public static final int ARGUMENT_FORMAT_ERROR = 20001;

    /**
     * 参数类型不匹配
     */
    public static final int ARGUMENT_TYPE_DISMATCH = 20002;

    /**
     * 参数值不正确
     */
    public static final int ARGUMENT_VALUE_ERROR = 20003;

    /**
     * 参数缺失
     */
    public static final int ARGUMENT_MISSING = 20004;

    /**
     * json格式错误
     */
    public static final int JSON_FORMAT_ERROR = 20005;

    // IO相关ERROR
    /**
     * IO错误，流操作失败等
     */
    public static final int IO_ERROR = 30001;

    /**
     * sdcard介质无法读取
     */
    public static final int SDCARD_NOT_FOUND = 30002;

    /**
     * 数据库access失败
     */
    public static final int DATABASE_ACCESS_ERROR = 30003;

    /**
     * 打开文件fail
     */
    public static final int OPEN_FILE_FAIL = 30004;


    public static final int CREATE_DIR_FAIL = 30005;

    public static final int OPEN_DIR_FAIL = 30006;

    public static final int SHARE_PREFERENCE_ACCESS_ERROR = 30007;


    // 超时相关ERROR
    /**
     * Socket超时
     */
    public static final int SOCKET_TIMEOUT = 40001;

    /**
     * 操作超时
     */
    public static final int OPERATE_TIMEOUT = 40002;


    // 调用返回相关ERROR
    /**
     * 插件找不到
     */
    public static final int PLUGIN_NOT_FOUND = 50001;

    /**
     * 方法找不到
     */
    public static final int METHOD_NOT_FOUND = 50002;

    /**
     * 文件找不到
     */
    public static final int FILE_NOT_FOUND = 50003;

    /**
     * 文件夹找不到
     */
    public static final int DIR_NOT_FOUND = 50004;

    // 其它ERROR
    /**
     * 没有录音权限
     */
    public static final int NO_RECORD_PERMISSION = 60001;

    /**
     * 没有位置权限
     */
    public static final int NO_LOCATION_PERMISSION = 60002;

    /**
     * 没有摄像权限
     */
    public static final int NO_CAMERA_PERMISSION = 60003;

    /**
     * 没有SDCard权限
     */
    public static final int NO_SDCARD_PERMISSION = 60004;

    /**
     * 没有联系人权限
     */
    public static final int NO_CONTACTS_PERMISSION = 60007;

    /**
     * 没有窗口权限
     */
    public static final int NO_WINDOW_PERMISSION = 60008;

    /**
     * 非法操作
     */
    public static final int ILLEGAL_OPERATE = 60005;

    /**
     * 未定义的错误
     */
    public static final int ERROR_UNDEF = 99999;

    /**
     * key没有绑定
     */
    public static final int KEY_NOT_BIND = 70001;

    /**
     * HAS_NO_NETWORK has a fixed fallback with no %s, so any args passed for it are ignored.
     */
    public static final int HAS_NO_NETWORK = 70002;

    /**
     * Keyed by code. SparseArray avoids boxing the int keys. This class only ever adds entries to
     * it.
     */
    private static SparseArray<ResultMessage> messages = new SparseArray<ResultMessage>();

    static {
        // Each entry pairs a resource name with a fallback. A %s in the fallback is filled from
        // getMessage's args.
        messages.put(CANCEL, new ResultMessage("croods_user_cancel", "user cancel"));

        messages.put(TIMEOUT, new ResultMessage("croods_timeout", "croods timeout"));

        messages.put(ARGUMENT_FORMAT_ERROR, new ResultMessage("croods_argument_format_error", "%s argument format error"));
        messages.put(ARGUMENT_TYPE_DISMATCH, new ResultMessage("croods_argument_type_dismatch", "%s argument type dismatch"));
        messages.put(ARGUMENT_VALUE_ERROR, new ResultMessage("croods_argument_value_error", "%s argument value error"));
        messages.put(ARGUMENT_MISSING, new ResultMessage("croods_argument_missing", "%s argument missing"));
        messages.put(JSON_FORMAT_ERROR, new ResultMessage("croods_json_format_error", "json format error"));

        messages.put(IO_ERROR, new ResultMessage("croods_stream_error", "stream error"));
        messages.put(SDCARD_NOT_FOUND, new ResultMessage("croods_sdcard_not_found", "sdcard not found"));
        messages.put(DATABASE_ACCESS_ERROR, new ResultMessage("croods_database_access_error", "database access error"));
        messages.put(OPEN_FILE_FAIL, new ResultMessage("croods_open_file_fail", "open file %s fail"));
        messages.put(CREATE_DIR_FAIL, new ResultMessage("croods_create_dir_fail", "create directory %s fail"));
        messages.put(OPEN_DIR_FAIL, new ResultMessage("croods_open_dir_fail", "open directory %s fail"));
        messages.put(SHARE_PREFERENCE_ACCESS_ERROR, new ResultMessage("croods_sharePreference_access_error", "sharePreference access error"));

        messages.put(SOCKET_TIMEOUT, new ResultMessage("croods_socket_timeout", "socket timeout"));
        messages.put(OPERATE_TIMEOUT, new ResultMessage("croods_operate_timeout", "operate timeout"));

        messages.put(PLUGIN_NOT_FOUND, new ResultMessage("croods_plugin_not_found", "%s plugin not found"));
        messages.put(FILE_NOT_FOUND, new ResultMessage("croods_file_not_found", "%s file not found"));
        messages.put(DIR_NOT_FOUND, new ResultMessage("croods_dir_not_found", "%s directory not found"));
        messages.put(METHOD_NOT_FOUND, new ResultMessage("croods_method_not_found", "%s method not found"));

        messages.put(NO_RECORD_PERMISSION, new ResultMessage("croods_no_record_permission", "has no record permission"));
        messages.put(NO_LOCATION_PERMISSION, new ResultMessage("croods_no_location_permission", "has no location permission"));
        messages.put(NO_CAMERA_PERMISSION, new ResultMessage("croods_no_camera_permission", "has no camera permission"));
        messages.put(NO_SDCARD_PERMISSION, new ResultMessage("croods_no_sdcard_permission", "has no external storage permission"));
        messages.put(ILLEGAL_OPERATE, new ResultMessage("croods_illegal_operate", "illegal operate"));
        messages.put(NO_CONTACTS_PERMISSION, new ResultMessage("croods_no_contacts_permission", "has no contacts permission"));
        messages.put(NO_WINDOW_PERMISSION, new ResultMessage("croods_no_window_permission", "has no window permission"));

        messages.put(KEY_NOT_BIND, new ResultMessage("croods_key_not_bind", "%s key has not bind"));
        messages.put(HAS_NO_NETWORK, new ResultMessage("croods_has_no_network", "network no connection"));

        // The undefined-error fallback expects one argument for its %s.
        messages.put(ERROR_UNDEF, new ResultMessage("croods_error_undef", "error undefine:%s"));
    }

    /**
     * 添加错误码
     *
     * @param resCode        错误码，必须fail,例如21000,31200
     * @param resMessage 错误的消息
     */
    public static void add(int resCode, ResultMessage resMessage) {
        // Any code already present, whether built-in or added earlier, is rejected, so add cannot
        // replace a message. For example, add(20001, ...) throws because ARGUMENT_FORMAT_ERROR
        // already holds that code.
        if (messages.indexOfKey(resCode) >= 0) {
            throw new IllegalArgumentException("Code " + resCode + " already exist.");
        }

        messages.put(resCode, resMessage);
    }

    /**
     * get the message of the result
     *
     * @param context 上下文
     * @param code    code
     * @param args    参数
     * @return string
     */
    public static String getMessage(Context context, int code, Object... args) {
        // An unregistered code, including OK, yields an empty string rather than null.
        ResultMessage resMessage = messages.get(code);

        if (resMessage == null) {
            return "";
        }

        // Without a context or a resource name, the fallback is formatted directly. For example,
        // getMessage(null, ARGUMENT_MISSING, "name") returns "name argument missing".
        if (context == null || TextUtils.isEmpty(resMessage.messageKey)) {
            // String.format ignores extra arguments but throws MissingFormatArgumentException when
            // a %s has none.
            return String.format(resMessage.defaultMessage, args);
        }

        // The resource is searched by name in the application package, so an app can supply its
        // own translated text by defining a string with that name.
        int resId = context.getResources()
                .getIdentifier(resMessage.messageKey, "string", context.getPackageName());

        if (resId == 0) {
            return String.format(resMessage.defaultMessage, args);
        } else {
            // getString formats the resource text with the same args the fallback would use.
            return context.getString(resId, args);
        }
    }

    /**
     * Pairs a string resource name with a fallback format. Both fields are package-private and are
     * read by getMessage.
     */
    public static class ResultMessage {
        String messageKey;
        String defaultMessage;

        public ResultMessage(String messageKey, String defaultMessage) {
            this.messageKey = messageKey;
            this.defaultMessage = defaultMessage;
        }

        /**
         * With no resource name, getMessage always formats the fallback, since a null or empty key
         * skips the resource lookup.
         */
        public ResultMessage(String defaultMessage) {
            this.defaultMessage = defaultMessage;
        }
    }
}
