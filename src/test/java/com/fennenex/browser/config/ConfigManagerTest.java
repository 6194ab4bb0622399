/*
 * Tests ConfigManager and ConfigService against a local backend listening on the port named in the
 * config endpoint resource. A successful fetch stores every config key and picks the homepage logo
 * by screen density. Failed fetches, whether a 503 or a transport error, store nothing, leave the
 * fetched flag false, and stop the service. A third test covers settings: commands that refetch
 * for another locale or store a location, and checks that a normal URL is rejected.
 */
package com.fennenex.browser.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fennenex.browser.R;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SettingsManager settings = SettingsManager.getInstance();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The config base comes from the string resource, so the server takes the port it names.
        backend = LocalBackend.start(Uri.parse(context.getString(R.string.config_endpoint)).getPort());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void fetchStoresEveryKeyOfTheEnvironmentAndLocaleConfig() {
        // The order of the pairs matches the stored array below entry by entry, since the loop
        // pairs them by index.
        String[][] values = {{"search", "http://s.test/q"}, {"asgs", "http://a.test"}, {"subid", "sub7"},
                {"analytics", "http://an.test/c"}, {"media-feed-url", "http://mf.test/feed"},
                {"media-feed-subdir", "kz"}, {"carrierid", "c42"}, {"homepage", "nativepage://home"},
                {"bid-regex", "^http://b"}, {"bonus", "http://bonus.test"}, {"queryparameter", "?query="},
                {"market", "kk-KZ"}, {"feedback-email", "fb@mail.test"}};
        for (String[] value : values) {
            backend.setConfigValue(value[0], value[1]);
        }
        // Logos are offered for the "m" and "xx" density buckets, plus a shared link target.
        backend.setLogo("m", "http://logo.test/m.png");
        backend.setLogo("xx", "http://logo.test/xx.png");
        backend.setLogo("href", "http://logo.test/");
        // With END_POINT_PRODUCTION set to 1, the request below goes to the stg path.
        settings.getSetting(SettingDefinition.END_POINT_PRODUCTION).set(1);

        // No callback is passed, so completion is detected through the CONFIG_SETTINGS_FETCHED
        // flag; 480 is the screen density used to choose the logo.
        ConfigManager.getInstance(context).fetchEndpoints(null, 480);
        RemoteAwait.until(() -> settings.readBoolean(SettingDefinition.CONFIG_SETTINGS_FETCHED));

        // The first recorded request shows which environment and subdirectory the fetch used.
        assertEquals("/config/stg/kz", backend.requests("/config").get(0).path);
        SettingDefinition[] stored = {SettingDefinition.END_POINT_SEARCH, SettingDefinition.END_POINT_ASGS,
                SettingDefinition.END_POINT_SUB_ID, SettingDefinition.END_POINT_ANALYTICS,
                SettingDefinition.END_POINT_MEDIA_FEED_URL, SettingDefinition.END_POINT_MEDIA_FEED_SUBDIR,
                SettingDefinition.END_POINT_CARRIER_ID, SettingDefinition.END_POINT_HOMEPAGE,
                SettingDefinition.GUID_HEADER_REGEX, SettingDefinition.END_POINT_ACHIEVEMENTS,
                SettingDefinition.END_POINT_QUERY_PARAM, SettingDefinition.CONFIG_SUGGESTIONS_MARKET,
                SettingDefinition.END_POINT_FEEDBACK_EMAIL};
        for (int i = 0; i < stored.length; i++) {
            String expected = values[i][1].replace("nativepage", "ntent");
            // The setting's name is the assertion message, so a failure names the key that was not
            // stored.
            assertEquals(stored[i].name(), expected, settings.readString(stored[i]));
        }
        // densityDpi 480 picks the "xx" logo.
        assertEquals("http://logo.test/xx.png", settings.readString(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT));
        assertEquals("http://logo.test/", settings.readString(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_HREF));
    }

    @Test
    public void failedFetchesStoreNothingAndStopTheService() {
        // Keeps the current search endpoint, so the test can show that the failed fetch left it
        // unchanged.
        String search = settings.readString(SettingDefinition.END_POINT_SEARCH);
        backend.setConfigValue("search", "http://s.test/never");
        backend.setStatus("/config", 503);

        ConfigService service = Robolectric.buildService(ConfigService.class).create().get();
        // Started with an empty intent and startId 1; the test waits until the service stops
        // itself.
        service.onStartCommand(new Intent(), 0, 1);
        RemoteAwait.until(() -> shadowOf(service).isStoppedBySelf());

        // A transport error stops it too.
        backend.stop();
        ConfigService second = Robolectric.buildService(ConfigService.class).create().get();
        second.onStartCommand(new Intent(), 0, 2);
        RemoteAwait.until(() -> shadowOf(second).isStoppedBySelf());

        // Only the 503 attempt reached the server; the second never connected.
        assertEquals(1, backend.requests("/config").size());
        assertEquals(search, settings.readString(SettingDefinition.END_POINT_SEARCH));
        assertFalse(settings.readBoolean(SettingDefinition.CONFIG_SETTINGS_FETCHED));
    }

    @Test
    public void settingsCommandsSwitchTheLocaleAndLocation() {
        ConfigManager manager = ConfigManager.getInstance(context);

        // The uppercase scheme is accepted too; set-search=us starts a refetch for the us locale
        // on the prd path.
        assertTrue(manager.changeEndpoint("SETTINGS://set-search=us"));
        RemoteAwait.until(() -> settings.readBoolean(SettingDefinition.CONFIG_SETTINGS_FETCHED));
        assertEquals("/config/prd/us", backend.requests("/config").get(0).path);

        // set-location stores lat and lng as floats, compared below within 0.001.
        assertTrue(manager.changeEndpoint("settings://set-location?lat=43.25&lng=76.9"));
        assertEquals(43.25f, settings.readFloat(SettingDefinition.EASTER_EGG_LAT), 0.001f);
        assertEquals(76.9f, settings.readFloat(SettingDefinition.EASTER_EGG_LON), 0.001f);
        // A URL that is not a settings command is not handled and returns false.
        assertFalse(manager.changeEndpoint("http://example.test/"));
    }
}
