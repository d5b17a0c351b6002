/*
 * Holds a fixed table of 401 named int constants that other code reads by name to get an
 * identifier; there are no methods, no changing state and no call order to respect. Every value
 * shares the upper 16 bits 0x7f0a and differs only in the lower 16 bits, which rise from 0x0012 to
 * 0x0579 as the names rise in ASCII order. Each field is a static final int set from a literal, so
 * Java treats it as a compile-time constant and copies the number into any class that reads it. A
 * changed number here therefore reaches those classes only once they are rebuilt. All values are
 * distinct, so any of them can sit together as case labels in one switch.
 */
package com.torravia.cammark;

/**
 * The class is final and declares no constructor, so it gets the implicit no-argument constructor
 * but cannot be subclassed; every use goes through the static fields, and an instance would carry
 * no state at all.
 */
public final class R$id {
    /**
     * Uppercase letters sort before lowercase ones in ASCII, which is why this name comes first
     * and holds the smallest value; 0x7f0a0012 is 2131361810 in decimal (0x7f0a0000 is 2131361792,
     * plus 0x12 = 18).
     */
    public static final int TvTitle = 0x7f0a0012;
    /**
     * The step from 0x0012 to 0x005d skips 75 numbers, so the values are ordered but not
     * contiguous; one identifier cannot be derived from another by adding a fixed offset.
     */
    public static final int altitude = 0x7f0a005d;
    /**
     * The five numbered names take 0x5e through 0x62 in steps of one only because no other name
     * sorts between them; code that reaches name3 as name1 + 2 relies on that layout, not on any
     * rule the class enforces.
     */
    public static final int altitude_name1 = 0x7f0a005e;
    public static final int altitude_name2 = 0x7f0a005f;
    public static final int altitude_name3 = 0x7f0a0060;
    public static final int altitude_name4 = 0x7f0a0061;
    public static final int altitude_name5 = 0x7f0a0062;
    public static final int app_filing = 0x7f0a006a;
    public static final int app_link = 0x7f0a006c;
    public static final int app_name = 0x7f0a006d;
    public static final int app_version = 0x7f0a006e;
    public static final int authorize = 0x7f0a0073;
    public static final int avatar = 0x7f0a008d;
    public static final int bg = 0x7f0a0095;
    public static final int bg_head_1 = 0x7f0a0096;
    public static final int bg_head_2 = 0x7f0a0097;
    public static final int bg_status = 0x7f0a0098;
    /**
     * These three differ only in their trailing digit and take 0x99, 0x9a and 0x9b, again adjacent
     * purely through name order.
     */
    public static final int bingronFragmentSettingRv1 = 0x7f0a0099;
    public static final int bingronFragmentSettingRv2 = 0x7f0a009a;
    public static final int bingronFragmentSettingRv3 = 0x7f0a009b;
    public static final int bottom = 0x7f0a009d;
    public static final int bottom_center = 0x7f0a009f;
    public static final int bottom_layout = 0x7f0a00a0;
    public static final int bottom_menu = 0x7f0a00a1;
    public static final int brand_im = 0x7f0a00a8;
    public static final int btn_cancel = 0x7f0a00ad;
    public static final int btn_close = 0x7f0a00ae;
    public static final int btn_complete = 0x7f0a00af;
    public static final int btn_confirm = 0x7f0a00b0;
    public static final int btn_done = 0x7f0a00b1;
    public static final int btn_go = 0x7f0a00b2;
    public static final int btn_refresh = 0x7f0a00b4;
    public static final int btn_save = 0x7f0a00b5;
    public static final int btn_share = 0x7f0a00b6;
    public static final int btn_use = 0x7f0a00b7;
    public static final int btn_view_more = 0x7f0a00b8;
    public static final int btn_watermark = 0x7f0a00b9;
    public static final int cac_privacy_cancel = 0x7f0a00bc;
    public static final int cac_privacy_close = 0x7f0a00bd;
    public static final int cac_privacy_confirm = 0x7f0a00be;
    public static final int cac_privacy_message = 0x7f0a00bf;
    public static final int cac_privacy_title = 0x7f0a00c0;
    public static final int camera = 0x7f0a00c3;
    /**
     * The four mode names are numbered alphabetically, photo, scroller, shot, video at 0xc4 to
     * 0xc7, so their numeric order follows spelling and says nothing about any other ordering.
     */
    public static final int camera_mode_photo = 0x7f0a00c4;
    public static final int camera_mode_scroller = 0x7f0a00c5;
    public static final int camera_mode_shot = 0x7f0a00c6;
    public static final int camera_mode_video = 0x7f0a00c7;
    public static final int camera_top = 0x7f0a00c8;
    /**
     * cancel (0xc9) and cancelBtn (0xca) are separate constants that compare unequal, so a check
     * against one never matches the other; close/close_btn and confirm/confirmBtn below behave the
     * same way.
     */
    public static final int cancel = 0x7f0a00c9;
    public static final int cancelBtn = 0x7f0a00ca;
    public static final int cbSelect = 0x7f0a00ce;
    /**
     * A camelCase name sorts before the underscore form that shares its prefix because 'N' is 0x4e
     * and '_' is 0x5f in ASCII, which puts clNameWrapper at 0xdf ahead of cl_address at 0xe2.
     */
    public static final int clNameWrapper = 0x7f0a00df;
    public static final int cl_address = 0x7f0a00e2;
    public static final int cl_bottom = 0x7f0a00e3;
    public static final int cl_header = 0x7f0a00e4;
    public static final int cl_person_info = 0x7f0a00e5;
    public static final int cl_photo = 0x7f0a00e6;
    public static final int cl_photo_shadow = 0x7f0a00e7;
    public static final int cl_root = 0x7f0a00e8;
    public static final int cl_share = 0x7f0a00e9;
    public static final int cl_time = 0x7f0a00ea;
    public static final int cl_vip_range = 0x7f0a00eb;
    public static final int close = 0x7f0a00f0;
    public static final int close_btn = 0x7f0a00f1;
    public static final int confirm = 0x7f0a00f6;
    public static final int confirmBtn = 0x7f0a00f7;
    public static final int contact = 0x7f0a00fd;
    public static final int contact_tx = 0x7f0a00fe;
    /**
     * 0x7f0a0100 is 2131362048; casting it to short keeps only 0x0100 and drops the shared 0x7f0a,
     * so a narrowed value no longer matches this constant when compared as an int.
     */
    public static final int content = 0x7f0a0100;
    public static final int content_layout = 0x7f0a0104;
    public static final int copy = 0x7f0a010a;
    public static final int countEdit = 0x7f0a010d;
    public static final int countEditContainer = 0x7f0a010e;
    public static final int crop_view = 0x7f0a0111;
    public static final int cur_altitude = 0x7f0a0114;
    public static final int custom_template_list = 0x7f0a0118;
    public static final int cv_logo = 0x7f0a011a;
    public static final int desc = 0x7f0a0123;
    public static final int desc_text_1 = 0x7f0a0124;
    public static final int desc_text_2 = 0x7f0a0125;
    public static final int desc_text_3 = 0x7f0a0126;
    public static final int dialog_content = 0x7f0a012d;
    public static final int dialog_desc = 0x7f0a012e;
    public static final int dialog_title = 0x7f0a0131;
    public static final int dirNameTv = 0x7f0a0133;
    public static final int divider = 0x7f0a013b;
    public static final int drawer_layout = 0x7f0a0146;
    public static final int duration_group = 0x7f0a0148;
    public static final int edit = 0x7f0a014e;
    public static final int edit_button = 0x7f0a014f;
    public static final int edit_layout = 0x7f0a0150;
    public static final int edit_list = 0x7f0a0151;
    public static final int edit_name = 0x7f0a0152;
    public static final int edit_save_as_custom_template_btn = 0x7f0a0154;
    public static final int edit_save_btn = 0x7f0a0155;
    public static final int edit_text = 0x7f0a0156;
    public static final int edit_title = 0x7f0a0157;
    public static final int et_template_name = 0x7f0a0162;
    public static final int external_tv = 0x7f0a0168;
    public static final int filter_card = 0x7f0a0175;
    public static final int folderNameView = 0x7f0a0180;
    public static final int folderNameViewCard = 0x7f0a0181;
    public static final int folderPopLocation = 0x7f0a0182;
    public static final int fragmentContainer = 0x7f0a0185;
    public static final int fullHint = 0x7f0a0189;
    public static final int gl_horizontal_0_6 = 0x7f0a018d;
    public static final int gl_middle = 0x7f0a018e;
    public static final int gl_top = 0x7f0a018f;
    public static final int gl_vertical_middle = 0x7f0a0190;
    public static final int go_permission = 0x7f0a0192;
    public static final int group_altitude = 0x7f0a0196;
    public static final int group_filter = 0x7f0a0198;
    public static final int group_info = 0x7f0a0199;
    public static final int group_name = 0x7f0a019a;
    public static final int group_pause = 0x7f0a019b;
    public static final int group_photo = 0x7f0a019c;
    public static final int group_photo_album = 0x7f0a019d;
    public static final int group_photo_template = 0x7f0a019e;
    public static final int group_restore = 0x7f0a019f;
    public static final int group_reverse = 0x7f0a01a0;
    public static final int group_shot_buttons = 0x7f0a01a1;
    public static final int group_switch = 0x7f0a01a2;
    public static final int group_watermark = 0x7f0a01a3;
    public static final int head = 0x7f0a01a8;
    public static final int headSample = 0x7f0a01a9;
    public static final int head_img = 0x7f0a01aa;
    public static final int hintArea = 0x7f0a01b1;
    public static final int ic = 0x7f0a01b7;
    public static final int im_team = 0x7f0a01bd;
    public static final int img_empty = 0x7f0a01c4;
    public static final int img_wrapper = 0x7f0a01c5;
    public static final int increaseBtn = 0x7f0a01c9;
    public static final int indicator_date = 0x7f0a01cb;
    public static final int info = 0x7f0a01cd;
    public static final int input_info = 0x7f0a01ce;
    public static final int invite = 0x7f0a01d0;
    /**
     * A bare name sorts before any longer name it prefixes, so invite takes 0x1d0 and
     * invite_number 0x1d1.
     */
    public static final int invite_number = 0x7f0a01d1;
    public static final int is_original_group = 0x7f0a01d3;
    public static final int is_original_radio = 0x7f0a01d4;
    public static final int is_original_txt = 0x7f0a01d5;
    public static final int item_arrow = 0x7f0a01e2;
    public static final int item_divide = 0x7f0a01e3;
    public static final int item_icon = 0x7f0a01e4;
    public static final int item_switch = 0x7f0a01e5;
    public static final int item_text = 0x7f0a01e6;
    public static final int item_title = 0x7f0a01e7;
    /**
     * ivBack (0x1ea) and iv_back (0x1fc) are 18 apart and not interchangeable; picking the wrong
     * spelling still compiles but yields a different number.
     */
    public static final int ivBack = 0x7f0a01ea;
    public static final int iv_address = 0x7f0a01f9;
    public static final int iv_back = 0x7f0a01fc;
    public static final int iv_cleaning = 0x7f0a01fe;
    public static final int iv_close = 0x7f0a01ff;
    public static final int iv_complete = 0x7f0a0200;
    public static final int iv_crown = 0x7f0a0201;
    public static final int iv_desc_1 = 0x7f0a0202;
    public static final int iv_desc_2 = 0x7f0a0203;
    public static final int iv_duration_dot = 0x7f0a0204;
    public static final int iv_edit = 0x7f0a0205;
    public static final int iv_filter = 0x7f0a0209;
    public static final int iv_filter_selected = 0x7f0a020a;
    public static final int iv_flash = 0x7f0a020b;
    public static final int iv_header = 0x7f0a020c;
    public static final int iv_icon = 0x7f0a020d;
    public static final int iv_image = 0x7f0a020e;
    public static final int iv_member_header = 0x7f0a020f;
    public static final int iv_pause = 0x7f0a0214;
    public static final int iv_person_img = 0x7f0a0215;
    public static final int iv_photo = 0x7f0a0216;
    public static final int iv_photo_album = 0x7f0a0217;
    public static final int iv_photo_shadow = 0x7f0a0218;
    public static final int iv_photo_template = 0x7f0a0219;
    public static final int iv_restore = 0x7f0a021a;
    public static final int iv_reverse = 0x7f0a021b;
    public static final int iv_right_allow = 0x7f0a021c;
    public static final int iv_setting = 0x7f0a021d;
    public static final int iv_share = 0x7f0a021e;
    public static final int iv_shutter = 0x7f0a021f;
    public static final int iv_switch = 0x7f0a0222;
    public static final int iv_tehui_flag = 0x7f0a0223;
    public static final int iv_time = 0x7f0a0224;
    public static final int iv_title = 0x7f0a0225;
    public static final int iv_vip = 0x7f0a0226;
    public static final int iv_watermark = 0x7f0a022f;
    public static final int join_team_btn = 0x7f0a0230;
    public static final int layoutCategoriesContainer = 0x7f0a0235;
    public static final int layoutEmptyView = 0x7f0a0236;
    public static final int layout_empty = 0x7f0a0238;
    public static final int line = 0x7f0a023e;
    public static final int llTitleWrapper = 0x7f0a025b;
    public static final int ll_coordinate = 0x7f0a025d;
    public static final int ll_date = 0x7f0a025e;
    public static final int ll_fold = 0x7f0a025f;
    public static final int loading_bg = 0x7f0a0260;
    public static final int loading_pre = 0x7f0a0261;
    public static final int local = 0x7f0a0262;
    public static final int local_divide = 0x7f0a0263;
    /**
     * local through local_synchronize fill 0x262 to 0x266 and location follows at 0x267, since '_'
     * (0x5f) sorts before 't' (0x74) after the shared "loca" prefix.
     */
    public static final int local_name = 0x7f0a0264;
    public static final int local_switch = 0x7f0a0265;
    public static final int local_synchronize = 0x7f0a0266;
    public static final int location = 0x7f0a0267;
    public static final int logo = 0x7f0a0268;
    public static final int max_members = 0x7f0a0287;
    public static final int media_thumb = 0x7f0a0288;
    public static final int mineInformationBtn = 0x7f0a028d;
    public static final int mode_indicator = 0x7f0a028f;
    public static final int name = 0x7f0a02b3;
    public static final int name_title = 0x7f0a02b4;
    public static final int network_error = 0x7f0a02c4;
    public static final int no_data_bg = 0x7f0a02d7;
    public static final int no_data_group = 0x7f0a02d8;
    public static final int no_data_img = 0x7f0a02d9;
    public static final int no_data_tips = 0x7f0a02da;
    public static final int no_members_layout = 0x7f0a02db;
    public static final int no_permission_bg = 0x7f0a02dc;
    public static final int no_permission_group = 0x7f0a02dd;
    public static final int no_permission_img = 0x7f0a02de;
    public static final int no_permission_tips = 0x7f0a02df;
    public static final int now_tx = 0x7f0a02e6;
    public static final int number = 0x7f0a02e7;
    public static final int option_layout = 0x7f0a02ec;
    public static final int overlay = 0x7f0a02f2;
    public static final int parent = 0x7f0a02f7;
    public static final int pay_btn = 0x7f0a0301;
    /**
     * The ali entries run 0x303 to 0x307 and the wx group starts at 0x309, with no entry here at
     * 0x308; names sharing a prefix are grouped by sort order, not by an unbroken range of
     * numbers.
     */
    public static final int pay_channel_ali = 0x7f0a0303;
    public static final int pay_channel_ali_check = 0x7f0a0304;
    public static final int pay_channel_ali_desc = 0x7f0a0305;
    public static final int pay_channel_ali_icon = 0x7f0a0306;
    public static final int pay_channel_area = 0x7f0a0307;
    public static final int pay_channel_wx = 0x7f0a0309;
    public static final int pay_channel_wx_check = 0x7f0a030a;
    public static final int pay_channel_wx_desc = 0x7f0a030b;
    public static final int pay_channel_wx_icon = 0x7f0a030c;
    public static final int pay_confirm_check = 0x7f0a030d;
    public static final int pay_confirm_desc = 0x7f0a030e;
    public static final int pay_once_bubble_hint = 0x7f0a0312;
    public static final int pay_once_confirm_check = 0x7f0a0313;
    public static final int pay_sub_desc = 0x7f0a0314;
    public static final int pay_sub_desc_start_line = 0x7f0a0315;
    public static final int pay_trial_check_group = 0x7f0a031b;
    public static final int permission = 0x7f0a031f;
    public static final int permission_info = 0x7f0a0320;
    public static final int photo = 0x7f0a0321;
    public static final int photo_result_act = 0x7f0a0322;
    public static final int photo_synchronize = 0x7f0a0323;
    public static final int price_text = 0x7f0a0334;
    public static final int price_unit_text = 0x7f0a0335;
    /**
     * product_1 (0x338) and product_2 (0x339) precede product_area (0x33a) because the digits 0x31
     * and 0x32 sort below 'a' (0x61).
     */
    public static final int product_1 = 0x7f0a0338;
    public static final int product_2 = 0x7f0a0339;
    public static final int product_area = 0x7f0a033a;
    public static final int product_bg = 0x7f0a033b;
    public static final int product_item = 0x7f0a033f;
    public static final int property_content = 0x7f0a0347;
    public static final int puzzleSnapBtn = 0x7f0a0349;
    public static final int record_video = 0x7f0a0359;
    /**
     * recyclerView, recyclerViewAll, recyclerViewCategory and recyclerViewRecent take 0x35c to
     * 0x35f, the bare name first since a prefix always sorts ahead of its extensions.
     */
    public static final int recyclerView = 0x7f0a035c;
    public static final int recyclerViewAll = 0x7f0a035d;
    public static final int recyclerViewCategory = 0x7f0a035e;
    public static final int recyclerViewRecent = 0x7f0a035f;
    public static final int reduceBtn = 0x7f0a0361;
    public static final int renewal_desc = 0x7f0a0369;
    public static final int rl_title = 0x7f0a037b;
    public static final int root = 0x7f0a037c;
    public static final int rv = 0x7f0a0385;
    public static final int rv_filter = 0x7f0a0386;
    public static final int rv_team = 0x7f0a0387;
    public static final int scrollView = 0x7f0a0391;
    public static final int select_im = 0x7f0a03ac;
    public static final int selectedBg = 0x7f0a03ae;
    public static final int selectedIvFlag = 0x7f0a03af;
    public static final int setting = 0x7f0a03b1;
    public static final int setting_container = 0x7f0a03b2;
    public static final int share = 0x7f0a03b3;
    public static final int share_tx = 0x7f0a03b4;
    public static final int shot = 0x7f0a03b8;
    public static final int shotHint = 0x7f0a03b9;
    public static final int shotText = 0x7f0a03ba;
    /**
     * space_one is 0x3c8, space_three 0x3ca and space_two 0x3cb: the words sort as one, three,
     * two, so the numbers do not follow counting order.
     */
    public static final int space_one = 0x7f0a03c8;
    public static final int space_statusbar = 0x7f0a03c9;
    public static final int space_three = 0x7f0a03ca;
    public static final int space_two = 0x7f0a03cb;
    /**
     * status, statusBar, status_bar and status_bar_space hold 0x3e4 through 0x3e7; the
     * near-identical spellings are four distinct constants, and only the exact name selects the
     * intended value.
     */
    public static final int status = 0x7f0a03e4;
    public static final int statusBar = 0x7f0a03e5;
    public static final int status_bar = 0x7f0a03e6;
    public static final int status_bar_space = 0x7f0a03e7;
    public static final int stub_no_location_service = 0x7f0a03ec;
    /**
     * tabLayout (0x419) and tab_layout (0x41b) differ by 2 and compare unequal, like viewPager and
     * view_pager further down.
     */
    public static final int tabLayout = 0x7f0a0419;
    public static final int tab_layout = 0x7f0a041b;
    public static final int take_photo = 0x7f0a0429;
    public static final int team_edition_card = 0x7f0a042a;
    public static final int team_tab_text = 0x7f0a042b;
    public static final int tehui_group = 0x7f0a042c;
    public static final int time = 0x7f0a0440;
    /**
     * title, titleTv and title_bar follow one another at 0x449, 0x44b and 0x44c because 'T' (0x54)
     * sorts below '_' (0x5f).
     */
    public static final int title = 0x7f0a0449;
    public static final int titleTv = 0x7f0a044b;
    public static final int title_bar = 0x7f0a044c;
    public static final int title_bar_back = 0x7f0a044d;
    public static final int title_bar_btn = 0x7f0a044e;
    public static final int title_bar_title = 0x7f0a044f;
    public static final int title_container = 0x7f0a0450;
    public static final int title_left = 0x7f0a0451;
    public static final int title_right = 0x7f0a0452;
    public static final int toolbar = 0x7f0a0457;
    public static final int topElasticSpace = 0x7f0a045a;
    /**
     * Names beginning tv followed by an uppercase letter all come before the tv_ names, since 'A'
     * through 'Z' (0x41 to 0x5a) sort below the underscore; tvThirdParty at 0x483 is the last of
     * them, ahead of tv_address at 0x48e.
     */
    public static final int tvAllTitle = 0x7f0a0467;
    public static final int tvCategoryTitle = 0x7f0a046a;
    public static final int tvEdit = 0x7f0a046c;
    public static final int tvPersonInfo = 0x7f0a047a;
    public static final int tvRecentTitle = 0x7f0a047e;
    public static final int tvThirdParty = 0x7f0a0483;
    public static final int tv_address = 0x7f0a048e;
    public static final int tv_area = 0x7f0a0490;
    public static final int tv_cancel = 0x7f0a0494;
    public static final int tv_company = 0x7f0a0495;
    public static final int tv_confirm = 0x7f0a0496;
    public static final int tv_content = 0x7f0a0497;
    public static final int tv_coordinate = 0x7f0a0499;
    public static final int tv_date = 0x7f0a049a;
    public static final int tv_date_txt = 0x7f0a049b;
    public static final int tv_delivery_person = 0x7f0a049c;
    public static final int tv_duration = 0x7f0a04a0;
    public static final int tv_empty_text = 0x7f0a04a1;
    public static final int tv_filter = 0x7f0a04a4;
    public static final int tv_flag_txt = 0x7f0a04a5;
    public static final int tv_go_to_setup = 0x7f0a04a6;
    public static final int tv_hire_member = 0x7f0a04a7;
    public static final int tv_ignore = 0x7f0a04a8;
    public static final int tv_latitude = 0x7f0a04a9;
    public static final int tv_latitude_direction = 0x7f0a04aa;
    public static final int tv_lock_vip = 0x7f0a04ac;
    public static final int tv_logout_info = 0x7f0a04af;
    public static final int tv_logout_team = 0x7f0a04b0;
    public static final int tv_longitude = 0x7f0a04b1;
    public static final int tv_longitude_direction = 0x7f0a04b2;
    public static final int tv_manager = 0x7f0a04b3;
    public static final int tv_member = 0x7f0a04b4;
    public static final int tv_member_flag = 0x7f0a04b5;
    public static final int tv_member_number = 0x7f0a04b6;
    public static final int tv_message = 0x7f0a04b7;
    public static final int tv_name = 0x7f0a04c0;
    public static final int tv_no_location_service = 0x7f0a04c3;
    public static final int tv_no_members = 0x7f0a04c4;
    public static final int tv_pause = 0x7f0a04c5;
    public static final int tv_people = 0x7f0a04c6;
    public static final int tv_people_number = 0x7f0a04c7;
    public static final int tv_perm_title = 0x7f0a04c8;
    public static final int tv_person_info = 0x7f0a04c9;
    public static final int tv_person_name = 0x7f0a04ca;
    public static final int tv_phone_num = 0x7f0a04cb;
    public static final int tv_photo_album = 0x7f0a04cc;
    public static final int tv_photo_template = 0x7f0a04cd;
    public static final int tv_photographer = 0x7f0a04ce;
    public static final int tv_remark = 0x7f0a04d1;
    public static final int tv_remark_info = 0x7f0a04d2;
    public static final int tv_restore = 0x7f0a04d9;
    public static final int tv_reverse = 0x7f0a04da;
    public static final int tv_saved_to_album = 0x7f0a04dc;
    public static final int tv_send_email = 0x7f0a04dd;
    public static final int tv_share = 0x7f0a04de;
    public static final int tv_status = 0x7f0a04df;
    public static final int tv_switch = 0x7f0a04e2;
    public static final int tv_team_name = 0x7f0a04e3;
    public static final int tv_team_name_title = 0x7f0a04e4;
    public static final int tv_time = 0x7f0a04e5;
    public static final int tv_title = 0x7f0a04e6;
    public static final int tv_vip_body = 0x7f0a04e8;
    public static final int tv_vip_title = 0x7f0a04f6;
    public static final int tv_watermark = 0x7f0a04f7;
    public static final int tv_week = 0x7f0a04f9;
    /**
     * The zoom options sort as one, three, two and take 0x4fa, 0x4fb and 0x4fc in that order.
     */
    public static final int tv_zoom_ratio_option_one = 0x7f0a04fa;
    public static final int tv_zoom_ratio_option_three = 0x7f0a04fb;
    public static final int tv_zoom_ratio_option_two = 0x7f0a04fc;
    public static final int tx_name = 0x7f0a04fd;
    /**
     * These four numbered names form an unbroken run from 0x4fe to 0x501, so here the suffix digit
     * and the low bits advance together.
     */
    public static final int tx_team_intro_desc_2 = 0x7f0a04fe;
    public static final int tx_team_intro_desc_3 = 0x7f0a04ff;
    public static final int tx_team_intro_desc_4 = 0x7f0a0500;
    public static final int tx_team_intro_desc_5 = 0x7f0a0501;
    /**
     * txtStart (0x502) sorts ahead of the txt_guide_ entries (0x503 to 0x505) because 'S' (0x53)
     * is below '_' (0x5f).
     */
    public static final int txtStart = 0x7f0a0502;
    public static final int txt_guide_1 = 0x7f0a0503;
    public static final int txt_guide_2 = 0x7f0a0504;
    public static final int txt_guide_3 = 0x7f0a0505;
    public static final int type = 0x7f0a0506;
    public static final int typeRv = 0x7f0a0507;
    public static final int typeSample = 0x7f0a0508;
    public static final int unit_altitude = 0x7f0a051a;
    /**
     * username at 0x530 sits 20 above unread_flag at 0x51c (1328 minus 1308), another gap that
     * rules out offset arithmetic between neighbours.
     */
    public static final int unread_flag = 0x7f0a051c;
    public static final int username = 0x7f0a0530;
    public static final int vi = 0x7f0a0532;
    public static final int viewPager = 0x7f0a0534;
    public static final int viewVipRangeWraper = 0x7f0a0535;
    /**
     * view_pager (0x539) is 5 above viewPager (0x534); swapping them compiles cleanly but refers
     * to a different value.
     */
    public static final int view_pager = 0x7f0a0539;
    public static final int view_shutter_animation = 0x7f0a053b;
    public static final int view_space = 0x7f0a053c;
    public static final int vip_pay_group = 0x7f0a055d;
    public static final int vp = 0x7f0a0562;
    public static final int vs_empty = 0x7f0a0563;
    /**
     * watermark and its four suffixed forms fill 0x564 to 0x568 consecutively, with the bare name
     * first as the shortest prefix.
     */
    public static final int watermark = 0x7f0a0564;
    public static final int watermark_background = 0x7f0a0565;
    public static final int watermark_foreground = 0x7f0a0566;
    public static final int watermark_logo = 0x7f0a0567;
    public static final int watermark_suit = 0x7f0a0568;
    public static final int wrapper = 0x7f0a0574;
    /**
     * The largest value, 0x7f0a0579, is 2131363193; the low halves span 0x0012 to 0x0579, or 1384
     * possible numbers, and this table holds 401 of them. The top byte is 0x7f, so every value is
     * below Integer.MAX_VALUE (0x7fffffff) and stays positive, and signed int comparisons order
     * the constants the same way their hex literals do.
     */
    public static final int wx_name = 0x7f0a0579;
}
