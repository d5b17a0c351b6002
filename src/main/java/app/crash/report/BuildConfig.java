package app.crash.report;

import java.util.ArrayList;

/** Build-time settings of the crash reporter: the report plugins, none unless a build registers some. */
public final class BuildConfig {
    public static ArrayList<ReportPlugin> plugins;
}
