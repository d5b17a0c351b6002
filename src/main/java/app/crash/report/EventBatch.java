/*
 * Serializable batch of events: a type byte, label, tag, a list of EventRecord2 and a string map,
 * bound to tags 0 to 4. Reading passes prototype containers, a one-element list and a one-entry
 * map, that show the reader the element types; they are built lazily into static fields and shared
 * by all instances. Writing skips null fields, so a null field is left out of the output rather
 * than encoded.
 */
package app.crash.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class EventBatch extends BinaryStruct implements Cloneable{
    public byte type = 0;
    public String label = "";
    public String tag = "";
    public ArrayList<EventRecord2> records = null;
    public Map<String, String> batchExtras = null;

    public EventBatch() {
    }

    @Override
    public final void readFrom(BinaryReader reader) {
        this.type = reader.readByte(this.type, 0, true);
        this.label = reader.readString(1, false);
        this.tag = reader.readString(2, false);
        // The prototype list holds one empty EventRecord2 as the element template for tag 3.
        if(EventBatch.cachedEvents == null){
            EventBatch.cachedEvents = new ArrayList<>();
            EventRecord2 record = new EventRecord2();
            EventBatch.cachedEvents.add(record);
        }
        this.records = (ArrayList<EventRecord2>) reader.readObject(3, EventBatch.cachedEvents, false);
        // A single empty-string entry gives the reader the String-to-String shape for tag 4.
        if(EventBatch.defaultExtras==null){
            EventBatch.defaultExtras = new HashMap();
            EventBatch.defaultExtras.put("", "");
        }
        this.batchExtras = (Map) reader.readObject(4, EventBatch.defaultExtras, false);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        writer.writeByte(this.type, 0);
        String label = this.label;
        if (label != null) {
            writer.writeString(label, 1);
        }
        String tag = this.tag;
        if (tag != null) {
            writer.writeString(tag, 2);
        }
        ArrayList<EventRecord2> records = this.records;
        if (records != null) {
            writer.writeCollection(records, 3);
        }
        Map<String, String> batchExtras = this.batchExtras;
        if (batchExtras != null) {
            writer.writeMap(batchExtras, 4);
        }
    }

    /**
     * Produces no text for this type; the builder is left unchanged.
     */
    @Override
    public final void appendTo(StringBuilder builder, int indent) {
    }

    public static ArrayList<EventRecord2> cachedEvents;
    public static HashMap defaultExtras;
}
