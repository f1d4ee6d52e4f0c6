/*
 * Speaks the current time through TextToSpeech when the service is started. Each start creates a
 * new engine. Its onInit callback either sets a UK locale and a progress listener and then speaks,
 * or shows a toast and stops the service if the engine failed.
 */
package com.bratevik.aclock;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class SpeakService extends Service implements TextToSpeech.OnInitListener {
    TextToSpeech tts;

    /**
     * Unless the 24hr preference is set, hours above 12 are reduced and A.M. or P.M. is added:
     * 15:05 is spoken as "3 5 P.M.", 12:30 as "12 30 P.M.", and midnight keeps hour 0. With 24hr
     * set, the text becomes "15 5 hours".
     */
    private void speakTime() {
        Calendar cal = Calendar.getInstance();
        String amOrPm = "hours";
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (!AClockApp.prefs.getBoolean("24hr", false)) {
            amOrPm = hour >= 12 ? "P.M." : "A.M.";
            if (hour > 12) {
                hour -= 12;
            }

        }
        String speak = hour + " " + cal.get(Calendar.MINUTE) + " " + amOrPm;
        // API 21 and later take the utterance id as an argument; older versions take it in a
        // parameter map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null, "TimeSpeech");
        else {
            HashMap<String, String> parMap = new HashMap<>();
            parMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "TimeSpeech");
            tts.speak(speak, TextToSpeech.QUEUE_FLUSH, parMap);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tts != null)
            tts.shutdown();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.UK);
            tts.setOnUtteranceProgressListener(new SpeakProgressListener(this));
            speakTime();
        } else {
            Toast.makeText(getApplicationContext(), "Text to Speech engine initialisation failed.", Toast.LENGTH_LONG).show();
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start before the last utterance ended replaces its engine, so that one is released.
        if (tts != null)
            tts.shutdown();
        tts = new TextToSpeech(getApplicationContext(), this);
        return super.onStartCommand(intent, flags, startId);
    }
}
