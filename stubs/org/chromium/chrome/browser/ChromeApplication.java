// Stand-in for Chromium's ChromeApplication, which no registry serves.
package org.chromium.chrome.browser;

import android.app.Application;

import org.chromium.chrome.browser.tab.AuthenticatorNavigationInterceptor;
import org.chromium.chrome.browser.tab.Tab;

public class ChromeApplication extends Application {
    /** No authenticator handles URLs in the stand-in; callers accept null. */
    public AuthenticatorNavigationInterceptor createAuthenticatorNavigationInterceptor(Tab tab) {
        return null;
    }
}
