/*
 * Maps each style and theme name to a fixed int identifier, with the same compile-time-constant
 * copying into callers as any static final int literal. Names run in ASCII order with values
 * strictly increasing, so every name with a capital initial comes before every lowercase one.
 */
package com.torravia.cammark;

public final class R$style {
  /**
   * The first two values, 2132082698 and 2132082979, are far apart. No style ID should be computed
   * from a neighbour's value.
   */
  public static final int AppTheme = 2132082698;
  
  public static final int BottomSheetDialog = 2132082979;
  
  public static final int CircularImageView = 2132082985;
  
  public static final int CustomLoginWarnDialogStyle = 2132082988;
  
  public static final int GuideText = 2132082993;
  
  public static final int ImageTextButton = 2132082996;
  
  public static final int PayCustomDialog = 2132083021;
  
  public static final int PostSplashScreenTheme = 2132083041;
  
  public static final int RoundedCorners = 2132083043;
  
  public static final int SelectTabLayout = 2132083061;
  
  public static final int SelectTabTextAppearance = 2132083062;
  
  public static final int ShadowText = 2132083063;
  
  public static final int ShapeAppearance_App_LargeComponent = 2132083064;
  
  public static final int TemplateTabLayout = 2132083130;
  
  public static final int TemplateTabTextAppearance = 2132083131;
  
  public static final int TextButton = 2132083252;
  
  public static final int TextButton2 = 2132083253;
  
  public static final int Theme_AppCompat_Translucent_Splash = 2132083276;
  
  public static final int Theme_WatermarkCamera = 2132083363;
  
  public static final int TranslucentWindowBackground = 2132083477;
  
  public static final int WatermarkContentText = 2132083480;
  
  public static final int WatermarkNotesShadowText = 2132083481;
  
  public static final int WatermarkNotesText = 2132083482;
  
  public static final int WatermarkPropertyContentText = 2132083483;
  
  public static final int WatermarkPropertyNotesText = 2132083484;
  
  public static final int WatermarkTitleShadowText = 2132083485;
  
  public static final int WatermarkTitleText = 2132083486;
  
  public static final int WatermarkTypeText = 2132083487;
  
  /**
   * altitude_name_tx starts with a lowercase letter, so it sorts after WatermarkTypeText, and the
   * value jumps here from 2132083487 to 2132083862.
   */
  public static final int altitude_name_tx = 2132083862;
  
  public static final int bottomSheetStyleWrapper = 2132083868;
  
  public static final int camera_mode_text_selected = 2132083869;
  
  public static final int camera_mode_text_unselected = 2132083870;
  
  public static final int circleImgStyle = 2132083872;
  
  public static final int headerImgStyle = 2132083875;
  
  public static final int roundedCornerStyle = 2132083881;
}
