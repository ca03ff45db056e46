/*
 * Asks Firebase Authentication to send a password-reset email to the typed address. An empty field
 * only produces a dialog. Otherwise the progress bar appears and the request runs asynchronously.
 * A success dialog leads back to LogInActivity, and a failure dialog shows the exception's
 * message.
 */
package com.solrero.notebookpro;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public class ForgotPasswordActivity extends AppCompatActivity {

    FirebaseAuth mAuth;
    EditText forgetEmail;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_2);

        LinearLayout backLayout = findViewById(R.id.backLayout);
        // Tapping the back layout acts like the system back button.
        backLayout.setOnClickListener(view -> onBackPressed());

        mAuth = FirebaseAuth.getInstance();

        forgetEmail = findViewById(R.id.forgotEmail);
        Button sendEmail = findViewById(R.id.sendEmail);
        progressBar = findViewById(R.id.forgetProgressBar);


        sendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = forgetEmail.getText().toString();
                // Only zero length is rejected here. The address format is not checked, so a
                // malformed address goes to Firebase and its error returns through the failure
                // listener.
                if(TextUtils.isEmpty(email)){
                    AlertDialog.Builder forgetPassword = new AlertDialog.Builder(ForgotPasswordActivity.this);
                    forgetPassword.setTitle("Forgot to input email?").setMessage("For continue need to email address!")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });
                    forgetPassword.create().show();
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Both listeners are attached to the same task. onComplete acts only on
                    // success, so failures are handled solely by the failure listener below.
                    mAuth.sendPasswordResetEmail(email)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> resetEmailTask) {
                                    if(resetEmailTask.isSuccessful()){
                                        AlertDialog.Builder forgetPassword = new AlertDialog.Builder(ForgotPasswordActivity.this);

                                        forgetPassword.setTitle("We did send you reset password link").setMessage("Check your email and reset your password")
                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {

                                                        // Starting LogInActivity and then finishing this one
                                                        // removes the reset screen from the back stack.
                                                        Intent goToLoginActivity = new Intent(ForgotPasswordActivity.this, LogInActivity.class);
                                                        startActivity(goToLoginActivity);

                                                        ForgotPasswordActivity.this.finish();


                                                    }
                                                });
                                        // Because the dialog cannot be cancelled, back presses and
                                        // outside touches do nothing, and Ok is the only way out,
                                        // which always leads to the login screen.
                                        forgetPassword.setCancelable(false);
                                        forgetPassword.create().show();
                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                            // The progress bar is hidden so the user can correct the address and
                            // try again.
                            progressBar.setVisibility(View.GONE);
                            new AlertDialog.Builder(ForgotPasswordActivity.this)
                                    .setTitle("Error message : ").setMessage(e.getMessage())
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }).create().show();
                        }
                    });
                }
                }
        });

    }
}
