// Stand-in for Firebase Storage: an upload, answered by the finished copy (see StorageReference).
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class UploadTask {

    private final Task<Void> copy;

    UploadTask(Task<Void> copy) {
        this.copy = copy;
    }

    @NonNull
    public Task<Void> addOnCompleteListener(@NonNull OnCompleteListener<Void> listener) {
        return copy.addOnCompleteListener(listener);
    }
}
