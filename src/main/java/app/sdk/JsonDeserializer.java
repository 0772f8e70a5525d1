package app.sdk;

import java.lang.reflect.Type;

public interface JsonDeserializer {
    Object deserialize(JsonParser parser, Type type, Object fieldName);
}
