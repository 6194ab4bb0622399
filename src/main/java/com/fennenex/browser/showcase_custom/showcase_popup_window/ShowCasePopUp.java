package com.fennenex.browser.showcase_custom.showcase_popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

/**
 * A first-time tip shown next to an anchor view. It is tied to a boolean "never shown" setting:
 * when the user dismisses the tip (by tapping it or outside it), the setting is set to false so the
 * tip does not come back. A dismissal by code after {@code setUserDismissed(false)} leaves the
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
    private PopupWindow popupWindow;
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
     * Shows the tip above (Gravity.TOP) or below the anchor. Nothing is shown when the setting says
     * the tip was already seen, or when the anchor is not attached to a window.
     */
    public void show() {
        if (isShowing() || anchorView == null || anchorView.getWindowToken() == null
                || (settingDefinition != null && !SettingsManager.getInstance().readBoolean(settingDefinition))) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(transparentOverlay ? Color.argb(200, 0, 90, 160) : Color.rgb(0, 90, 160));
        // highlightShape 2 is a rounded box, anything else a plain one.
        background.setCornerRadius(highlightShape == 2 ? padding : 0);
        content.setBackground(background);
        if (titleRes != 0) {
            TextView title = new TextView(context);
            title.setTextColor(Color.WHITE);
            title.setText(titleRes);
            content.addView(title);
        }
        if (contentRes != 0) {
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setText(contentRes);
            content.addView(text);
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (animated) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            content.startAnimation(fadeIn);
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (userDismissed && settingDefinition != null) {
                    SettingsManager.getInstance().getSetting(settingDefinition).set(false);
                }
            }
        });
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOffset = gravity == Gravity.TOP ? -(anchorView.getHeight() + content.getMeasuredHeight()) : 0;
        popupWindow.showAsDropDown(anchorView, 0, yOffset);
    }

    public void setUserDismissed(boolean userDismissed) {
        this.userDismissed = userDismissed;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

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

        public ShowCasePopUp build() {
            return new ShowCasePopUp(this);
        }
    }
}
