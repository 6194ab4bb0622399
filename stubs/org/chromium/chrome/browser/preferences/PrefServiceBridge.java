// Stand-in for Chromium's PrefServiceBridge, which no registry serves. The engine's preferences
// are kept in memory; clearing browsing data only records what was asked.
package org.chromium.chrome.browser.preferences;

public class PrefServiceBridge {
    public interface OnClearBrowsingDataListener {
        void onBrowsingDataCleared();
    }

    private static final PrefServiceBridge sInstance = new PrefServiceBridge();

    private boolean mAllowPopups;
    private boolean mAllowCookies = true;
    private boolean mBlockThirdPartyCookies;
    private boolean mRememberPasswords = true;
    private boolean mAutofill = true;
    private boolean mDoNotTrack;
    private boolean mSearchSuggest = true;
    private int[] mLastClearedDataTypes;
    private int mLastClearedTimePeriod = -1;

    public static PrefServiceBridge getInstance() {
        return sInstance;
    }

    public void clearBrowsingData(OnClearBrowsingDataListener listener, int[] dataTypes, int timePeriod) {
        mLastClearedDataTypes = dataTypes == null ? null : dataTypes.clone();
        mLastClearedTimePeriod = timePeriod;
        if (listener != null) {
            // This stub calls the listener before the method returns, whereas Chromium's bridge
            // calls it back only once native code has finished clearing.
            listener.onBrowsingDataCleared();
        }
    }

    /** The data types of the last clearBrowsingData call, or null before any. */
    public int[] getLastClearedDataTypes() {
        return mLastClearedDataTypes == null ? null : mLastClearedDataTypes.clone();
    }

    public int getLastClearedTimePeriod() {
        return mLastClearedTimePeriod;
    }

    public void setAllowPopupsEnabled(boolean allow) {
        mAllowPopups = allow;
    }

    public boolean popupsEnabled() {
        return mAllowPopups;
    }

    public void setAllowCookiesEnabled(boolean allow) {
        mAllowCookies = allow;
    }

    public boolean isAcceptCookiesEnabled() {
        return mAllowCookies;
    }

    public void setBlockThirdPartyCookiesEnabled(boolean block) {
        mBlockThirdPartyCookies = block;
    }

    public boolean isBlockThirdPartyCookiesEnabled() {
        return mBlockThirdPartyCookies;
    }

    public void setRememberPasswordsEnabled(boolean remember) {
        mRememberPasswords = remember;
    }

    public boolean isRememberPasswordsEnabled() {
        return mRememberPasswords;
    }

    public void setAutofillEnabled(boolean enabled) {
        mAutofill = enabled;
    }

    public boolean isAutofillEnabled() {
        return mAutofill;
    }

    public void setDoNotTrackEnabled(boolean enabled) {
        mDoNotTrack = enabled;
    }

    public boolean isDoNotTrackEnabled() {
        return mDoNotTrack;
    }

    public void setSearchSuggestEnabled(boolean enabled) {
        mSearchSuggest = enabled;
    }

    public boolean isSearchSuggestEnabled() {
        return mSearchSuggest;
    }
}
