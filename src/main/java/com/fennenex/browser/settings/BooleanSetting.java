/*
 * Ties a stored boolean setting to a switch row. createBoundView inflates the layout, binds the
 * first CompoundButton found in it, and fills in the label, tinted icon and description from
 * SettingResources. Binding loads the current value into the button and registers this object as
 * its change listener, so a toggle calls set, which saves the value and notifies listeners through
 * Setting. A tap anywhere on the row is forwarded as a click to the bound button.
 */
package com.fennenex.browser.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fennenex.browser.R;

import java.lang.reflect.Method;

/**
 * A {@link Setting} which represents a boolean value. At runtime it will be represented as a {@link android.widget.CompoundButton}.
 */
class BooleanSetting extends Setting<Boolean> implements CompoundButton.OnCheckedChangeListener{

    /**
     * The button last bound, and onCheckedChanged accepts changes only from this button.
     */
    CompoundButton view;

    protected BooleanSetting(String key, Boolean defaultValue, SharedPreferences sharedPreferences) {
        super(key, defaultValue, sharedPreferences);
    }

    @Override
    protected View createBoundView(final Context context, LayoutInflater inflater, final SettingDefinition setting) {
        SettingResources.Resources resources = SettingResources.getResources(setting);

        // Inflated with a null parent, so the root's layout params are not applied until a caller
        // attaches the view.
        View inflatedView = inflater.inflate(R.layout.ntent_view_setting_boolean, null);

        // A CompoundButton must exist somewhere in the layout, otherwise the row cannot show the
        // value and creation fails.
        if(! bind(inflatedView)) {
            throw new IllegalArgumentException("Unable to view a valid view to be bound!");
        }

        SwitchCompat settingSwitch = (SwitchCompat) inflatedView.findViewById(R.id.settingSwitch);
        TextView settingDescription = (TextView) inflatedView.findViewById(R.id.settingDescription);


        // -1 marks a missing resource, so in that case the switch keeps whatever text its layout
        // gives it.
        if (resources.getNameResource() != -1) {
            settingSwitch.setText(context.getResources().getString(resources.getNameResource()));
        }

        if(resources.getImageResource() != -1) {
            Drawable icon = context.getResources().getDrawable(resources.getImageResource());
            // MULTIPLY blends the tint with the icon's own pixels, so transparent areas of the
            // icon stay transparent.
            icon.setColorFilter(context.getResources().getColor(R.color.ntent_view_setting_icon_drawable_tint_color), PorterDuff.Mode.MULTIPLY);

            // Places the icon before the switch text at its intrinsic size.
            settingSwitch.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }

        if(resources.getDescriptionResource() != -1) {
            settingDescription.setText(resources.getDescriptionResource());
            settingDescription.setVisibility(View.VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so a missing description takes up no space in the row.
            settingDescription.setVisibility(View.GONE);
        }

        return inflatedView;
    }

    @Override
    public boolean bind(View view) {
        if(view instanceof CompoundButton) {
            this.view = (CompoundButton) view;
            // The value is set before the listener is attached, so loading it does not trigger a
            // save.
            this.view.setChecked(get());
            this.view.setOnCheckedChangeListener(this);

            return true;
        }
        else if(view instanceof ViewGroup) {
            boolean bound = false;

            // Depth-first search stops at the first child subtree that binds, so only one button
            // per layout is bound.
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if(bind(((ViewGroup) view).getChildAt(i))) {
                    bound = true;
                    break;
                }
            }

            if(bound) {
                // Each enclosing group on the path to the button forwards its clicks to it, so
                // tapping the row toggles the switch.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BooleanSetting.this.view.performClick();
                    }
                });
            }

            return bound;
        }

        return false;
    }

    @Override
    protected Method getPutMethod() {
        try {
            // Setting.save invokes this reflectively with the key and the current Boolean, and
            // reflection unboxes it to the boolean parameter.
            return SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change is saved only when it comes from the bound button and that button has been
        // measured (width above zero), otherwise the toggle is undone.
        if(buttonView.equals(this.view) && buttonView.getMeasuredWidth() > 0) {
            set(isChecked);
        }
        else {
            // Flips the button back so it keeps its previous state instead of showing an unsaved
            // value.
            buttonView.setChecked(! isChecked);
        }
    }
}
