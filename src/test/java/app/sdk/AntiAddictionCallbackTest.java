/*
 * Checks that anti-addiction code 1030 does not let the game be entered while no profile is known.
 * It then checks that entry is enabled once a profile appears.
 */
package app.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taptap.sdk.TapLoginHelper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;

import java.util.HashMap;

public class AntiAddictionCallbackTest extends AppTestBase {
    @Test
    public void otherCodeRetriesStartupOnceTheProfileIsKnown() throws Exception {
        AppActivity activity = startSdk();
        AppActivity.startLogin(1);
        TapTapAdapter adapter = TapTapAdapter.instance;
        adapter.canPlay = false;
        adapter.profile = null;

        new AntiAddictionCallback(adapter, activity).onCallback(1030, new HashMap<>());
        // The pause gives any retry time to run; the game must still be closed because profile is
        // still null.
        Thread.sleep(1500);
        assertFalse(AppActivity.canEnterGame());

        adapter.profile = TapLoginHelper.getCurrentProfile();
        // This polls at most 100 times at 100 ms, about 10 seconds in all, and stops as soon as
        // canPlay turns true.
        for (int i = 0; i < 100 && !adapter.canPlay; i++) {
            Thread.sleep(100);
        }
        assertTrue(AppActivity.canEnterGame());
    }
}
