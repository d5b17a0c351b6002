/*
 * Holds one XML resource ID, which Resources.getXml opens as an XmlResourceParser.
 */
package com.common.pay;

public final class R$xml {
  public static final int network_security_config = 2132213763;
}
