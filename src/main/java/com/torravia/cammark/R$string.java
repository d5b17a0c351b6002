/*
 * Maps each string resource name to a fixed int identifier, which other code passes wherever a
 * string is looked up by ID. Every field is a public static final int set from a literal, so each
 * is a compile-time constant that javac copies into every class reading it; a value changed here
 * reaches those callers only once they are recompiled as well. Nothing else is held and no code
 * runs. Fields appear in ASCII order of their names, and their values strictly increase down the
 * list, so no two names share a value.
 */
package com.torravia.cammark;

/**
 * Only static fields are declared, so no instance is ever needed to read a value.
 */
public final class R$string {
  /**
   * Values do not form one unbroken run across the class, so no ID should be derived from another
   * by arithmetic. For example, btn_edit is 2132017198 and the next field is 2132017204, so
   * 2132017199 belongs to no field here.
   */
  public static final int btn_edit = 2132017198;
  
  public static final int click_to_view_more_watermarks = 2132017204;
  
  public static final int custom_watermark = 2132017205;
  
  public static final int general_watermark = 2132017212;
  
  public static final int no_content_yet = 2132017328;
  
  /**
   * From here through pzsjdk_app_z_r_v the values are contiguous: 233 fields take every value from
   * 2132017416 to 2132017648. For example, pzsjdk_app_o_i is the 115th entry of the run and holds
   * 2132017416 + 114 = 2132017530. This contiguity holds only for the values as listed, so code
   * should select these entries by name, not by an offset from this first one.
   */
  public static final int pzsjdk_app_a = 2132017416;
  
  public static final int pzsjdk_app_a_c_i = 2132017417;
  
  public static final int pzsjdk_app_a_j_t = 2132017418;
  
  public static final int pzsjdk_app_a_l = 2132017419;
  
  public static final int pzsjdk_app_a_n = 2132017420;
  
  public static final int pzsjdk_app_a_n_k = 2132017421;
  
  public static final int pzsjdk_app_a_n_p = 2132017422;
  
  public static final int pzsjdk_app_a_n_s = 2132017423;
  
  public static final int pzsjdk_app_a_n_x = 2132017424;
  
  public static final int pzsjdk_app_a_n_xj = 2132017425;
  
  public static final int pzsjdk_app_a_p = 2132017426;
  
  public static final int pzsjdk_app_a_p_i = 2132017427;
  
  public static final int pzsjdk_app_a_p_t = 2132017428;
  
  public static final int pzsjdk_app_a_s = 2132017429;
  
  public static final int pzsjdk_app_a_u = 2132017430;
  
  public static final int pzsjdk_app_a_u_a_p_p = 2132017431;
  
  public static final int pzsjdk_app_a_w = 2132017432;
  
  public static final int pzsjdk_app_a_w_p_i = 2132017433;
  
  public static final int pzsjdk_app_b = 2132017434;
  
  public static final int pzsjdk_app_b_g = 2132017435;
  
  public static final int pzsjdk_app_b_n = 2132017436;
  
  public static final int pzsjdk_app_b_t_e = 2132017437;
  
  public static final int pzsjdk_app_c = 2132017438;
  
  public static final int pzsjdk_app_c_a_p_i = 2132017439;
  
  public static final int pzsjdk_app_c_a_w_p_i = 2132017440;
  
  public static final int pzsjdk_app_c_f = 2132017441;
  
  public static final int pzsjdk_app_c_f_y = 2132017442;
  
  /**
   * Ordering is by raw character codes, and underscore (0x5F) sorts before any lowercase letter.
   * That is why pzsjdk_app_c_f_y (2132017442) precedes pzsjdk_app_c_fw (2132017443).
   */
  public static final int pzsjdk_app_c_fw = 2132017443;
  
  public static final int pzsjdk_app_c_g = 2132017444;
  
  public static final int pzsjdk_app_c_h = 2132017445;
  
  public static final int pzsjdk_app_c_i = 2132017446;
  
  public static final int pzsjdk_app_c_i_o = 2132017447;
  
  public static final int pzsjdk_app_c_i_t = 2132017448;
  
  public static final int pzsjdk_app_c_ih = 2132017449;
  
  public static final int pzsjdk_app_c_j_i = 2132017450;
  
  public static final int pzsjdk_app_c_k = 2132017451;
  
  public static final int pzsjdk_app_c_l_p_i = 2132017452;
  
  public static final int pzsjdk_app_c_n_f = 2132017453;
  
  public static final int pzsjdk_app_c_n_n = 2132017454;
  
  public static final int pzsjdk_app_c_p = 2132017455;
  
  public static final int pzsjdk_app_c_p_i = 2132017456;
  
  public static final int pzsjdk_app_c_p_t = 2132017457;
  
  public static final int pzsjdk_app_c_q_t = 2132017458;
  
  public static final int pzsjdk_app_c_r_m = 2132017459;
  
  public static final int pzsjdk_app_c_s = 2132017460;
  
  public static final int pzsjdk_app_c_s_s = 2132017461;
  
  public static final int pzsjdk_app_c_t = 2132017462;
  
  public static final int pzsjdk_app_c_t_e = 2132017463;
  
  public static final int pzsjdk_app_c_w = 2132017464;
  
  public static final int pzsjdk_app_c_w_p_i = 2132017465;
  
  /**
   * Under the same character ordering, "_" sorts below "o", so every pzsjdk_app_c_ name precedes
   * pzsjdk_app_copy_success. That places it at 2132017466, directly after pzsjdk_app_c_w_p_i
   * (2132017465).
   */
  public static final int pzsjdk_app_copy_success = 2132017466;
  
  public static final int pzsjdk_app_d = 2132017467;
  
  public static final int pzsjdk_app_d_a = 2132017468;
  
  public static final int pzsjdk_app_d_p = 2132017469;
  
  public static final int pzsjdk_app_d_p_b = 2132017470;
  
  public static final int pzsjdk_app_dial_phone = 2132017471;
  
  public static final int pzsjdk_app_e = 2132017472;
  
  public static final int pzsjdk_app_e_l = 2132017473;
  
  public static final int pzsjdk_app_e_n = 2132017474;
  
  public static final int pzsjdk_app_e_r = 2132017475;
  
  public static final int pzsjdk_app_e_r_t = 2132017476;
  
  public static final int pzsjdk_app_f = 2132017477;
  
  public static final int pzsjdk_app_f_i = 2132017478;
  
  public static final int pzsjdk_app_f_n = 2132017479;
  
  public static final int pzsjdk_app_f_p = 2132017480;
  
  public static final int pzsjdk_app_f_t = 2132017481;
  
  public static final int pzsjdk_app_f_t_s = 2132017482;
  
  public static final int pzsjdk_app_f_w = 2132017483;
  
  public static final int pzsjdk_app_g_i = 2132017484;
  
  /**
   * The three numbered pzsjdk_app_g_l_ entries hold consecutive values 2132017485 to 2132017487
   * only because nothing else sorts between them. A name ending in _10 would sort between _1 and
   * _2 by character codes, so adding an index to the first value matches the names only while the
   * run stays as shown.
   */
  public static final int pzsjdk_app_g_l_1 = 2132017485;
  
  public static final int pzsjdk_app_g_l_2 = 2132017486;
  
  public static final int pzsjdk_app_g_l_3 = 2132017487;
  
  public static final int pzsjdk_app_g_n = 2132017488;
  
  public static final int pzsjdk_app_g_p = 2132017489;
  
  public static final int pzsjdk_app_g_t = 2132017490;
  
  public static final int pzsjdk_app_g_t_s = 2132017491;
  
  public static final int pzsjdk_app_h = 2132017492;
  
  public static final int pzsjdk_app_i = 2132017493;
  
  public static final int pzsjdk_app_i_c_t_j_i = 2132017494;
  
  public static final int pzsjdk_app_i_i = 2132017495;
  
  public static final int pzsjdk_app_i_m_h = 2132017496;
  
  public static final int pzsjdk_app_i_r_i_s = 2132017497;
  
  public static final int pzsjdk_app_i_t = 2132017498;
  
  public static final int pzsjdk_app_i_u = 2132017499;
  
  public static final int pzsjdk_app_i_y = 2132017500;
  
  public static final int pzsjdk_app_j_i = 2132017501;
  
  public static final int pzsjdk_app_j_t_f = 2132017502;
  
  public static final int pzsjdk_app_j_t_f_p_r = 2132017503;
  
  public static final int pzsjdk_app_j_t_s = 2132017504;
  
  public static final int pzsjdk_app_l = 2132017505;
  
  public static final int pzsjdk_app_l_c = 2132017506;
  
  public static final int pzsjdk_app_l_d = 2132017507;
  
  public static final int pzsjdk_app_l_e_p_l_a = 2132017508;
  
  public static final int pzsjdk_app_l_f = 2132017509;
  
  public static final int pzsjdk_app_l_p = 2132017510;
  
  public static final int pzsjdk_app_l_p_i = 2132017511;
  
  public static final int pzsjdk_app_l_p_t = 2132017512;
  
  public static final int pzsjdk_app_l_pv = 2132017513;
  
  public static final int pzsjdk_app_l_s = 2132017514;
  
  public static final int pzsjdk_app_m_m = 2132017515;
  
  public static final int pzsjdk_app_n_c_t = 2132017516;
  
  public static final int pzsjdk_app_n_f = 2132017517;
  
  public static final int pzsjdk_app_n_f_t = 2132017518;
  
  public static final int pzsjdk_app_n_h_c = 2132017519;
  
  public static final int pzsjdk_app_n_i = 2132017520;
  
  public static final int pzsjdk_app_n_j_i = 2132017521;
  
  public static final int pzsjdk_app_n_j_t = 2132017522;
  
  public static final int pzsjdk_app_n_l = 2132017523;
  
  public static final int pzsjdk_app_n_l_p = 2132017524;
  
  public static final int pzsjdk_app_n_l_s = 2132017525;
  
  public static final int pzsjdk_app_n_l_t = 2132017526;
  
  public static final int pzsjdk_app_n_m = 2132017527;
  
  public static final int pzsjdk_app_n_r = 2132017528;
  
  public static final int pzsjdk_app_n_s = 2132017529;
  
  public static final int pzsjdk_app_o_i = 2132017530;
  
  /**
   * A bare name sorts before any longer name it prefixes. So pzsjdk_app_online_custom (2132017531)
   * comes before its _info (2132017532) and _time (2132017533) variants.
   */
  public static final int pzsjdk_app_online_custom = 2132017531;
  
  public static final int pzsjdk_app_online_custom_info = 2132017532;
  
  public static final int pzsjdk_app_online_custom_time = 2132017533;
  
  public static final int pzsjdk_app_open_camera_permission = 2132017534;
  
  public static final int pzsjdk_app_p = 2132017535;
  
  public static final int pzsjdk_app_p_a = 2132017536;
  
  public static final int pzsjdk_app_p_i = 2132017537;
  
  public static final int pzsjdk_app_p_m = 2132017538;
  
  public static final int pzsjdk_app_p_p = 2132017539;
  
  public static final int pzsjdk_app_p_p_g = 2132017540;
  
  public static final int pzsjdk_app_p_s = 2132017541;
  
  public static final int pzsjdk_app_p_s_f = 2132017542;
  
  public static final int pzsjdk_app_q_t_f = 2132017543;
  
  public static final int pzsjdk_app_q_t_s = 2132017544;
  
  public static final int pzsjdk_app_r = 2132017545;
  
  public static final int pzsjdk_app_r_f = 2132017546;
  
  public static final int pzsjdk_app_r_f_c = 2132017547;
  
  public static final int pzsjdk_app_r_g = 2132017548;
  
  public static final int pzsjdk_app_r_s = 2132017549;
  
  public static final int pzsjdk_app_s = 2132017550;
  
  public static final int pzsjdk_app_s_b_i = 2132017551;
  
  public static final int pzsjdk_app_s_c = 2132017552;
  
  public static final int pzsjdk_app_s_c_d = 2132017553;
  
  public static final int pzsjdk_app_s_e = 2132017554;
  
  public static final int pzsjdk_app_s_h = 2132017555;
  
  public static final int pzsjdk_app_s_hx = 2132017556;
  
  public static final int pzsjdk_app_s_k = 2132017557;
  
  public static final int pzsjdk_app_s_l = 2132017558;
  
  public static final int pzsjdk_app_s_l_g = 2132017559;
  
  public static final int pzsjdk_app_s_m = 2132017560;
  
  public static final int pzsjdk_app_s_m_t = 2132017561;
  
  public static final int pzsjdk_app_s_o = 2132017562;
  
  public static final int pzsjdk_app_s_p_t = 2132017563;
  
  public static final int pzsjdk_app_s_r = 2132017564;
  
  public static final int pzsjdk_app_s_re = 2132017565;
  
  public static final int pzsjdk_app_s_s = 2132017566;
  
  public static final int pzsjdk_app_s_t = 2132017567;
  
  public static final int pzsjdk_app_s_t_a = 2132017568;
  
  public static final int pzsjdk_app_s_w_f = 2132017569;
  
  public static final int pzsjdk_app_sanitation_cleaning = 2132017570;
  
  public static final int pzsjdk_app_str_clear_vip = 2132017571;
  
  public static final int pzsjdk_app_str_clear_vip_success = 2132017572;
  
  public static final int pzsjdk_app_str_person_info = 2132017573;
  
  public static final int pzsjdk_app_str_third_party_information = 2132017574;
  
  public static final int pzsjdk_app_t = 2132017575;
  
  public static final int pzsjdk_app_t_c_r = 2132017576;
  
  /**
   * The pzsjdk_app_t_e_d_ entries take 2132017577 to 2132017579. Then pzsjdk_app_t_g_o_p takes
   * 2132017580, so the numbered t_e_d_ and t_i_d_ groups are not one continuous sequence.
   */
  public static final int pzsjdk_app_t_e_d_1 = 2132017577;
  
  public static final int pzsjdk_app_t_e_d_2 = 2132017578;
  
  public static final int pzsjdk_app_t_e_d_3 = 2132017579;
  
  public static final int pzsjdk_app_t_g_o_p = 2132017580;
  
  /**
   * The five pzsjdk_app_t_i_d_ entries hold 2132017581 to 2132017585. For example, first value + 2
   * = 2132017583 is currently pzsjdk_app_t_i_d_3, but that holds only while no other name sorts
   * inside the group.
   */
  public static final int pzsjdk_app_t_i_d_1 = 2132017581;
  
  public static final int pzsjdk_app_t_i_d_2 = 2132017582;
  
  public static final int pzsjdk_app_t_i_d_3 = 2132017583;
  
  public static final int pzsjdk_app_t_i_d_4 = 2132017584;
  
  public static final int pzsjdk_app_t_i_d_5 = 2132017585;
  
  public static final int pzsjdk_app_t_i_f = 2132017586;
  
  public static final int pzsjdk_app_t_l = 2132017587;
  
  public static final int pzsjdk_app_t_m = 2132017588;
  
  public static final int pzsjdk_app_t_m_m = 2132017589;
  
  public static final int pzsjdk_app_t_m_n = 2132017590;
  
  public static final int pzsjdk_app_t_n_i = 2132017591;
  
  public static final int pzsjdk_app_t_p_o_s = 2132017592;
  
  public static final int pzsjdk_app_t_p_t = 2132017593;
  
  public static final int pzsjdk_app_t_q = 2132017594;
  
  public static final int pzsjdk_app_t_r_m = 2132017595;
  
  public static final int pzsjdk_app_t_r_t = 2132017596;
  
  public static final int pzsjdk_app_t_s = 2132017597;
  
  public static final int pzsjdk_app_t_s_o = 2132017598;
  
  public static final int pzsjdk_app_t_t = 2132017599;
  
  public static final int pzsjdk_app_t_t_p = 2132017600;
  
  public static final int pzsjdk_app_t_u_n_d = 2132017601;
  
  public static final int pzsjdk_app_t_u_n_i = 2132017602;
  
  public static final int pzsjdk_app_t_v = 2132017603;
  
  public static final int pzsjdk_app_t_v_f = 2132017604;
  
  public static final int pzsjdk_app_t_v_t = 2132017605;
  
  public static final int pzsjdk_app_t_w_l_f = 2132017606;
  
  public static final int pzsjdk_app_u_f = 2132017607;
  
  public static final int pzsjdk_app_u_i = 2132017608;
  
  public static final int pzsjdk_app_user_privacy_policy = 2132017609;
  
  public static final int pzsjdk_app_w = 2132017610;
  
  public static final int pzsjdk_app_w_a = 2132017611;
  
  public static final int pzsjdk_app_w_a_l_f = 2132017612;
  
  public static final int pzsjdk_app_w_a_p = 2132017613;
  
  public static final int pzsjdk_app_w_a_r_p = 2132017614;
  
  public static final int pzsjdk_app_w_b = 2132017615;
  
  public static final int pzsjdk_app_w_c_a_p = 2132017616;
  
  public static final int pzsjdk_app_w_c_c_p = 2132017617;
  
  public static final int pzsjdk_app_w_c_i = 2132017618;
  
  public static final int pzsjdk_app_w_c_m_p = 2132017619;
  
  public static final int pzsjdk_app_w_d = 2132017620;
  
  public static final int pzsjdk_app_w_e = 2132017621;
  
  public static final int pzsjdk_app_w_e_i_h = 2132017622;
  
  public static final int pzsjdk_app_w_i_a_p = 2132017623;
  
  public static final int pzsjdk_app_w_i_c_p = 2132017624;
  
  public static final int pzsjdk_app_w_i_m_p = 2132017625;
  
  public static final int pzsjdk_app_w_l = 2132017626;
  
  public static final int pzsjdk_app_w_l_l = 2132017627;
  
  public static final int pzsjdk_app_w_m_a_p = 2132017628;
  
  public static final int pzsjdk_app_w_m_c_p = 2132017629;
  
  public static final int pzsjdk_app_w_m_p_n_p = 2132017630;
  
  public static final int pzsjdk_app_w_o = 2132017631;
  
  public static final int pzsjdk_app_w_o_n_p = 2132017632;
  
  public static final int pzsjdk_app_w_p_i = 2132017633;
  
  public static final int pzsjdk_app_w_p_m = 2132017634;
  
  public static final int pzsjdk_app_w_p_p_u = 2132017635;
  
  public static final int pzsjdk_app_w_p_t = 2132017636;
  
  public static final int pzsjdk_app_w_r_d = 2132017637;
  
  public static final int pzsjdk_app_w_r_p = 2132017638;
  
  public static final int pzsjdk_app_w_s_t = 2132017639;
  
  public static final int pzsjdk_app_w_t_p = 2132017640;
  
  public static final int pzsjdk_app_w_u = 2132017641;
  
  public static final int pzsjdk_app_w_u_a_p_p = 2132017642;
  
  public static final int pzsjdk_app_w_u_a_u = 2132017643;
  
  public static final int pzsjdk_app_w_v_s_p = 2132017644;
  
  public static final int pzsjdk_app_w_w_a_p = 2132017645;
  
  public static final int pzsjdk_app_w_w_c_p = 2132017646;
  
  public static final int pzsjdk_app_w_w_m_p = 2132017647;
  
  public static final int pzsjdk_app_z_r_v = 2132017648;
  
  /**
   * This is 2132017649, one past the end of the pzsjdk_app_ run. The next field jumps to
   * 2132017653, so the three values in between belong to no field of this class.
   */
  public static final int pzsjdk_b_f = 2132017649;
  
  public static final int pzsjdk_custom_template_name = 2132017653;
  
  public static final int pzsjdk_custom_template_save_fail = 2132017654;
  
  public static final int pzsjdk_custom_template_save_success = 2132017655;
  
  public static final int pzsjdk_default_full_screen_watermark_text = 2132017656;
  
  public static final int pzsjdk_default_use_last_mark = 2132017657;
  
  public static final int pzsjdk_delete = 2132017658;
  
  public static final int pzsjdk_delivered = 2132017659;
  
  public static final int pzsjdk_end_and_save = 2132017660;
  
  public static final int pzsjdk_import_last_used_data = 2132017666;
  
  public static final int pzsjdk_jigsaw_count_desc = 2132017667;
  
  public static final int pzsjdk_jigsaw_template = 2132017668;
  
  public static final int pzsjdk_l_f = 2132017670;
  
  public static final int pzsjdk_l_f_k = 2132017671;
  
  public static final int pzsjdk_l_o = 2132017673;
  
  public static final int pzsjdk_l_o_c = 2132017674;
  
  public static final int pzsjdk_l_o_f = 2132017675;
  
  public static final int pzsjdk_l_o_s = 2132017676;
  
  public static final int pzsjdk_l_p_f = 2132017677;
  
  public static final int pzsjdk_l_s = 2132017678;
  
  public static final int pzsjdk_l_s_o = 2132017679;
  
  /**
   * The thirteen layout_config entries run from 2132017680 to 2132017692 in alphabetical order of
   * their suffixes, not in any order implied by the suffix words. For example, single (2132017689)
   * is above quadruple (2132017688) and double (2132017681) is below both. Comparing these IDs
   * therefore says nothing about the layouts they name.
   */
  public static final int pzsjdk_layout_config_attendance = 2132017680;
  
  public static final int pzsjdk_layout_config_double = 2132017681;
  
  public static final int pzsjdk_layout_config_duty = 2132017682;
  
  public static final int pzsjdk_layout_config_engineering = 2132017683;
  
  public static final int pzsjdk_layout_config_inner = 2132017684;
  
  public static final int pzsjdk_layout_config_live = 2132017685;
  
  public static final int pzsjdk_layout_config_meeting = 2132017686;
  
  public static final int pzsjdk_layout_config_none = 2132017687;
  
  public static final int pzsjdk_layout_config_quadruple = 2132017688;
  
  public static final int pzsjdk_layout_config_single = 2132017689;
  
  public static final int pzsjdk_layout_config_triple = 2132017690;
  
  public static final int pzsjdk_layout_config_visit = 2132017691;
  
  public static final int pzsjdk_layout_config_work = 2132017692;
  
  public static final int pzsjdk_mark_edit_delete = 2132017698;
  
  public static final int pzsjdk_mark_edit_hint = 2132017699;
  
  public static final int pzsjdk_mark_edit_title = 2132017700;
  
  public static final int pzsjdk_mark_list_all = 2132017701;
  
  public static final int pzsjdk_mark_list_custom = 2132017702;
  
  /**
   * These are IDs of string entries, not the counts themselves. The ID of max_jigsaw_count
   * (2132017703) is below that of min_jigsaw_count (2132017704) only because "max" sorts before
   * "min". The actual text has to be fetched through the ID.
   */
  public static final int pzsjdk_max_jigsaw_count = 2132017703;
  
  public static final int pzsjdk_min_jigsaw_count = 2132017704;
  
  public static final int pzsjdk_more = 2132017705;
  
  public static final int pzsjdk_n_l_a = 2132017707;
  
  public static final int pzsjdk_name_already_exists = 2132017710;
  
  public static final int pzsjdk_no_custom_template = 2132017711;
  
  public static final int pzsjdk_no_last_used_data = 2132017712;
  
  public static final int pzsjdk_o_k_l_f_s_t_s_l = 2132017715;
  
  /**
   * Values jump here from 2132017715 to 2132017841, the widest step in this class. Two fields
   * listed next to each other can therefore be far apart in value.
   */
  public static final int pzsjdk_press_again_to_exit = 2132017841;
  
  public static final int pzsjdk_restore = 2132017845;
  
  public static final int pzsjdk_save_as_custom_template = 2132017852;
  
  public static final int pzsjdk_screen_water = 2132017853;
  
  public static final int pzsjdk_screen_water_hint = 2132017854;
  
  public static final int pzsjdk_setting_privacy_policy = 2132017855;
  
  public static final int pzsjdk_setting_user_agreement = 2132017856;
  
  public static final int pzsjdk_shooting_hint = 2132017857;
  
  public static final int pzsjdk_shot = 2132017858;
  
  /**
   * In each abandon/restore pair, the _text entry holds a smaller value than the _title entry
   * because "text" sorts before "title". For example, the abandon pair holds 2132017859 and
   * 2132017860, so value order follows the names, not the order a dialog shows them.
   */
  public static final int pzsjdk_shot_dialog_abandon_text = 2132017859;
  
  public static final int pzsjdk_shot_dialog_abandon_title = 2132017860;
  
  public static final int pzsjdk_shot_dialog_restore_text = 2132017861;
  
  public static final int pzsjdk_shot_dialog_restore_title = 2132017862;
  
  public static final int pzsjdk_str_cancel = 2132017863;
  
  public static final int pzsjdk_str_click_login = 2132017864;
  
  public static final int pzsjdk_str_done = 2132017865;
  
  public static final int pzsjdk_str_exit_login = 2132017866;
  
  public static final int pzsjdk_str_exit_login_info = 2132017867;
  
  /**
   * The two free-count entries are adjacent, 2132017868 and 2132017869, only because of name
   * order.
   */
  public static final int pzsjdk_str_free_count_finish = 2132017868;
  
  public static final int pzsjdk_str_free_remainder_count = 2132017869;
  
  public static final int pzsjdk_str_more_benefit = 2132017870;
  
  public static final int pzsjdk_str_pay_already_vip = 2132017871;
  
  /**
   * The value steps from 2132017871 to 2132017874, so the numbering skips two values between these
   * neighbours.
   */
  public static final int pzsjdk_str_pay_lock_vip_info_str = 2132017874;
  
  public static final int pzsjdk_str_pay_lock_vip_title_str = 2132017875;
  
  public static final int pzsjdk_str_pay_no_nickname_str = 2132017876;
  
  public static final int pzsjdk_str_pay_no_sub_manager = 2132017877;
  
  public static final int pzsjdk_str_pay_open_vip_now = 2132017878;
  
  public static final int pzsjdk_str_pay_renewal_manager = 2132017879;
  
  public static final int pzsjdk_str_pay_setting_vip_forever = 2132017880;
  
  public static final int pzsjdk_str_pay_setting_vip_forever_team = 2132017881;
  
  public static final int pzsjdk_str_pay_setting_vip_look_now = 2132017882;
  
  public static final int pzsjdk_str_pay_setting_vip_senior = 2132017883;
  
  public static final int pzsjdk_str_pay_setting_vip_team = 2132017884;
  
  public static final int pzsjdk_str_pay_vip_finish_time_info = 2132017885;
  
  public static final int pzsjdk_str_pay_vip_vip = 2132017886;
  
  public static final int pzsjdk_str_pay_visitor = 2132017887;
  
  public static final int pzsjdk_str_permission_denied = 2132017888;
  
  public static final int pzsjdk_str_puzzle_dialog_btn_text = 2132017889;
  
  public static final int pzsjdk_str_puzzle_dialog_title = 2132017890;
  
  public static final int pzsjdk_str_puzzle_mark_describe_text = 2132017891;
  
  public static final int pzsjdk_str_result_top_vip_flag_text = 2132017892;
  
  public static final int pzsjdk_taken_count = 2132017897;
  
  public static final int pzsjdk_template = 2132017898;
  
  public static final int pzsjdk_template_config = 2132017899;
  
  /**
   * pzsjdk_v_c_e (2132017904) and pzsjdk_v_n_p_d (2132017919) sit fifteen apart with no field
   * between them here.
   */
  public static final int pzsjdk_v_c_e = 2132017904;
  
  public static final int pzsjdk_v_n_p_d = 2132017919;
  
  public static final int pzsjdk_watermark_delivery_person_prefix = 2132017960;
  
  public static final int recently_used = 2132017962;
  
  /**
   * This is the last entry and holds the largest value, 2132017967. All fields lie between
   * 2132017198 and this value, 769 apart, and each is a positive int below the int maximum of
   * 2147483647.
   */
  public static final int select_watermark = 2132017967;
}
