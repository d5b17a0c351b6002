/*
 * Names Android drawable resources by int ID; Resources or ContextCompat.getDrawable turns them
 * into Drawable objects. The values rise in the order of the names sorted by character code, and
 * none repeats: from 2131231132 for pzsjdk_a_i_l to 2131231506 for sub_content_bg. Each is a
 * compile-time constant that Java copies into every class using it, so an edited value needs those
 * classes rebuilt.
 */
package com.common.pay;

/**
 * A Drawable loaded from one of these IDs can share its state with other Drawables loaded from the
 * same ID. A caller that changes its tint or alpha should call mutate first, so the change does
 * not reach the other copies.
 */
public final class R$drawable {
  /**
   * Sorts before pzsjdk_app_bg_msg_detail because an underscore has a lower character code than
   * the letter p, which makes 2131231132 the smallest ID here.
   */
  public static final int pzsjdk_a_i_l = 2131231132;
  
  public static final int pzsjdk_app_bg_msg_detail = 2131231174;
  
  public static final int pzsjdk_b_c_c = 2131231285;
  
  public static final int pzsjdk_b_c_o = 2131231286;
  
  public static final int pzsjdk_b_c_s = 2131231287;
  
  public static final int pzsjdk_b_h = 2131231289;
  
  public static final int pzsjdk_b_l_b = 2131231290;
  
  public static final int pzsjdk_b_p_b = 2131231291;
  
  public static final int pzsjdk_b_p_p_c = 2131231292;
  
  public static final int pzsjdk_b_p_p_n = 2131231293;
  
  public static final int pzsjdk_b_p_p_s = 2131231294;
  
  public static final int pzsjdk_b_t_f = 2131231296;
  
  public static final int pzsjdk_bg_pay_dialog_renewal = 2131231311;
  
  public static final int pzsjdk_bg_pay_product_item = 2131231312;
  
  public static final int pzsjdk_bg_pay_product_item_bottom_area_normal = 2131231313;
  
  public static final int pzsjdk_bg_pay_product_item_bottom_area_selected = 2131231314;
  
  /**
   * The bottom_area _normal, _selected and _selector names are three consecutive IDs, 2131231313
   * to 2131231315, that differ only in their last word. Each loads its own resource, so mixing
   * them up shows a different drawable without any error.
   */
  public static final int pzsjdk_bg_pay_product_item_bottom_area_selector = 2131231315;
  
  public static final int pzsjdk_bg_pay_product_item_normal = 2131231316;
  
  public static final int pzsjdk_bg_pay_product_item_selected = 2131231317;
  
  public static final int pzsjdk_bg_pay_theme_10 = 2131231318;
  
  public static final int pzsjdk_bg_pay_theme_14 = 2131231319;
  
  public static final int pzsjdk_bg_pay_white_10 = 2131231320;
  
  public static final int pzsjdk_bg_sub_bt_script = 2131231326;
  
  public static final int pzsjdk_bg_sub_count_down = 2131231327;
  
  public static final int pzsjdk_bg_sub_page_content = 2131231328;
  
  public static final int pzsjdk_bg_sub_page_gradient = 2131231329;
  
  public static final int pzsjdk_bg_sub_prodcut_top_script = 2131231330;
  
  public static final int pzsjdk_bg_tag_left_blue = 2131231332;
  
  public static final int pzsjdk_bg_top_radius_white_20 = 2131231333;
  
  public static final int pzsjdk_bg_vip_info_content = 2131231339;
  
  public static final int pzsjdk_btn_link = 2131231345;
  
  public static final int pzsjdk_c = 2131231346;
  
  public static final int pzsjdk_g_c_b_b = 2131231347;
  
  public static final int pzsjdk_i_a_r_c = 2131231348;
  
  public static final int pzsjdk_i_b_b = 2131231349;
  
  public static final int pzsjdk_i_b_c = 2131231350;
  
  public static final int pzsjdk_i_b_k = 2131231351;
  
  public static final int pzsjdk_i_c = 2131231352;
  
  public static final int pzsjdk_i_c_c = 2131231353;
  
  public static final int pzsjdk_i_c_d = 2131231354;
  
  public static final int pzsjdk_i_c_h = 2131231355;
  
  public static final int pzsjdk_i_c_i = 2131231356;
  
  public static final int pzsjdk_i_c_u = 2131231357;
  
  public static final int pzsjdk_i_d_c = 2131231358;
  
  public static final int pzsjdk_i_l_b = 2131231359;
  
  public static final int pzsjdk_i_n = 2131231360;
  
  public static final int pzsjdk_i_p = 2131231361;
  
  public static final int pzsjdk_i_p_l = 2131231362;
  
  public static final int pzsjdk_i_p_m = 2131231363;
  
  public static final int pzsjdk_i_p_s_c = 2131231364;
  
  public static final int pzsjdk_i_s = 2131231365;
  
  public static final int pzsjdk_i_u_h_i = 2131231366;
  
  /**
   * The _normal and _selected protocol icons are neighbours, 2131231369 and 2131231370. Code that
   * chooses between them by state must pass the right one, because both resolve without error.
   */
  public static final int pzsjdk_ic_bottom_protocol_normal = 2131231369;
  
  public static final int pzsjdk_ic_bottom_protocol_selected = 2131231370;
  
  public static final int pzsjdk_ic_home_mode_indicator = 2131231376;
  
  public static final int pzsjdk_ic_pay_arrow_right = 2131231379;
  
  public static final int pzsjdk_ic_pay_back_black = 2131231380;
  
  public static final int pzsjdk_ic_pay_close = 2131231381;
  
  public static final int pzsjdk_ic_pay_help = 2131231382;
  
  public static final int pzsjdk_ic_pay_img_top_bg = 2131231383;
  
  public static final int pzsjdk_ic_pay_msg_empty = 2131231384;
  
  public static final int pzsjdk_ic_pay_msg_next_grey = 2131231385;
  
  public static final int pzsjdk_ic_pay_msg_ring = 2131231386;
  
  public static final int pzsjdk_ic_pay_no_network = 2131231387;
  
  public static final int pzsjdk_ic_pay_user_head_img = 2131231388;
  
  /**
   * The six vip_feature IDs run one apart, from 2131231389 to 2131231394, in the order of their
   * final digit, so feature n has ID 2131231388 plus n.
   */
  public static final int pzsjdk_ic_pay_vip_feature_1 = 2131231389;
  
  public static final int pzsjdk_ic_pay_vip_feature_2 = 2131231390;
  
  public static final int pzsjdk_ic_pay_vip_feature_3 = 2131231391;
  
  public static final int pzsjdk_ic_pay_vip_feature_4 = 2131231392;
  
  public static final int pzsjdk_ic_pay_vip_feature_5 = 2131231393;
  
  public static final int pzsjdk_ic_pay_vip_feature_6 = 2131231394;
  
  public static final int pzsjdk_ic_sub_page_close = 2131231399;
  
  public static final int pzsjdk_ic_sub_page_star = 2131231400;
  
  /**
   * The four sub_user_good IDs likewise run from 2131231401 to 2131231404, so entry n is
   * 2131231400 plus n.
   */
  public static final int pzsjdk_ic_sub_user_good_1 = 2131231401;
  
  public static final int pzsjdk_ic_sub_user_good_2 = 2131231402;
  
  public static final int pzsjdk_ic_sub_user_good_3 = 2131231403;
  
  public static final int pzsjdk_ic_sub_user_good_4 = 2131231404;
  
  public static final int pzsjdk_ic_vip_info_right_arrow = 2131231407;
  
  public static final int pzsjdk_icon_pay_dialog_bg_10 = 2131231424;
  
  public static final int pzsjdk_icon_pay_vip_flag = 2131231425;
  
  public static final int pzsjdk_img_pay_success = 2131231441;
  
  public static final int pzsjdk_img_sub_page_top_bg = 2131231453;
  
  public static final int pzsjdk_img_sub_vip_compare = 2131231454;
  
  public static final int pzsjdk_p_c_b_b = 2131231457;
  
  public static final int pzsjdk_p_d_a_r_b = 2131231458;
  
  public static final int pzsjdk_p_i_b_b = 2131231459;
  
  public static final int pzsjdk_p_i_n_e = 2131231460;
  
  public static final int pzsjdk_shape_bg_msg_item = 2131231479;
  
  public static final int pzsjdk_sub_bottom_protocol_selector = 2131231485;
  
  public static final int pzsjdk_sub_pay_bt_bg = 2131231486;
  
  public static final int pzsjdk_v_u_d = 2131231487;
  
  /**
   * The two shape_ names and sub_content_bg lack the pzsjdk_ prefix, so they sort after every
   * pzsjdk_ name and take the highest values, 2131231501 to 2131231506.
   */
  public static final int shape_sub_page_good_blue_bg = 2131231501;
  
  public static final int shape_sub_page_good_yellow_bg = 2131231502;
  
  public static final int sub_content_bg = 2131231506;
}
