package com.torritro.mobile.platform.ability;

/**
 * Each field names an integer resource, not the number itself. Passing anim_duration to
 * Resources.getInteger returns the configured value, not 2131558403.
 */
public final class R$integer {
    public static final int cancel_button_image_alpha = 2131558406;
    public static final int design_snackbar_text_max_lines = 2131558400;
    public static final int abc_config_activityDefaultDur = 2131558401;
    public static final int abc_config_activityShortDur = 2131558402;
    public static final int anim_duration = 2131558403;
    public static final int app_bar_elevation_anim_duration = 2131558404;
    public static final int bottom_sheet_slide_duration = 2131558405;
    public static final int config_tooltipAnimTime = 2131558407;
    public static final int heart_anim_bezier_factor = 2131558408;
    public static final int hide_password_duration = 2131558409;
    public static final int show_password_duration = 2131558410;
    public static final int status_bar_notification_info_maxnum = 2131558411;
}
