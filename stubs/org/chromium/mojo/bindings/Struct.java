// Stand-in for Chromium's Mojo bindings (part of the Chromium host, which no registry serves): the types the bundled payments bindings name, with no message pipe behind them.
package org.chromium.mojo.bindings;

/** A Mojo struct of a given encoded size. */
public abstract class Struct {
    private final int encodedBaseSize;

    protected Struct(int encodedBaseSize) {
        this.encodedBaseSize = encodedBaseSize;
    }

    protected abstract void encode(Encoder encoder);
}
