/*
 * An event type that OttoBus delivers synchronously on the posting thread.
 */
package com.fennenex.browser.bus;

public class ImmediateEvent extends AbstractEvent {
    @Override
    public boolean isImmediate() {
        return true;
    }

}
