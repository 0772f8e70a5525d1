package com.xh.base;

import android.app.Activity;
import android.view.KeyEvent;

public class BaseSplashActivity extends Activity {
    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // Back and home key-downs are consumed here and never reach super.
        if(i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(i, event);
    }
}
