/*
 * Builder collects the options and build() makes one ShowCasePopUp. show() checks the setting, or
 * waits until the anchor is attached to a window. It then inflates the tip layout, places the tip
 * box beside the anchor in window coordinates and opens a full-window, transparent PopupWindow. A
 * tap anywhere in that window dismisses it. The window's dismiss listener is the only place that
 * writes the setting, and whether it does depends on userDismissed at the moment of dismissal.
 */
package com.fennenex.browser.showcase_custom.showcase_popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.ui.view.Overlay;
import com.fennenex.browser.ui.view.TriangleDrawable;

/**
 * A first-time tip shown next to an anchor view. It is tied to a boolean "never shown" setting:
 * when the user dismisses the tip (by tapping the window), the setting is set to false so the tip
 * does not come back. A dismissal by code after {@code setUserDismissed(false)} leaves the
 * setting alone.
 */
public class ShowCasePopUp {
    private final Context context;
    private final SettingDefinition settingDefinition;
    private final View anchorView;
    private final int titleRes;
    private final int contentRes;
    private final int highlightShape;
    private final int gravity;
    private final boolean animated;
    private final boolean transparentOverlay;
    /**
     * Null until show() gets past its checks; each successful show() replaces it with a new
     * window.
     */
    private PopupWindow popupWindow;
    /**
     * Read inside the dismiss listener, so setUserDismissed(false) must come before dismiss() for
     * the setting to be left alone.
     */
    private boolean userDismissed = true;

    ShowCasePopUp(Builder builder) {
        context = builder.context;
        settingDefinition = builder.settingDefinition;
        anchorView = builder.anchorView;
        titleRes = builder.titleRes;
        contentRes = builder.contentRes;
        highlightShape = builder.highlightShape;
        gravity = builder.gravity;
        animated = builder.animated;
        transparentOverlay = builder.transparentOverlay;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Shows the tip above (Gravity.TOP) or below the anchor, with a pointer towards it. Unless the
     * overlay is transparent, the window is dimmed except for a circle around the anchor
     * (highlightShape 2) or nothing. Nothing is shown when the setting says the tip was already
     * seen. An anchor that is not in a window yet gets the tip once it is attached.
     */
    public void show() {
        // A null setting disables the once-only check. A setting that reads true means the tip has
        // not been seen yet.
        if (isShowing() || anchorView == null
                || (settingDefinition != null && !SettingsManager.getInstance().readBoolean(settingDefinition))) {
            return;
        }
        // showAtLocation needs the anchor's window token, which is null until the view is
        // attached.
        if (anchorView.getWindowToken() == null) {
            anchorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removed first so that later detach and reattach cycles do not show the tip
                    // again.
                    v.removeOnAttachStateChangeListener(this);
                    // Posting runs show() after the attach callback returns. show() repeats all
                    // its checks, so a tip dismissed or marked seen in the meantime stays hidden.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            show();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return;
        }
        final View content = LayoutInflater.from(context).inflate(R.layout.ntent_showcase_popup, null);
        int[] anchor = new int[2];
        anchorView.getLocationInWindow(anchor);
        // Horizontal centre of the anchor in window coordinates, e.g. left 100 and width 40 give
        // 120.
        int anchorCenterX = anchor[0] + anchorView.getWidth() / 2;

        Overlay overlay = (Overlay) content.findViewById(R.id.showcaseOverlay);
        if (transparentOverlay) {
            overlay.setVisibility(View.GONE);
        } else if (highlightShape == 2) {
            // The circle is centred on the anchor's horizontal centre and spans from its top edge
            // to its bottom edge.
            overlay.setCircleTopBottom(anchorCenterX, anchor[1], anchor[1] + anchorView.getHeight());
        } else {
            overlay.setCircleRadius(0);
        }
        setText((TextView) content.findViewById(R.id.showcaseTitle), titleRes);
        setText((TextView) content.findViewById(R.id.showcaseContent), contentRes);
        // The pointer is on the side facing the anchor; the triangle points down, so the one above
        // the box is turned over.
        boolean above = gravity == Gravity.TOP;
        View pointer = content.findViewById(above ? R.id.showcasePointerBottom : R.id.showcasePointerTop);
        content.findViewById(above ? R.id.showcasePointerTop : R.id.showcasePointerBottom).setVisibility(View.INVISIBLE);
        pointer.setBackground(new TriangleDrawable());
        pointer.setRotation(above ? 0f : 180f);

        View tip = content.findViewById(R.id.showcaseTip);
        // The box is measured before the window exists, to get its natural size for centring it
        // and for placing it above the anchor.
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tip.getLayoutParams();
        // Centres the box on the anchor, clamped at the left edge. A centre of 120 and a width of
        // 300 give -30, which becomes 0.
        params.leftMargin = Math.max(0, anchorCenterX - tip.getMeasuredWidth() / 2);
        // Above: anchor top 500 and box height 200 give 300. Below: anchor top 500 and anchor
        // height 48 give 548. A negative value is clamped to 0.
        params.topMargin = Math.max(0, above ? anchor[1] - tip.getMeasuredHeight() : anchor[1] + anchorView.getHeight());
        if (animated) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            tip.startAnimation(fadeIn);
        }
        // The whole full-window content, the overlay included, is the tap target, so a tap
        // anywhere counts as a user dismissal.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The window fills the screen so the overlay can cover it; false keeps it from taking
        // focus.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This also runs for dismiss() calls from code, which is why the flag, and not the
                // way of dismissal, decides whether the setting is written.
                if (userDismissed && settingDefinition != null) {
                    SettingsManager.getInstance().getSetting(settingDefinition).set(false);
                }
            }
        });
        // Placed at the window's origin, so the margins computed from getLocationInWindow line up
        // with the anchor.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * A resource id of 0 hides the text view, so the tip can have only a title or only content.
     */
    private static void setText(TextView view, int textRes) {
        if (textRes != 0) {
            view.setText(textRes);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setUserDismissed(boolean userDismissed) {
        this.userDismissed = userDismissed;
    }

    /**
     * Does nothing when the tip was never shown or is already closed. Otherwise the dismiss
     * listener runs and may mark the tip as seen.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Defaults: below the anchor, transparent overlay, no animation, highlight shape 0, and no
     * setting, which means the tip shows on every call.
     */
    public static class Builder {
        private final Context context;
        private SettingDefinition settingDefinition;
        private View anchorView;
        private int titleRes;
        private int contentRes;
        private int highlightShape;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean transparentOverlay = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSettingDefiniton(SettingDefinition settingDefinition) {
            this.settingDefinition = settingDefinition;
            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder textTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder textContent(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder highlightShape(int highlightShape) {
            this.highlightShape = highlightShape;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /**
         * No field is checked here. A missing anchor only makes show() do nothing.
         */
        public ShowCasePopUp build() {
            return new ShowCasePopUp(this);
        }
    }
}
