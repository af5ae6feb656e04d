package com.torritro.mobile.hft;

/**
 * These IDs use type byte 0x06, so they never collide with the 0x05 animation IDs.
 */
public final class R$animator {
        public static final int design_appbar_state_list_animator = 0x7f060000;
        public static final int scale_with_alpha = 0x7f060001;
    }
