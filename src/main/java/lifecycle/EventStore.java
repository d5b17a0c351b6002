/*
 * A single SQLite helper for the whole process that keeps pending events in three tables sharing
 * one schema. Callers store rows as either name, time and attributes or a whole JSON event. They
 * read the oldest rows by _id with a row limit, then delete handled rows by _id. Access goes only
 * through getInstance, because the constructor is private.
 */
package lifecycle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The events waiting to be sent, one table a kind: behavior_event (DelayedTrackRunnable),
 * report_event (ReportQueue) and applog_event (EventReporter's retries). Rows are deleted once
 * the server took them.
 */
public final class EventStore extends SQLiteOpenHelper {
    private static EventStore instance;
    /**
     * onCreate builds one table for each name here, and the insert, query and delete methods each
     * take one of these names.
     */
    private static final String[] TABLES = {"behavior_event", "report_event", "applog_event"};

    private EventStore(Context context) {
        super(context, "xh_report_events.db", null, 1);
    }

    public static synchronized EventStore getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the singleton never holds on to an activity.
            instance = new EventStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // Each table has an autoincrement _id, which gives insertion order, plus the columns
            // filled by the two insert methods.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT,"
                    + " time INTEGER, attributes TEXT, event_extra_events TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Stores an event, then runs onInserted (when given). */
    public void insertEvent(String table, String eventId, long time, Map attributes, Runnable onInserted) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("time", time);
        if (attributes != null) {
            // Attributes are stored as JSON text. When attributes is null the column stays NULL,
            // and queryEvents hands back null attributes for that row.
            values.put("attributes", new JSONObject(attributes).toString());
        }
        getWritableDatabase().insert(table, null, values);
        // The callback runs on the calling thread, after the insert call returns.
        if (onInserted != null) {
            onInserted.run();
        }
    }

    /** Stores an event of EventReporter's form (key, value, type) for a later retry. */
    public void insertExtra(String table, JSONObject event) {
        ContentValues values = new ContentValues();
        // Only event_extra_events is filled, so event_id, time and attributes stay NULL in these
        // rows.
        values.put("event_extra_events", event.toString());
        getWritableDatabase().insert(table, null, values);
    }

    /** The oldest events of the table, at most limit of them. */
    public ArrayList<BehaviorRecord> queryEvents(String table, String limit) {
        ArrayList<BehaviorRecord> records = new ArrayList<>();
        // Ordering by _id returns the oldest rows first. limit becomes the SQL LIMIT, so "20"
        // yields at most 20 rows.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"_id", "event_id", "time", "attributes"},
                null, null, null, null, "_id", limit)) {
            while (cursor.moveToNext()) {
                String attributes = cursor.getString(3);
                records.add(new BehaviorRecord(cursor.getLong(0), cursor.getString(1), cursor.getLong(2),
                        attributes == null ? null : DefaultAppIdProvider.toHashMap(new JSONObject(attributes))));
            }
        } catch (Exception e) {
            // On any failure, including unparsable attributes JSON, the records read so far are
            // returned.
            e.printStackTrace();
        }
        return records;
    }

    public void deleteEvents(String table, List ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (Object id : ids) {
            // Each id gets its own delete on a single _id, and an id already gone deletes nothing.
            db.delete(table, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    public void delete(String table, List ids) {
        deleteEvents(table, ids);
    }
}
