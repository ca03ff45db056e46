// Stand-in for Google Mobile Ads: a placeholder native ad with a headline, body, call to action,
// store, star rating and one plain image, and no icon.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class NativeAd {

    @Nullable
    public String getHeadline() {
        return "Placeholder ad";
    }

    @Nullable
    public String getBody() {
        return "Shown in place of a native ad.";
    }

    @Nullable
    public String getCallToAction() {
        return "Open";
    }

    @Nullable
    public String getStore() {
        return "Store";
    }

    @Nullable
    public Double getStarRating() {
        return 4.5;
    }

    @Nullable
    public Image getIcon() {
        // Always null in this stub, whereas a real ad's icon and other assets come from the served
        // ad.
        return null;
    }

    @NonNull
    public List<Image> getImages() {
        return Collections.singletonList(new Image(new ColorDrawable(Color.LTGRAY)));
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }

    public static class Image {

        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        @Nullable
        public Drawable getDrawable() {
            return drawable;
        }
    }
}
