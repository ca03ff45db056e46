// Stand-in for Google Mobile Ads: hears about a native ad load.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
