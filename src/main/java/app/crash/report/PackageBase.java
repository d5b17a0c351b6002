/*
 * Shared package state: name-keyed nested byte buffers, a values map, and a charset defaulting to
 * GBK.
 */
package app.crash.report;

import java.util.HashMap;

public class PackageBase {
    public HashMap<String, HashMap<String, byte[]>> buffers = new HashMap();
    public final HashMap<String, Object> values;
    public String charset;

    public PackageBase() {
        new HashMap();
        this.values = new HashMap();
        this.charset = "GBK";
    }
}
