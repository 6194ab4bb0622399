// Stand-in for Chromium's InfoBar, which no registry serves.
package org.chromium.chrome.browser.infobar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** A bar with a message, shown above the page. */
public class InfoBar {
    private final CharSequence mMessage;

    public InfoBar(CharSequence message) {
        mMessage = message;
    }

    public CharSequence getMessage() {
        return mMessage;
    }

    /** Makes the bar's view. */
    protected View createView(Context context) {
        TextView view = new TextView(context);
        view.setText(mMessage);
        return view;
    }
}
