/*
 * Holds one row read from the behavior_event table: the row id used for later deletion, the event
 * id, the time and the attribute map.
 */
package lifecycle;

import java.util.HashMap;
import java.util.Map;

public final class BehaviorRecord {
    public final long id;
    public final String eventId;
    public final long time;
    public final Map<String, Object> attributes;

    public BehaviorRecord(long id, String eventId, long time, HashMap attributes) {
        this.id = id;
        this.eventId = eventId;
        this.time = time;
        this.attributes = attributes;
    }
}
