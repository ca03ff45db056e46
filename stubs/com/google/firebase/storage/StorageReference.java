// Stand-in for Firebase Storage: a path in the storage folder. putFile copies the bytes of a
// file: URI there; the download URL is the stored copy's URI.
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        try {
            file.getParentFile().mkdirs();
            Files.copy(new File(String.valueOf(uri.getPath())).toPath(), file.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(Tasks.forResult(null));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    @NonNull
    public Task<Uri> getDownloadUrl() {
        return Tasks.forResult(Uri.fromFile(file));
    }
}
