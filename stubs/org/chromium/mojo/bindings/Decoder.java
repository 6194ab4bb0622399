// Stand-in for Chromium's Mojo bindings (part of the Chromium host, which no registry serves): the types the bundled payments bindings name, with no message pipe behind them.
package org.chromium.mojo.bindings;

/** Reads an encoded message. This host has no message pipe, so there is never a message to read. */
public class Decoder {
    public DataHeader readAndValidateDataHeader(DataHeader[] versionArray) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }

    public Decoder readPointer(int offset, boolean nullable) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }

    public DataHeader readDataHeaderForPointerArray(int expectedLength) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }

    public String readString(int offset, boolean nullable) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }
}
