/*
 * Base for plugins with a priority, a key list, an init hook and an optional onReport.
 */
package app.crash.report;

import android.content.Context;

public abstract class ReportPlugin {
    public int priority ;
    public abstract String[] getKeys() ;
    public abstract void init(Context context) ;
    public void onReport(crashsession.CrashSession session) {
    }
}
