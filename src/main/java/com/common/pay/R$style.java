/*
 * Names style resources by int ID, as passed to calls such as Activity.setTheme or the
 * Dialog(Context, int) constructor. Capitalised names sort first, so BottomSheetDialog is
 * 2132082979 while bottomSheetStyleWrapper is 2132083868.
 */
package com.common.pay;

/**
 * Activity.setTheme only affects views inflated after it is called, so the call belongs before
 * setContentView.
 */
public final class R$style {
  public static final int BottomSheetDialog = 2132082979;
  
  public static final int CommonDialogAnim = 2132082986;
  
  public static final int CustomLoginWarnDialogStyle = 2132082988;
  
  public static final int CustomSubStyle = 2132082989;
  
  public static final int DialogAnim = 2132082990;
  
  public static final int DialogTheme = 2132082992;
  
  public static final int HWLoginPageStyle = 2132082994;
  
  public static final int HonorLoginPageStyle = 2132082995;
  
  public static final int LoginParentStyle = 2132082998;
  
  public static final int PayCustomDialog = 2132083021;
  
  public static final int Theme_CustomDialog = 2132083277;
  
  public static final int Theme_VideoRing = 2132083362;
  
  public static final int TranslateTheme = 2132083475;
  
  public static final int bottomSheetStyleWrapper = 2132083868;
  
  public static final int circle = 2132083871;
  
  public static final int dialogStyle = 2132083874;
  
  public static final int roundedCornerStyle = 2132083881;
  
  public static final int show_bottom_in_out = 2132083882;
}
