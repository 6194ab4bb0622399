/*
 * Single static entry point for feature switches. Each supports method delegates to one shared
 * Feature instance, created when the class loads, while supportsOnboarding reads its key directly
 * through supportsFeature. Every call re-evaluates, so results follow the current brand config and
 * Apptimize flags instead of being cached.
 */
package com.fennenex.browser.featureswitcher;

import com.fennenex.browser.utils.ApplicationHelper;

/**
 * Holds only static members; each field below is built once and reused by every call.
 */
public final class Features {

    private static final BonusFeature bonusFeature = new BonusFeature();
    private static final TermsConditionsFeature tCsFeature = new TermsConditionsFeature();
    private static final HomepageFeature homepageFeature = new HomepageFeature();
    /**
     * Its isEnabled can write session-count settings, so supportsDefault is not free of side
     * effects.
     */
    private static final AskDefaultAppFeature defaultAppFeature = new AskDefaultAppFeature();
    private static final VoiceFeature voiceFeature = new VoiceFeature();
    private static final CropyFeature cropyFeature = new CropyFeature();
    private static final ZeroRatingFeature zeroRatingFeature = new ZeroRatingFeature();
    private static final ZRDebugFeature zrDebugFeature = new ZRDebugFeature();
    private static final VideoFeedsFeature videoFeedsFeature = new VideoFeedsFeature();
    private static final TvChannelsFeature tvChannelsFeature = new TvChannelsFeature();
    private static final FacebookEventsAnalyticsFeature facebookEventsAnalyticsFeature = new FacebookEventsAnalyticsFeature();
    private static final AdjustEventsFeature adjustEventsFeature = new AdjustEventsFeature();

    public static boolean supportsBonus() {
        return bonusFeature.isEnabled();
    }

    public static boolean supportsDefault() {
        return defaultAppFeature.isEnabled();
    }

    public static boolean supportsTCS() {
        return tCsFeature.isEnabled();
    }

    public static boolean supportsHomepage() {
        return homepageFeature.isEnabled();
    }

    public static boolean supportsCropy() { return cropyFeature.isEnabled(); }

    public static boolean supportsZeroRating() { return zeroRatingFeature.isEnabled(); }

    public static boolean supportsZrDebug() { return zrDebugFeature.isEnabled(); }

    public static boolean supportsVoiceSearch() {
        return voiceFeature.isEnabled();
    }

    public static boolean supportsVideoFeeds() {
        return videoFeedsFeature.isEnabled();
    }

    /**
     * Backed by the supports_tv_channels_unreal key, with the Apptimize tvchannels flag as the
     * fallback.
     */
    public static boolean supportsTvChannelsUnreal() {
        return tvChannelsFeature.isEnabled();
    }

    public static boolean supportsFacebookAnalytics() {
        return facebookEventsAnalyticsFeature.isEnabled();
    }

    public static boolean supportsAdjustEvents() {
        return adjustEventsFeature.isEnabled();
    }

    public static boolean supportsOnboarding() {
        return supportsFeature("supports_onboarding");
    }


    /**
     * Returns false for a null or empty key without reading the config. It also returns false when
     * the brand helper, its JSON or the key lookup throws, so an absent key means off.
     */
    private static boolean supportsFeature(String feature) {
        if (feature == null || feature.length() == 0) {
            return false;
        }
        boolean result = false;
        try {
            result = ApplicationHelper.getBrandHelper().getFeaturesJSON().getBoolean(feature);
        } catch (Exception e) {
            // Do nothing
            result = false;
        }
        return result;
    }

}
