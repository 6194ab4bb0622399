package com.fennenex.browser.speech;

import java.util.List;

/**
 * Receives the steps of one listening session started with {@link Speech#startSpeechListening}.
 */
public interface SpeechDelegate {
    void startSpeechListening();

    void onBeginningOfSpeech();

    void onSpeechPartialResults(List<String> partialResults);

    void onEndOfSpeech();

    void onResult(List<String> results);

    void onError(int errorID);
}
