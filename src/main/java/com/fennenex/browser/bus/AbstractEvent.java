/*
 * Base event for OttoBus; returning false here makes post queue delivery to the main thread.
 */
package com.fennenex.browser.bus;

/**
 * AbstractEvent is the base class to be used when sending events over the OttoBus.
 * Each event, immediate or mediated, should extend this class.
 */
public class AbstractEvent {
    public boolean isImmediate() {
        return false;
    }
}
