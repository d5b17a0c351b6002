/*
 * Holds one raw resource ID; Resources.openRawResource opens it as an InputStream, which must be
 * closed after use.
 */
package com.common.pay;

public final class R$raw {
  public static final int sub_top_banner = 2131951627;
}
