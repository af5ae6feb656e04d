package com.torritro.mobile.platform.ability;

/**
 * Holds only static final int fields, so nothing here is instantiated or changed at run time. Each
 * value is a view id passed to lookups such as findViewById. It must equal the id in the packaged
 * resource table, or the lookup returns null or finds a different view. All values are positive,
 * so none equals View.NO_ID.
 */
public final class R$id {
    /**
     * These are compile-time constants, so their numbers are copied into every class that reads
     * them. Editing a value here does not reach classes already compiled against the old number;
     * all users must be rebuilt together.
     */
    public static final int CIRCLE = 2131755123;
    public static final int ChasingDots = 2131755162;
    /**
     * Circle and CIRCLE are separate constants because Java names are case-sensitive. They hold
     * different ids (Circle 2131755163, CIRCLE 2131755123), so one cannot stand in for the other.
     */
    public static final int Circle = 2131755163;
    public static final int CubeGrid = 2131755164;
    public static final int DoubleBounce = 2131755165;
    /**
     * FILL (2131755156) and fill (2131755127) are distinct ids despite the shared spelling; using
     * the wrong case targets a different entry.
     */
    public static final int FILL = 2131755156;
    public static final int FLOWER = 2131755124;
    public static final int FadingCircle = 2131755166;
    public static final int FoldingCube = 2131755167;
    public static final int LinearLayout2 = 2131755574;
    public static final int MultiplePulse = 2131755168;
    public static final int MultiplePulseRing = 2131755169;
    /**
     * MobileTx (2131755777) is lower than MobileRx (2131755779), so the Rx/Tx values do not follow
     * name order. Read each name as it is, not by position.
     */
    public static final int MobileRx = 2131755779;
    public static final int MobileTx = 2131755777;
    public static final int Pulse = 2131755170;
    public static final int PulseRing = 2131755171;
    public static final int RotatingCircle = 2131755172;
    public static final int RotatingPlane = 2131755173;
    /**
     * STROKE is the only spelling here; there is no lowercase partner as there is for FILL.
     */
    public static final int STROKE = 2131755157;
    public static final int ThreeBounce = 2131755174;
    public static final int WanderingCubes = 2131755175;
    public static final int Wave = 2131755176;
    /**
     * WlanTx (2131755781) and WlanRx (2131755783) follow the same pattern as the Mobile pair, with
     * the tv-prefixed ids filling the gaps between them.
     */
    public static final int WlanRx = 2131755783;
    public static final int WlanTx = 2131755781;
    public static final int about_version_code = 2131755008;
    public static final int action0 = 2131755722;
    public static final int action_bar = 2131755219;
    public static final int action_bar_activity_content = 2131755009;
    public static final int action_bar_container = 2131755218;
    public static final int action_bar_root = 2131755214;
    public static final int action_bar_spinner = 2131755010;
    public static final int action_bar_subtitle = 2131755186;
    public static final int action_bar_title = 2131755185;
    public static final int action_container = 2131755719;
    public static final int action_context_bar = 2131755220;
    public static final int action_divider = 2131755726;
    public static final int action_image = 2131755720;
    public static final int action_menu_divider = 2131755011;
    public static final int action_menu_presenter = 2131755012;
    public static final int action_mode_bar = 2131755216;
    public static final int action_mode_bar_stub = 2131755215;
    public static final int action_mode_close_button = 2131755187;
    public static final int action_text = 2131755721;
    public static final int actions = 2131755734;
    public static final int activity_chooser_view_content = 2131755188;
    public static final int activity_web_view = 2131755793;
    public static final int add = 2131755101;
    public static final int afet_tv_title = 2131755794;
    public static final int alertTitle = 2131755207;
    public static final int allDown = 2131755153;
    public static final int always = 2131755145;
    public static final int async = 2131755133;
    public static final int auto = 2131755117;
    public static final int beginning = 2131755137;
    public static final int blocking = 2131755134;
    public static final int bottom = 2131755067;
    public static final int btn_add = 2131755497;
    public static final int btn_back = 2131755570;
    public static final int btn_diss = 2131755496;
    public static final int bus_route_direction = 2131755592;
    public static final int buttonPanel = 2131755194;
    public static final int cancel_action = 2131755723;
    public static final int capture_back = 2131755255;
    public static final int capture_crop_view = 2131755252;
    public static final int capture_error_mask = 2131755251;
    public static final int capture_light_btn = 2131755261;
    public static final int capture_mask_bottom = 2131755258;
    public static final int capture_mask_left = 2131755254;
    public static final int capture_mask_right = 2131755257;
    public static final int capture_mask_top = 2131755256;
    public static final int capture_mode_barcode = 2131755264;
    public static final int capture_mode_group = 2131755262;
    public static final int capture_mode_qrcode = 2131755263;
    public static final int capture_picture_btn = 2131755260;
    public static final int capture_preview = 2131755250;
    public static final int capture_scan_mask = 2131755253;
    public static final int capture_scan_tips = 2131755259;
    public static final int center = 2131755109;
    public static final int checkBox_day = 2131755511;
    public static final int checkbox = 2131755210;
    public static final int chronometer = 2131755731;
    public static final int collapseActionView = 2131755146;
    public static final int color_indicator = 2131755450;
    public static final int complete_password = 2131755019;
    public static final int complete_qrpaword = 2131755020;
    public static final int complete_zhuce = 2131755021;
    public static final int container = 2131755400;
    public static final int container_dialog = 2131755486;
    public static final int contentPanel = 2131755197;
    public static final int coordinator = 2131755466;
    public static final int custom = 2131755204;
    public static final int customPanel = 2131755203;
    public static final int de_frm_backgroud = 2131755680;
    public static final int decor_content_parent = 2131755217;
    public static final int default_activity_button = 2131755191;
    public static final int design_bottom_sheet = 2131755468;
    public static final int design_menu_item_action_area = 2131755475;
    public static final int design_menu_item_action_area_stub = 2131755474;
    public static final int design_menu_item_text = 2131755473;
    public static final int design_navigation_view = 2131755472;
    public static final int detail = 2131755376;
    public static final int disableHome = 2131755090;
    public static final int editText = 2131755481;
    public static final int edit_query = 2131755221;
    public static final int encode_failed = 2131755025;
    public static final int encode_succeeded = 2131755026;
    public static final int end = 2131755068;
    public static final int end_padder = 2131755736;
    public static final int expand_activities_button = 2131755189;
    public static final int expanded_menu = 2131755209;
    public static final int fill = 2131755127;
    public static final int fixed = 2131755180;
    public static final int forever = 2131755135;
    public static final int ghost_view = 2131755027;
    public static final int gridview = 2131755028;
    public static final int guide = 2131755552;
    public static final int home = 2131755029;
    public static final int homeAsUp = 2131755091;
    public static final int icon = 2131755193;
    public static final int icon_group = 2131755735;
    public static final int ifRoom = 2131755147;
    public static final int image = 2131755190;
    public static final int image_preview = 2131755449;
    public static final int img_backgroud = 2131755681;
    public static final int indication = 2131755501;
    public static final int info = 2131755588;
    public static final int italic = 2131755136;
    public static final int item_layout = 2131755629;
    public static final int item_touch_helper_previous_elevation = 2131755031;
    public static final int iv_back = 2131755452;
    public static final int iv_close = 2131755499;
    public static final int iv_finish = 2131755569;
    public static final int iv_itpop = 2131755636;
    public static final int iv_left = 2131755239;
    public static final int iv_logo = 2131755479;
    public static final int iv_menu = 2131755455;
    public static final int iv_progress_icon = 2131755687;
    public static final int iv_right = 2131755567;
    public static final int keyboard_tips_tv = 2131755578;
    public static final int keyboard_view_abc_sym = 2131755581;
    public static final int keyboard_view_finish = 2131755579;
    public static final int keyboard_view_top_rl = 2131755577;
    public static final int largeLabel = 2131755465;
    public static final int layout_background = 2131755686;
    public static final int layout_progress = 2131755690;
    public static final int layout_progress_holder = 2131755688;
    public static final int layout_secondary_progress = 2131755689;
    public static final int left = 2131755069;
    public static final int linLayoutSmall = 2131755774;
    public static final int line1 = 2131755033;
    public static final int line3 = 2131755034;
    public static final int listMode = 2131755087;
    public static final int list_item = 2131755192;
    public static final int ll_back = 2131755451;
    public static final int ll_head = 2131755559;
    public static final int ll_include_title = 2131755568;
    public static final int ll_itemview = 2131755648;
    public static final int ll_left = 2131755563;
    public static final int ll_menu = 2131755454;
    public static final int ll_month_type = 2131755510;
    public static final int ll_right = 2131755565;
    public static final int ll_rl_toplayput = 2131755343;
    public static final int ll_rrot = 2131755402;
    public static final int ll_tv_labels = 2131755649;
    public static final int ll_tv_length = 2131755651;
    public static final int ll_tv_time = 2131755650;
    public static final int loadView = 2131755500;
    public static final int loading_progressBar = 2131755490;
    public static final int mask = 2131755414;
    public static final int masked = 2131755796;
    public static final int media_actions = 2131755725;
    public static final int message = 2131755234;
    public static final int middle = 2131755138;
    public static final int mini = 2131755132;
    public static final int multiply = 2131755102;
    public static final int name = 2131755290;
    public static final int navigation_header_container = 2131755471;
    public static final int never = 2131755148;
    public static final int none = 2131755085;
    public static final int normal = 2131755088;
    public static final int notification_background = 2131755732;
    public static final int notification_main_column = 2131755728;
    public static final int notification_main_column_container = 2131755727;
    public static final int number = 2131755158;
    public static final int other = 2131755159;
    public static final int page_item = 2131755558;
    public static final int parallax = 2131755121;
    public static final int parentPanel = 2131755196;
    public static final int parent_matrix = 2131755037;
    public static final int pb_web_base = 2131755575;
    public static final int pin = 2131755122;
    public static final int poi_field_id = 2131755630;
    public static final int poi_value_id = 2131755631;
    public static final int progress_circular = 2131755038;
    public static final int progress_horizontal = 2131755039;
    public static final int promptTV = 2131755502;
    public static final int radio = 2131755212;
    public static final int range = 2131755160;
    public static final int rc_audio_state_image = 2131755742;
    public static final int rc_audio_state_text = 2131755744;
    public static final int rc_audio_timer = 2131755743;
    public static final int relativeLayout = 2131755362;
    public static final int right = 2131755070;
    public static final int right_icon = 2131755733;
    public static final int right_side = 2131755729;
    public static final int rl = 2131755614;
    /**
     * rl and rl2 are independent ids (2131755614 and 2131755666); the suffix does not imply any
     * numeric relation.
     */
    public static final int rl2 = 2131755666;
    public static final int rlLayoutBig = 2131755776;
    public static final int rl_iv_location = 2131755632;
    public static final int rl_tv_location = 2131755634;
    public static final int rl_tv_name = 2131755633;
    public static final int rl_tv_subit = 2131755635;
    public static final int root_layout = 2131755561;
    public static final int route_title = 2131755380;
    public static final int routemap_header = 2131755371;
    public static final int rx_scale_view = 2131755498;
    public static final int save_image_matrix = 2131755044;
    public static final int save_non_transition_alpha = 2131755045;
    public static final int save_scale_type = 2131755046;
    public static final int screen = 2131755103;
    public static final int scrollIndicatorDown = 2131755202;
    public static final int scrollIndicatorUp = 2131755198;
    public static final int scrollView = 2131755199;
    public static final int scrollable = 2131755181;
    public static final int search_badge = 2131755223;
    public static final int search_bar = 2131755222;
    public static final int search_book_contents_failed = 2131755047;
    public static final int search_book_contents_succeeded = 2131755048;
    public static final int search_button = 2131755224;
    public static final int search_close_btn = 2131755229;
    public static final int search_edit_frame = 2131755225;
    public static final int search_go_btn = 2131755231;
    public static final int search_mag_icon = 2131755226;
    public static final int search_plate = 2131755227;
    public static final int search_src_text = 2131755228;
    public static final int search_voice_btn = 2131755232;
    public static final int select_dialog_listview = 2131755233;
    public static final int shapeLoadingView = 2131755503;
    public static final int shortcut = 2131755211;
    public static final int showCustom = 2131755092;
    public static final int showHome = 2131755093;
    public static final int showTitle = 2131755094;
    public static final int single = 2131755161;
    public static final int smallLabel = 2131755464;
    public static final int snackbar_action = 2131755470;
    public static final int snackbar_text = 2131755469;
    public static final int spacer = 2131755195;
    public static final int spin_kit = 2131755492;
    public static final int split = 2131755049;
    public static final int split_action_bar = 2131755050;
    public static final int src_atop = 2131755104;
    public static final int src_in = 2131755105;
    public static final int src_over = 2131755106;
    public static final int start = 2131755071;
    public static final int stationinfo = 2131755597;
    public static final int status_bar_latest_event_content = 2131755724;
    public static final int submenuarrow = 2131755213;
    public static final int submit_area = 2131755230;
    public static final int tabMode = 2131755089;
    public static final int tag_transition_group = 2131755051;
    public static final int textSpacerNoButtons = 2131755201;
    public static final int textSpacerNoTitle = 2131755200;
    public static final int textView10 = 2131755484;
    public static final int textView12 = 2131755482;
    public static final int text_input_password_toggle = 2131755476;
    public static final int textinput_counter = 2131755054;
    public static final int textinput_error = 2131755055;
    public static final int time = 2131755730;
    public static final int title = 2131755056;
    public static final int titleDividerNoCustom = 2131755208;
    public static final int title_back = 2131755381;
    public static final int title_list = 2131755746;
    public static final int title_template = 2131755206;
    public static final int title_tv1 = 2131755664;
    public static final int title_tv2 = 2131755667;
    public static final int toolbar = 2131755757;
    public static final int top = 2131755072;
    public static final int topPanel = 2131755205;
    public static final int touch_outside = 2131755467;
    public static final int transition_current_scene = 2131755058;
    public static final int transition_layout_save = 2131755059;
    public static final int transition_position = 2131755060;
    public static final int transition_scene_layoutid_cache = 2131755061;
    public static final int transition_transform = 2131755062;
    public static final int tv1 = 2131755665;
    public static final int tv2 = 2131755668;
    public static final int tvContent = 2131755453;
    /**
     * tvMobileRx, tvMobileTx, tvWlanRx and tvWlanTx are ids separate from MobileRx, MobileTx,
     * WlanRx and WlanTx. Each sits one above its unprefixed partner (MobileRx 2131755779,
     * tvMobileRx 2131755780), so swapping the names silently targets the neighbouring view rather
     * than failing.
     */
    public static final int tvMobileRx = 2131755780;
    public static final int tvMobileTx = 2131755778;
    public static final int tvSum = 2131755775;
    public static final int tvWlanRx = 2131755784;
    public static final int tvWlanTx = 2131755782;
    public static final int tv_camera = 2131755478;
    /**
     * tv_cancel (2131755388) and tv_cancle (2131755485) are two unrelated ids. A layout that
     * declares one is not found by a lookup using the other.
     */
    public static final int tv_cancel = 2131755388;
    public static final int tv_cancle = 2131755485;
    public static final int tv_content = 2131755509;
    public static final int tv_file = 2131755477;
    public static final int tv_hint = 2131755494;
    public static final int tv_hint2 = 2131755495;
    public static final int tv_imply = 2131755745;
    public static final int tv_itpop = 2131755637;
    public static final int tv_left = 2131755564;
    public static final int tv_progress = 2131755699;
    public static final int tv_reminder = 2131755491;
    public static final int tv_right = 2131755566;
    public static final int tv_rx_title = 2131755562;
    public static final int tv_sure = 2131755483;
    public static final int tv_title = 2131755480;
    public static final int uniform = 2131755107;
    public static final int up = 2131755063;
    public static final int upDown = 2131755154;
    public static final int upDownStack = 2131755155;
    public static final int useLogo = 2131755095;
    public static final int toast_root = 2131755788;
    public static final int toast_icon = 2131755789;
    public static final int toast_text = 2131755790;
    public static final int visible = 2131755795;
    /**
     * text and text2 are listed out of alphabetical order. Position in the file never matters,
     * because lookups use only the stored number.
     */
    public static final int text = 2131755052;
    public static final int text2 = 2131755053;
    public static final int view_offset_helper = 2131755064;
    public static final int web_base = 2131755576;
    public static final int webview = 2131755065;
    public static final int wheelView_year = 2131755512;
    public static final int wheelView_month = 2131755513;
    public static final int wheelView_day = 2131755514;
    public static final int withText = 2131755149;
    public static final int zhuce_title = 2131755066;
    public static final int wrap_content = 2131755108;
    public static final int signature_pad = 2131755393;
    public static final int btnOk = 2131755394;
    public static final int btnDelete = 2131755395;

    /**
     * Declarations from here on are not alphabetical and repeat no names from above. Adding a
     * field anywhere is fine as long as its name is unique within the class.
     */
    public static final int auto_focus = 2131755013;
    public static final int back = 2131755356;
    public static final int back_ibtn = 2131755444;
    public static final int background = 2131755405;
    public static final int bottom_layout = 2131755373;
    public static final int bt_navi = 2131755372;
    public static final int bus_dir_icon = 2131755593;
    public static final int bus_dir_icon_down = 2131755595;
    public static final int bus_dir_icon_up = 2131755594;
    public static final int bus_expand_image = 2131755598;
    public static final int bus_item = 2131755596;
    public static final int bus_line_name = 2131755600;
    public static final int bus_line_station_name = 2131755602;
    public static final int bus_path = 2131755384;
    public static final int bus_path_des = 2131755590;
    public static final int bus_path_title = 2131755589;
    public static final int bus_result = 2131755378;
    public static final int bus_result_list = 2131755379;
    public static final int bus_seg_split_line = 2131755591;
    public static final int bus_segment_list = 2131755385;
    public static final int cameraView = 2131755248;
    public static final int capture_container = 2131755249;
    public static final int capture_layout = 2131755447;
    /**
     * decode, decode_failed and decode_succeeded are consecutive values (2131755022 to
     * 2131755024). The encode_* pair above sits right after them (2131755025, 2131755026).
     */
    public static final int decode = 2131755022;
    public static final int decode_failed = 2131755023;
    public static final int decode_succeeded = 2131755024;
    public static final int bus_station_num = 2131755599;
    public static final int iv_loading_dialog = 2131755515;
    public static final int tv_loading = 2131755516;
    public static final int et_amount = 2131755679;
    public static final int expand_content = 2131755601;
    public static final int firstline = 2131755374;
    public static final int fouce_view = 2131755448;
    public static final int image_flash = 2131755445;
    public static final int image_photo = 2131755443;
    public static final int image_switch = 2131755446;
    public static final int indicator = 2131755368;
    public static final int input_edittext = 2131755365;
    public static final int iv_play_aduio = 2131755369;
    public static final int keyboard_view = 2131755580;
    public static final int launch_product_query = 2131755032;
    public static final int ll_ll_holderview = 2131755359;
    public static final int ll_progressbar = 2131755360;
    public static final int ll_rl_1way = 2131755349;
    public static final int ll_rl_locations = 2131755358;
    public static final int ll_rv_inputlist = 2131755366;
    public static final int ll_tv_hint = 2131755361;
    public static final int map = 2131755357;
    public static final int navi_view = 2131755347;
    public static final int progressBar = 2131755404;
    public static final int quit = 2131755040;
    public static final int register_phone_edittext = 2131755041;
    public static final int restart_preview = 2131755042;
    public static final int return_scan_result = 2131755043;
    public static final int record_voice = 2131755370;
    public static final int rel_audio = 2131755367;
    public static final int rl__keyboard = 2131755678;
    public static final int rl_tv_length = 2131755351;
    public static final int rl_back = 2131755691;
    public static final int rl_rlv_ways = 2131755348;
    public static final int rl_tv_end = 2131755345;
    public static final int rl_tv_navistart = 2131755352;
    public static final int rl_tv_start = 2131755344;
    public static final int rl_tv_time = 2131755350;
    public static final int rl_voice = 2131755406;
    public static final int route_map = 2131755377;
    public static final int searchback = 2131755363;
    public static final int rl_tv_map_pick = 2131755364;
    public static final int secondline = 2131755375;
    public static final int tabs = 2131755346;
    public static final int title_center = 2131755382;
    public static final int title_map = 2131755383;
    public static final int video_preview = 2131755442;
    public static final int videoview = 2131755403;
    public static final int preview_view = 2131755747;
    public static final int viewfinder_view = 2131755748;
    public static final int flash_ibtn = 2131755749;
    public static final int gallery_tv = 2131755750;
    public static final int web_view = 2131755407;
}
