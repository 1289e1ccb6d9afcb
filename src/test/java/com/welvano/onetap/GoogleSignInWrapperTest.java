/*
 * Runs GoogleSignInWrapper in a Robolectric activity whose onActivityResult hands sign-in results
 * back to it. The tests play the sign-in screen by hand, taking the Intent the wrapper started and
 * answering it with a result Intent. Calls records each callback as one string, so a test compares
 * the whole sequence. GoogleSignIn keeps the last account in a static field across tests, so
 * signOut runs after each one.
 */
package com.welvano.onetap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInWrapperTest {
    // The host's part.
    public static class HostActivity extends Activity {
        final GoogleSignInWrapper signIn = new GoogleSignInWrapper();

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results for other request codes never reach the wrapper.
            if (requestCode == GoogleSignInWrapper.REQ_GOOGLE_SIGN_IN)
                signIn.handleGoogleSignIn(requestCode, resultCode, data);
        }
    }

    static class Calls extends ArrayList<String> implements IGoogleSignInCallbacks {
        public void onSignInSuccess(String id, String displayName, String email, String idToken, String serverAuthCode) {
            add(String.join(" ", id, displayName, email, idToken, serverAuthCode));
        }

        public void onSignInFailed(String message, int code) {
            add("failed " + code);
        }

        public void onSignInCanceled(String message, int code) {
            add("canceled " + code);
        }
    }

    private static final Intent ACCOUNT = new Intent().putExtra("id", "7").putExtra("displayName", "Ann")
            .putExtra("email", "a@b.c").putExtra("idToken", "t").putExtra("serverAuthCode", "s");

    private final HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
    private final Calls calls = new Calls();

    {
        // Initializers run in the order written, so host is already built here.
        host.signIn.init(host, "client");
    }

    @After
    public void signOut() {
        host.signIn.signOut();
    }

    // The sign-in screen answers with result.
    private void signIn(Intent result) {
        host.signIn.signIn(calls);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        // RESULT_OK is sent even for failures: a null Intent means canceled, and a statusCode
        // extra means failed.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, result);
    }

    @Test
    public void signInGivesTheAccount() {
        signIn(ACCOUNT);
        assertEquals(List.of("7 Ann a@b.c t s"), calls);
    }

    @Test
    public void canceledAndFailedResultsGiveTheirCodes() {
        Calls pending = new Calls();
        host.signIn.signIn(pending);
        // The sign-in started for pending is still unanswered, so this call starts no second
        // screen and the cancel, 12501, goes to pending. calls hears only the later failure.
        signIn(null);
        signIn(new Intent().putExtra("statusCode", 12500));
        assertEquals(List.of("canceled 12501"), pending);
        assertEquals(List.of("failed 12500"), calls);
    }

    @Test
    public void silentSignInNeedsAnEarlierSignIn() {
        host.signIn.signInSilent(calls);
        signIn(ACCOUNT);
        host.signIn.signInSilent(calls);
        // Before any sign-in the silent call fails with code 4, and after one it reports the same
        // account string as the full sign-in.
        assertEquals(List.of("failed 4", calls.get(1), calls.get(1)), calls);
    }

    @Test
    public void silentSignInKeepsThePendingSignIn() {
        host.signIn.signIn(calls);
        // This fails with 4 at once, yet the pending sign-in still delivers its account
        // afterwards.
        host.signIn.signInSilent(calls);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, ACCOUNT);
        assertEquals(List.of("failed 4", "7 Ann a@b.c t s"), calls);
    }

    @Test
    public void signOutEndsTheSignIn() {
        signIn(ACCOUNT);
        assertTrue(host.signIn.isSignedIn());
        host.signIn.signOut();
        assertFalse(host.signIn.isSignedIn());
    }
}
