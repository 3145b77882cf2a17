/*
 * Stand-in for FirebaseUI Auth's IdpResponse (com.firebaseui:firebase-ui-auth): the response the
 * sign-in screen returns. As in FirebaseUI, a result without data (the user backed out) gives
 * null; a result with data carries the error put under EXTRA_ERROR (a Serializable Exception), if
 * any.
 */
package com.firebase.ui.auth

import android.content.Intent

class IdpResponse private constructor(val error: Exception?) {
    companion object {
        const val EXTRA_ERROR = "extra_error"

        @JvmStatic
        fun fromResultIntent(data: Intent?): IdpResponse? {
            if (data == null) return null
            @Suppress("DEPRECATION")
            return IdpResponse(data.getSerializableExtra(EXTRA_ERROR) as? Exception)
        }
    }
}
