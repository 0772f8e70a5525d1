// Stand-in for the Cocos2d-x JavaScript bridge: the game's JavaScript is absent, so each string
// handed to it is logged under the tag "jsb", which is where runs and tests read what JS would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "jsb";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
