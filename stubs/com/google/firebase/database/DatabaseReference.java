// Stand-in for Firebase Realtime Database: a path in the in-memory tree. Values are stored under
// nested maps; listeners are answered later on the main thread, as the service's answers come.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    private static final Map<String, Object> ROOT = new HashMap<>();
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = pathString;
        return new DatabaseReference(childPath);
    }

    /**
     * Writes at once into the static map and stores the object as given, whereas Firebase
     * serializes the value and syncs it with the server asynchronously.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = ROOT;
        for (int i = 0; i < path.length - 1; i++) {
            Object next = node.get(path[i]);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                node.put(path[i], next);
            }
            node = (Map<String, Object>) next;
        }
        node.put(path[path.length - 1], value);
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    @NonNull
    public Task<DataSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    private DataSnapshot snapshot() {
        Object value = ROOT;
        for (String key : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return new DataSnapshot(value);
    }
}
