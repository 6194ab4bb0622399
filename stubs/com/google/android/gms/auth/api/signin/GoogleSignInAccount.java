// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/** A signed-in account, read back from the JSON it was stored as. */
public class GoogleSignInAccount {
    private final JSONObject json;

    private GoogleSignInAccount(JSONObject json) {
        this.json = json;
    }

    public static GoogleSignInAccount a(String stored) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(stored));
    }
}
