package com.iflytek.mobilex.plugin.image;

/**
 * Style resource ids. They must match the generated table.
 */
public final class R$style {
    public static final int SuperCheckboxTheme = 2131427602;
    public static final int popupwindow_anim_style = 2131427786;
}
