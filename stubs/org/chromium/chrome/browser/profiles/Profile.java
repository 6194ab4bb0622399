// Stand-in for Chromium's Profile, which no registry serves.
package org.chromium.chrome.browser.profiles;

/** The browser's user profile (one in the stand-in). */
public class Profile {
    private static final Profile sLastUsed = new Profile();

    public static Profile getLastUsedProfile() {
        return sLastUsed;
    }
}
