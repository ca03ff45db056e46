// Stand-in for Firebase Storage: an upload, answered by the finished copy (see StorageReference).
package com.google.firebase.storage;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class UploadTask extends Task<Void> {

    private final Task<Void> copy;

    UploadTask(Task<Void> copy) {
        this.copy = copy;
    }

    @NonNull
    @Override
    public Task<Void> addOnCompleteListener(@NonNull OnCompleteListener<Void> listener) {
        return copy.addOnCompleteListener(listener);
    }

    @NonNull
    @Override
    public Task<Void> addOnFailureListener(@NonNull OnFailureListener listener) {
        return copy.addOnFailureListener(listener);
    }

    @NonNull
    @Override
    public Task<Void> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        return copy.addOnFailureListener(activity, listener);
    }

    @NonNull
    @Override
    public Task<Void> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        return copy.addOnFailureListener(executor, listener);
    }

    @NonNull
    @Override
    public Task<Void> addOnSuccessListener(@NonNull OnSuccessListener<? super Void> listener) {
        return copy.addOnSuccessListener(listener);
    }

    @NonNull
    @Override
    public Task<Void> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super Void> listener) {
        return copy.addOnSuccessListener(activity, listener);
    }

    @NonNull
    @Override
    public Task<Void> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super Void> listener) {
        return copy.addOnSuccessListener(executor, listener);
    }

    @Override
    public Exception getException() {
        return copy.getException();
    }

    @Override
    public Void getResult() {
        return copy.getResult();
    }

    @Override
    public <X extends Throwable> Void getResult(@NonNull Class<X> exceptionType) throws X {
        return copy.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return copy.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return copy.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return copy.isSuccessful();
    }
}
