/*
 * Holds compile-time app settings: the database name and version, a routing-encryption flag, the
 * gateway address and the development mode. DevMode maps mode codes to readable names.
 */
package com.iflytek.uaac;

/**
 * <p>该类为app整体配置信息，包含主要地址以及数据库名称等信息<p>
 */
public class Configure {

    public static final boolean ROUTE_ENC = true;
    public static final String DATABASE = "CLOUD";
    public static final int DATABASE_VERSION = 1;

    /**
     * 开发模式
     */
    public static class DevMode {
        public static final int PUBLISH = 0;
        public static final int NORMAL_DEV = 1;
        public static final int FAST_DEV = 2;

        /**
         * Any code other than 0, 1 or 2 gives "unknown".
         */
        public static String parseMode(int mode) {
            switch (mode) {
                case PUBLISH: return "publish";
                case NORMAL_DEV: return "normal_dev";
                case FAST_DEV: return "fast_dev";
                default: return "unknown";
            }
        }

    }
    public static final int DEV_MODE = DevMode.PUBLISH;
    /** 网关地址 */
    public static final String ROUTE_URL = "http://192.168.57.116:8085/mserver";

}
