/*
 * Checks two dialogs. The default-browser prompt calls back into a host activity: with false its
 * button asks to become default, with true it sends the user to clear the current default. Its
 * cancel button shows a failure toast, while cancelling the dialog resets a stored counter. The
 * phone number dialog must show the number it was built with and pass it to its listener on Yes.
 */
package com.fennenex.browser.ui.dialog;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultActivityDialogTest {

    /**
     * Host activity that records, in call order, which ShowDefault callback the dialog invoked:
     * "ask" or "clear".
     */
    public static class Host extends AppCompatActivity implements DefaultActivityDialog.ShowDefault {
        final List<String> calls = new ArrayList<>();

        @Override
        public void showAskDefault() {
            calls.add("ask");
        }

        @Override
        public void showClearDefaultSettings() {
            calls.add("clear");
        }
    }

    /**
     * Shows the dialog under the tag "dialog" and settles so its Dialog exists before getDialog is
     * used; returns the same instance.
     */
    private static DialogFragment show(AppCompatActivity host, DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        settle();
        return dialog;
    }

    @Test
    public void defaultPromptAsksOrSendsToSettingsAndCancelToasts() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DialogFragment ask = show(host, DefaultActivityDialog.showDefaultActivityDialog(false));
        // The title is the formatted title string with the app name filled in.
        assertEquals(host.getString(R.string.ntent_set_as_default_title, host.getString(R.string.ntent_app_name)),
                ((TextView) ask.getDialog().findViewById(R.id.default_title)).getText().toString());
        // The false variant's button must leave "ask" in the host and dismiss the dialog, so
        // isAdded is false after settling.
        ask.getDialog().findViewById(R.id.setAsDefaultButton).performClick();
        settle();
        assertFalse(ask.isAdded());

        // The true variant's same button must add "clear"; the host list then reads exactly "ask",
        // "clear".
        DialogFragment settings = show(host, DefaultActivityDialog.showDefaultActivityDialog(true));
        settings.getDialog().findViewById(R.id.setAsDefaultButton).performClick();
        assertEquals(2, host.calls.size());
        assertEquals("ask", host.calls.get(0));
        assertEquals("clear", host.calls.get(1));

        // Seeding the count with 3 tells the two ways out apart: the cancel button must show the
        // failure toast and keep 3, while cancelling the Dialog, as the back key would, must reset
        // it to 0.
        SettingsManager.getInstance().getSetting(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT).set(3);
        DialogFragment cancelled = show(host, DefaultActivityDialog.showDefaultActivityDialog(false));
        cancelled.getDialog().findViewById(R.id.default_cancel).performClick();
        assertEquals(host.getString(R.string.ntent_default_app_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(3, SettingsManager.getInstance().readInt(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT));
        DialogFragment backed = show(host, DefaultActivityDialog.showDefaultActivityDialog(false));
        backed.getDialog().cancel();
        settle();
        assertEquals(0, SettingsManager.getInstance().readInt(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT));
    }

    @Test
    public void phoneNumberDialogShowsTheNumberAndPassesTheAnswer() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        // Only digits are compared, so the body may format or surround the number; its digits must
        // end with "2025550123".
        ValidPhoneNumberDialog dialog = ValidPhoneNumberDialog.getInstance("2025550123");
        dialog.setListener(new ValidPhoneNumberDialog.PhoneDialogListener() {
            @Override
            public void onDialogPositiveClicked(String phone, BaseDialogFragment d) {
                answers.add("yes " + phone);
            }

            @Override
            public void onDialogNegativeClicked(BaseDialogFragment d) {
                answers.add("no");
            }
        });
        show(host, dialog);
        String shown = ((TextView) dialog.getDialog().findViewById(R.id.phoneBody)).getText().toString();
        assertTrue(shown, shown.replaceAll("[^0-9]", "").endsWith("2025550123"));
        // Yes and No are clicked on the same dialog; the listener must get the positive call with
        // the number first, then the negative call.
        dialog.getDialog().findViewById(R.id.dialogYes).performClick();
        dialog.getDialog().findViewById(R.id.dialogNo).performClick();
        assertEquals("yes 2025550123", answers.get(0));
        assertEquals("no", answers.get(1));
    }
}
