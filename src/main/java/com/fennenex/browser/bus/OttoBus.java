/*
 * Process-wide event bus that delivers events to receivers by reflection. register and unregister
 * only queue requests; processEvent applies the queued removals and then the additions at the
 * start of each delivery, so a receiver joins or leaves only when the next event is processed.
 * Each registered receiver gets an EventReceiverDelegate holding its public methods annotated with
 * ReceivesEvent, and an event goes to the methods whose annotation names exactly its class.
 * Immediate events are processed on the calling thread; all others are posted to the main looper.
 */
package com.fennenex.browser.bus;

import a.a.a.a.f;

import android.os.Handler;
import android.os.Looper;

import com.b.a.a_2;
import com.fennenex.browser.utils.VersionUtils;

import java.lang.reflect.Method;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  Event bus that delivers events to registered EventReceivers.
 *
 *  Register / un-register requests are queued and applied before the next event is delivered.
 *  Each receiver's methods annotated with ReceivesEvent are invoked for events of the matching class.
 *
 *  Each part of the app wishing to send events should send them through this class.
 */
public class OttoBus  {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static OttoBus instance;

    public static OttoBus getInstance() {
        if (instance == null) {
            instance = new OttoBus();
        }

        return instance;
    }

    private OttoBus() {

    }

    /**
     * A receiver counts as registered as soon as register queues it, and for a receiver already
     * applied a queued unregister does not change the answer until the next event is processed.
     */
    public boolean isRegistered(final EventReceiver receiver) {
        synchronized (lock) {
            return receiversToAdd.contains(receiver) || delegateMap.containsKey(receiver);
        }
    }

    /**
     * Only queues the receiver; its delegate is built, and onRegisteredToBus called, during the
     * next processEvent.
     */
    public void register(final EventReceiver receiver) {
        synchronized (lock) {
            receiversToAdd.add(receiver);
        }
    }

    /**
     * A receiver already in delegateMap is rejected, so registering twice without an unregister in
     * between makes the next processEvent throw InvalidParameterException.
     */
    private void registerInternal(final EventReceiver eventReceiver) {
        if (delegateMap.containsKey(eventReceiver)) {
            throw new InvalidParameterException(eventReceiver.toString() + " has already been registered, unregister before trying again.");
        } else {
            final EventReceiverDelegate eventReceiverDelegate = new EventReceiverDelegate(eventReceiver);
            delegateMap.put(eventReceiver, eventReceiverDelegate);
        }
    }

    /**
     * Only queues the removal; because removals run first in processEvent, the receiver will not
     * get the next event.
     */
    public void unregister(final EventReceiver receiver) {
        synchronized (lock) {
            receiversToAdd.remove(receiver);
            receiversToRemove.add(receiver);
        }
    }

    /**
     * Unregister the provided receiver and also remove any
     * orphaned delegates from the map.
     *
     * @param eventReceiver OPTIONAL the receiver to unregister
     */
    private void unregisterInternal(final EventReceiver eventReceiver) {
        //Sweep for and remove any orphaned delegates
        final Iterator<Map.Entry<EventReceiver, EventReceiverDelegate>> iterator = delegateMap.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<EventReceiver, EventReceiverDelegate> set = iterator.next();
            if (set.getKey() == null) {
                iterator.remove();
            }
        }

        //Unregister the specific receiver if it exists
        if (eventReceiver != null) {
            delegateMap.remove(eventReceiver);
        }
    }

    /**
     * Sends the event to all receivers. Immediate events are processed right away,
     * all others are posted to the main thread.
     */
    public void post(final AbstractEvent event) {

        if (event.isImmediate()) {

            processEvent(event);

        } else {

            // Processing is deferred until the main looper runs the runnable, so pending
            // registrations are applied at that point, not when post is called.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    processEvent(event);
                }
            });

        }

    }

    /**
     * First, pending register / unregister requests are applied.
     * Then the event will be delivered to those receivers
     */
    final void processEvent(final AbstractEvent event) {

        synchronized (lock) {
            try {
                // Remove delegates
                for (final EventReceiver receiver : receiversToRemove) {
                    // Removals run before additions. A receiver that is unregistered and then registered
                    // before one event ends up freshly registered. One that is registered and then
                    // unregistered ends up unregistered, because unregister also drops its queued
                    // addition.
                    unregisterInternal(receiver);
                }

                // Add delegates
                for (final EventReceiver receiver : receiversToAdd) {
                    registerInternal(receiver);
                }
            } finally {
                // Clear lists
                receiversToAdd.clear();
                receiversToRemove.clear();
            }
        }

        // Send event
        for (final EventReceiver eventReceiver : delegateMap.keySet()) {
            // A BusException from one receiver skips that receiver's remaining handlers but not
            // delivery to the other receivers, except in developer builds, where it is rethrown
            // and ends the loop.
            try {
                final EventReceiverDelegate eventReceiverDelegate = delegateMap.get(eventReceiver);
                // Each receiver gets its own EventWrapper around the same event.
                eventReceiverDelegate.onEvent(new EventWrapper(event));
            } catch (final BusException e) {
                if (VersionUtils.isDeveloperBuild()) {
                    throw e;
                }

                if (f.c()) {
                    a_2.a(e);
                }
                e.printStackTrace();
            }
        }

    }

    /**
     * Bound to the main looper, so non-immediate events always run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled by register and unregister and drained by processEvent.
     */
    private List<EventReceiver> receiversToAdd = new LinkedList<EventReceiver>();
    private List<EventReceiver> receiversToRemove = new LinkedList<EventReceiver>();
    private Object lock = new Object();
    /**
     * ConcurrentHashMap iteration does not throw ConcurrentModificationException if the map
     * changes during dispatch.
     */
    private Map<EventReceiver, EventReceiverDelegate> delegateMap = new ConcurrentHashMap<EventReceiver, EventReceiverDelegate>();

    /**
     * Caches one receiver's handler methods, found once at registration.
     */
    public static final class EventReceiverDelegate {

        private EventReceiver eventReceiver;
        private ArrayList<Method> registeredMethods = new ArrayList<Method>();

        EventReceiverDelegate(final EventReceiver eventReceiver) {
            this.eventReceiver = eventReceiver;
            final Class<? extends EventReceiver> cls = eventReceiver.getClass();
            // getMethods returns only public methods, including inherited ones, so annotated
            // non-public methods are never called.
            final Method[] methods = cls.getMethods();

            for (final Method m : methods) {
                if (m.isAnnotationPresent(ReceivesEvent.class)) {
                    registeredMethods.add(m);
                }
            }

            // Runs during processEvent, on whichever thread processes the event, not when register
            // is called.
            eventReceiver.onRegisteredToBus(registeredMethods.size());
        }

        /**
         * For methods that take parameters, the param
         * at index 0 should always be the abstract event. Any other
         * params are passed null.
         *
         * @param eventWrapper wrapper of the event to pass to the receiver
         */
        public final void onEvent(final EventWrapper eventWrapper) throws BusException {

            final AbstractEvent eventAbstract = eventWrapper.getAbstractEvent();

            for (final Method m : registeredMethods) {

                final ReceivesEvent receivesEvent = m.getAnnotation(ReceivesEvent.class);

                // The class must match exactly: a handler annotated with a superclass is not
                // called for events of its subclasses.
                if (receivesEvent.value().equals(eventAbstract.getClass())) {
                    final Class<?>[] types = m.getParameterTypes();

                    Object[] objects = null;
                    // A handler with no parameters is invoked with a null argument array, which
                    // reflection treats as no arguments.
                    if (types.length > 0) {
                        objects = new Object[types.length];
                        objects[0] = eventAbstract;
                        for (int i = 1; i < types.length; i++) {
                            objects[i] = null;
                        }
                    }

                    try {
                        // Any failure here, such as an exception thrown by the handler or a first
                        // parameter type that cannot accept the event, is wrapped in BusException
                        // and skips this receiver's remaining methods.
                        m.invoke(eventReceiver, objects);
                    } catch (final Exception e) {
                        throw new BusException(e, eventAbstract);
                    }
                }

            }
        }

    }

    static final class EventWrapper {

        private AbstractEvent abstractEvent;

        EventWrapper(final AbstractEvent abstractEvent) {
            this.abstractEvent = abstractEvent;
        }

        public final AbstractEvent getAbstractEvent() {
            return abstractEvent;
        }

    }

}
