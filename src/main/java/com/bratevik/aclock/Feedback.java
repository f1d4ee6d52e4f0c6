/*
 * Collects a feedback message and a type chosen in a spinner, then hands them to a mail app
 * through a chooser. sendFeedback rejects empty text, builds the subject from the type and, for
 * Issue/Bug, appends device details through buildFeedbackBody. When the chooser returns RESULT_OK,
 * onActivityResult shows a thank-you message that matches the type and closes the screen.
 */
package com.bratevik.aclock;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class Feedback extends android.support.v7.app.AppCompatActivity {

    /**
     * Spinner entries; onActivityResult also uses positions 0 to 2 to pick its thank-you text, so
     * the order matters.
     */
    private static final String[] feedbackTypes = new String[]{"Feedback", "Issue/Bug", "Suggestion"};
    Spinner typeSpinner;
    EditText messageField;
    FloatingActionButton sendButton;

    /**
     * Example: "Crash on open" becomes that text, a blank line, and then the Device, Android
     * Version, API Level and app version lines, each ending in a newline.
     */
    private String buildFeedbackBody(String message) {
        message += "\n\n";
        message += "Device:" + Build.DEVICE + "\n";
        message += "Android Version:" + Build.VERSION.RELEASE + "\n";
        message += "API Level:" + Build.VERSION.SDK_INT + "\n";
        message += "A-Clock version:2.0\n";
        return message;
    }

    final void sendFeedback() {
        // An empty message shows a short notice, and no intent is sent.
        if (messageField.getText().length() == 0) {
            Snackbar.make(findViewById(R.id.Layout), "Message is empty. Please type your feedback", Snackbar.LENGTH_SHORT).show();
        } else {
            Intent mailIntent = new Intent(Intent.ACTION_SEND);
            mailIntent.setData(Uri.parse("mailto:"));
            mailIntent.setType("text/plain");
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "A-Clock:" + feedbackTypes[typeSpinner.getSelectedItemPosition()]);
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            String message = messageField.getText().toString();
            // Only the Issue/Bug type gets device details appended; other types send the message
            // as typed.
            mailIntent.putExtra(Intent.EXTRA_TEXT, feedbackTypes[typeSpinner.getSelectedItemPosition()].equals("Issue/Bug") ? buildFeedbackBody(message) : message);
            // Started for a result so onActivityResult can thank the user; any result code other
            // than RESULT_OK leaves the screen open.
            startActivityForResult(Intent.createChooser(mailIntent, "Choose an App to send"), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String message = "Thanks for your suggestion :)";
            if (typeSpinner.getSelectedItemPosition() == 0)
                message = "Thanks for your Valuable feedback :)";
            else if (typeSpinner.getSelectedItemPosition() == 1)
                message = "Thanks for reporting. We'll try to get it fixed soon :)";
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        typeSpinner = (Spinner) findViewById(R.id.type);
        messageField = (EditText) findViewById(R.id.message);
        sendButton = (FloatingActionButton) findViewById(R.id.fab);

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, feedbackTypes);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setSelection(0);

        sendButton.setOnClickListener(new SendClickListener(this));

        typeSpinner.setOnItemSelectedListener(new TypeSelectListener(this));
    }
}
