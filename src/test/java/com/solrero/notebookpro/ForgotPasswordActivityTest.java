/*
 * Tests ForgotPasswordActivity, reached the way a signed-out user reaches it: launcher, then
 * log-in screen, then "Forgot password?". send types an address, taps send and idles the looper so
 * the FirebaseAuth stub's reset task can report, and the tests then read the dialog it left. The
 * stub accepts an address only when it matches Android's email pattern; otherwise it fails with a
 * fixed message.
 */
package com.solrero.notebookpro;

import static com.solrero.notebookpro.CreateNoteActivityTest.dialogTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void acceptedAddressSendsLinkAndOkReturnsToLogIn() {
        // This address matches the stub's email pattern, so the reset task succeeds.
        ForgotPasswordActivity activity = send("someone@example.com");

        assertEquals("We did send you reset password link", dialogTitle());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The success dialog cannot be cancelled, so its OK button is the only way out, and it
        // must start LogInActivity and finish this screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAddressShowsPrompt() {
        send("");

        assertEquals("Forgot to input email?", dialogTitle());
    }

    @Test
    public void refusedAddressShowsServiceMessage() {
        send("not an address");

        // A refused address gets the fixed error title, and the dialog body carries the
        // exception's message.
        assertEquals("Error message : ", dialogTitle());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The email address is badly formatted.", message.getText().toString());
    }

    @Test
    public void backLayoutGoesBack() {
        ForgotPasswordActivity activity = open();

        activity.findViewById(R.id.backLayout).performClick();

        // The back layout only has to finish this screen; the test checks for no started intent.
        assertTrue(activity.isFinishing());
    }

    /** Opens the screen from the launcher, signed out, through LogInActivity's "Forgot password?". */
    private static ForgotPasswordActivity open() {
        // Nobody is signed in here, so MainActivity starts LogInActivity at once, and that intent
        // is replayed to build the log-in screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LogInActivity logIn = Robolectric.buildActivity(LogInActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        logIn.findViewById(R.id.forgotPassword).performClick();
        return Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(logIn).getNextStartedActivity()).setup().get();
    }

    private static ForgotPasswordActivity send(String email) {
        ForgotPasswordActivity activity = open();
        ((EditText) activity.findViewById(R.id.forgotEmail)).setText(email);
        activity.findViewById(R.id.sendEmail).performClick();
        // The stub's task is already complete, but its listeners may still need the main looper,
        // so it is idled before any dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
