/*
 * Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth): AuthUI with its sign-in intent
 * builder and provider configs, and IdpResponse. The sign-in intent (action ACTION_SIGN_IN, the
 * builder's settings as extras) is answered by whoever plays the sign-in screen (the test or
 * device driver): it signs a user in with FirebaseAuth.signInForTest and returns RESULT_OK, or
 * returns RESULT_CANCELED without data when the user backs out.
 */
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {

    fun createSignInIntentBuilder(): SignInIntentBuilder = SignInIntentBuilder()

    /** Signs out of Firebase (the real one also of the identity providers). */
    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().signOut()
        return Task(null)
    }

    class IdpConfig private constructor(val providerId: String) {
        class EmailBuilder {
            fun build(): IdpConfig = IdpConfig("password")
        }

        class GoogleBuilder {
            /** The options only matter to Google's own sign-in screen, which is not here. */
            fun setSignInOptions(options: GoogleSignInOptions): GoogleBuilder = this

            fun build(): IdpConfig = IdpConfig("google.com")
        }

        class FacebookBuilder {
            fun build(): IdpConfig = IdpConfig("facebook.com")
        }

        class AnonymousBuilder {
            fun build(): IdpConfig = IdpConfig("anonymous")
        }
    }

    /** Collects the settings as extras of the sign-in intent. */
    class SignInIntentBuilder internal constructor() {
        private val intent = Intent(ACTION_SIGN_IN)

        fun setAvailableProviders(providers: List<IdpConfig>) = apply {
            intent.putExtra("providers", providers.map { it.providerId }.toTypedArray())
        }

        fun setLogo(logo: Int) = apply { intent.putExtra("logo", logo) }

        fun setTheme(theme: Int) = apply { intent.putExtra("theme", theme) }

        fun setAlwaysShowSignInMethodScreen(alwaysShow: Boolean) = apply {
            intent.putExtra("alwaysShowSignInMethodScreen", alwaysShow)
        }

        fun enableAnonymousUsersAutoUpgrade() = apply { intent.putExtra("anonymousUpgrade", true) }

        fun setIsSmartLockEnabled(enableCredentials: Boolean, enableHints: Boolean) = apply {
            intent.putExtra("smartLockCredentials", enableCredentials)
            intent.putExtra("smartLockHints", enableHints)
        }

        fun setTosAndPrivacyPolicyUrls(tosUrl: String, privacyPolicyUrl: String) = apply {
            intent.putExtra("tosUrl", tosUrl)
            intent.putExtra("privacyPolicyUrl", privacyPolicyUrl)
        }

        fun build(): Intent = intent
    }

    companion object {
        /** The action of the sign-in intent (the real one starts FirebaseUI's own activity). */
        const val ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN"

        private val instance = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = instance
    }
}
