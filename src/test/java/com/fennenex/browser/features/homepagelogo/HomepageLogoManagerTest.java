/*
 * Checks that HomepageLogoManager fetches a logo when the logo endpoint setting changes and drops
 * it when the setting is emptied. A local backend serves a generated 12 by 5 PNG, and the manager
 * is created on an activity. RemoteAwait then polls until the logo appears, the fetch ends and the
 * logo clears. tearDown destroys the manager before stopping the backend.
 */
package com.fennenex.browser.features.homepagelogo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.testutil.RemoteAwait;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HomepageLogoManagerTest {

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start(0);
    }

    @After
    public void tearDown() {
        HomepageLogoManager.getInstance().onDestroy();
        backend.stop();
    }

    @Test
    public void logoIsFetchedWhenTheConfiguredUrlChangesAndClearedWithout() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The image is 12 pixels wide, so the drawable's intrinsic width checked below ties the
        // logo to this file.
        ImageIO.write(new BufferedImage(12, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        backend.setFile("/logo.png", "image/png", png.toByteArray());
        HomepageLogoManager manager = HomepageLogoManager.getInstance();
        manager.onCreate(Robolectric.buildActivity(Activity.class).setup().get());

        SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT).set(backend.url("/logo.png"));
        RemoteAwait.until(() -> manager.getHomepageLogo() != null);
        assertEquals(12, manager.getHomepageLogo().getDrawable().getIntrinsicWidth());
        // The test waits for sPullingLogo to clear, so the first fetch is over before the endpoint
        // is emptied.
        RemoteAwait.until(() -> !HomepageLogoManager.sPullingLogo);

        SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT).set("");
        RemoteAwait.until(() -> manager.getHomepageLogo() == null);
        // A single request shows that emptying the endpoint removed the logo without another
        // fetch.
        assertEquals(1, backend.requests("/logo.png").size());
    }
}
