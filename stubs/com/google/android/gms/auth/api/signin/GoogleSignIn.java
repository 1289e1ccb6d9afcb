// Stand-in for Google Play services' sign-in. The host answers the sign-in Intent with a result
// holding the account in the extras "id", "displayName", "email", "idToken", "serverAuthCode", or
// a failure's "statusCode". That account is the last signed-in one until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static GoogleSignInAccount lastAccount;

    /**
     * Activity and options are ignored, while the real getClient builds a client from them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        int code = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                : data.getIntExtra("statusCode", CommonStatusCodes.SUCCESS);
        if (code != CommonStatusCodes.SUCCESS) return new Task<>(null, new ApiException(code));
        lastAccount = new GoogleSignInAccount(data);
        return new Task<>(lastAccount, null);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }
}
