package com.iflytek.mobilex.plugin.image;

/**
 * View ids used in the plugin's layouts. Each must equal the id generated for the same name.
 * Otherwise findViewById returns null or a different view than the code expects, and that fails
 * only at runtime.
 */
public final class R$id {
    public static final int bottom_bar = 2131755281;
    public static final int btn_back = 2131755570;
    public static final int btn_del = 2131755573;
    public static final int btn_dir = 2131755278;
    public static final int btn_ok = 2131755572;
    public static final int btn_preview = 2131755279;
    public static final int camera = 2131755408;
    public static final int cb_check = 2131755283;
    public static final int cb_origin = 2131755282;
    public static final int circle = 2131755130;
    public static final int content = 2131755275;
    public static final int cv_crop_image = 2131755274;
    public static final int footer_bar = 2131755277;
    public static final int gridview = 2131755028;
    public static final int iv_cover = 2131755409;
    public static final int iv_folder_check = 2131755412;
    public static final int iv_thumb = 2131755413;
    public static final int listView = 2131755391;
    public static final int margin = 2131755738;
    public static final int mask = 2131755414;
    public static final int masker = 2131755737;
    public static final int rectangle = 2131755131;
    public static final int top_bar = 2131755276;
    public static final int tv_des = 2131755571;
    public static final int tv_folder_name = 2131755410;
    public static final int tv_image_count = 2131755411;
    public static final int viewpager = 2131755280;
}
