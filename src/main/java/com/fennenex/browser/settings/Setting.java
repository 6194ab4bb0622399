package com.fennenex.browser.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * The base abstract class representing a setting in the application.
 *
 * @param <T> The type of the setting value
 */
public abstract class Setting<T> {

    /**
     * An interface to listen to updates to this {@link Setting}.
     *
     * @param <T> the type of the setting
     */
    public interface OnSettingChangedListener<T> {
        void onSettingChanged(Setting<T> setting, T from, T to);
    }

    private String key;
    private Set<OnSettingChangedListener<T>> listeners = new HashSet<>();
    private SharedPreferences sharedPreferences;
    private Method putMethod;

    protected T currentObject;

    /**
     * The put method is looked up through a subclass override during construction, so the override
     * must not rely on subclass fields.
     */
    protected Setting(String key, T defaultObject, SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // The starting value is always the default; nothing is read from stored preferences here.
        this.currentObject = defaultObject;
        this.key = key;
        putMethod = getPutMethod();
    }

    /**
     * Reflection lets one save routine call the type-specific putter; the boxed value is unboxed
     * by invoke, so a null value fails.
     */
    private final void save() {
        try {
            ((SharedPreferences.Editor) putMethod.invoke(sharedPreferences.edit(), key, currentObject)).commit();
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Error saving value", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Error saving value", e);
        }
    }

    /**
     * Get the {@link Method} representing the {@code SharedPreferences.Editor.put*(String, *)} method
     * which puts this type into {@link SharedPreferences}.
     *
     * @return The put method.
     */
    protected abstract Method getPutMethod();

    protected abstract View createBoundView(Context context, LayoutInflater inflater, SettingDefinition setting);

    /**
     * get the value of this setting
     *
     * @return the value of the setting
     */
    public T get() {
        return this.currentObject;
    }

    /**
     * Update the value of this setting. This will save it to {@link SharedPreferences}
     * and notify all registered {@link OnSettingChangedListener}s.
     *
     * @param newObject The value this setting should be
     */
    public void set(T newObject) {
        // Saves on every call, even when the value is unchanged; only notification is skipped for
        // an equal value.
        T old = this.currentObject;
        this.currentObject = newObject;

        save();
        notifyUpdate(old, newObject);
    }

    public View generateView(Context c, SettingDefinition setting) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return createBoundView(c, inflater, setting);
    }

    private void notifyUpdate(T oldValue, T newValue) {

        // A null old value always notifies, including a change from null to null.
        if(oldValue == null || ! oldValue.equals(newValue)) {
            for (OnSettingChangedListener<T> listener : listeners) {
                listener.onSettingChanged(this, oldValue, newValue);
            }
        }
    }

    /**
     * Add an {@link OnSettingChangedListener} to this setting.
     *
     * @param listener The listener to add
     */
    public final void addOnSettingChangedListener(OnSettingChangedListener<T> listener) {
        // Backed by a set, so adding the same listener twice keeps only one entry.
        listeners.add(listener);
    }

    /**
     * Remove an {@link OnSettingChangedListener} from this setting.
     *
     * @param listener The listener to remove
     */
    public final void removeOnSettingChangedListener(OnSettingChangedListener<T> listener) {
        listeners.remove(listener);
    }

    /**
     * Bind a {@link View} to this setting, to register view-specific event listeners
     * and setup initial state parameters based on the current value.
     *
     * This should be called externally if this {@link Setting} is not created using
     * {@link #generateView(Context, SettingDefinition)}
     *
     * @param view The view to bind
     * @return {@code true} if this setting has been bound successfully to the specified view
     */
    public abstract boolean bind(View view);


}
