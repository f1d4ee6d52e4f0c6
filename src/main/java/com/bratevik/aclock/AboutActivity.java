/*
 * Shows the about screen with a version label and unlock, rate and feedback buttons, each wired to
 * its own listener that receives this activity.
 */
package com.bratevik.aclock;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView version = (TextView) findViewById(R.id.versionLabel);
        version.setText("A-Clock v.2.0");
        Button unlock = (Button) findViewById(R.id.unlockButton);
        // Unlock is enabled only when AClockApp's install check fails.
        unlock.setEnabled(!AClockApp.isInstalledFromPlayStore());
        unlock.setOnClickListener(new UnlockClickListener(this));

        Button rate = (Button) findViewById(R.id.rateButton);
        rate.setOnClickListener(new RateClickListener(this));
        Button fb = (Button) findViewById(R.id.fbButton);
        fb.setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    protected void onStop() {
        // Finishing in onStop means the screen is not kept once the user leaves it.
        super.onStop();
        finish();
    }
}
