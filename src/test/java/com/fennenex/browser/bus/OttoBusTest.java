/*
 * Tests OttoBus delivery threads and registration changes with one receiver that records each
 * event and the thread it arrived on. Deferred events posted from a worker wait for the main
 * looper, while immediate events run on the posting thread. The later steps pair register and
 * unregister calls before a post to check which one wins.
 */
package com.fennenex.browser.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fennenex.browser.bus.event.GoBackEvent;
import com.fennenex.browser.bus.event.UpdateTabLayoutEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OttoBusTest {

    public static class Receiver implements EventReceiver {
        final List<Object> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        /**
         * Starts at -1 so the test can tell whether onRegisteredToBus was called.
         */
        int handlers = -1;

        @Override
        public void onRegisteredToBus(int handlersCount) {
            handlers = handlersCount;
        }

        @ReceivesEvent(GoBackEvent.class)
        public void onGoBack(GoBackEvent event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }

        @ReceivesEvent(UpdateTabLayoutEvent.class)
        public void onUpdate(UpdateTabLayoutEvent event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversOnTheRightThreadUntilUnregistered() throws Exception {
        final OttoBus bus = OttoBus.getInstance();
        Receiver receiver = new Receiver();
        bus.register(receiver);

        // A deferred event posted from a worker reaches the receiver on the main thread.
        final GoBackEvent back = new GoBackEvent();
        Thread worker = new Thread(() -> bus.post(back));
        worker.start();
        worker.join();
        // GoBackEvent is deferred: nothing arrives until the main looper runs.
        assertTrue(receiver.events.isEmpty());
        ShadowLooper.idleMainLooper();
        // The count matches the receiver's two annotated handler methods.
        assertEquals(2, receiver.handlers);
        assertSame(back, receiver.events.get(0));
        assertSame(Looper.getMainLooper().getThread(), receiver.threads.get(0));

        // An immediate event is delivered synchronously on the caller's thread.
        final UpdateTabLayoutEvent update = new UpdateTabLayoutEvent(true);
        worker = new Thread(() -> bus.post(update));
        worker.start();
        worker.join();
        assertSame(update, receiver.events.get(1));
        // The immediate event ran on the worker itself, not the main thread.
        assertSame(worker, receiver.threads.get(1));

        // Unregister then register again before the next event: removals go first, so it stays.
        bus.unregister(receiver);
        bus.register(receiver);
        bus.post(new UpdateTabLayoutEvent(false));
        // Immediate delivery is synchronous, so the count is already 3 without idling the looper.
        assertEquals(3, receiver.events.size());

        // Unregistered: the next event no longer reaches it.
        bus.unregister(receiver);
        bus.post(new UpdateTabLayoutEvent(false));
        bus.post(new GoBackEvent());
        // Idling the looper gives the deferred GoBackEvent its chance to arrive, so the unchanged
        // count proves neither event reached the receiver.
        ShadowLooper.idleMainLooper();
        assertEquals(3, receiver.events.size());

        // Register then unregister before the next event: it ends up unregistered.
        Receiver brief = new Receiver();
        bus.register(brief);
        bus.unregister(brief);
        bus.post(new UpdateTabLayoutEvent(false));
        // The immediate post runs synchronously, so an empty list here means the receiver was
        // already unregistered.
        assertTrue(brief.events.isEmpty());
    }
}
