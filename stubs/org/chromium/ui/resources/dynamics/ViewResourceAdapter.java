// Stand-in for Chromium's ViewResourceAdapter, which no registry serves.
package org.chromium.ui.resources.dynamics;

import android.view.View;

/** Makes a view's pixels available to the compositor. */
public class ViewResourceAdapter {
    private final View mView;

    public ViewResourceAdapter(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
