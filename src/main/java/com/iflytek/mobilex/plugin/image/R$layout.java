package com.iflytek.mobilex.plugin.image;

/**
 * Layout resource ids used to inflate the plugin's screens and list items. They must match the
 * generated table.
 */
public final class R$layout {
    public static final int activity_image_crop = 2130968615;
    public static final int activity_image_grid = 2130968616;
    public static final int activity_image_preview = 2130968617;
    public static final int adapter_camera_item = 2130968642;
    public static final int adapter_folder_list_item = 2130968643;
    public static final int adapter_image_list_item = 2130968644;
    public static final int include_top_bar = 2130968702;
    public static final int pop_folder = 2130968780;
}
