/*
 * Sets the count on the type-1004 record for the store's current key, taking the record from the
 * in-memory cache or creating it there. It then merges the record into the loaded list, prunes
 * entries and saves the list. Exceptions at each stage are swallowed and end the run.
 */
package app.crash.report;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writeback for the stored upload records of type 1004.
 * Sets the {@code count} of the record for the store's current key (creating it if
 * needed), drops records of another version or channel and records without a count,
 * and saves the list.
 */
public final class RecordUpdateTask implements Runnable {
    public final RecordStore2 owner;
    public final int recordCount;

    public RecordUpdateTask(RecordStore2 storage, int maxSaveCount) {
        this.owner = storage;
        this.recordCount = maxSaveCount;
    }

    @Override
    public final void run() {
        RecordStore2 storage = owner;
        int type = 1004;
        String who;
        try {
            who = storage.currentKey;
        } catch (Exception e) {
            return;
        }

        String key = storage.currentKey;
        List records;
        try {
            // A null or empty key stops the run before anything is loaded or saved.
            if (TextUtils.isEmpty(who)) return;
            records = storage.loadRecords(type);
            // A missing list is treated as empty, so the record is simply appended.
            if (records == null) records = new ArrayList();
        } catch (Exception e) {
            return;
        }

        HashMap cache = storage.recordCache;
        Object value;
        try {
            // The per-type sub-map is created on first use, keyed by the boxed type.
            if (cache.get(type) == null) {
                HashMap sub = new HashMap();
                cache.put(type, sub);
            }
            value = ((Map) cache.get(type)).get(key);
        } catch (Exception e) {
            return;
        }
        int count = this.recordCount;
        try {
            UploadRecord record;
            if (value == null) {
                record = new UploadRecord();
                record.userId = RecordStore2.userId;
                record.key = key;
                record.channel = AppInfo.getInstance().channel;
                record.version = AppInfo.getInstance().version;
                record.time = System.currentTimeMillis();
                record.count = count;
                ((Map) cache.get(type)).put(key, record);
            } else {
                // A cached record keeps the version, channel and time it was created with; only
                // its count changes.
                record = (UploadRecord) ((Map) cache.get(type)).get(key);
                record.count = count;
            }

            ArrayList staleRecords = new ArrayList();
            Iterator iterator = records.iterator();
            boolean found = false;

            while (iterator.hasNext()) {
                UploadRecord existing = (UploadRecord) iterator.next();
                boolean stale = true;
                String existingKey;
                // A stored entry with a null key never matches.
                boolean sameRecord = existing.userId == record.userId
                        && (existingKey = existing.key) != null
                        && existingKey.equalsIgnoreCase(record.key);
                if (sameRecord) {
                    existing.count = record.count;
                    found = true;
                }

                // Keep only records of the current version and channel that still have a count
                String existingVersion = existing.version;
                // Example: with version 2.1 and channel store, an entry of 2.0 is dropped, an
                // entry of 2.1 with a null channel and count 0 is dropped, and an entry of 2.1,
                // STORE and count 3 is kept. A matched entry whose count is set to 0 is also
                // dropped and, being found, is not re-added.
                if (existingVersion == null || existingVersion.equalsIgnoreCase(record.version)) {
                    String existingChannel = existing.channel;
                    if ((existingChannel == null || existingChannel.equalsIgnoreCase(record.channel))
                            && existing.count > 0) {
                        stale = false;
                    }
                }

                if (stale) {
                    staleRecords.add(existing);
                }
            }

            // Removal happens after the loop so the iterator is never invalidated.
            records.removeAll(staleRecords);
            // A new record is appended even with a count of 0, since the filter above covers only
            // entries already in the list.
            if (!found) records.add(record);
            storage.saveRecords(type, records);
        } catch (Exception e) {
        }
    }
}
