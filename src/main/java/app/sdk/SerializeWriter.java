package app.sdk;

/**
 * Collects the JSON text; features holds the SerializerFeature masks in force.
 */
public class SerializeWriter {
    private final StringBuilder text = new StringBuilder();
    public int features;

    public void write(String s) {
        text.append(s);
    }

    public void write(int c) {
        text.append((char) c);
    }

    public void writeNull() {
        text.append("null");
    }

    public SerializeWriter append(CharSequence s) {
        text.append(s);
        return this;
    }

    public void writeInt(int i) {
        text.append(i);
    }

    public void writeLong(long l) {
        text.append(l);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
