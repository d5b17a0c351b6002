package app.crash.report;

/** A named block of text in a crash report: a thread's stack, or a log. */
public final class StackEntry extends BinaryStruct {
    public String name = "";
    public String text = "";

    /**
     * Leaves name and text as empty strings until readFrom or a caller fills them.
     */
    public StackEntry() {
    }

    public StackEntry(String name, String text) {
        this.name = name;
        this.text = text;
    }

    @Override
    public final void readFrom(BinaryReader reader) {
        name = reader.readString(0, false);
        text = reader.readString(1, false);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        if (name != null) writer.writeString(name, 0);
        if (text != null) writer.writeString(text, 1);
    }
}
