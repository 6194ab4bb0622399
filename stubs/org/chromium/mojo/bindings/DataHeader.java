// Stand-in for Chromium's Mojo bindings (part of the Chromium host, which no registry serves): the types the bundled payments bindings name, with no message pipe behind them.
package org.chromium.mojo.bindings;

/** The header of an encoded struct or array: its size and its version or element count. */
public final class DataHeader {
    public final int size;
    public final int elementsOrVersion;

    public DataHeader(int size, int elementsOrVersion) {
        this.size = size;
        this.elementsOrVersion = elementsOrVersion;
    }
}
