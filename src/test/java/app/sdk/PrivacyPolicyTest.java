/*
 * Drives the privacy dialog through a real launch and checks its three outcomes. Agreeing stores
 * consent under key 1, so a later start skips the dialog and goes straight to the INTERNET
 * permission request. Disagreeing at the first-start gate finishes the activity, while disagreeing
 * when the dialog is shown again only closes it. The last test checks that the two links start the
 * policy screen and the terms screen, in that order.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.xh.base.PrivacyPolicyActivity;
import com.xh.base.TermsActivity;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PrivacyPolicyTest extends AppTestBase {
    @Test
    public void agreementIsKeptSoTheNextStartInitsAtOnce() throws Exception {
        AppActivity first = start();
        assertFalse(PrivacyPolicy.isAgreed(first, 1L));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(PrivacyPolicy.isAgreed(first, 1L));

        AppActivity second = start();
        // The count covers both starts; exactly one shown dialog means the second start showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // 0x0400 is the request code that answerPermissions answers for INTERNET. Seeing it shows
        // the second start went straight on to initialisation.
        assertEquals(0x0400, shadowOf(second).getLastRequestedPermission().requestCode);
    }

    @Test
    public void disagreeingAtTheGateFinishes() throws Exception {
        AppActivity activity = start();
        click(AlertDialog.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
        // Disagreeing stores nothing, so the next start still shows the gate.
        assertFalse(PrivacyPolicy.isAgreed(activity, 1L));
    }

    @Test
    public void showPrivacyAgainThenDisagreeingKeepsTheAppRunning() throws Exception {
        AppActivity activity = startSdk();
        // The dialog is shown again after setup, so gate is false and disagreeing must not finish
        // the activity.
        AppActivity.showPrivacy();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksOpenThePolicyAndTermsScreens() throws Exception {
        AppActivity activity = start();
        TextView message = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);

        // The policy link is appended before the terms link, so it is expected first among the
        // spans.
        links[0].onClick(message);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(message);
        assertEquals(TermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
