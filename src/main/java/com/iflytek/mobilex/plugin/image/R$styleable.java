package com.iflytek.mobilex.plugin.image;

public final class R$styleable {
    public static final int CropImageView_cropBorderColor = 1;
    public static final int CropImageView_cropBorderWidth = 2;
    public static final int CropImageView_cropFocusHeight = 4;
    public static final int CropImageView_cropFocusWidth = 3;
    public static final int CropImageView_cropMaskColor = 0;
    public static final int CropImageView_cropStyle = 5;
    /**
     * The index constants above are positions in this array. Entries run in ascending attribute
     * id, e.g. index 3 is 2130772304, cropFocusWidth.
     */
    public static final int[] CropImageView = {2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306};
}
