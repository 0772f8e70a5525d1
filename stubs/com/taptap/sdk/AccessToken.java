// Stand-in for the TapTap login SDK's access token.
package com.taptap.sdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AccessToken {
    private final String kid;
    private final String macKey;

    AccessToken(String kid, String macKey) {
        this.kid = kid;
        this.macKey = macKey;
    }

    public String toJsonString() {
        Map<String, String> fields = new HashMap<>();
        fields.put("kid", kid);
        fields.put("mac_key", macKey);
        fields.put("token_type", "mac");
        return new JSONObject(fields).toString();
    }
}
