package com.pribevia.statelayout;

public final class R {
    public static final class styleable {
        public static final int[] StateLayout = new int[]{R.attr.loadingText, R.attr.errorImg, R.attr.errorText, R.attr.emptyImg, R.attr.emptyText, R.attr.noNetworkImg, R.attr.noNetworkText, R.attr.timeOutImg, R.attr.timeOutText, R.attr.loginImg, R.attr.loginText};
        public static final int StateLayout_emptyImg = 3;
        public static final int StateLayout_emptyText = 4;
        public static final int StateLayout_errorImg = 1;
        public static final int StateLayout_errorText = 2;
        public static final int StateLayout_loadingText = 0;
        public static final int StateLayout_loginImg = 9;
        public static final int StateLayout_loginText = 10;
        public static final int StateLayout_noNetworkImg = 5;
        public static final int StateLayout_noNetworkText = 6;
        public static final int StateLayout_timeOutImg = 7;
        public static final int StateLayout_timeOutText = 8;

        public styleable() {
        }
    }

    public static final class string {
        public static final int btn_login = 2131361851;
        public static final int empty_tip = 2131361922;
        public static final int error_tip = 2131361923;
        public static final int loading_tip = 2131361924;
        public static final int no_login_tip = 2131361925;
        public static final int no_network_tip = 2131361926;
        public static final int retry_tip = 2131361941;
        public static final int time_out_tip = 2131361942;

        public string() {
        }
    }

    public static final class layout {
        public static final int layout_empty = 2130968744;
        public static final int layout_error = 2130968745;
        public static final int layout_loading = 2130968748;
        public static final int layout_login = 2130968749;
        public static final int layout_no_network = 2130968750;
        public static final int layout_time_out = 2130968754;

        public layout() {
        }
    }

    public static final class id {
        public static final int button = 2131755696;
        public static final int iv_img = 2131755694;
        public static final int tv_message = 2131755695;
        public static final int tv_retry = 2131755700;

        public id() {
        }
    }

    public static final class drawable {
        public static final int bg_loading = 2130837623;
        public static final int ic_state_empty = 2130837719;
        public static final int ic_state_error = 2130837720;
        public static final int ic_state_loading = 2130837721;
        public static final int ic_state_login = 2130837722;
        public static final int ic_state_no_network = 2130837723;
        public static final int ic_state_time_out = 2130837724;

        public drawable() {
        }
    }

    public static final class dimen {
        public static final int layout_margin = 2131300434;
        public static final int retry_tip = 2131300517;
        public static final int text_tip = 2131300539;

        public dimen() {
        }
    }

    public static final class color {
        public static final int content_color = 2131624066;
        public static final int retry_color = 2131624335;
        public static final int tip_color = 2131624399;

        public color() {
        }
    }

    public static final class attr {
        public static final int emptyImg = 2130772570;
        public static final int emptyText = 2130772571;
        public static final int errorImg = 2130772568;
        public static final int errorText = 2130772569;
        public static final int loadingText = 2130772499;
        public static final int loginImg = 2130772576;
        public static final int loginText = 2130772577;
        public static final int noNetworkImg = 2130772572;
        public static final int noNetworkText = 2130772573;
        public static final int timeOutImg = 2130772574;
        public static final int timeOutText = 2130772575;

        public attr() {
        }
    }
}
