/*
 * Base splash activity that consumes Back and Home key presses by returning true and passes every
 * other key to Activity.
 */
package com.xh.base;

import android.app.Activity;
import android.view.KeyEvent;

public class BaseSplashActivity extends Activity {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
