package app.sdk;

public enum SerializerFeature {
    WriteNullListAsEmpty,
    WriteClassName;

    public final int mask = 1 << ordinal();
}
