/*
 * Holds one process-wide homepage logo, loaded with Glide from the URL in the homepage-logo
 * endpoint setting. onCreate stores the activity and subscribes to that setting, so each change
 * runs fetchLogo. fetchLogo loads on a pool thread, waits up to TIMEOUT_LOGO_FETCH seconds and
 * stores a HomepageLogo or null. Callers read the logo with getHomepageLogo and start or stop it
 * when it is an animated GIF. With no activity, as after onDestroy, a fetch clears the logo.
 */
package com.fennenex.browser.features.homepagelogo;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.fennenex.browser.settings.Setting;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.StrUtil;

import java.util.concurrent.TimeUnit;

import org.chromium.base.Log;

public class HomepageLogoManager implements Setting.OnSettingChangedListener<String> {

    private static final int TIMEOUT_LOGO_FETCH = 10;

    /**
     * Lazily creates the single manager, since the constructor is private.
     */
    public static HomepageLogoManager getInstance() {
        if (instance == null) {
            instance = new HomepageLogoManager();
        }
        return instance;
    }

    /**
     * Returns null until a fetch stores a logo, and again after a fetch finds no URL, no activity
     * or no image.
     */
    public synchronized HomepageLogo getHomepageLogo() {
        return mHomepageLogo;
    }

    final synchronized void setHomepageLogo(HomepageLogo mHomepageLogo) {
        HomepageLogoManager.mHomepageLogo = mHomepageLogo;
    }

    public static class HomepageLogo {

        /**
         * This field is static, so all HomepageLogo instances share it, and creating a new one
         * changes what earlier ones return.
         */
        private static Drawable mDrawable;

        HomepageLogo(Drawable mDrawable) {
            HomepageLogo.mDrawable = mDrawable;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }

        public void start() {
            if (mDrawable instanceof GifDrawable) {
                ((GifDrawable) mDrawable).start();
            }
        }

        public void stop() {
            if (mDrawable instanceof GifDrawable) {
                ((GifDrawable) mDrawable).stop();
            }
        }

    }

    final static String TAG = HomepageLogoManager.class.getSimpleName();

    // should be assigned only from fetch, synchronize if must
    private static HomepageLogo mHomepageLogo;

    private static HomepageLogoManager instance;
    Activity mActivity;

    public void onCreate(Activity activity) {
        mActivity = activity;
        Setting<String> homepageLogoEndpoint =
                SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT);
        homepageLogoEndpoint.addOnSettingChangedListener(this);
    }

    public void onDestroy() {
        mActivity = null;
        Setting<String> homepageLogoEndpoint =
                SettingsManager.getInstance().getSetting(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT);
        homepageLogoEndpoint.removeOnSettingChangedListener(this);
    }

    private HomepageLogoManager() {        
    }

    @Override
    public void onSettingChanged(Setting<String> setting, String newValue, String oldValue) {
        fetchLogo();
    }

    /**
     * Set under the manager lock while a fetch is queued or running, and cleared in its finally
     * block. A setting change that arrives meanwhile is dropped, not queued.
     */
    static boolean sPullingLogo;

    public synchronized void fetchLogo() {
        if (sPullingLogo) {
            return;
        }
        sPullingLogo = true;
        NtentThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Read when the task runs, so it uses the latest setting value rather than the
                    // value at the time fetchLogo was called.
                    String url = SettingsManager.getInstance()
                            .readString(SettingDefinition.CONFIG_HOMEPAGE_LOGO_IMAGE_ENDPOINT);
                    // Copied once so that onDestroy nulling the field cannot land between the null
                    // check and Glide.with.
                    Activity activity = mActivity;
                    if (!StrUtil.safeEmpty(url) && activity != null) {
                        RequestBuilder<Drawable> request = Glide.with(activity).load(url);
                        // future target at the original image size
                        FutureTarget<Drawable> future = request.submit();
                        Drawable drawable = null;
                        try {
                            // Blocks this pool thread for up to 10 seconds. A timeout, load error
                            // or interruption is caught, the request is cancelled and drawable
                            // stays null, which clears the logo.
                            drawable = future.get(TIMEOUT_LOGO_FETCH, TimeUnit.SECONDS);
                        } catch (Exception e) {
                            Log.w(TAG, "Error fetching homepage logo", e);
                            future.cancel(true);
                        }
                        setHomepageLogo(drawable != null ? new HomepageLogo(
                                drawable) : null);
                    } else {
                        setHomepageLogo(null);
                    }
                } finally {
                    // Reset on every path so a later setting change can fetch again.
                    synchronized (HomepageLogoManager.this) {
                        sPullingLogo = false;
                    }
                }
            }
        });
    }

}
