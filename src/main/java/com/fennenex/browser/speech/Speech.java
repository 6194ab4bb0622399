/*
 * Keeps one process-wide Speech, made by init and cleared by destroy. startSpeechListening checks
 * recognition support and the audio permission before touching any state. It then makes the
 * SpeechRecognizer on first use and reuses it for later sessions, always with the same listener.
 * The listener forwards recognizer callbacks to whatever delegate the latest start set. mStarted
 * tracks whether a session is running until an error, final results or destroy end it.
 */
package com.fennenex.browser.speech;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * One listening session on Android's {@link SpeechRecognizer}. Recognized text reaches the
 * delegate as partial results; when the final results arrive they are handed on as partial results
 * too, then as the result, and only then the delegate is told that speech has ended, so it always
 * holds the recognized text at that point.
 */
public class Speech {
    private static Speech sInstance;

    private final Context mContext;
    private final String mCallingPackage;
    private SpeechRecognizer mRecognizer;
    private SpeechDelegate mDelegate;
    private boolean mStarted;

    private Speech(Context context, String callingPackage) {
        // The application context is kept so the instance outlives the activity that created it.
        mContext = context.getApplicationContext();
        mCallingPackage = callingPackage;
    }

    /**
     * Later calls are ignored, including their calling package, until destroy() clears the
     * instance.
     */
    public static void init(Context context, String callingPackage) {
        if (sInstance == null) {
            sInstance = new Speech(context, callingPackage);
        }
    }

    /**
     * @return the instance made by {@link #init}, or null before init or after {@link #destroy}
     */
    public static Speech getInstance() {
        return sInstance;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void startSpeechListening(SpeechDelegate delegate) throws SpeechRecognitionNotAvailable, SpeechToTextDisabled {
        // Both checks throw before the delegate or mStarted change, so a failed start leaves the
        // previous session state as it was.
        if (!SpeechRecognizer.isRecognitionAvailable(mContext)) {
            throw new SpeechRecognitionNotAvailable();
        }
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new SpeechToTextDisabled();
        }
        mDelegate = delegate;
        // Made once and kept until destroy. A new start on the same recognizer reuses mListener
        // with the new delegate.
        if (mRecognizer == null) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
            mRecognizer.setRecognitionListener(mListener);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Only one hypothesis is requested; the callbacks below still pass on just the first text.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mCallingPackage);
        mRecognizer.startListening(intent);
        mStarted = true;
        // The delegate hears of the start only after startListening returned and mStarted is set.
        delegate.startSpeechListening();
    }

    /**
     * Stops listening, releases the recognizer and drops the instance.
     */
    public void destroy() {
        mStarted = false;
        // Cleared before the recognizer is released, so any callback that still arrives reaches no
        // delegate.
        mDelegate = null;
        if (mRecognizer != null) {
            mRecognizer.cancel();
            mRecognizer.destroy();
            mRecognizer = null;
        }
        // A stale instance does not clear a newer one made by init after an earlier destroy.
        if (sInstance == this) {
            sInstance = null;
        }
    }

    static List<String> getTexts(Bundle results) {
        // Never null: a missing bundle or key gives an empty list, e.g. results from an error-free
        // session with nothing heard.
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return texts == null ? new ArrayList<String>() : texts;
    }

    private final RecognitionListener mListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
            if (mDelegate != null) {
                mDelegate.onBeginningOfSpeech();
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // Cleared before the delegate is called, so the delegate sees isStarted() false and
            // may start a new session at once.
            mStarted = false;
            if (mDelegate != null) {
                mDelegate.onError(error);
            }
        }

        @Override
        public void onResults(Bundle results) {
            mStarted = false;
            // A local copy keeps all three calls going to the same delegate even if one of them
            // calls destroy() and nulls mDelegate.
            SpeechDelegate delegate = mDelegate;
            if (delegate != null) {
                List<String> texts = getTexts(results);
                if (!texts.isEmpty()) {
                    delegate.onSpeechPartialResults(texts.subList(0, 1));
                }
                // The full list goes to onResult, possibly empty, while the partial-result call
                // gets only its first text.
                delegate.onResult(texts);
                delegate.onEndOfSpeech();
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            List<String> texts = getTexts(partialResults);
            if (mDelegate != null && !texts.isEmpty()) {
                mDelegate.onSpeechPartialResults(texts.subList(0, 1));
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };
}
