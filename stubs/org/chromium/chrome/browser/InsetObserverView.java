// Stand-in for Chromium's InsetObserverView, which no registry serves.
package org.chromium.chrome.browser;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;

/** An invisible view that keeps the latest window insets (status and navigation bars). */
public class InsetObserverView extends View {
    private WindowInsets mInsets;

    protected InsetObserverView(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    public static InsetObserverView create(Context context) {
        return new InsetObserverView(context);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        mInsets = insets;
        return insets;
    }

    public WindowInsets getLastInsets() {
        return mInsets;
    }
}
