package com.iflytek.mobilex.plugin.image;

/**
 * Animation resource ids. Each value must equal the id generated for the same name, so change the
 * resource, not the number.
 */
public final class R$anim {
    public static final int bottom_in = 2131034126;
    public static final int bottom_out = 2131034127;
    public static final int fade_in = 2131034134;
    public static final int fade_out = 2131034135;
    public static final int hide_to_bottom = 2131034136;
    public static final int left_in = 2131034138;
    public static final int left_out = 2131034139;
    public static final int right_in = 2131034144;
    public static final int right_out = 2131034145;
    public static final int scale_in = 2131034146;
    public static final int scale_out = 2131034147;
    public static final int show_from_bottom = 2131034148;
    public static final int top_in = 2131034151;
    public static final int top_out = 2131034152;
}
