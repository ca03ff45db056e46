/*
 * Loads one AdMob native ad and places it, bound into an inflated admob_300dp layout, inside a
 * LinearLayout supplied by the caller. loadNativeAd inflates the view first and then sends the
 * request. When the ad arrives, fillDataForLargeSize binds its assets to the view, and the view
 * replaces the container's old children. The fill method is static and works on any NativeAdView
 * that carries the expected view ids.
 */
package com.solrero.notebookpro;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class CustomNativeAd {

    private static final String TAG = "CustomNativeAd";
    /**
     * Must be an Activity, because loadGoogleNativeAd casts it to reach the layout inflater.
     */
    Context context;
    LinearLayout nativeAdLinearLayout;
    String googleAdId, facebookAdId, showAdId;

    int adHeight;

    /**
     * Stores every value as given; the load code reads only context, the container and googleAdId.
     */
    public CustomNativeAd(Context context, LinearLayout nativeAdLinearLayout, String googleAdId, String facebookAdId, String showAdId, int adHeight) {
        this.context = context;
        this.nativeAdLinearLayout = nativeAdLinearLayout;
        this.googleAdId = googleAdId;
        this.facebookAdId = facebookAdId;
        this.showAdId = showAdId;
        this.adHeight = adHeight;
    }

    /**
     * Leaves facebookAdId and showAdId null; the request below needs only googleAdId.
     */
    public CustomNativeAd(Context context, LinearLayout nativeAdLinearLayout, String googleAdId, int adHeight) {
        this.context = context;
        this.nativeAdLinearLayout = nativeAdLinearLayout;
        this.googleAdId = googleAdId;
        this.adHeight = adHeight;
    }

    public void loadNativeAd() {
        loadGoogleNativeAd(false);
    }

    private void loadGoogleNativeAd(boolean b) {
        // Inflated with no parent before the request is sent, so this same view instance is filled
        // and added when the ad loads.
        NativeAdView adView = (NativeAdView) ((Activity) context).getLayoutInflater()
                .inflate(R.layout.admob_300dp, null);

        AdLoader adLoader = new AdLoader.Builder(context, googleAdId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Assets are bound before the view is attached. removeAllViews drops any
                        // earlier ad so the container holds only this one, and the container is
                        // made visible here.
                        fillDataForLargeSize(nativeAd, adView);
                        nativeAdLinearLayout.removeAllViews();
                        nativeAdLinearLayout.setVisibility(View.VISIBLE);
                        nativeAdLinearLayout.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On failure the container is left as it was; only a log line is written.
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("TAG", "onAdFailedToLoad: Google Native Ad Failed");
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    public static void fillDataForLargeSize(NativeAd nativeAd, NativeAdView nativeAdView) {


        // These setXView calls register which child views present which ad assets. They run before
        // setNativeAd at the end, which ties the ad to the view.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appInstallHeadline));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appInstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appInstallAppIcon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.appInstallStars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.appInstallStore));

        AppCompatTextView headlineView = (AppCompatTextView) nativeAdView.getHeadlineView();

        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.txtAdBody));
        ImageView googleImageView = nativeAdView.findViewById(R.id.imgGoogle);

        // The body text is set whenever the body view exists, even when no headline view is found.
        TextView txtAdBodyView = nativeAdView.findViewById(R.id.txtAdBody);
        if (txtAdBodyView != null) {
            txtAdBodyView.setText(nativeAd.getBody());
        }

        // All remaining binding, including setNativeAd, happens only when the headline view
        // exists.
        if (headlineView != null) {
            headlineView.setText(nativeAd.getHeadline());
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // For an ad without an icon, getIcon returns null and the call throws. The exception
            // is caught and the icon view is hidden.
            try {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            } catch (Exception e) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            }
            MediaView mediaView = nativeAdView.findViewById(R.id.appInstallMedia);
            ImageView mainImageView = nativeAdView.findViewById(R.id.appInstallImage);

            // When the layout has both views, the main image is shown in the ImageView and the
            // MediaView is hidden. The first entry of getImages is used; an empty list throws,
            // which is caught and printed and leaves the image view empty.
            if (mediaView != null && mainImageView != null) {
                nativeAdView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
                try {

                    mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Log.d("AD123", "" + nativeAd.getBody());
            TextView txtAdStore = (TextView) nativeAdView.getStoreView();
            // Store text and the Google image are toggled together, and only when the Google image
            // view exists. A null store hides both.
            if (googleImageView != null) {
                if (nativeAd.getStore() == null) {
                    txtAdStore.setVisibility(View.GONE);
                    googleImageView.setVisibility(View.GONE);
                } else {
                    txtAdStore.setVisibility(View.VISIBLE);
                    googleImageView.setVisibility(View.VISIBLE);
                    txtAdStore.setText(nativeAd.getStore());
                }
            }
            RatingBar ratingBar = (RatingBar) nativeAdView.getStarRatingView();
            // A null rating hides the bar; otherwise the Double is converted to float for
            // setRating.
            if (nativeAd.getStarRating() == null) {
                ratingBar.setVisibility(View.GONE);
            } else {
                ratingBar.setRating(nativeAd.getStarRating().floatValue());
                ratingBar.setVisibility(View.VISIBLE);
            }
            nativeAdView.setNativeAd(nativeAd);
        }

    }

}
