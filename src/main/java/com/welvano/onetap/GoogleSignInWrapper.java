/*
 * Runs Google Sign-In for one Activity. init builds options that request the email and an ID token
 * for the given server client ID, and it must run before any sign-in, sign-out or status call.
 * signIn stores its callbacks and launches the sign-in screen. The host must pass the activity
 * result to handleGoogleSignIn, which clears the stored callbacks and reports through them.
 * signInSilent reports through its own callbacks and leaves the stored ones alone. Both paths end
 * in handleSignInTask, which calls exactly one of the three callbacks.
 */
package com.welvano.onetap;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class GoogleSignInWrapper
{
    private Activity _activity;
    private GoogleSignInClient _googleSignInClient;

    /**
     * The host compares this against the request code in onActivityResult before calling
     * handleGoogleSignIn.
     */
    public static final int REQ_GOOGLE_SIGN_IN = 20050;

    private IGoogleSignInCallbacks _cachedSignInCallbacks;

    public GoogleSignInWrapper()
    {
    }

    public void init(final Activity activity, String serverClientId)
    {
        _activity = activity;

        GoogleSignInOptions options = new GoogleSignInOptions.Builder()
                .requestEmail()
                .requestIdToken(serverClientId)
                .build();

        _googleSignInClient = GoogleSignIn.getClient(_activity, options);
    }

    public void handleGoogleSignIn(int requestCode, int resultCode, @Nullable Intent data)
    {
        // requestCode and resultCode are not checked, and the result is read from data alone, so
        // only results for REQ_GOOGLE_SIGN_IN should be passed in.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

        IGoogleSignInCallbacks cachedCallbacks = _cachedSignInCallbacks;
        // Clearing the field before handling means a callback may start a new signIn.
        _cachedSignInCallbacks = null;

        handleSignInTask(task, cachedCallbacks);
    }

    private void handleSignInTask(Task<GoogleSignInAccount> task, IGoogleSignInCallbacks cachedCallbacks)
    {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            String id = account.getId();
            String displayName = account.getDisplayName();
            String email = account.getEmail();
            String idToken = account.getIdToken();
            String serverAuthCode = account.getServerAuthCode();

            cachedCallbacks.onSignInSuccess(id, displayName, email, idToken, serverAuthCode);

        }
        catch (ApiException e)
        {
            int statusCode = e.getStatusCode();
            switch (statusCode)
            {
                // Both cancel codes are reported as a cancellation.
                case CommonStatusCodes.CANCELED:
                case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                    cachedCallbacks.onSignInCanceled(e.getMessage(), e.getStatusCode());
                break;

                // Putting default beside SIGN_IN_FAILED sends every other status code to
                // onSignInFailed.
                default:
                case GoogleSignInStatusCodes.SIGN_IN_FAILED:
                    cachedCallbacks.onSignInFailed(e.getMessage(), e.getStatusCode());
                break;
            }

        }
    }

    public boolean isSignedIn()
    {
        // Reads the locally stored last account and makes no network request.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(_activity);

        return (account != null);
    }

    public void signInSilent(IGoogleSignInCallbacks callbacks)
    {
        Task<GoogleSignInAccount> task = _googleSignInClient.silentSignIn();
        // An already successful task is handled at once on this thread. Otherwise the listener
        // runs when the task completes, and it also runs if the task has already failed.
        if (task.isSuccessful())
        {
            handleSignInTask(task, callbacks);
        }
        else
        {
            task.addOnCompleteListener(innerTask -> handleSignInTask(innerTask, callbacks));
        }
    }

    public void signIn(IGoogleSignInCallbacks callbacks)
    {
        // Only one interactive sign-in may be pending; a second call is dropped and its callbacks
        // are never called.
        if(null != _cachedSignInCallbacks)
            return;

        _cachedSignInCallbacks = callbacks;

        Intent signInIntent = _googleSignInClient.getSignInIntent();
        _activity.startActivityForResult(signInIntent, REQ_GOOGLE_SIGN_IN);
    }

    public void signOut()
    {
        _googleSignInClient.signOut();
    }
}
