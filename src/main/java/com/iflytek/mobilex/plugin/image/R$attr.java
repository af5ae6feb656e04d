package com.iflytek.mobilex.plugin.image;

/**
 * Attribute ids for the crop view. Their array positions are given by the index constants in
 * R$styleable, not by these values.
 */
public final class R$attr {
    public static final int cropBorderColor = 2130772302;
    public static final int cropBorderWidth = 2130772303;
    public static final int cropFocusHeight = 2130772305;
    public static final int cropFocusWidth = 2130772304;
    public static final int cropMaskColor = 2130772301;
    public static final int cropStyle = 2130772306;
}
