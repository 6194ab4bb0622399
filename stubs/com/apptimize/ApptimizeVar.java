// Stand-in for the Apptimize SDK's dynamic variable, which no registry serves. With no
// experiments running a variable keeps its default value.
package com.apptimize;

public class ApptimizeVar<T> {
    private final String name;
    private final T value;

    private ApptimizeVar(String name, T defaultValue) {
        this.name = name;
        this.value = defaultValue;
    }

    public static ApptimizeVar<String> createString(String name, String defaultValue) {
        return new ApptimizeVar<>(name, defaultValue);
    }

    public static ApptimizeVar<Boolean> createBoolean(String name, boolean defaultValue) {
        return new ApptimizeVar<>(name, defaultValue);
    }

    public T value() {
        return value;
    }
}
