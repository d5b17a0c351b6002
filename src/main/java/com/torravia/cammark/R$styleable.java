/*
 * Gives WatermarkSuitView's attribute array and the index of its single entry, backgroundLayout.
 */
package com.torravia.cammark;

public final class R$styleable {
  public static final int WatermarkSuitView_backgroundLayout = 0;
  
  public static final int[] WatermarkSuitView = new int[] { 2130968662 };
}
