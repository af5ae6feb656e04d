package com.iflytek.mobilex.plugin.image;

/**
 * Color resource ids. Each must match the generated id of the same name.
 */
public final class R$color {
    public static final int black = 2131623979;
    public static final int status_bar = 2131624381;
    public static final int theme_body = 2131624396;
    public static final int top_bar = 2131624404;
    public static final int transparent = 2131624407;
}
