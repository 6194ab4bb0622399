/*
 * Checks how a showcase tip's "never shown" setting reacts to dismissal. A dismissal marked as not
 * made by the user leaves the setting true, and a plain dismiss clears it. Once the setting is
 * cleared, a newly built tip stays hidden after show(). One builder is reused for every round, so
 * each tip is tied to the same setting.
 */
package com.fennenex.browser.showcase_custom.showcase_popup_window;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;

import com.fennenex.browser.R;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowCasePopUpTest {
    static final SettingDefinition NEVER_SHOWN = SettingDefinition.FAVORITES_BOTTOMBAR_FIRST_TIME_SHOWCASE_NEVER_SHOWN;

    @Test
    public void onlyTheUsersDismissalMarksTheTipAsSeen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        // Starts the setting at true so that the first tip displays.
        SettingsManager.getInstance().getSetting(NEVER_SHOWN).set(true);
        ShowCasePopUp.Builder builder = new ShowCasePopUp.Builder(activity).setSettingDefiniton(NEVER_SHOWN)
                .anchorView(anchor).textTitle(R.string.favorites_bottombar_showcase_tv_title).highlightShape(2)
                .gravity(Gravity.TOP).transparentOverlay(false);

        ShowCasePopUp tip = builder.build();
        tip.show();
        assertTrue(tip.isShowing());
        // dismissed by the app, e.g. to rebuild it after a rotation
        tip.setUserDismissed(false);
        tip.dismiss();
        assertTrue(SettingsManager.getInstance().readBoolean(NEVER_SHOWN));

        tip = builder.build();
        tip.show();
        // With no setUserDismissed(false) call, this dismiss counts as the user's and clears the
        // setting.
        tip.dismiss();
        assertFalse(SettingsManager.getInstance().readBoolean(NEVER_SHOWN));
        tip = builder.build();
        tip.show();
        // The setting is now false, so show() leaves the tip hidden.
        assertFalse(tip.isShowing());
    }
}
