package com.iflytek.mobilex.plugin.image;

/**
 * Drawable resource ids. They must match the generated table, or lookups fail.
 */
public final class R$drawable {
    public static final int bg_btn_dis = 2130837614;
    public static final int bg_btn_nor = 2130837615;
    public static final int bg_btn_pre = 2130837616;
    public static final int selector_back_press = 2130837856;
    public static final int selector_grid_camera_bg = 2130837860;
    public static final int selector_item_checked = 2130837861;
    public static final int selector_top_ok = 2130837864;
}
