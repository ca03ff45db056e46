// Stand-in for Firebase Realtime Database, a server that can't be had here: one in-memory tree of
// values for the app's process (see DatabaseReference).
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
