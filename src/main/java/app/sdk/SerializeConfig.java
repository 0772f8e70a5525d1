package app.sdk;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Chooses the writer for a class: collections go to CollectionDeserializer, anything else is
 * written as fastjson's JSON text.
 */
public class SerializeConfig {
    private static final JsonSerializer JSON_TEXT = new JsonSerializer() {
        @Override
        public void serialize(JsonSerializerContext context, Object object, Object fieldName, Type fieldType) {
            context.out.write(JSON.toJSONString(object));
        }
    };

    public JsonSerializer getObjectWriter(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz) ? CollectionDeserializer.INSTANCE : JSON_TEXT;
    }
}
