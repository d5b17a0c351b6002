/*
 * Names Android color resources by int ID so they can be looked up through the platform Resources
 * API. Each field is a static final int set from a literal. Java therefore copies the value into
 * any class that uses it when that class is compiled, and a changed value reaches that class only
 * after it is rebuilt. The IDs rise in the same order as the names sorted by character code, and
 * no value repeats.
 */
package com.common.pay;

public final class R$color {
  public static final int black = 2131099682;
  
  public static final int colorTranslate = 2131099704;
  
  /**
   * An ID such as 2131099718 is not a color, and the hex-like suffix is only part of the name. The
   * ARGB value comes from Resources.getColor or ContextCompat.getColor called with this ID, and an
   * ID the app's resources lack makes those calls throw Resources.NotFoundException.
   */
  public static final int color_2782FF = 2131099718;
  
  public static final int color_2E76FD = 2131099722;
  
  public static final int color_313238 = 2131099725;
  
  public static final int color_3F3F3F = 2131099738;
  
  public static final int color_42C9FF = 2131099739;
  
  public static final int color_4D000000 = 2131099741;
  
  public static final int color_585858 = 2131099744;
  
  public static final int color_60_333333 = 2131099747;
  
  public static final int color_66FE621D = 2131099751;
  
  public static final int color_99313238 = 2131099763;
  
  public static final int color_ACA9A4 = 2131099767;
  
  public static final int color_E4E7EB = 2131099784;
  
  public static final int color_F4F6FA = 2131099798;
  
  public static final int color_FF4C49 = 2131099820;
  
  public static final int color_FF7A00 = 2131099826;
  
  public static final int color_FFA42A = 2131099831;
  
  public static final int color_FFB3B3B3 = 2131099833;
  
  public static final int color_FFD04B = 2131099835;
  
  public static final int color_FFFE4224 = 2131099854;
  
  public static final int color_FFFE621D = 2131099855;
  
  public static final int color_desc_text = 2131099874;
  
  /**
   * Differs from color_FFD04B only by letter case, yet it is a separate constant: 2131099876
   * against 2131099835. Uppercase letters have lower character codes than lowercase ones, so this
   * name sorts after every uppercase color_ name.
   */
  public static final int color_ffd04b = 2131099876;
  
  public static final int color_price = 2131099889;
  
  public static final int color_ua = 2131099892;
  
  public static final int pay_auto_renewal_bg_gradient = 2131100577;
  
  public static final int pay_color_33FFFFFF = 2131100578;
  
  public static final int pay_color_464749 = 2131100579;
  
  public static final int pay_color_60_black = 2131100580;
  
  public static final int pay_color_777777 = 2131100581;
  
  public static final int pay_color_8A8A8A = 2131100582;
  
  public static final int pay_color_E4EEFF = 2131100583;
  
  public static final int pay_color_FE621D = 2131100584;
  
  public static final int pay_color_FFEEE7 = 2131100585;
  
  public static final int pay_color_black = 2131100586;
  
  public static final int pay_color_btn = 2131100587;
  
  public static final int pay_color_desc_text = 2131100588;
  
  public static final int pay_color_manage_btn_text = 2131100589;
  
  public static final int pay_color_manage_text = 2131100590;
  
  public static final int pay_color_price = 2131100591;
  
  public static final int pay_color_status_bar = 2131100594;
  
  public static final int pay_color_tool_bar = 2131100595;
  
  public static final int pay_color_translate = 2131100596;
  
  public static final int pay_color_white = 2131100597;
  
  public static final int product_bottom_text_color_selector = 2131100612;
  
  public static final int product_cycle_color_selector = 2131100613;
  
  public static final int product_price_color_selector = 2131100614;
  
  public static final int pzsjdk_sub_product_describe_text_color = 2131100618;
  
  public static final int white = 2131100673;
}
