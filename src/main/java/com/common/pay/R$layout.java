/*
 * Names layout resources by int ID, to be inflated into view trees with LayoutInflater.inflate or
 * set as a screen's content with setContentView. All names share the pzsjdk_ prefix, and the IDs
 * rise in their character order, from 2131558575 to 2131558689, with none repeated.
 */
package com.common.pay;

/**
 * inflate(id, parent, false) gives the new root the layout parameters of parent without adding it
 * to parent. Passing true adds the root at once and returns parent instead of the new root. Adding
 * such a root again elsewhere fails, because it already has a parent.
 */
public final class R$layout {
  public static final int pzsjdk_activity_noti_permission = 2131558575;
  
  public static final int pzsjdk_activity_pay_vip_user_info = 2131558576;
  
  public static final int pzsjdk_activity_sub_manager = 2131558578;
  
  public static final int pzsjdk_activity_sub_multi_productes_layout = 2131558579;
  
  public static final int pzsjdk_activity_sub_renewal_manager = 2131558580;
  
  public static final int pzsjdk_ai_dialog = 2131558587;
  
  public static final int pzsjdk_dialog_feedback = 2131558588;
  
  public static final int pzsjdk_dialog_loading_progress = 2131558590;
  
  public static final int pzsjdk_dialog_logout_layout = 2131558591;
  
  public static final int pzsjdk_dialog_pay_auto_renewal_notice = 2131558594;
  
  public static final int pzsjdk_dialog_pay_success = 2131558595;
  
  public static final int pzsjdk_dialog_privacy_confirm = 2131558597;
  
  public static final int pzsjdk_dialog_renewal_protocol = 2131558599;
  
  public static final int pzsjdk_fragment_msg_detail = 2131558610;
  
  public static final int pzsjdk_fragment_msg_list = 2131558611;
  
  public static final int pzsjdk_fragment_sub_multi_products_layout = 2131558614;
  
  public static final int pzsjdk_item_message_top = 2131558629;
  
  public static final int pzsjdk_item_message_tx = 2131558630;
  
  public static final int pzsjdk_item_sub_page_good_layout = 2131558637;
  
  public static final int pzsjdk_item_sub_page_vip_feature_layout = 2131558638;
  
  public static final int pzsjdk_layout_banner_view = 2131558646;
  
  public static final int pzsjdk_layout_pay_success = 2131558658;
  
  public static final int pzsjdk_layout_sub_banner_item = 2131558661;
  
  public static final int pzsjdk_layout_sub_product_item = 2131558662;
  
  public static final int pzsjdk_pay_dialog_sub_renewal = 2131558685;
  
  public static final int pzsjdk_pay_layout_confirm_dialog = 2131558686;
  
  public static final int pzsjdk_pay_layout_empty = 2131558687;
  
  public static final int pzsjdk_pay_layout_no_sub = 2131558688;
  
  public static final int pzsjdk_pay_toolbar_layout = 2131558689;
}
