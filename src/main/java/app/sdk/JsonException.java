package app.sdk;

import com.alibaba.fastjson.JSONException;

public class JsonException extends JSONException {
    public JsonException(String message) {
        super(message);
    }
}
