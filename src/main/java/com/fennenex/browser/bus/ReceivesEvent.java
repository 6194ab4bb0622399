/*
 * Marks receiver methods that OttoBus should find by reflection and call.
 */
package com.fennenex.browser.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReceivesEvent {

    /**
     * The event class whose exact type the handler receives; subclasses do not match.
     */
    public Class<? extends AbstractEvent> value();

}
