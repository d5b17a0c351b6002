/*
 * Names string resources by int ID for reading text through Context.getString or
 * Resources.getString, which return the text for the device's current locale and configuration.
 * Values rise in the character-code order of the names, with none repeated, from 2132017402 to
 * 2132018141. Each field is a compile-time constant that Java copies into any class using it, so
 * an edited value needs those classes rebuilt.
 */
package com.common.pay;

/**
 * getString(id, args) passes the stored text and args to String.format. A missing or mistyped
 * argument for a format specifier throws at run time, while extra arguments are ignored. getText
 * keeps styling spans that getString drops.
 */
public final class R$string {
  /**
   * pay_string_renewal_hint (2132017402) and pzsjdk_pay_string_renewal_hint (2132017774) are
   * different resources with near-identical names. Passing one for the other shows the other text
   * without any error.
   */
  public static final int pay_string_renewal_hint = 2132017402;
  
  public static final int pay_string_renewal_with_trial_hint = 2132017403;
  
  /**
   * Many pzsjdk_ names reappear with pay_ inserted, such as pzsjdk_a_n (2132017415) and
   * pzsjdk_pay_a_n (2132017716). Each such pair is two separate IDs, and nothing in these
   * constants links one to the other.
   */
  public static final int pzsjdk_a_n = 2132017415;
  
  public static final int pzsjdk_b_f = 2132017649;
  
  public static final int pzsjdk_b_v_f = 2132017650;
  
  public static final int pzsjdk_b_v_s = 2132017651;
  
  public static final int pzsjdk_c_c_s = 2132017652;
  
  public static final int pzsjdk_f_d = 2132017661;
  
  public static final int pzsjdk_f_m = 2132017662;
  
  public static final int pzsjdk_f_t = 2132017663;
  
  public static final int pzsjdk_f_t_d = 2132017664;
  
  public static final int pzsjdk_h_l_b_t = 2132017665;
  
  public static final int pzsjdk_l_c = 2132017669;
  
  public static final int pzsjdk_l_f = 2132017670;
  
  public static final int pzsjdk_l_f_k = 2132017671;
  
  public static final int pzsjdk_l_i = 2132017672;
  
  public static final int pzsjdk_l_p_f = 2132017677;
  
  public static final int pzsjdk_l_s = 2132017678;
  
  public static final int pzsjdk_l_s_o = 2132017679;
  
  /**
   * Sorts before pzsjdk_main_pay_honor because an underscore has a lower character code than the
   * letter a, giving 2132017693 and 2132017694.
   */
  public static final int pzsjdk_m_v = 2132017693;
  
  public static final int pzsjdk_main_pay_honor = 2132017694;
  
  public static final int pzsjdk_main_pay_honor_ali = 2132017695;
  
  public static final int pzsjdk_main_pay_honor_protocol = 2132017696;
  
  public static final int pzsjdk_main_pay_sub_special_discount = 2132017697;
  
  public static final int pzsjdk_n_f_p = 2132017706;
  
  public static final int pzsjdk_n_p = 2132017708;
  
  public static final int pzsjdk_n_s_m = 2132017709;
  
  /**
   * pzsjdk_o is the shortest name of its group and sorts first, followed by pzsjdk_o_a_e and
   * pzsjdk_o_k_l_f_s_t_s_l, at 2132017713 to 2132017715.
   */
  public static final int pzsjdk_o = 2132017713;
  
  public static final int pzsjdk_o_a_e = 2132017714;
  
  public static final int pzsjdk_o_k_l_f_s_t_s_l = 2132017715;
  
  public static final int pzsjdk_pay_a_n = 2132017716;
  
  public static final int pzsjdk_pay_b_f = 2132017717;
  
  public static final int pzsjdk_pay_b_v_f = 2132017718;
  
  public static final int pzsjdk_pay_b_v_s = 2132017719;
  
  public static final int pzsjdk_pay_c_c_s = 2132017720;
  
  /**
   * pzsjdk_pay_day_des and pzsjdk_pay_forever_des share a suffix with pzsjdk_pay_year_des, but the
   * character order of their names spreads them across the list, at 2132017721, 2132017724 and
   * 2132017840.
   */
  public static final int pzsjdk_pay_day_des = 2132017721;
  
  public static final int pzsjdk_pay_f_m = 2132017722;
  
  public static final int pzsjdk_pay_f_t = 2132017723;
  
  public static final int pzsjdk_pay_forever_des = 2132017724;
  
  public static final int pzsjdk_pay_l_c = 2132017725;
  
  public static final int pzsjdk_pay_l_f = 2132017726;
  
  public static final int pzsjdk_pay_l_f_h = 2132017727;
  
  public static final int pzsjdk_pay_l_i = 2132017728;
  
  public static final int pzsjdk_pay_l_p_f = 2132017729;
  
  public static final int pzsjdk_pay_l_s = 2132017730;
  
  public static final int pzsjdk_pay_l_s_r = 2132017731;
  
  public static final int pzsjdk_pay_n_f_p = 2132017732;
  
  public static final int pzsjdk_pay_n_s_m = 2132017733;
  
  public static final int pzsjdk_pay_o_a_e = 2132017734;
  
  public static final int pzsjdk_pay_onekey_login_fail_to_hw_login = 2132017735;
  
  public static final int pzsjdk_pay_s_a_r_d_t = 2132017736;
  
  public static final int pzsjdk_pay_srt_bottom_protocol_renewal = 2132017737;
  
  public static final int pzsjdk_pay_str_auto_renewal_hua_wei_info = 2132017738;
  
  public static final int pzsjdk_pay_str_auto_renewal_tag = 2132017739;
  
  public static final int pzsjdk_pay_str_bottom_protocol_once = 2132017740;
  
  public static final int pzsjdk_pay_str_buy_now = 2132017741;
  
  public static final int pzsjdk_pay_str_continue_buy = 2132017742;
  
  public static final int pzsjdk_pay_str_free_count_finish = 2132017743;
  
  public static final int pzsjdk_pay_str_free_remainder_count = 2132017744;
  
  public static final int pzsjdk_pay_str_member_notice_bottom_forever = 2132017745;
  
  public static final int pzsjdk_pay_str_member_notice_dialog_renewal = 2132017746;
  
  public static final int pzsjdk_pay_str_msg_empty = 2132017747;
  
  public static final int pzsjdk_pay_str_not_vip = 2132017748;
  
  public static final int pzsjdk_pay_str_notice_net_error = 2132017749;
  
  public static final int pzsjdk_pay_str_sub_money_symbol = 2132017750;
  
  /**
   * The four user_good_msg IDs run from 2132017751 to 2132017754 and the four user_good_name IDs
   * from 2132017755 to 2132017758. Message n is therefore 2132017750 plus n, and name n is
   * 2132017754 plus n.
   */
  public static final int pzsjdk_pay_str_user_good_msg_1 = 2132017751;
  
  public static final int pzsjdk_pay_str_user_good_msg_2 = 2132017752;
  
  public static final int pzsjdk_pay_str_user_good_msg_3 = 2132017753;
  
  public static final int pzsjdk_pay_str_user_good_msg_4 = 2132017754;
  
  public static final int pzsjdk_pay_str_user_good_name_1 = 2132017755;
  
  public static final int pzsjdk_pay_str_user_good_name_2 = 2132017756;
  
  public static final int pzsjdk_pay_str_user_good_name_3 = 2132017757;
  
  public static final int pzsjdk_pay_str_user_good_name_4 = 2132017758;
  
  public static final int pzsjdk_pay_str_vip_compare = 2132017759;
  
  /**
   * vip_feature n is 2132017759 plus n, for n from 1 to 6.
   */
  public static final int pzsjdk_pay_str_vip_feature_1 = 2132017760;
  
  public static final int pzsjdk_pay_str_vip_feature_2 = 2132017761;
  
  public static final int pzsjdk_pay_str_vip_feature_3 = 2132017762;
  
  public static final int pzsjdk_pay_str_vip_feature_4 = 2132017763;
  
  public static final int pzsjdk_pay_str_vip_feature_5 = 2132017764;
  
  public static final int pzsjdk_pay_str_vip_feature_6 = 2132017765;
  
  public static final int pzsjdk_pay_str_vip_info_renewal_manager_tag = 2132017766;
  
  public static final int pzsjdk_pay_str_vip_interests = 2132017767;
  
  public static final int pzsjdk_pay_str_vip_user_good_reviews = 2132017768;
  
  public static final int pzsjdk_pay_str_vip_user_info = 2132017769;
  
  public static final int pzsjdk_pay_str_zfb_auto_sub_dialog_info = 2132017770;
  
  public static final int pzsjdk_pay_strike_origin_price_info = 2132017771;
  
  public static final int pzsjdk_pay_string_app_protocol_renewal = 2132017772;
  
  public static final int pzsjdk_pay_string_app_protocol_vip_service = 2132017773;
  
  /**
   * Same words as pay_string_renewal_hint with the pzsjdk_ prefix added, but a different ID.
   */
  public static final int pzsjdk_pay_string_renewal_hint = 2132017774;
  
  public static final int pzsjdk_pay_t_v_n_p = 2132017775;
  
  public static final int pzsjdk_pay_v_a_r_c = 2132017776;
  
  public static final int pzsjdk_pay_v_a_r_d = 2132017777;
  
  public static final int pzsjdk_pay_v_a_r_h = 2132017778;
  
  public static final int pzsjdk_pay_v_a_r_p = 2132017779;
  
  public static final int pzsjdk_pay_v_c = 2132017780;
  
  public static final int pzsjdk_pay_v_c_c = 2132017781;
  
  public static final int pzsjdk_pay_v_c_e = 2132017782;
  
  public static final int pzsjdk_pay_v_c_i = 2132017783;
  
  public static final int pzsjdk_pay_v_c_s = 2132017784;
  
  public static final int pzsjdk_pay_v_c_t = 2132017785;
  
  /**
   * The pzsjdk_pay_v_d_ entries are numbered 0 to 3, at 2132017786 to 2132017789, while the
   * pzsjdk_v_d_ entries at 2132017907 to 2132017910 are numbered 1 to 4. Matching the two sets by
   * their trailing digit therefore pairs different positions.
   */
  public static final int pzsjdk_pay_v_d_0 = 2132017786;
  
  public static final int pzsjdk_pay_v_d_1 = 2132017787;
  
  public static final int pzsjdk_pay_v_d_2 = 2132017788;
  
  public static final int pzsjdk_pay_v_d_3 = 2132017789;
  
  public static final int pzsjdk_pay_v_d_t = 2132017790;
  
  public static final int pzsjdk_pay_v_f_t = 2132017791;
  
  public static final int pzsjdk_pay_v_f_v = 2132017792;
  
  public static final int pzsjdk_pay_v_g_o = 2132017793;
  
  public static final int pzsjdk_pay_v_l_m_t_a = 2132017794;
  
  public static final int pzsjdk_pay_v_l_p = 2132017795;
  
  public static final int pzsjdk_pay_v_m_c = 2132017796;
  
  public static final int pzsjdk_pay_v_m_s = 2132017797;
  
  public static final int pzsjdk_pay_v_m_t = 2132017798;
  
  public static final int pzsjdk_pay_v_n_p = 2132017799;
  
  public static final int pzsjdk_pay_v_n_p_d = 2132017800;
  
  public static final int pzsjdk_pay_v_n_v = 2132017801;
  
  public static final int pzsjdk_pay_v_o = 2132017802;
  
  public static final int pzsjdk_pay_v_o_b_h = 2132017803;
  
  public static final int pzsjdk_pay_v_o_p = 2132017804;
  
  public static final int pzsjdk_pay_v_p_d_t = 2132017805;
  
  public static final int pzsjdk_pay_v_p_p = 2132017806;
  
  public static final int pzsjdk_pay_v_p_t_a = 2132017807;
  
  public static final int pzsjdk_pay_v_p_t_l = 2132017808;
  
  public static final int pzsjdk_pay_v_p_t_w = 2132017809;
  
  public static final int pzsjdk_pay_v_p_u = 2132017810;
  
  public static final int pzsjdk_pay_v_p_v_d = 2132017811;
  
  public static final int pzsjdk_pay_v_s_b = 2132017812;
  
  public static final int pzsjdk_pay_v_s_c_f = 2132017813;
  
  public static final int pzsjdk_pay_v_s_c_m = 2132017814;
  
  public static final int pzsjdk_pay_v_s_d = 2132017815;
  
  public static final int pzsjdk_pay_v_s_f_d = 2132017816;
  
  public static final int pzsjdk_pay_v_s_m = 2132017817;
  
  public static final int pzsjdk_pay_v_s_m_z = 2132017818;
  
  public static final int pzsjdk_pay_v_s_n_m_l = 2132017819;
  
  public static final int pzsjdk_pay_v_s_n_p_l = 2132017820;
  
  public static final int pzsjdk_pay_v_s_n_t = 2132017821;
  
  public static final int pzsjdk_pay_v_s_n_t_l = 2132017822;
  
  public static final int pzsjdk_pay_v_s_p = 2132017823;
  
  public static final int pzsjdk_pay_v_s_r_p = 2132017824;
  
  public static final int pzsjdk_pay_v_s_u_d = 2132017825;
  
  public static final int pzsjdk_pay_v_s_u_d_o = 2132017826;
  
  public static final int pzsjdk_pay_v_s_u_f = 2132017827;
  
  public static final int pzsjdk_pay_v_s_u_f_s = 2132017828;
  
  public static final int pzsjdk_pay_v_s_u_m = 2132017829;
  
  public static final int pzsjdk_pay_v_s_u_m_h = 2132017830;
  
  public static final int pzsjdk_pay_v_s_u_m_o = 2132017831;
  
  public static final int pzsjdk_pay_v_s_u_w = 2132017832;
  
  public static final int pzsjdk_pay_v_s_u_w_o = 2132017833;
  
  public static final int pzsjdk_pay_v_s_u_y = 2132017834;
  
  public static final int pzsjdk_pay_v_s_u_y_o = 2132017835;
  
  public static final int pzsjdk_pay_v_s_w = 2132017836;
  
  public static final int pzsjdk_pay_v_s_y = 2132017837;
  
  public static final int pzsjdk_pay_v_t_f = 2132017838;
  
  public static final int pzsjdk_pay_v_u_a = 2132017839;
  
  public static final int pzsjdk_pay_year_des = 2132017840;
  
  /**
   * The three pzsjdk_privacy_dialog_ IDs run from 2132017842 to 2132017844 in the order agree,
   * content, title.
   */
  public static final int pzsjdk_privacy_dialog_agree = 2132017842;
  
  public static final int pzsjdk_privacy_dialog_content = 2132017843;
  
  public static final int pzsjdk_privacy_dialog_title = 2132017844;
  
  /**
   * pzsjdk_s_a_r_d and pzsjdk_s_a_r_d_t are two IDs, 2132017846 and 2132017847; the longer name
   * sorts right after the shorter one.
   */
  public static final int pzsjdk_s_a_r_d = 2132017846;
  
  public static final int pzsjdk_s_a_r_d_t = 2132017847;
  
  public static final int pzsjdk_s_a_r_h = 2132017848;
  
  public static final int pzsjdk_s_a_r_p = 2132017849;
  
  public static final int pzsjdk_s_g_o = 2132017850;
  
  public static final int pzsjdk_s_p_v_d = 2132017851;
  
  public static final int pzsjdk_str_more_benefit = 2132017870;
  
  /**
   * The pzsjdk_str_pay_ IDs run from 2132017871 to 2132017887 and sort after
   * pzsjdk_str_more_benefit (2132017870) because m precedes p.
   */
  public static final int pzsjdk_str_pay_already_vip = 2132017871;
  
  public static final int pzsjdk_str_pay_exit_login = 2132017872;
  
  public static final int pzsjdk_str_pay_exit_login_info = 2132017873;
  
  public static final int pzsjdk_str_pay_lock_vip_info_str = 2132017874;
  
  public static final int pzsjdk_str_pay_lock_vip_title_str = 2132017875;
  
  public static final int pzsjdk_str_pay_no_nickname_str = 2132017876;
  
  public static final int pzsjdk_str_pay_no_sub_manager = 2132017877;
  
  public static final int pzsjdk_str_pay_open_vip_now = 2132017878;
  
  public static final int pzsjdk_str_pay_renewal_manager = 2132017879;
  
  /**
   * The three pzsjdk_str_pay_setting_vip_ IDs are 2132017880, 2132017882 and 2132017883. They are
   * not one apart, so they cannot be reached by adding an index to the first.
   */
  public static final int pzsjdk_str_pay_setting_vip_forever = 2132017880;
  
  public static final int pzsjdk_str_pay_setting_vip_look_now = 2132017882;
  
  public static final int pzsjdk_str_pay_setting_vip_senior = 2132017883;
  
  public static final int pzsjdk_str_pay_vip_finish_time_info = 2132017885;
  
  public static final int pzsjdk_str_pay_vip_vip = 2132017886;
  
  public static final int pzsjdk_str_pay_visitor = 2132017887;
  
  /**
   * The four pzsjdk_syxjdk_ names sit between the pzsjdk_str_ and pzsjdk_v_ names in character
   * order, at 2132017893 to 2132017896.
   */
  public static final int pzsjdk_syxjdk_app_w_p_p_u = 2132017893;
  
  public static final int pzsjdk_syxjdk_app_w_u_a_u = 2132017894;
  
  public static final int pzsjdk_syxjdk_text_hw_auth_agreement = 2132017895;
  
  public static final int pzsjdk_syxjdk_title_hw_auth_agreement = 2132017896;
  
  public static final int pzsjdk_v_a_r_c = 2132017900;
  
  public static final int pzsjdk_v_c = 2132017901;
  
  public static final int pzsjdk_v_c_c = 2132017902;
  
  public static final int pzsjdk_v_c_d = 2132017903;
  
  public static final int pzsjdk_v_c_e = 2132017904;
  
  public static final int pzsjdk_v_c_s = 2132017905;
  
  public static final int pzsjdk_v_c_u = 2132017906;
  
  /**
   * Numbered from 1, unlike the pzsjdk_pay_v_d_ entries, which start at 0.
   */
  public static final int pzsjdk_v_d_1 = 2132017907;
  
  public static final int pzsjdk_v_d_2 = 2132017908;
  
  public static final int pzsjdk_v_d_3 = 2132017909;
  
  public static final int pzsjdk_v_d_4 = 2132017910;
  
  public static final int pzsjdk_v_d_t = 2132017911;
  
  public static final int pzsjdk_v_f_t = 2132017912;
  
  public static final int pzsjdk_v_f_v = 2132017913;
  
  public static final int pzsjdk_v_l_m_t_a = 2132017914;
  
  public static final int pzsjdk_v_m_c = 2132017915;
  
  public static final int pzsjdk_v_m_s = 2132017916;
  
  public static final int pzsjdk_v_m_t = 2132017917;
  
  public static final int pzsjdk_v_n_p = 2132017918;
  
  public static final int pzsjdk_v_n_p_d = 2132017919;
  
  public static final int pzsjdk_v_n_v = 2132017920;
  
  public static final int pzsjdk_v_o = 2132017921;
  
  public static final int pzsjdk_v_p_d_t = 2132017922;
  
  public static final int pzsjdk_v_p_p = 2132017923;
  
  public static final int pzsjdk_v_p_t_a = 2132017924;
  
  public static final int pzsjdk_v_p_t_h = 2132017925;
  
  public static final int pzsjdk_v_p_t_l = 2132017926;
  
  public static final int pzsjdk_v_s_b = 2132017927;
  
  public static final int pzsjdk_v_s_c_f = 2132017928;
  
  public static final int pzsjdk_v_s_c_m = 2132017929;
  
  public static final int pzsjdk_v_s_d = 2132017930;
  
  public static final int pzsjdk_v_s_f_d = 2132017931;
  
  /**
   * The pzsjdk_v_ and pzsjdk_pay_v_ groups do not match name for name. pzsjdk_v_s_f_t_d
   * (2132017932) has no pay_ counterpart, and pzsjdk_pay_v_s_r_p (2132017824) has none without
   * pay_.
   */
  public static final int pzsjdk_v_s_f_t_d = 2132017932;
  
  public static final int pzsjdk_v_s_m = 2132017933;
  
  public static final int pzsjdk_v_s_m_w = 2132017934;
  
  public static final int pzsjdk_v_s_n_m_l = 2132017935;
  
  public static final int pzsjdk_v_s_n_p_l = 2132017936;
  
  public static final int pzsjdk_v_s_n_t = 2132017937;
  
  public static final int pzsjdk_v_s_n_t_l = 2132017938;
  
  public static final int pzsjdk_v_s_n_t_s = 2132017939;
  
  public static final int pzsjdk_v_s_p = 2132017940;
  
  public static final int pzsjdk_v_s_u_d = 2132017941;
  
  public static final int pzsjdk_v_s_u_d_o = 2132017942;
  
  public static final int pzsjdk_v_s_u_f = 2132017943;
  
  public static final int pzsjdk_v_s_u_h = 2132017944;
  
  public static final int pzsjdk_v_s_u_m = 2132017945;
  
  public static final int pzsjdk_v_s_u_m_j = 2132017946;
  
  public static final int pzsjdk_v_s_u_m_o = 2132017947;
  
  public static final int pzsjdk_v_s_u_m_y = 2132017948;
  
  public static final int pzsjdk_v_s_u_w = 2132017949;
  
  public static final int pzsjdk_v_s_u_w_o = 2132017950;
  
  public static final int pzsjdk_v_s_u_y = 2132017951;
  
  public static final int pzsjdk_v_s_u_y_o = 2132017952;
  
  public static final int pzsjdk_v_s_w = 2132017953;
  
  public static final int pzsjdk_v_s_y = 2132017954;
  
  public static final int pzsjdk_v_t_f = 2132017955;
  
  public static final int pzsjdk_v_u_a = 2132017956;
  
  public static final int pzsjdk_v_u_w = 2132017957;
  
  public static final int pzsjdk_v_u_y = 2132017958;
  
  public static final int pzsjdk_w_v = 2132017959;
  
  public static final int pzsjdk_y_v = 2132017961;
  
  /**
   * str_service_phone and the sub_page_good_tag_ entries lack the pzsjdk_ prefix and sort after
   * it, which places them last, at 2132018050 and at 2132018138 to 2132018141.
   */
  public static final int str_service_phone = 2132018050;
  
  /**
   * The four sub_page_good_tag_ IDs run one apart in the order cleaning, engineering, location,
   * watermark.
   */
  public static final int sub_page_good_tag_cleaning = 2132018138;
  
  public static final int sub_page_good_tag_engineering = 2132018139;
  
  public static final int sub_page_good_tag_location = 2132018140;
  
  public static final int sub_page_good_tag_watermark = 2132018141;
}
