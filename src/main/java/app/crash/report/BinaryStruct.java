/*
 * Base for structs that read and write themselves through BinaryReader and BinaryWriter; toString
 * renders through appendTo at level 0, which writes nothing unless overridden.
 */
package app.crash.report;

import java.io.Serializable;

public abstract class BinaryStruct implements Serializable {
    public abstract void readFrom(BinaryReader reader);

    public abstract void writeTo(BinaryWriter writer);

    public void appendTo(StringBuilder builder, int level) {
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        appendTo(stringBuilder, 0);
        return stringBuilder.toString();
    }
}
