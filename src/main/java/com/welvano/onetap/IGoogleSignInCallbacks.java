package com.welvano.onetap;

/**
 * Receives the sign-in outcome: account details on success, or the error message and status code
 * otherwise.
 */
public interface IGoogleSignInCallbacks {
    void onSignInSuccess(String id, String displayName, String email, String idToken, String serverAuthCode);
    void onSignInFailed(String message, int code);
    void onSignInCanceled(String message, int code);
}
