/*
 * Unchecked wrapper for a failed receiver method call, naming the event class involved.
 */
package com.fennenex.browser.bus;

public class BusException extends RuntimeException {

    public BusException(final Throwable t, final AbstractEvent abstractEvent) {
        super("Error processing " + abstractEvent.getClass(), t);
    }
}
