// Stand-in for Chromium's WebContents, which no registry serves.
package org.chromium.content_public.browser;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** The web page of a tab: its navigation list, title and observers. */
public interface WebContents {
    /** Receives a copy of the page's pixels. */
    interface GetBitmapCallback {
        void onFinishGetBitmap(Bitmap bitmap, int response);
    }

    NavigationController getNavigationController();

    /** The URL shown for the current entry, "" when none. */
    String getUrl();

    String getLastCommittedUrl();

    String getTitle();

    boolean isLoading();

    void stop();

    void evaluateJavaScriptForTests(String script, JavaScriptCallback callback);

    void addMessageToDevToolsConsole(int level, String message);

    void getContentBitmapAsync(Bitmap.Config config, float scale, Rect srcRect,
            GetBitmapCallback callback);

    void addObserver(WebContentsObserver observer);

    void removeObserver(WebContentsObserver observer);

    void destroy();
}
