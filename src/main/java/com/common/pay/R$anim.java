/*
 * Holds four animation resource IDs, 2131771980 to 2131771983, in the alphabetical order of their
 * names.
 */
package com.common.pay;

public final class R$anim {
  public static final int ai_dialog_slide_down = 2130771980;
  
  public static final int ai_dialog_slide_up = 2130771981;
  
  public static final int ai_dialog_zoom_in = 2130771982;
  
  public static final int ai_dialog_zoom_out = 2130771983;
}
