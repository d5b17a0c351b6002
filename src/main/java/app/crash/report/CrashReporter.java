/*
 * Turns each throwable into a stored crash record whose data is an encoded report, then uploads
 * the pending records in batches. report builds the record through CrashReportBuilder, serializes
 * toReport's result into it and saves it to the store. upload reads up to BATCH_SIZE pending
 * records back and decodes each one's data. It writes them as one list and hands the request to
 * the store's upload manager, with a callback holding those records.
 */
package app.crash.report;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns a throwable into a crash record (CrashReportBuilder), keeps it in the record store and
 * uploads the stored records in batches, each batch one request.
 */
public final class CrashReporter {
    /** The upload type of crash batches. */
    public static final int UPLOAD_TYPE = 630;
    /** Records a batch holds at most. */
    public static final int BATCH_SIZE = 10;

    static {
        // Labels under which RecordStore3 files the two record keys that report sets; they are
        // registered once, when the class loads.
        RecordStore3.labels.put("JAVA_CRASH", "crash");
        RecordStore3.labels.put("JAVA_CATCH", "caught");
    }

    public final Context context;
    public final AppInfo appInfo;
    public final DeviceInfo2 deviceInfo;
    public final RecordStore3 store;
    public final CrashReportBuilder builder;

    public CrashReporter(Context context, AppInfo appInfo, DeviceInfo2 deviceInfo, RecordStore3 store) {
        this.context = context;
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.store = store;
        this.builder = new CrashReportBuilder(context, appInfo);
    }

    /**
     * Records the throwable of the thread: an uncaught crash, or one the app caught. A realtime
     * report is uploaded at once, with the other stored records.
     */
    public final void report(Thread thread, Throwable throwable, boolean caught, boolean realtime) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String type = caught ? "JAVA_CATCH" : "JAVA_CRASH";
        // This is the same monitor that AppInfo.getCrashCount holds, so the count is raised and
        // read under one lock.
        synchronized (appInfo) {
            appInfo.crashCount++;
        }
        StackTraceElement[] stack = throwable.getStackTrace();
        crashdata.CrashReportData record = builder.buildReport(throwable.getClass().getName(),
                String.valueOf(throwable.getMessage()), System.currentTimeMillis(), type,
                stack.length > 0 ? stack[0].toString() : "", trace.toString(), thread.getName(),
                null, null, null, null, null, null, null);
        record.id = UUID.randomUUID().toString();
        record.key = type;
        // For an IllegalStateException with message "bad", the content reads
        // "java.lang.IllegalStateException: bad".
        record.content = record.crashName + ": " + record.crashMessage;
        // The encoded report is kept in the record, so upload can send it later without rebuilding
        // it.
        record.data = ReportCodec.serialize(toReport(record));
        store.save(record);
        // A report that is not realtime stays stored until the next upload call.
        if (realtime) {
            upload(true);
        }
    }

    /** Uploads a batch of the stored records that are not uploaded yet. */
    public final void upload(boolean realtime) {
        List<crashdata.CrashReportData> records = store.pending(BATCH_SIZE);
        if (records.isEmpty()) {
            return;
        }
        ArrayList<CrashReportData> reports = new ArrayList<>();
        for (crashdata.CrashReportData record : records) {
            BinaryReader reader = new BinaryReader(record.data);
            // Stored data is decoded as UTF-8.
            reader.charset = "utf-8";
            CrashReportData report = new CrashReportData();
            report.readFrom(reader);
            reports.add(report);
        }
        BinaryWriter writer = new BinaryWriter();
        writer.charset = "utf-8";
        // All reports go into one list at tag 0, which becomes the body of a single request.
        writer.writeCollection(reports, 0);
        ReportRequest request = ReportCodec.buildUploadRequest(context, UPLOAD_TYPE, ByteBufferUtil.toByteArray(writer.buffer));
        if (request == null) {
            // Nothing has been removed from the store at this point, so the records are still
            // there for a later upload.
            return;
        }
        store.uploadManager.upload(UPLOAD_TYPE, request, request.imei, "crash",
                new ReportCallback(System.currentTimeMillis(), new ArrayList(records), realtime), realtime);
    }

    /** The report sent for a record. */
    public final CrashReportData toReport(crashdata.CrashReportData record) {
        CrashReportData report = new CrashReportData();
        report.appId = appInfo.getAppId();
        report.timestamp = record.crashTime;
        report.sdkVersion = String.valueOf(CrashManager.sdkVersion);
        report.appVersion = appInfo.versionName;
        report.model = Build.MODEL;
        report.osVersion = appInfo.getOsVersion();
        report.imei = record.deviceId;
        report.extras = record.extraMap;
        report.sessionId = appInfo.sessionId;
        ExtraInfo device = new ExtraInfo();
        device.deviceId = record.deviceInfo;
        device.memory = record.memoryInfo;
        device.disk = record.diskInfo;
        report.device = device;
        report.platform = 1;
        report.crashType = record.crashType;
        report.message = record.content;
        // The stack entry is named after the thread. The logs hold one entry named "log" with the
        // record's log text.
        report.stack = new StackEntry(record.threadName, record.stackTrace);
        report.logs = new ArrayList<>();
        report.logs.add(new StackEntry("log", record.logText));
        report.extraMessage = record.extraInfo;
        return report;
    }
}
