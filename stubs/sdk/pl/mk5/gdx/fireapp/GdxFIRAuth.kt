/*
 * Stand-in for gdx-fireapp's GdxFIRAuth (pl.mk5.gdx-fireapp:gdx-fireapp-android): hands on to
 * Firebase Authentication (its stand-in), as the real library does on Android.
 */
package pl.mk5.gdx.fireapp

import com.google.firebase.auth.FirebaseAuth
import pl.mk5.gdx.fireapp.auth.GdxFirebaseUser
import pl.mk5.gdx.fireapp.auth.UserInfo

class GdxFIRAuth private constructor() {
    /** The signed-in user, or null. */
    val currentUser: GdxFirebaseUser?
        get() = FirebaseAuth.getInstance().currentUser?.let { GdxFirebaseUser(UserInfo(it.uid)) }

    companion object {
        private val instance = GdxFIRAuth()

        @JvmStatic
        fun inst(): GdxFIRAuth = instance
    }
}
