// Stand-in for Chromium's Mojo bindings (part of the Chromium host, which no registry serves): the types the bundled payments bindings name, with no message pipe behind them.
package org.chromium.mojo.bindings;

/** A Mojo interface, its proxy and the manager that binds them. */
public interface Interface {
    interface Proxy extends Interface {
    }

    abstract class Manager<I extends Interface, P extends Proxy> {
        public abstract String getName();
    }
}
