/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): FirebaseAuth and
 * FirebaseUser. There is no server: a user is signed in by signInForTest, which the sign-in
 * activity stand-in (the test or device driver answering FirebaseUI's sign-in intent) calls, and
 * signed out by signOut.
 */
package com.google.firebase.auth

class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val isAnonymous: Boolean
)

class FirebaseAuth private constructor() {
    /** The signed-in user, or null. */
    var currentUser: FirebaseUser? = null
        private set

    fun signOut() {
        currentUser = null
    }

    /** Test hook: signs the given user in, as a finished sign-in flow would. */
    fun signInForTest(uid: String, email: String?, displayName: String?, anonymous: Boolean = false): FirebaseUser {
        return FirebaseUser(uid, email, displayName, anonymous).also { currentUser = it }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
