/*
 * Names Android dimension resources by int ID; the size itself is read at run time through
 * Resources. The IDs rise with the names in character order. As a result, pay_dimen_14 through
 * pay_dp_8 run one apart, from 2131166025 to 2131166072.
 */
package com.common.pay;

/**
 * Resources.getDimension returns a float in pixels, getDimensionPixelSize rounds it and keeps any
 * nonzero size at least 1, and getDimensionPixelOffset truncates it. A value of 1.5 px therefore
 * reads as 2 from the second call and as 1 from the third.
 */
public final class R$dimen {
  public static final int app_dimen_10 = 2131165268;
  
  public static final int app_dimen_11 = 2131165271;
  
  /**
   * Comes after app_dimen_11 because the character 7 sorts after 1, so its ID, 2131165325, is the
   * largest of the three app_dimen_ entries.
   */
  public static final int app_dimen_7 = 2131165325;
  
  public static final int dimen_12 = 2131165391;
  
  public static final int dimen_8 = 2131165392;
  
  public static final int dp_44 = 2131165397;
  
  public static final int dp_48 = 2131165398;
  
  public static final int pay_dimen_14 = 2131166025;
  
  public static final int pay_dimen_16 = 2131166026;
  
  public static final int pay_dimen_18 = 2131166027;
  
  public static final int pay_dimen_19 = 2131166028;
  
  public static final int pay_dimen_23 = 2131166029;
  
  public static final int pay_dimen_39 = 2131166030;
  
  public static final int pay_dimen_4 = 2131166031;
  
  /**
   * Order follows characters, not numbers: after pay_dp_1 (2131166032) come pay_dp_10, pay_dp_100,
   * pay_dp_104 and pay_dp_108, and only then pay_dp_11 (2131166037).
   */
  public static final int pay_dp_1 = 2131166032;
  
  public static final int pay_dp_10 = 2131166033;
  
  public static final int pay_dp_100 = 2131166034;
  
  public static final int pay_dp_104 = 2131166035;
  
  public static final int pay_dp_108 = 2131166036;
  
  public static final int pay_dp_11 = 2131166037;
  
  public static final int pay_dp_118 = 2131166038;
  
  public static final int pay_dp_12 = 2131166039;
  
  public static final int pay_dp_13 = 2131166040;
  
  public static final int pay_dp_130 = 2131166041;
  
  public static final int pay_dp_14 = 2131166042;
  
  public static final int pay_dp_150 = 2131166043;
  
  public static final int pay_dp_16 = 2131166044;
  
  public static final int pay_dp_18 = 2131166045;
  
  /**
   * Sorts after pay_dp_18 because an underscore has a higher character code than any digit, giving
   * 2131166046 against 2131166045.
   */
  public static final int pay_dp_1_5 = 2131166046;
  
  public static final int pay_dp_2 = 2131166047;
  
  public static final int pay_dp_20 = 2131166048;
  
  public static final int pay_dp_22 = 2131166049;
  
  public static final int pay_dp_24 = 2131166050;
  
  public static final int pay_dp_26 = 2131166051;
  
  public static final int pay_dp_264 = 2131166052;
  
  public static final int pay_dp_27 = 2131166053;
  
  public static final int pay_dp_270 = 2131166054;
  
  public static final int pay_dp_28 = 2131166055;
  
  public static final int pay_dp_3 = 2131166056;
  
  public static final int pay_dp_30 = 2131166057;
  
  public static final int pay_dp_31 = 2131166058;
  
  public static final int pay_dp_32 = 2131166059;
  
  public static final int pay_dp_34 = 2131166060;
  
  public static final int pay_dp_36 = 2131166061;
  
  public static final int pay_dp_4 = 2131166062;
  
  public static final int pay_dp_40 = 2131166063;
  
  public static final int pay_dp_46 = 2131166064;
  
  public static final int pay_dp_48 = 2131166065;
  
  public static final int pay_dp_5 = 2131166066;
  
  public static final int pay_dp_51 = 2131166067;
  
  public static final int pay_dp_56 = 2131166068;
  
  public static final int pay_dp_6 = 2131166069;
  
  public static final int pay_dp_70 = 2131166070;
  
  public static final int pay_dp_73 = 2131166071;
  
  public static final int pay_dp_8 = 2131166072;
  
  public static final int product_item_price_margin_bottom = 2131166187;
  
  public static final int product_item_price_margin_top = 2131166188;
}
