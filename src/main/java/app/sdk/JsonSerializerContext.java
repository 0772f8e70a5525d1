package app.sdk;

/**
 * State of one serialization: the text written so far, the writers to use and the context chain.
 */
public class JsonSerializerContext {
    public final SerializeWriter out = new SerializeWriter();
    public final SerializeConfig config = new SerializeConfig();
    public SerialContext context;

    public void setContext(SerialContext parent, Object object, Object fieldName, int features) {
        context = new SerialContext(parent, object, fieldName, features);
    }
}
