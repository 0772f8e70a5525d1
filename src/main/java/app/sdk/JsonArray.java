package app.sdk;

import com.alibaba.fastjson.JSONArray;

public class JsonArray extends JSONArray {
}
