package app.crash.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import crashdata.CrashReportData;

/**
 * The crash records, kept in a database until they are uploaded: each with its key, content,
 * upload attempts and outcome, and its report encoded for the upload.
 */
public final class RecordStore3 extends SQLiteOpenHelper {
    /** The label of each record key whose upload outcomes are dispatched. */
    public static final HashMap<String, String> labels = new HashMap<>();
    /** Attempts after which a record is no longer uploaded. */
    public static final int MAX_ATTEMPTS = 3;

    public final UploadManager uploadManager;
    public final DeviceInfo2 deviceInfo;

    public RecordStore3(Context context, UploadManager uploadManager, DeviceInfo2 deviceInfo) {
        // Version 1. onUpgrade does nothing, so raising the version leaves the old table as it is.
        super(context, "crash_records.db", null, 1);
        this.uploadManager = uploadManager;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // pending reads columns by index (0 _id to 5 data), so this column order must not change.
        db.execSQL("CREATE TABLE crash_record (_id TEXT PRIMARY KEY, key TEXT, content TEXT,"
                + " retry INTEGER, uploaded INTEGER, data BLOB)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final synchronized void save(CrashReportData record) {
        ContentValues values = new ContentValues();
        values.put("_id", record.id);
        values.put("key", record.key);
        values.put("content", record.content);
        values.put("retry", record.retryCount);
        values.put("uploaded", record.uploaded ? 1 : 0);
        values.put("data", record.data);
        // Saving an existing _id replaces the row, so retry and uploaded follow the last save. The
        // replaced row gets a new rowid, which moves it to the end of the pending order.
        getWritableDatabase().insertWithOnConflict("crash_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Up to limit records not yet uploaded and not out of attempts, oldest first. */
    public final synchronized List<CrashReportData> pending(int limit) {
        ArrayList<CrashReportData> records = new ArrayList<>();
        // Rows whose retry has reached MAX_ATTEMPTS (3) are skipped. Rows come in rowid order,
        // oldest insert first, at most limit of them.
        try (Cursor cursor = getReadableDatabase().query("crash_record", null, "uploaded = 0 AND retry < ?",
                new String[]{String.valueOf(MAX_ATTEMPTS)}, null, null, "rowid", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                CrashReportData record = new CrashReportData();
                record.id = cursor.getString(0);
                record.key = cursor.getString(1);
                record.content = cursor.getString(2);
                record.retryCount = cursor.getInt(3);
                // Column 4, uploaded, is not read, because only rows with uploaded = 0 get this
                // far.
                record.data = cursor.getBlob(5);
                records.add(record);
            }
        }
        return records;
    }
}
