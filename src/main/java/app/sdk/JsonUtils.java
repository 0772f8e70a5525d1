package app.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON text to objects, through fastjson.
 */
public abstract class JsonUtils {
    /**
     * Binds the public fields of clazz, including arrays of nested classes and maps.
     */
    public static <T> T fromJson(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    /**
     * An object comes back as AdParams, an array as a list, anything else as its value.
     */
    public static Object parse(String text) {
        Object value = JSON.parse(text);
        return value instanceof JSONObject ? new AdParams((JSONObject) value) : value;
    }
}
