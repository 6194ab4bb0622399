package com.fennenex.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.iwireless.browser.ui.activity.LaunchActivityDelegate;

import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The browser screen, started the way a user starts it: from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserActivityTest {

    /** The launcher intent through the launcher activity to the brand's browser screen. */
    static BrowserActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivityDelegate.class);
        Robolectric.buildActivity(LaunchActivityDelegate.class, launcher).setup();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.fennenex.iwireless.browser.ui.activity.BrowserActivity.class.getName(),
                browser.getComponent().getClassName());
        BrowserActivity activity = Robolectric.buildActivity(
                com.fennenex.iwireless.browser.ui.activity.BrowserActivity.class, browser).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsThroughTermsToAHomeTab() throws Exception {
        BrowserActivity activity = launch();
        Intent terms = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.fennenex.iwireless.browser.ui.activity.OnboardingTermsActivity.class.getName(),
                terms.getComponent().getClassName());
        TabModelSelector selector = activity.getTabModelSelector();
        assertEquals(0, selector.getTotalTabCount());

        shadowOf(activity).receiveResult(terms, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingsManager.getInstance().readBoolean(SettingDefinition.FIRST_RUN));
        assertEquals(1, selector.getTotalTabCount());
        assertTrue(NativePageUtils.isHomePage(selector.getCurrentTab()));
        saveScreenshot(activity);
    }

    /** Draws the browser screen into target/browser-screen.png. */
    static void saveScreenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/browser-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
