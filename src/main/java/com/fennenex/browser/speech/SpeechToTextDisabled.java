package com.fennenex.browser.speech;

/**
 * Thrown when speech to text cannot be used because the app may not record audio.
 */
public class SpeechToTextDisabled extends Exception {
    public SpeechToTextDisabled() {
        super("Speech to text is disabled: no permission to record audio");
    }
}
