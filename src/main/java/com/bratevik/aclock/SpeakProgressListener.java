package com.bratevik.aclock;

import android.speech.tts.UtteranceProgressListener;

/**
 * Ends the speaking service once an utterance has been spoken or has failed.
 */
class SpeakProgressListener extends UtteranceProgressListener {
    final SpeakService service;

    SpeakProgressListener(SpeakService service) {
        this.service = service;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        // Releases the speech engine before stopping, and clears the field so it is not reused
        // after shutdown.
        service.tts.shutdown();
        service.tts = null;

        service.stopSelf();
    }

    @Override
    public void onError(String utteranceId) {
        // A failed utterance ends the service just as a spoken one does.
        onDone(utteranceId);
    }
}
