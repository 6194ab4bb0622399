/*
 * Connects a Float setting to a text field. bind writes the current value as text and then listens
 * for edits, and each edit that parses as a float is saved through set. createBoundView returns
 * null, so a caller must bind an existing view itself.
 */
package com.fennenex.browser.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Method;

class FloatSetting extends Setting<Float> implements TextWatcher {

    private EditText view;

    protected FloatSetting(String key, Float defaultValue, SharedPreferences sharedPreferences) {
        super(key, defaultValue, sharedPreferences);
    }

    @Override
    protected View createBoundView(Context context, LayoutInflater inflater, SettingDefinition setting) {
        return null;
    }

    @Override
    public boolean bind(View view) {
        // The view passed must be an EditText for the cast below to succeed.
        if(view instanceof TextView) {
            this.view = (EditText) view;
            // Text is set before the watcher is added, so showing the value does not save it back.
            this.view.setText(String.valueOf(get()));
            this.view.addTextChangedListener(this);

            return true;
        }

        return false;
    }

    @Override
    protected Method getPutMethod() {
        try {
            // Setting.save calls putFloat with the boxed Float, which reflection unboxes.
            return SharedPreferences.Editor.class.getMethod("putFloat", String.class, float.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, so "1." parses to 1.0 and is saved, while "" or "-" fail to
        // parse and leave the last saved value.
        try {
            set(Float.parseFloat(s.toString()));
        }
        catch(NumberFormatException ignored) { }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
