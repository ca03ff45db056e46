/*
 * Checks the launcher both signed out and signed in, signing out after each test so the
 * FirebaseAuth singleton starts fresh. Signed in, the AdLoader stub delivers its placeholder
 * native ad on the main looper, and the test expects it inflated into the container with every
 * stub asset shown. A CustomNativeAd built with an empty ad unit id must fail and leave its
 * container empty.
 */
package com.solrero.notebookpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signedOutStartOpensLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        // Signed out, the launcher must hand off to LogInActivity and close itself rather than
        // stay underneath.
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedInNewNoteOpensCreateNote() {
        FirebaseAuth.getInstance().signIn("user-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.newNote).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateNoteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInStartLoadsOneFilledNativeAd() {
        FirebaseAuth.getInstance().signIn("user-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stub posts its load to the main looper, so the looper must be idled before the
        // container holds the ad.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout container = main.findViewById(R.id.nativeAdContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The container must hold exactly one child, the inflated NativeAdView.
        assertEquals(1, container.getChildCount());
        NativeAdView adView = (NativeAdView) container.getChildAt(0);
        // Expected values follow the stub ad: a fixed headline, body, action and store and a 4.5
        // rating. It has no icon, so the icon view must be hidden, and one image, so the image
        // view must show.
        assertEquals("Placeholder ad", text(adView, R.id.appInstallHeadline));
        assertEquals("Shown in place of a native ad.", text(adView, R.id.txtAdBody));
        assertEquals("Open", text(adView, R.id.appInstall_call_to_action));
        assertEquals("Store", text(adView, R.id.appInstallStore));
        assertEquals(4.5f, ((RatingBar) adView.findViewById(R.id.appInstallStars)).getRating(), 0f);
        assertEquals(View.GONE, adView.findViewById(R.id.appInstallAppIcon).getVisibility());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.appInstallImage).getVisibility());
    }

    @Test
    public void failedNativeAdLeavesContainerAlone() {
        FirebaseAuth.getInstance().signIn("user-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A detached container keeps this ad apart from the one MainActivity loaded into its own.
        LinearLayout container = new LinearLayout(main);

        // With an empty ad unit id, the stub's AdLoader calls onAdFailedToLoad instead of
        // delivering an ad.
        new CustomNativeAd(main, container, "", 300).loadNativeAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, container.getChildCount());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
