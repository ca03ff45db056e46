// Stand-in for Google Mobile Ads: an error with a message.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdError {

    private final String message;

    public AdError(@NonNull String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }
}
