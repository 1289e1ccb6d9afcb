// Stand-in for Google Play services' GoogleSignInAccount (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * In this stub each getter returns an Intent string extra under a fixed key, unlike Play services,
 * which fills these fields from the signed-in account.
 */
public class GoogleSignInAccount {
    private final Intent data;

    GoogleSignInAccount(Intent data) {
        this.data = data;
    }

    public String getId() { return data.getStringExtra("id"); }
    public String getDisplayName() { return data.getStringExtra("displayName"); }
    public String getEmail() { return data.getStringExtra("email"); }
    public String getIdToken() { return data.getStringExtra("idToken"); }
    public String getServerAuthCode() { return data.getStringExtra("serverAuthCode"); }
}
