package com.torritro.mobile.hft;

/**
 * Each value is a resource ID of the form 0xPPTTEEEE: package byte 0x7f, type byte 0x05 for all
 * animations here, then a 16-bit entry index in name order. For example, 0x7f05000a is entry 10.
 */
public final class R$anim {
        /**
         * These are compile-time constants that javac copies into callers. Code built against
         * another set of IDs keeps the old numbers until it is rebuilt.
         */
        public static final int abc_fade_in = 0x7f050000;
        public static final int abc_fade_out = 0x7f050001;
        public static final int abc_grow_fade_in_from_bottom = 0x7f050002;
        public static final int abc_popup_enter = 0x7f050003;
        public static final int abc_popup_exit = 0x7f050004;
        public static final int abc_shrink_fade_out_from_bottom = 0x7f050005;
        public static final int abc_slide_in_bottom = 0x7f050006;
        public static final int abc_slide_in_top = 0x7f050007;
        public static final int abc_slide_out_bottom = 0x7f050008;
        public static final int abc_slide_out_top = 0x7f050009;
        public static final int abc_tooltip_enter = 0x7f05000a;
        public static final int abc_tooltip_exit = 0x7f05000b;
        public static final int anim_marquee_in = 0x7f05000c;
        public static final int anim_marquee_out = 0x7f05000d;
        public static final int bottom_in = 0x7f05000e;
        public static final int bottom_out = 0x7f05000f;
        public static final int design_bottom_sheet_slide_in = 0x7f050010;
        public static final int design_bottom_sheet_slide_out = 0x7f050011;
        public static final int design_snackbar_in = 0x7f050012;
        public static final int design_snackbar_out = 0x7f050013;
        public static final int error_frame_in = 0x7f050014;
        public static final int error_x_in = 0x7f050015;
        public static final int fade_in = 0x7f050016;
        public static final int fade_out = 0x7f050017;
        public static final int hide_to_bottom = 0x7f050018;
        public static final int in_lefttoright = 0x7f050019;
        public static final int left_in = 0x7f05001a;
        public static final int left_out = 0x7f05001b;
        public static final int load_rotate = 0x7f05001c;
        public static final int modal_in = 0x7f05001d;
        public static final int modal_out = 0x7f05001e;
        public static final int out_righttoleft = 0x7f05001f;
        public static final int right_in = 0x7f050020;
        public static final int right_out = 0x7f050021;
        public static final int scale_in = 0x7f050022;
        public static final int scale_out = 0x7f050023;
        public static final int show_from_bottom = 0x7f050024;
        public static final int success_bow_roate = 0x7f050025;
        public static final int success_mask_layout = 0x7f050026;
        public static final int top_in = 0x7f050027;
        public static final int top_out = 0x7f050028;
        public static final int translate_anim = 0x7f050029;
    }
