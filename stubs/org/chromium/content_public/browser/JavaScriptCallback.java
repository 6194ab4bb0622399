// Stand-in for Chromium's JavaScriptCallback, which no registry serves.
package org.chromium.content_public.browser;

public interface JavaScriptCallback {
    void handleJavaScriptResult(String jsonResult);
}
