package com.iflytek.mobilex.plugin.image;

/**
 * Mipmap resource ids. They must match the generated table, or image lookups fail.
 */
public final class R$mipmap {
    public static final int checkbox_checked = 2130903046;
    public static final int checkbox_normal = 2130903047;
    public static final int default_image = 2130903049;
    public static final int grid_camera = 2130903054;
    public static final int ic_back = 2130903057;
    public static final int ic_del = 2130903062;
    public static final int list_selected = 2130903164;
    public static final int text_indicator = 2130903185;
}
