/*
 * Drives CreateNoteActivity under Robolectric against the in-memory Firebase stubs. Each test
 * signs in its own uid and reaches the note screen through the launcher's new-note button. It then
 * types a title and note and taps save, and checks what landed under Notes/<uid> in the shared
 * database tree, which dialog appeared and whether MainActivity was started exactly once. The
 * stubs answer on the main looper, so tests idle or step that looper before asserting. The @After
 * sign-out resets the FirebaseAuth singleton so the next test does not start signed in.
 */
package com.solrero.notebookpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CreateNoteActivityTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void savedNoteIsWrittenAndMainStartsOnce() {
        CreateNoteActivity activity = open("writer");
        // Clearing the loaded interstitial exercises the save path with no ad to show.
        activity.mInterstitialAd = null;

        Map<?, ?> note = save(activity, "Shopping", "Milk", "writer");

        assertEquals("Shopping", note.get("title"));
        assertEquals("Milk", note.get("note"));
        // The date must read year/month/day hour:minute:second, with a four-digit year and
        // zero-padded two-digit fields.
        assertTrue(((String) note.get("date")).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A note saved without a picked image has no img key at all.
        assertFalse(note.containsKey("img"));
        assertMainStartedOnce(activity);
    }

    @Test
    public void emptyTitleOrNoteShowsPromptAndWritesNothing() {
        CreateNoteActivity activity = open("forgetful");

        // Each empty field gets its own prompt. The title is left empty first, then the note.
        type(activity, "", "Milk");
        assertEquals("Maybe you forgot to enter title?", dialogTitle());
        type(activity, "Shopping", "");
        assertEquals("Maybe you forgot to create note text?", dialogTitle());

        // Neither attempt may write anything under Notes/forgetful or start another screen.
        assertNull(notes("forgetful"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickedImageIsUploadedAndLinked() throws Exception {
        CreateNoteActivity activity = open("painter");
        // A real 4x4 JPEG gives the preview something to decode and the upload real bytes to
        // compare.
        File image = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        activity.findViewById(R.id.addImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);
        // The recorded pick request is cleared so that assertMainStartedOnce later sees only the
        // MainActivity start.
        shadowOf(activity).clearNextStartedActivities();
        // The result carries a file: URI, which the storage stub copies by path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ImageView preview = activity.findViewById(R.id.addImageView);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertNotNull(preview.getDrawable());

        Map<?, ?> note = save(activity, "Sketch", "A cat", "painter");

        // The img value is the stored copy's file URI, and its path must end in
        // note_image/<uid>/<note key>.jpg, so the image is named after the note's database key.
        File stored = new File(Uri.parse((String) note.get("img")).getPath());
        assertTrue(stored.getPath().endsWith("note_image/painter/" + notes("painter").keySet().iterator().next() + ".jpg"));
        // The stored copy must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(stored.toPath()));
        assertMainStartedOnce(activity);
    }

    @Test
    public void unreadableImageWritesNothingAndSaysSo() {
        CreateNoteActivity activity = open("lost");
        // A file: URI to a missing file makes the storage stub's copy throw, so the upload task
        // fails.
        activity.mImageURI = Uri.fromFile(new File("/no/such/image.jpg"));

        type(activity, "Sketch", "A cat");
        shadowOf(Looper.getMainLooper()).idle();

        // Failure must hide the progress bar again and show the error dialog, and it must write no
        // note and start no screen.
        assertEquals(View.GONE, activity.findViewById(R.id.addNoteProgressBar).getVisibility());
        assertEquals("Error message : ", dialogTitle());
        assertNull(notes("lost"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadedInterstitialShowsBeforeReturningToMain() {
        CreateNoteActivity activity = open("watcher");
        // open has already idled the looper, so the stub interstitial has loaded by now.
        assertNotNull(activity.mInterstitialAd);

        type(activity, "Shopping", "Milk");
        // Running one task at a time stops right after the note is written, before the ad's posted
        // show and dismiss callbacks run.
        while (notes("watcher") == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // While the ad has not been dismissed, no screen may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Idling runs the stub's show, which reports shown and then dismissed. Afterwards the
        // activity must have dropped its ad and returned to MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mInterstitialAd);
        assertMainStartedOnce(activity);
    }

    /** Signs in and opens the note screen from the launcher's "New note", with the ad loaded. */
    private static CreateNoteActivity open(String uid) {
        FirebaseAuth.getInstance().signIn(uid);
        // MainActivity wires the new-note button only for a signed-in user, so signIn must come
        // first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.newNote).performClick();
        // Building from the intent MainActivity started follows the real launch path into the note
        // screen.
        CreateNoteActivity activity = Robolectric.buildActivity(CreateNoteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling delivers the stub's posted interstitial load before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills both fields and taps save without running the looper, so each caller decides how far
     * the posted work may go.
     */
    private static void type(CreateNoteActivity activity, String title, String note) {
        ((EditText) activity.findViewById(R.id.addTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.addNote)).setText(note);
        activity.findViewById(R.id.saveNoteIcon).performClick();
    }

    /** Saves and returns the one note written for uid. */
    private static Map<?, ?> save(CreateNoteActivity activity, String title, String note, String uid) {
        type(activity, title, note);
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> notes = notes(uid);
        // Exactly one note must exist. This holds because every test writes under a uid no other
        // test uses.
        assertEquals(1, notes.size());
        return (Map<?, ?>) notes.values().iterator().next();
    }

    /**
     * Reads Notes/<uid> at once through the stub's already-completed get task. The result is null
     * when nothing was written, otherwise a map from note key to that note's fields.
     */
    private static Map<?, ?> notes(String uid) {
        return (Map<?, ?>) FirebaseDatabase.getInstance().getReference().child("Notes").child(uid)
                .get().getResult().getValue();
    }

    /**
     * Started intents are consumed in order, so a null on the second read proves MainActivity was
     * started only once.
     */
    private static void assertMainStartedOnce(Activity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /**
     * Gives the title of the most recently shown AppCompat alert dialog;
     * ForgotPasswordActivityTest imports it too.
     */
    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }
}
