// Stand-in for Chromium's InfoBarContainer, which no registry serves.
package org.chromium.chrome.browser.infobar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds a tab's info bars, stacked, and tells observers as they come and go. */
public class InfoBarContainer extends LinearLayout {
    /** Hears about bars added and removed. */
    public interface InfoBarContainerObserver {
        void onAddInfoBar(InfoBarContainer container, InfoBar infoBar, boolean isFirst);

        void onRemoveInfoBar(InfoBarContainer container, InfoBar infoBar, boolean isLast);

        void onInfoBarContainerAttachedToWindow(boolean hasInfobars);
    }

    private final List<InfoBarContainerObserver> mObservers = new ArrayList<>();
    private final Map<InfoBar, View> mInfoBars = new HashMap<>();

    public InfoBarContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addObserver(InfoBarContainerObserver observer) {
        if (!mObservers.contains(observer)) mObservers.add(observer);
    }

    public void removeObserver(InfoBarContainerObserver observer) {
        mObservers.remove(observer);
    }

    public void addInfoBar(InfoBar infoBar) {
        if (mInfoBars.containsKey(infoBar)) return;
        View view = infoBar.createView(getContext());
        mInfoBars.put(infoBar, view);
        // The bar's view goes into the column at once with no animation, whereas Chromium's
        // container animates bars as they are added and removed.
        addView(view);
        for (InfoBarContainerObserver o : new ArrayList<>(mObservers)) {
            o.onAddInfoBar(this, infoBar, mInfoBars.size() == 1);
        }
    }

    public void removeInfoBar(InfoBar infoBar) {
        View view = mInfoBars.remove(infoBar);
        if (view == null) return;
        removeView(view);
        for (InfoBarContainerObserver o : new ArrayList<>(mObservers)) {
            o.onRemoveInfoBar(this, infoBar, mInfoBars.isEmpty());
        }
    }

    public boolean hasInfoBars() {
        return !mInfoBars.isEmpty();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (InfoBarContainerObserver o : new ArrayList<>(mObservers)) {
            o.onInfoBarContainerAttachedToWindow(hasInfoBars());
        }
    }
}
