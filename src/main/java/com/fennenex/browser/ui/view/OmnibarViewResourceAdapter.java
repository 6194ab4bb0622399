/*
 * Gives the compositor the omnibar's pixels. The omnibar marks itself dirty when its text or
 * state changes; reading isDirty consumes that mark.
 */
package com.fennenex.browser.ui.view;

import android.view.View;

import org.chromium.ui.resources.dynamics.ViewResourceAdapter;

public class OmnibarViewResourceAdapter extends ViewResourceAdapter {
    private final OmnibarView omnibarView;

    public OmnibarViewResourceAdapter(View view, OmnibarView omnibarView) {
        super(view);
        this.omnibarView = omnibarView;
    }

    /** Whether the omnibar changed since the last call. */
    public boolean isDirty() {
        boolean dirty = omnibarView.isDirty;
        omnibarView.isDirty = false;
        return dirty;
    }
}
