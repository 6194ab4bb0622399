// Stand-in for Chromium's AuthenticatorNavigationInterceptor, which no registry serves.
package org.chromium.chrome.browser.tab;

public class AuthenticatorNavigationInterceptor {
    /** Returns true when the URL was consumed by an authenticator; the stand-in has none. */
    public boolean handleAuthenticatorUrl$552c4dfd() {
        return false;
    }
}
