package app.sdk;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * A JSON object passed between JS and the ad SDK. toString gives its JSON text, with the keys in
 * the order they were put.
 */
public class AdParams extends JSONObject {
    public AdParams() {
        super(true);
    }

    AdParams(Map<String, Object> map) {
        super(map);
    }

    /**
     * Returns null when the key holds no object.
     */
    public AdParams getObject(String key) {
        JSONObject value = getJSONObject(key);
        return value == null ? null : new AdParams(value);
    }
}
