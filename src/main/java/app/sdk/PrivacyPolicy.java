/*
 * Shows the privacy consent dialog and stores the user's choice as a Boolean preference, with one
 * preference per key. isAgreed reads that preference back and defaults to false, so a key that was
 * never agreed to reads as not agreed. showDialog builds a message with two clickable links, which
 * open the policy screen and the terms screen. The dialog cannot be cancelled, so only its two
 * buttons close it. Agreeing writes the preference first and then, in gate mode, hands over to
 * AdManager.initInActivity.
 */
package app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.xh.base.AdManager;
import com.xh.base.PrivacyPolicyActivity;
import com.xh.base.TermsActivity;

/**
 * The privacy consent dialog. The agreement is kept in the app's preferences under its key.
 */
public abstract class PrivacyPolicy {
    /**
     * Each key gets its own preference name: key 1 gives "privacy_agreed_1", so agreements under
     * different keys never overwrite each other.
     */
    private static String preferenceKey(long key) {
        return "privacy_agreed_" + key;
    }

    public static boolean isAgreed(Context context, long key) {
        // The cast expects a Boolean to be stored under this name. FALSE is the default when
        // nothing has been saved yet.
        return (Boolean) AppUtils.getPreference(context, preferenceKey(key), Boolean.FALSE);
    }

    /**
     * With gate true (the first start), agreeing goes on to AdManager.initInActivity and
     * disagreeing finishes the activity; otherwise disagreeing only closes the dialog.
     */
    public static void showDialog(final Activity activity, final long key, final boolean gate) {
        SpannableStringBuilder text = new SpannableStringBuilder("感谢您使用本游戏！请您仔细阅读");
        appendLink(text, "《隐私政策》", activity, PrivacyPolicyActivity.class);
        text.append("和");
        appendLink(text, "《用户协议》", activity, TermsActivity.class);
        text.append("，点击“同意”即表示您已阅读并同意上述内容。");

        TextView message = new TextView(activity);
        message.setText(text);
        // Without this movement method the spans would be drawn but taps on them would never reach
        // their onClick.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        DialogInterface.OnClickListener agreeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The agreement is saved before initInActivity runs, so isAgreed already reads
                // true during initialisation and on any later start.
                AppUtils.savePreference(activity, preferenceKey(key), Boolean.TRUE);

                if (gate) {
                    AdManager.initInActivity(activity);
                }
            }
        };

        DialogInterface.OnClickListener disagreeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (gate) {
                    activity.finish();
                }
            }
        };

        // setCancelable(false) stops the back key and outside taps from dismissing the dialog, so
        // the user must choose one of the two buttons.
        new AlertDialog.Builder(activity).setTitle("隐私政策").setView(message).setCancelable(false).setPositiveButton("同意", agreeListener).setNegativeButton("不同意", disagreeListener).show();
    }

    private static void appendLink(SpannableStringBuilder text, String label, final Activity activity, final Class<? extends Activity> screen) {
        // The start is taken before the append, so the span covers exactly the label, e.g.
        // characters 15 to 21 for a 15-character prefix and a 6-character label.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.startActivity(new Intent(activity, screen));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
