/*
 * Routes the app's start: with no signed-in Firebase user it opens the log-in screen and closes
 * itself; otherwise it shows the main layout, wires the new-note button to the note screen and
 * loads one native ad into its container.
 */
package com.solrero.notebookpro;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Launcher. Sends a signed-out user to LogInActivity; otherwise offers a new note and shows one
 * native ad.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            startActivity(new Intent(this, LogInActivity.class));
            finish();
            // Returning before setContentView keeps the signed-out path from inflating the layout,
            // wiring buttons or requesting an ad.
            return;
        }
        setContentView(R.layout.activity_main);

        findViewById(R.id.newNote).setOnClickListener(view -> {
            startActivity(new Intent(this, CreateNoteActivity.class));
        });

        new CustomNativeAd(this, findViewById(R.id.nativeAdContainer),
                getResources().getString(R.string.admob_native_unit_id), 300).loadNativeAd();
    }
}
