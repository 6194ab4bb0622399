// Stand-in for Chromium's ChromeApplication, which no registry serves.
package org.chromium.chrome.browser;

import android.app.Application;

import org.chromium.base.ApplicationStatus;
import org.chromium.chrome.browser.tab.AuthenticatorNavigationInterceptor;
import org.chromium.chrome.browser.tab.Tab;

public class ChromeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationStatus.initialize(this);
    }

    /** No authenticator handles URLs in the stand-in; callers accept null. */
    public AuthenticatorNavigationInterceptor createAuthenticatorNavigationInterceptor(Tab tab) {
        return null;
    }
}
