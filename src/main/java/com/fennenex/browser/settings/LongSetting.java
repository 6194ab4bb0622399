/*
 * Connects a Long setting to a text field. bind writes the current value as text and then listens
 * for edits, and each edit that parses as a long is saved through set. createBoundView returns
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

class LongSetting extends Setting<Long> implements TextWatcher {

    private EditText view;

    protected LongSetting(String key, Long defaultValue, SharedPreferences sharedPreferences) {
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
            // Setting.save calls putLong with the boxed Long, which reflection unboxes.
            return SharedPreferences.Editor.class.getMethod("putLong", String.class, long.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing "300" saves 3, 30 and then 300, while "", "-", "1.5" or anything past
        // 9223372036854775807 is rejected and the previous value stays.
        try {
            set(Long.parseLong(s.toString()));
        }
        catch(NumberFormatException ignored) { }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
