package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (see README): launches AppActivity under Robolectric as Android launches it
 * from the manifest, prints what it logs and the dialog it shows.
 */
public class Launch extends AppTestBase {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + ((TextView) shadowOf(dialog).getView()).getText());
        }
    }
}
