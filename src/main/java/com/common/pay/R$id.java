/*
 * Names view IDs by int so views can be found inside an inflated layout through findViewById,
 * which returns null when no view in the searched hierarchy carries the ID. Values rise in the
 * character-code order of the names, and none repeats. Capital letters sort before an underscore,
 * and an underscore sorts before small letters. Each field is a compile-time constant that Java
 * copies into each class using it when that class is compiled.
 */
package com.common.pay;

/**
 * An ID only has to match a view in the hierarchy being searched. When several views in one tree
 * carry it, findViewById returns the first one it meets. The same ID can therefore appear in
 * separate layouts, but within one tree it reaches only that first view.
 */
public final class R$id {
  public static final int actRenewalRefundBtn = 2131361846;
  
  public static final int agree = 2131361872;
  
  public static final int ai_container = 2131361874;
  
  public static final int ai_empty_img = 2131361875;
  
  public static final int ai_empty_txt = 2131361876;
  
  public static final int ai_msg_content = 2131361877;
  
  public static final int ai_msg_time = 2131361878;
  
  public static final int ai_msg_title = 2131361879;
  
  public static final int ai_rv = 2131361880;
  
  public static final int back = 2131361934;
  
  public static final int btn_go_on = 2131361971;
  
  public static final int clEmpty = 2131362014;
  
  public static final int clNetError = 2131362016;
  
  public static final int confirm = 2131362038;
  
  public static final int confirm_cancel_btn = 2131362041;
  
  public static final int confirm_message = 2131362042;
  
  public static final int confirm_ok_btn = 2131362043;
  
  public static final int container = 2131362047;
  
  public static final int content = 2131362048;
  
  public static final int content_bg = 2131362050;
  
  public static final int crown_center = 2131362066;
  
  public static final int dialog_msg = 2131362095;
  
  public static final int dialog_open_notification = 2131362096;
  
  public static final int dialog_title = 2131362097;
  
  public static final int divider = 2131362107;
  
  public static final int guideline = 2131362214;
  
  public static final int head_img = 2131362218;
  
  public static final int hint_text = 2131362226;
  
  public static final int indicator_group = 2131362252;
  
  /**
   * The seven itemSubPageGood IDs run one apart, from 2131362265 to 2131362271. Each names a
   * different view, so swapping two of them still compiles but binds the wrong view.
   */
  public static final int itemSubPageGoodDivider = 2131362265;
  
  public static final int itemSubPageGoodIvHeader = 2131362266;
  
  public static final int itemSubPageGoodIvStar = 2131362267;
  
  public static final int itemSubPageGoodTvMsg = 2131362268;
  
  public static final int itemSubPageGoodTvName = 2131362269;
  
  public static final int itemSubPageGoodTvTag = 2131362270;
  
  public static final int itemSubPageGoodTvTagCleaning = 2131362271;
  
  public static final int itemSubVipFeatureIv = 2131362272;
  
  public static final int itemSubVipFeatureTv = 2131362273;
  
  /**
   * ivClose (2131362284) and iv_close (2131362303) are different IDs. Using one where a layout
   * declares the other gives null from findViewById.
   */
  public static final int ivClose = 2131362284;
  
  public static final int ivRenewalTopLeft = 2131362293;
  
  public static final int ivRenewalTopRight = 2131362294;
  
  public static final int ivRing = 2131362295;
  
  /**
   * Sorts after ivRing because an underscore has a higher character code than any capital letter.
   */
  public static final int iv_close = 2131362303;
  
  public static final int iv_crown = 2131362305;
  
  public static final int iv_empty_view = 2131362310;
  
  public static final int iv_net_error_view = 2131362320;
  
  public static final int iv_sub_success = 2131362336;
  
  public static final int link = 2131362372;
  
  public static final int message = 2131362443;
  
  public static final int msg = 2131362456;
  
  /**
   * The next_pay_ IDs come in pairs of a name and its _label, each label one above its partner:
   * next_pay_price is 2131362509 and next_pay_price_label is 2131362510.
   */
  public static final int next_pay_price = 2131362509;
  
  public static final int next_pay_price_label = 2131362510;
  
  public static final int next_pay_sub_mana = 2131362511;
  
  public static final int next_pay_sub_mana_label = 2131362512;
  
  public static final int next_pay_time = 2131362513;
  
  public static final int next_pay_time_label = 2131362514;
  
  public static final int next_pay_type = 2131362515;
  
  public static final int next_pay_type_label = 2131362516;
  
  /**
   * paySuccessContent and paySuccessLine come before pay_fail_stub because S sorts before an
   * underscore, giving 2131362559 and 2131362560 against 2131362575.
   */
  public static final int paySuccessContent = 2131362559;
  
  public static final int paySuccessLine = 2131362560;
  
  public static final int pay_fail_stub = 2131362575;
  
  public static final int pay_no_sub = 2131362577;
  
  public static final int pay_success_close = 2131362582;
  
  public static final int pay_success_status = 2131362583;
  
  public static final int pay_success_text = 2131362584;
  
  public static final int pay_toolbar = 2131362586;
  
  public static final int product_item = 2131362623;
  
  public static final int protocol_area = 2131362632;
  
  /**
   * rbAutoRenewal and rbOpenRecord sort before renewal_avatar, and rgRenewalPage sorts after the
   * renewal_ names, because b, e and g rise in that order by character code.
   */
  public static final int rbAutoRenewal = 2131362637;
  
  public static final int rbOpenRecord = 2131362641;
  
  public static final int renewal_avatar = 2131362662;
  
  public static final int renewal_expire_date = 2131362666;
  
  public static final int renewal_nick_name = 2131362667;
  
  public static final int renewal_view_pager = 2131362671;
  
  public static final int renewal_vip_badge = 2131362672;
  
  public static final int rgRenewalPage = 2131362678;
  
  public static final int scrollView = 2131362705;
  
  public static final int space_statusbar = 2131362761;
  
  public static final int split_line = 2131362769;
  
  public static final int status_view = 2131362792;
  
  public static final int subBannerIv = 2131362797;
  
  public static final int subMultiProductsContainer = 2131362798;
  
  public static final int subPageIvVipCompare = 2131362799;
  
  public static final int subPageRvVipFeature = 2131362800;
  
  public static final int subPageTopPlaceholder = 2131362801;
  
  public static final int subPageTvVipFeatureTitle = 2131362802;
  
  public static final int subPageVideo = 2131362803;
  
  public static final int subPageVp2Good = 2131362804;
  
  public static final int subStatusView = 2131362805;
  
  /**
   * The sub_ IDs follow every subX ID, so sub_back at 2131362806 comes right after subStatusView
   * at 2131362805.
   */
  public static final int sub_back = 2131362806;
  
  public static final int sub_back_countDown = 2131362807;
  
  public static final int sub_bt_pay = 2131362808;
  
  public static final int sub_bt_pay_script = 2131362809;
  
  public static final int sub_cancel = 2131362810;
  
  public static final int sub_canceled = 2131362811;
  
  public static final int sub_confirm = 2131362814;
  
  public static final int sub_countDown = 2131362815;
  
  public static final int sub_describe = 2131362816;
  
  public static final int sub_item_box = 2131362821;
  
  public static final int sub_manager_content = 2131362822;
  
  public static final int sub_manager_empty = 2131362823;
  
  public static final int sub_name = 2131362824;
  
  public static final int sub_price = 2131362827;
  
  public static final int sub_recyclerView = 2131362828;
  
  public static final int sub_renewal_check_box = 2131362829;
  
  public static final int sub_renewal_price_under_product = 2131362832;
  
  public static final int sub_script = 2131362833;
  
  public static final int time = 2131362880;
  
  public static final int tips = 2131362888;
  
  public static final int title = 2131362889;
  
  /**
   * title_bar, title_bar_back, title_bar_btn and title_bar_title are four distinct consecutive
   * IDs, 2131362892 to 2131362895.
   */
  public static final int title_bar = 2131362892;
  
  public static final int title_bar_back = 2131362893;
  
  public static final int title_bar_btn = 2131362894;
  
  public static final int title_bar_title = 2131362895;
  
  public static final int title_right_btn_container = 2131362899;
  
  /**
   * toolbar (2131362903), pay_toolbar (2131362586) and title_bar (2131362892) are separate IDs.
   * findViewById with one of them will not find a view declared with another.
   */
  public static final int toolbar = 2131362903;
  
  public static final int tvDetail = 2131362923;
  
  public static final int tvInfo = 2131362930;
  
  public static final int tvTitle = 2131362948;
  
  public static final int tv_cancel = 2131362964;
  
  public static final int tv_confirm = 2131362966;
  
  public static final int tv_empty_view = 2131362978;
  
  public static final int tv_logout_info = 2131362991;
  
  public static final int tv_net_error_view = 2131363009;
  
  public static final int tv_perm_title = 2131363016;
  
  public static final int tv_protocol = 2131363024;
  
  public static final int username = 2131363120;
  
  public static final int view_pager = 2131363129;
  
  /**
   * The thirteen vipInfo IDs run one apart, from 2131363144 to 2131363156. All of them sort before
   * vip_desc (2131363163) because capital letters precede an underscore.
   */
  public static final int vipInfoContainer = 2131363144;
  
  public static final int vipInfoExpireDate = 2131363145;
  
  public static final int vipInfoGoodIndicator = 2131363146;
  
  public static final int vipInfoIvBack = 2131363147;
  
  public static final int vipInfoIvHeader = 2131363148;
  
  public static final int vipInfoIvLogo = 2131363149;
  
  public static final int vipInfoIvTopBg = 2131363150;
  
  public static final int vipInfoName = 2131363151;
  
  public static final int vipInfoRvVipFeature = 2131363152;
  
  public static final int vipInfoStatusBar = 2131363153;
  
  public static final int vipInfoToolbar = 2131363154;
  
  public static final int vipInfoTvRenewalManager = 2131363155;
  
  public static final int vipInfoVp2Good = 2131363156;
  
  public static final int vip_desc = 2131363163;
}
