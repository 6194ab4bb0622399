/*
 * Tests DialogSpeech, the voice input dialog. With a recognition service installed and audio
 * permission granted, a final recognized phrase is posted on the Otto bus as one LaunchURLEvent.
 * Its URL matches what UrlManager builds for that phrase, and partial results post nothing.
 * Without a recognizer, the dialog shows the not-available message and posts nothing. Urls
 * collects launched URLs from the bus, and the Speech singleton is destroyed after each test so
 * that no recognizer carries over.
 */
package com.fennenex.browser.speech;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.search.url.UrlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogSpeechTest {

    /**
     * Collects the URL of every LaunchURLEvent posted after it registers itself in the
     * constructor, so it must be built before the dialog opens.
     */
    public static class Urls implements EventReceiver {
        final List<String> urls = new ArrayList<>();

        Urls() {
            OttoBus.getInstance().register(this);
        }

        @ReceivesEvent(LaunchURLEvent.class)
        public void onLaunchUrl(LaunchURLEvent event) {
            urls.add(event.getUrl());
        }

        @Override
        public void onRegisteredToBus(int handlersCount) {
        }
    }

    @After
    public void releaseRecognizer() {
        // getInstance() can return null, so destroy() is only called when an instance exists.
        if (Speech.getInstance() != null) {
            Speech.getInstance().destroy();
        }
    }

    /** Opens the dialog the way the browser activity does: show, then the arguments. */
    private static DialogSpeech open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogSpeech dialog = new DialogSpeech();
        dialog.show(activity.getSupportFragmentManager(), "DialogSpeech");
        Bundle args = new Bundle();
        args.putBoolean("home", false);
        args.putBoolean("incognito", false);
        dialog.setArguments(args);
        // settle() runs the pending fragment work so that the dialog exists before it is returned.
        settle();
        return dialog;
    }

    @Test
    public void recognizedSpeechIsLoadedAsQuery() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a made-up service for RecognitionService's interface so that a recognizer
        // appears to be installed.
        ComponentName service = new ComponentName("org.example.recognizer", "org.example.recognizer.Service");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Urls urls = new Urls();
        open();

        Bundle partial = new Bundle();
        // Two partial candidates are sent, and neither should reach the bus.
        partial.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("weather", "whether")));
        // This is the recognizer the dialog created when it opened.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(recognizer).triggerOnPartialResults(partial);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("weather today")));
        shadowOf(recognizer).triggerOnResults(results);
        settle();

        // Exactly one URL is posted, built the same way as for the typed phrase.
        assertEquals(Arrays.asList(UrlManager.getInstance(app).searchOrLoadUrl("weather today")), urls.urls);
    }

    @Test
    public void withoutRecognizerTheDialogSaysSo() {
        Urls urls = new Urls();
        DialogSpeech dialog = open();

        // The not-available message is shown in the dialog's R.id.text view.
        TextView text = (TextView) dialog.getDialog().findViewById(R.id.text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ntent_speech_not_available), text.getText().toString());
        assertTrue(urls.urls.isEmpty());
    }
}
