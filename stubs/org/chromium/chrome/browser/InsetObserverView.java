// Stand-in for Chromium's InsetObserverView, which no registry serves.
package org.chromium.chrome.browser;

import android.content.Context;
import android.view.View;

/** An invisible view at the back of the window's root, where window insets arrive. */
public class InsetObserverView extends View {
    protected InsetObserverView(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    public static InsetObserverView create(Context context) {
        return new InsetObserverView(context);
    }
}
