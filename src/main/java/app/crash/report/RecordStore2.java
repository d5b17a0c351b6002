/*
 * Saves and loads a List of upload records for each record type as one Java-serialized file in the
 * app's files folder, named upload_records_ followed by the type. Both methods synchronize on the
 * instance, so a load and a save on the same store never overlap. Each saveRecords call replaces
 * the whole file for that type.
 */
package app.crash.report;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Stored upload records by type, one file a type in the app's files folder, for the current key. */
public final class RecordStore2 {
    public static long userId;
    public final String currentKey;
    public final HashMap recordCache = new HashMap();
    private final File dir;

    public RecordStore2(Context context, String currentKey) {
        this.dir = context.getFilesDir();
        this.currentKey = currentKey;
    }

    private File file(int type) {
        return new File(dir, "upload_records_" + type);
    }

    /**
     * Returns null when the file is absent or can't be read or cast, so callers must handle null,
     * not an empty list.
     */
    public final synchronized List loadRecords(int type) {
        File file = file(type);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public final synchronized void saveRecords(int type, List records) {
        // The stream truncates the file before writing, and any failure is printed, not thrown.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(type)))) {
            // The records are copied into an ArrayList, which is Serializable, so any List
            // implementation can be passed in.
            out.writeObject(new ArrayList(records));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
