// Stand-in for Chromium's Mojo bindings (part of the Chromium host, which no registry serves): the types the bundled payments bindings name, with no message pipe behind them.
package org.chromium.mojo.bindings;

import java.util.Objects;

/** Null-safe equality and hashing of struct fields. */
public final class BindingsHelper {
    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int hashCode(Object value) {
        return Objects.hashCode(value);
    }
}
