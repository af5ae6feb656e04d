package com.iflytek.mobilex.plugin.image;

public final class R$string {
    public static final int all_images = 2131361965;
    public static final int app_name = 2131361850;
    public static final int complete = 2131361979;
    public static final int folder_image_count = 2131361998;
    /**
     * This is assigned in the static block instead of inline, so it is not a compile-time
     * constant. Other classes read it at runtime instead of inlining it.
     */
    public static final int in_processing;
    public static final int origin = 2131362026;
    public static final int origin_size = 2131362027;
    public static final int photo_crop = 2131362033;
    public static final int preview_count = 2131362040;
    public static final int preview_image_count = 2131362041;
    public static final int select_complete = 2131362047;
    public static final int select_limit = 2131362048;

    static {
        in_processing = 2131362002;
    }
}
