/*
 * Holds a fixed set of independent on/off flags, one per named event, each starting as true when
 * the object is built. Every flag has a matching getter and setter pair that only reads or
 * overwrites that single field. Nothing here ties one flag to another, validates a change or fires
 * anything when a value changes. Callers decide what each flag governs by reading it, so the
 * object is plain state with no required call order.
 */
package com.fennenex.browser.analytics;

/**
 * The fields have package access, so any class in com.fennenex.browser.analytics can read or
 * assign them directly without the setters; both routes change the same value.
 */
public class LocalyticsEventsDataModel {
    // Global events
    boolean isInitialAppLaunch;
    /**
     * Fields sit in the same order as the constructor's assignments and the accessor pairs below,
     * which makes a flag missing from either easy to spot.
     */
    boolean isHomepageLaunchedLocalytics;
    boolean isHomepageDisplayedLocalytics;
    boolean isSearchInitiatedLocalytics;
    boolean isDefaultAppLocalytics;
    boolean isSearchDisplayedLocalytics;
    boolean isWebsiteInitiatedLocalytics;
    boolean isWebsiteLoadedLocalytics;
    boolean isFavoritesLocalytics;
    boolean isBookmarksLocalytics;
    boolean isBookmarkFolderCreatedLocalytics;
    boolean isHistoryLocalytics;
    boolean isTabManagementLocalytics;
    boolean isMainMenuLocalytics;
    boolean isNavigationLocalytics;
    boolean isWebsiteActionsLocalytics;
    boolean isTermsAndConditionsLocalytics;
    boolean isOnBoardingLocalytics;
    boolean isBonusEnrollmentLocalytics;
    boolean isSettingsModifiedLocalytics;
    boolean isHomepageCustomizedLocalytics;
    /**
     * The last three flags drop the Localytics suffix that the others carry, yet they are set and
     * read the same way.
     */
    boolean isVideoWatched;
    boolean isTVWatched;
    boolean isAppLaunched;

    /**
     * Sets every flag to true explicitly; a Java boolean field defaults to false, so a new field
     * added above without a matching line here would start false, unlike all the others.
     */
    public LocalyticsEventsDataModel() {
        // These assignments follow the field list, so all twenty-four flags, isInitialAppLaunch
        // through isAppLaunched, start true.
        isInitialAppLaunch = true;
        isHomepageLaunchedLocalytics = true;
        isHomepageDisplayedLocalytics = true;
        isSearchInitiatedLocalytics = true;
        isDefaultAppLocalytics = true;
        isSearchDisplayedLocalytics = true;
        isWebsiteInitiatedLocalytics = true;
        isWebsiteLoadedLocalytics = true;
        isFavoritesLocalytics = true;
        isBookmarksLocalytics = true;
        isBookmarkFolderCreatedLocalytics = true;
        isHistoryLocalytics = true;
        isTabManagementLocalytics = true;
        isMainMenuLocalytics = true;
        isNavigationLocalytics = true;
        isWebsiteActionsLocalytics = true;
        isTermsAndConditionsLocalytics = true;
        isOnBoardingLocalytics = true;
        isBonusEnrollmentLocalytics = true;
        isSettingsModifiedLocalytics = true;
        isHomepageCustomizedLocalytics = true;
        isVideoWatched = true;
        isTVWatched = true;
        isAppLaunched = true;
    }

    /**
     * Java keeps method and field names apart, so this getter may share the name
     * isInitialAppLaunch with the field it returns.
     */
    public boolean isInitialAppLaunch() {
        return isInitialAppLaunch;
    }

    /**
     * Setters drop the is prefix from the field name, accept either value with no check and simply
     * replace what the constructor or an earlier call stored; calling one twice leaves the last
     * value.
     */
    public void setInitialAppLaunch(boolean initialAppLaunch) {
        isInitialAppLaunch = initialAppLaunch;
    }

    /**
     * Getters return the current field value with no side effect, so reading a flag any number of
     * times never changes it.
     */
    public boolean isHomepageLaunchedLocalytics() {
        return isHomepageLaunchedLocalytics;
    }

    public void setHomepageLaunchedLocalytics(boolean homepageLaunchedLocalytics) {
        isHomepageLaunchedLocalytics = homepageLaunchedLocalytics;
    }

    public boolean isHomepageDisplayedLocalytics() {
        return isHomepageDisplayedLocalytics;
    }

    public void setHomepageDisplayedLocalytics(boolean homepageDisplayedLocalytics) {
        isHomepageDisplayedLocalytics = homepageDisplayedLocalytics;
    }

    public boolean isSearchInitiatedLocalytics() {
        return isSearchInitiatedLocalytics;
    }

    public void setSearchInitiatedLocalytics(boolean searchInitiatedLocalytics) {
        isSearchInitiatedLocalytics = searchInitiatedLocalytics;
    }

    public boolean isDefaultAppLocalytics() {
        return isDefaultAppLocalytics;
    }

    public void setDefaultAppLocalytics(boolean defaultAppLocalytics) {
        isDefaultAppLocalytics = defaultAppLocalytics;
    }

    public boolean isSearchDisplayedLocalytics() {
        return isSearchDisplayedLocalytics;
    }

    public void setSearchDisplayedLocalytics(boolean searchDisplayedLocalytics) {
        isSearchDisplayedLocalytics = searchDisplayedLocalytics;
    }

    public boolean isWebsiteInitiatedLocalytics() {
        return isWebsiteInitiatedLocalytics;
    }

    public void setWebsiteInitiatedLocalytics(boolean websiteInitiatedLocalytics) {
        isWebsiteInitiatedLocalytics = websiteInitiatedLocalytics;
    }

    public boolean isWebsiteLoadedLocalytics() {
        return isWebsiteLoadedLocalytics;
    }

    public void setWebsiteLoadedLocalytics(boolean websiteLoadedLocalytics) {
        isWebsiteLoadedLocalytics = websiteLoadedLocalytics;
    }

    public boolean isFavoritesLocalytics() {
        return isFavoritesLocalytics;
    }

    public void setFavoritesLocalytics(boolean favoritesLocalytics) {
        isFavoritesLocalytics = favoritesLocalytics;
    }

    /**
     * Like every pair here, this getter and setter touch only their own field; clearing the
     * bookmarks flag leaves the bookmark folder flag that follows unchanged.
     */
    public boolean isBookmarksLocalytics() {
        return isBookmarksLocalytics;
    }

    public void setBookmarksLocalytics(boolean bookmarksLocalytics) {
        isBookmarksLocalytics = bookmarksLocalytics;
    }

    public boolean isBookmarkFolderCreatedLocalytics() {
        return isBookmarkFolderCreatedLocalytics;
    }

    public void setBookmarkFolderCreatedLocalytics(boolean bookmarkFolderCreatedLocalytics) {
        isBookmarkFolderCreatedLocalytics = bookmarkFolderCreatedLocalytics;
    }

    public boolean isHistoryLocalytics() {
        return isHistoryLocalytics;
    }

    public void setHistoryLocalytics(boolean historyLocalytics) {
        isHistoryLocalytics = historyLocalytics;
    }

    public boolean isTabManagementLocalytics() {
        return isTabManagementLocalytics;
    }

    public void setTabManagementLocalytics(boolean tabManagementLocalytics) {
        isTabManagementLocalytics = tabManagementLocalytics;
    }

    public boolean isMainMenuLocalytics() {
        return isMainMenuLocalytics;
    }

    public void setMainMenuLocalytics(boolean mainMenuLocalytics) {
        isMainMenuLocalytics = mainMenuLocalytics;
    }

    public boolean isNavigationLocalytics() {
        return isNavigationLocalytics;
    }

    public void setNavigationLocalytics(boolean navigationLocalytics) {
        isNavigationLocalytics = navigationLocalytics;
    }

    public boolean isWebsiteActionsLocalytics() {
        return isWebsiteActionsLocalytics;
    }

    public void setWebsiteActionsLocalytics(boolean websiteActionsLocalytics) {
        isWebsiteActionsLocalytics = websiteActionsLocalytics;
    }

    public boolean isTermsAndConditionsLocalytics() {
        return isTermsAndConditionsLocalytics;
    }

    public void setTermsAndConditionsLocalytics(boolean termsAndConditionsLocalytics) {
        isTermsAndConditionsLocalytics = termsAndConditionsLocalytics;
    }

    public boolean isOnBoardingLocalytics() {
        return isOnBoardingLocalytics;
    }

    public void setOnBoardingLocalytics(boolean onBoardingLocalytics) {
        isOnBoardingLocalytics = onBoardingLocalytics;
    }

    public boolean isBonusEnrollmentLocalytics() {
        return isBonusEnrollmentLocalytics;
    }

    public void setBonusEnrollmentLocalytics(boolean bonusEnrollmentLocalytics) {
        isBonusEnrollmentLocalytics = bonusEnrollmentLocalytics;
    }

    public boolean isSettingsModifiedLocalytics() {
        return isSettingsModifiedLocalytics;
    }

    public void setSettingsModifiedLocalytics(boolean settingsModifiedLocalytics) {
        isSettingsModifiedLocalytics = settingsModifiedLocalytics;
    }

    public boolean isHomepageCustomizedLocalytics() {
        return isHomepageCustomizedLocalytics;
    }

    public void setHomepageCustomizedLocalytics(boolean homepageCustomizedLocalytics) {
        isHomepageCustomizedLocalytics = homepageCustomizedLocalytics;
    }

    public boolean isVideoWatched() {
        return isVideoWatched;
    }

    public void setVideoWatched(boolean videoWatched) {
        isVideoWatched = videoWatched;
    }

    /**
     * Accessor names follow the field: isTVWatched gives isTVWatched() and setTVWatched, with the
     * upper-case TV kept as it stands.
     */
    public boolean isTVWatched() {
        return isTVWatched;
    }

    /**
     * The parameter keeps the capitalised name TVWatched and is copied straight into isTVWatched.
     */
    public void setTVWatched(boolean TVWatched) {
        isTVWatched = TVWatched;
    }

    public boolean isAppLaunched() {
        return isAppLaunched;
    }

    /**
     * Apart from assigning the package-access field directly, calling the setter with false is the
     * only way to turn a flag off after construction.
     */
    public void setAppLaunched(boolean appLaunched) {
        isAppLaunched = appLaunched;
    }
}
