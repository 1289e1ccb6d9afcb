// Stand-in for Google Play services' GoogleSignInOptions: the host's sign-in screen needs none.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static class Builder {
        public Builder requestEmail() { return this; }
        /**
         * Ignores the id, unlike real options.
         */
        public Builder requestIdToken(String serverClientId) { return this; }
        public GoogleSignInOptions build() { return new GoogleSignInOptions(); }
    }
}
