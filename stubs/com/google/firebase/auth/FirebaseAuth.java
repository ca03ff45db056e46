// Stand-in for Firebase Authentication, a sign-in service that can't be had here. Nobody is signed
// in until a test or try calls signIn; password-reset mails are only checked for their format.
package com.google.firebase.auth;

import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** For tests and tries only: signs in the user with this uid. */
    public void signIn(@NonNull String uid) {
        currentUser = new FirebaseUser(uid);
    }

    public void signOut() {
        currentUser = null;
    }

    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
    }
}
