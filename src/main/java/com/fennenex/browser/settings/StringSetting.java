/*
 * Keeps a string-valued setting and connects it to an EditText so that editing the field writes
 * the new text straight back through the Setting base class. The base class receives the key, the
 * default value and the SharedPreferences. It also receives the Editor.putString(String, String)
 * method, which is looked up by reflection.
 */
package com.fennenex.browser.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Method;

class StringSetting extends Setting<String> implements TextWatcher {
    protected StringSetting(String key, String defaultValue, SharedPreferences prefs) {
        super(key, defaultValue, prefs);
    }

    private EditText view;

    @Override
    protected View createBoundView(Context context, LayoutInflater inflater,
                                   SettingDefinition definition) {
        return null;
    }

    @Override
    public boolean bind(View v) {
        // Only an EditText can be bound. Any other view returns false and leaves the stored view
        // as it was.
        if (v instanceof EditText) {
            view = (EditText) v;
            // The field is filled before the listener is added, so this initial setText does not
            // call back into set().
            view.setText(get());
            view.addTextChangedListener(this);
            return true;
        }

        return false;
    }

    /**
     * Any failure of the reflective lookup is rethrown unchecked as a RuntimeException.
     */
    @Override
    protected Method getPutMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("putString", String.class,
                    String.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do Nothing
    }

    /**
     * Each change passes the field's whole current text to set(), not only the changed span.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        set(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do Nothing
    }
}
