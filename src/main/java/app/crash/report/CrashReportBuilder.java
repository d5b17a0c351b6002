/*
 * Assembles a CrashReportData from the crash details passed in, the app state in AppInfo, and
 * files the native crash handler leaves on disk. buildReport copies the arguments and app fields,
 * then, when both a native record path and a record id are present, reads register and
 * shared-library listings from that directory into extraInfo. It then attaches log text from
 * RecordStore plus device, memory and disk details, and fills fallbacks for a missing log or crash
 * name.
 */
package app.crash.report;

import android.content.Context;



import java.io.BufferedReader;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class CrashReportBuilder {
    public final AppInfo appState;
    public final Context context;

	public CrashReportBuilder(Context context, AppInfo appState) {
        this.context = context;
        this.appState = appState;
    }

    public final crashdata.CrashReportData buildReport(String crashName, String crashMessage, long crashTime, String crashType, String summary, String stackTrace, String threadName, String sysLog, String recordId, String log, String anrLog, String extra, byte[] dumpInfo , HashMap extraMap){
        // When the uploader's ANR flag is set, the report carries a note that the crash followed
        // an ANR.
        boolean uncaught = CrashManager.getInstance().uploader.anrDetected.get();
        crashdata.CrashReportData report = new crashdata.CrashReportData();

        report.type = 1;
        // Channel, package and process name are read before refresh() is called, so they reflect
        // the state prior to that refresh.
        report.channel = this.appState.getChannel();
        report.packageName = this.appState.packageName;
        report.processName = this.appState.getProcessName();

        this.appState.refresh();
        report.osVersion = "unknown";

        report.crashType = crashType;
        report.anrNote = uncaught ? " This Crash Caused By ANR , PLS To Fix ANR , This Trace May Be Not Useful![Bugly]" : "";
        report.summary = summary;

        // A null trace is stored as an empty string, and the compressed copy is built from its
        // default-charset bytes.
        String trace = stackTrace == null ? "" : stackTrace;
        report.stackTrace = trace;
        report.crashTime = crashTime;
        report.stackBytes = ContextUtil.compress(trace.getBytes());

        report.crashName = crashName;
        report.crashMessage = crashMessage;
        report.crashCount = this.appState.getCrashCount();
        synchronized (this.appState) {
        }
        report.userInfo = null;
        synchronized (this.appState) {
        }
        report.userData = null;

        report.recordId = recordId;
        String recPath;
        // The record directory is read under the handler's class lock and stays null when d()
        // returns null.
        if (NativeCrashHandler.d() != null) {
            synchronized (NativeCrashHandler.class) {
                recPath = NativeCrashHandler.l;
            }
        } else {
            recPath = null;
        }
        ArrayList records = RecordStore.records;

        String extraInfo;
        // Native record files are consulted only when both the directory and the record id are
        // known; otherwise extraInfo stays null.
        if (recPath != null && recordId != null) {
            StringBuilder infoBuilder = new StringBuilder();

            // Register values are laid out four to a row after a header line naming the record.
            String registerInfo = null;
            BufferedReader regReader = ContextUtil.openFile(recPath, "reg_record.txt");
            if (regReader != null) {
                try {
                    StringBuilder lines = new StringBuilder();
                    String header = regReader.readLine();
                    // The file belongs to this crash only if its first line starts with the record
                    // id; otherwise nothing is taken from it.
                    if (header != null && header.startsWith(recordId)) {
                        int width = 18;
                        int column = 0;
                        int lastLength = 0;
                        while (true) {
                            String line = regReader.readLine();
                            if (line == null) break;

                            if (column % 4 == 0) {
                                if (column > 0) {
                                    lines.append("\n");
                                }
                                lines.append("  ");
                            } else {
                                if (line.length() > 16) {
                                    width = 28;
                                }
                                // Padding is width minus the previous value's length, so each
                                // value starts width columns after the one before; e.g. with width
                                // 18 and a previous 16-character value, 2 spaces are added. Once a
                                // value that is not first in its row exceeds 16 characters, width
                                // stays 28 for the rest of the file.
                                lines.append("                ".substring(0, width - lastLength));
                            }

                            lastLength = line.length();
                            lines.append(line);
                            column++;
                        }
                        registerInfo = lines.append("\n").toString();
                    }
                } catch (Throwable e) {
                } finally {
                    try {
                        regReader.close();
                    } catch (Exception e) {
                    }
                }
            }

            if (registerInfo != null && !registerInfo.isEmpty()) {
                infoBuilder.append("Register infos:\n");
                infoBuilder.append(registerInfo);
            }

            String soInfo = null;
            BufferedReader mapReader = ContextUtil.openFile(recPath, "map_record.txt");
            if (mapReader != null) {
                try {
                    StringBuilder lines = new StringBuilder();
                    String header = mapReader.readLine();
                    // Same record-id check as the register file; each later line is indented two
                    // spaces and ends with a newline.
                    if (header != null && header.startsWith(recordId)) {
                        while (true) {
                            String line = mapReader.readLine();
                            if (line == null) break;
                            lines.append("  ");
                            lines.append(line);
                            lines.append("\n");
                        }
                        soInfo = lines.toString();
                    }
                } catch (Throwable e) {
                } finally {
                    try {
                        mapReader.close();
                    } catch (Exception e) {
                    }
                }
            }

            if (soInfo != null && !soInfo.isEmpty()) {
                // A blank line separates the two sections only when the register section was
                // written.
                if (infoBuilder.length() > 0) {
                    infoBuilder.append("\n");
                }
                infoBuilder.append("System SO infos:\n");
                infoBuilder.append(soInfo);
            }
            extraInfo = infoBuilder.toString();
        } else {
            extraInfo = null;
        }

        // extraInfo is left unset when ContextUtil.isBlank reports it blank.
        if (!ContextUtil.isBlank(extraInfo)) report.extraInfo = extraInfo;

        // Set to the absolute path of backup_record.txt only when that file exists in the record
        // directory.
        report.backupPath = recPath != null && (new File(recPath, "backup_record.txt")).exists() ? (new File(recPath, "backup_record.txt")).getAbsolutePath() : null;

        // The boolean selects the ANR variant of RecordStore.readLog for the second call.
        report.logText = RecordStore.readLog(false, log);
        report.anrLogText = RecordStore.readLog(true, anrLog);

        report.sysLog = sysLog;
        report.threadName = threadName;
        report.extra = extra;
        report.deviceId = this.appState.getDeviceId();
        report.appId = this.appState.getAppId();
        report.buildId = this.appState.getBuildId();
        report.deviceInfo = DeviceInfo.getDeviceId(context);
        report.memoryInfo = DeviceInfo.getMemoryInfo();
        report.diskInfo = DeviceInfo.getDiskInfo();
        report.cpuTime = -1;
        report.startTime = -1;
        report.endTime = -1;

        // A null log text is replaced by a fixed message saying the log was lost.
        if (report.logText == null) report.logText = "This crash occurred at last process! Log is miss, when get an terrible ABRT Native Exception etc.";

        report.timestamp = -1;
        report.pid = -1;
        report.tid = -1;
        report.extraMap = extraMap;
        // dumpInfo here comes from app state; the dumpInfo argument goes to extraBytes further
        // down, and only when non-null.
        report.dumpInfo = this.appState.getDumpInfo();
        report.stackDump = null;

        // The crashName argument was copied earlier; a null one is replaced by a fixed label here.
        if (crashName == null) report.crashName = "unknown(record)";
        if (dumpInfo != null) report.extraBytes = dumpInfo;

        return report;
    }
}
