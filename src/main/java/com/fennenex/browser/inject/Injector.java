/*
 * Fills fields marked with InjectView by reflection. Each annotation's string is resolved to an id
 * resource in the app package, the view with that id is found and cast to the field's type, and
 * the result is written into the field. inject picks the path by the object's kind: Activities
 * search their window, Views search their own subtree and use their Context as an Activity, and
 * Fragments search their root view. The Activity and View paths walk the whole superclass chain up
 * to Object, while the Fragment path reads only the fragment's own class.
 */
package com.fennenex.browser.inject;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Injects views into fields annotated with {@link InjectView}.
 */
public final class Injector {

    /**
     * Objects that are none of the three kinds are left untouched, and access errors from setting
     * a field are rethrown unchecked.
     */
    public static final void inject(Object injectee) {
        try {
            if (injectee instanceof Activity) {
                injectViews(injectee, (Activity) injectee, injectee.getClass());
            }
            else if (injectee instanceof Fragment ) {
                injectViews((Fragment) injectee);
            }
            else if (injectee instanceof View) {
                injectViews((View) injectee);
            }
        } catch (IllegalAccessException e ) {
            throw new RuntimeException(e);
        }
    }

    private static void injectViews(View injectee) throws IllegalAccessException {
        // The view's Context must be an Activity; it is used only to resolve id names.
        Activity activity = (Activity) injectee.getContext();
        injectViews(injectee, activity, injectee.getClass());
    }

    private static void injectViews(Fragment fragmentInjectee) throws IllegalAccessException {
        Activity activity = fragmentInjectee.getActivity();
        // getView() is null until the fragment's view is created, so inject must be called after
        // that point.
        View injectee = fragmentInjectee.getView();
        Field[] declaredFields = fragmentInjectee.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            if (field.isAnnotationPresent(InjectView.class)) {
                Class type = field.getType();
                Object value = injectee.findViewById(convertStringToIdResource(activity, field.getAnnotation(InjectView.class).value()));
                field.setAccessible(true);
                // cast throws ClassCastException if the found view does not match the field's
                // type, while a null lookup result casts to null.
                field.set(fragmentInjectee, type.cast(value));
            }
        }
    }

    private static void injectViews(View injectee, Activity activity, Class clazz) throws IllegalAccessException {
        do {
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.isAnnotationPresent(InjectView.class)) {
                    Class type = field.getType();
                    Object value = injectee.findViewById(convertStringToIdResource(activity, field.getAnnotation(InjectView.class).value()));
                    field.setAccessible(true);
                    field.set(injectee, type.cast(value));
                }
            }
            // Moving to the superclass also injects inherited annotated fields; the loop stops
            // before reaching Object.
            clazz = clazz.getSuperclass();
        } while (clazz != null && Object.class != clazz);
    }

    private static void injectViews(Object injectee,Activity activity, Class clazz) throws IllegalAccessException {
        do {
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.isAnnotationPresent(InjectView.class)) {
                    Class type = field.getType();
                    Object value = activity.findViewById(convertStringToIdResource(activity, field.getAnnotation(InjectView.class).value()));
                    field.setAccessible(true);
                    field.set(injectee, type.cast(value));
                }
            }
            clazz = clazz.getSuperclass();
        } while (clazz != null && Object.class != clazz);
    }

    public static int convertStringToLayoutResource(Context context, String resourceName) {
        String type = "layout";
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(resourceName, type, packageName);
    }

    public static int convertStringToDrawableResource(Context context, String resourceName) {
        String type = "drawable";
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(resourceName, type, packageName);
    }

    /**
     * getIdentifier returns 0 when no resource with that name and type exists in the package.
     */
    public static int convertStringToIdResource(Context context, String resourceName) {
        String type = "id";
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(resourceName, type, packageName);
    }

    public static int convertStringToStringResource(Context context, String resourceName) {
        String type = "string";
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(resourceName, type, packageName);
    }
}
