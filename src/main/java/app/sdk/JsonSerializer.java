package app.sdk;

import java.lang.reflect.Type;

public interface JsonSerializer {
    void serialize(JsonSerializerContext context, Object object, Object fieldName, Type fieldType);
}
