package com.fennenex.browser.speech;

/**
 * Thrown when the device has no speech recognition service.
 */
public class SpeechRecognitionNotAvailable extends Exception {
    public SpeechRecognitionNotAvailable() {
        super("Speech recognition is not available on this device");
    }
}
