// Stand-in for Firebase Realtime Database: the value stored at a path when it was read.
package com.google.firebase.database;

import androidx.annotation.Nullable;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    @Nullable
    public Object getValue() {
        return value;
    }
}
