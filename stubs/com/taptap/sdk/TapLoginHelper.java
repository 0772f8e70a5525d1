// Stand-in for the TapTap login SDK, which can't be had here. startTapLogin signs in at once with
// a token and a profile of its own making; without a client id from init it reports an error.
package com.taptap.sdk;

import android.app.Activity;

import java.util.UUID;

public class TapLoginHelper {
    private static String clientId;
    private static TapLoginResultCallback callback;
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError accountGlobalError);
    }

    /** Each init starts signed out, as a fresh process of the app would. */
    public static void init(Activity activity, String clientId) {
        TapLoginHelper.clientId = clientId;
        currentAccessToken = null;
        currentProfile = null;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        TapLoginHelper.callback = callback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        if (clientId == null || clientId.isEmpty()) {
            callback.onLoginError(new AccountGlobalError("client id is not set"));
            return;
        }
        currentProfile = new Profile(UUID.randomUUID().toString());
        currentAccessToken = new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        callback.onLoginSuccess(currentAccessToken);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }
}
