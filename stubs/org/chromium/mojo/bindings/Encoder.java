// Stand-in for Chromium's Mojo bindings (part of the Chromium host, which no registry serves): the types the bundled payments bindings name, with no message pipe behind them.
package org.chromium.mojo.bindings;

/** Writes an encoded message. This host has no message pipe, so there is nothing to write to. */
public class Encoder {
    public Encoder getEncoderAtDataOffset(DataHeader dataHeader) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }

    public void encodeNullPointer(int offset, boolean nullable) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }

    public Encoder encodePointerArray(int length, int offset, int expectedLength) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }

    public void encode(String value, int offset, boolean nullable) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }

    public void encode(Struct value, int offset, boolean nullable) {
        throw new UnsupportedOperationException("No Mojo message pipe in this host");
    }
}
