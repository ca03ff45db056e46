// Stand-in for Google Mobile Ads: why a load failed.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class LoadAdError extends AdError {

    public LoadAdError(@NonNull String message) {
        super(message);
    }
}
