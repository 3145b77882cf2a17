/*
 * Stand-in for GoogleSignInOptions of Google Play services auth
 * (com.google.android.gms:play-services-auth), which needs more AARs than it is worth here. Only
 * the default options are used, as a marker handed to FirebaseUI's Google provider.
 */
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}
