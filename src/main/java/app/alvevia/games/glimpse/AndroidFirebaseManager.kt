/*
 * Bridges the game's FirebaseManager interface to Firebase on Android: usernames and all-time
 * highscores live in the Realtime Database under the "glimpse" root, and sign-in and sign-out go
 * through FirebaseUI and FirebaseAuth. Each database read attaches a one-shot listener and reports
 * back asynchronously through a DatabaseRequestListener as success, empty or failure. Sign-in
 * spans two calls: startAuthFlow stores the listener and launches the sign-in activity with
 * request code 31415, and the host activity must then forward its result to onActivityResult,
 * which notifies that stored listener. saveUsername writes the lowercased username index that
 * checkUsername later reads.
 */
package app.alvevia.games.glimpse

import android.app.Activity
import android.content.Intent

import app.alvevia.games.glimpse.adapters.AppFirebaseUser
import app.alvevia.games.glimpse.adapters.FirebaseManager
import app.alvevia.games.glimpse.manager.DatabaseManager
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.models.Highscore

import com.badlogic.gdx.Gdx
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.util.Locale

/**
 * The activity is used to launch the sign-in screen, to sign out and to read the terms string
 * resources, so it must still be alive when these methods are called.
 */
class AndroidFirebaseManager(val activity: Activity) : FirebaseManager {

    /**
     * Interface to listen to auth result
     */
    private var authFlowListener: FirebaseManager.OnUserLoggedInListener? = null

    /**
     * Reports success(true) when no node exists for the lowercased name, meaning the name is free.
     * Example: "Max" checks glimpse/usernames/max, so "MAX" and "max" count as the same name.
     */
    override fun checkUsername(
        username: String,
        callback: DatabaseManager.DatabaseRequestListener<Boolean>
    ) {
        // Usernames are stored lowercased, see saveUsername
        FirebaseDatabase.getInstance().getReference("glimpse/usernames/${username.lowercase(Locale.GERMANY)}")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // username exists --> return false (invalid)
                    // username not exists --> return true (valid)
                    callback.success(!dataSnapshot.exists())
                }

                override fun onCancelled(error: DatabaseError) {
                    Gdx.app.error("AFM", "Error checking username")
                    // On a cancelled read only failure is called, never success, so the caller
                    // must handle both outcomes.
                    callback.failure(error.message, error.toException())
                }
            })
    }

    /**
     * Builds a fresh AppFirebaseUser from the current FirebaseAuth user on each call, or returns
     * null when nobody is signed in.
     */
    override fun getCurrentUser(): AppFirebaseUser? {
        val user = FirebaseAuth.getInstance().currentUser
        return if (user != null) {
            AppFirebaseUser(
                user.uid,
                user.displayName,
                user.isAnonymous
            )
        } else {
            null
        }
    }

    override fun getHighscoreForUser(
        gameMode: GameSessionManager.GameMode,
        uid: String,
        callback: DatabaseManager.DatabaseRequestListener<Pair<String, Highscore>>
    ) {
        // Each game mode maps to its own all-time node. Example: JOURNEY with uid "abc" reads
        // /glimpse/highscore/journey/alltime/abc. A new GameMode needs a branch here, in
        // getHighscores and in saveUsername.
        val baseDir = when (gameMode) {
            GameSessionManager.GameMode.SURVIVAL_01 ->
                "/glimpse/highscore/survival01/alltime"
            GameSessionManager.GameMode.SURVIVAL_02 ->
                "/glimpse/highscore/survival02/alltime"
            GameSessionManager.GameMode.SURVIVAL_03 ->
                "/glimpse/highscore/survival03/alltime"
            GameSessionManager.GameMode.JOURNEY ->
                "/glimpse/highscore/journey/alltime"
        }

        FirebaseDatabase.getInstance().getReference("$baseDir/$uid")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Check if any highscores available
                    val highscore = dataSnapshot.getValue(Highscore::class.java)

                    // Return highscore
                    if (highscore != null) {
                        callback.success(Pair(uid, highscore))
                    } else {
                        // Reached when the user's node holds no data, so the caller cannot tell
                        // "no score yet" from a successful read through success.
                        callback.empty()
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    callback.failure(error.message, error.toException())
                }
            })
    }

    override fun getHighscores(
        gameMode: GameSessionManager.GameMode,
        limit: Int,
        startAt: Int?,
        callback: DatabaseManager.DatabaseRequestListener<List<Pair<String, Highscore>>>
    ) {
        val refString = when (gameMode) {
            GameSessionManager.GameMode.SURVIVAL_01 ->
                "/glimpse/highscore/survival01/alltime"
            GameSessionManager.GameMode.SURVIVAL_02 ->
                "/glimpse/highscore/survival02/alltime"
            GameSessionManager.GameMode.SURVIVAL_03 ->
                "/glimpse/highscore/survival03/alltime"
            GameSessionManager.GameMode.JOURNEY ->
                "/glimpse/highscore/journey/alltime"
        }

        // Sorts children by their "highscore" field in ascending order and keeps the first `limit`
        // of them, so the entries with the smallest values come back, in that order.
        FirebaseDatabase.getInstance().getReference(refString)
            .limitToFirst(limit).orderByChild("highscore").apply {
                addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(firebaseSnapshot: DataSnapshot) {
                        // Write firebase answer to list of highscores
                        val highscores = ArrayList<Pair<String, Highscore>>()
                        // Children are visited in query order. A child that does not map to
                        // Highscore is skipped rather than failing the whole list.
                        firebaseSnapshot.children.forEach { highscoreSnap ->
                            val highscore = highscoreSnap.getValue(Highscore::class.java)
                            highscore?.let {
                                // The child key is the user's uid, with "---" used if no key is
                                // present.
                                val uid = highscoreSnap.key ?: "---"
                                highscores.add(Pair(uid, highscore))
                            }
                        }

                        // Return highscore list
                        if (highscores.isNotEmpty()) {
                            callback.success(highscores)
                        } else {
                            // Empty is reported both when the query matched no children and when
                            // none of them could be mapped.
                            callback.empty()
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        callback.failure(error.message, error.toException())
                    }
                })
            }
    }

    /**
     * addOnCompleteListener fires whether sign-out succeeded or failed, so the callback always
     * runs and the log message prints in both cases.
     */
    override fun logoutUser(callback: () -> Unit) {
        AuthUI.getInstance().signOut(activity).addOnCompleteListener {
            Gdx.app.log("AndroidFirebaseManager", "Logged out successfully")
            callback()
        }
    }

    /**
     * Handle on activity result relevant to this manager
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The hosting activity has to pass its results here. Only 31415, the code startAuthFlow
        // launches with, is handled, and any other request code is ignored.
        when (requestCode) {
            // Handle login flow (request code used in startAuthFlow)
            31415 -> {
                val response = IdpResponse.fromResultIntent(data)

                // With RESULT_OK but no current user, neither listener method is called.
                if (resultCode == Activity.RESULT_OK) {
                    // Successfully signed in
                    val firebaseUser = FirebaseAuth.getInstance().currentUser

                    // Handle success
                    if (firebaseUser != null) {
                        authFlowListener?.onAuthFlowSuccess(
                            AppFirebaseUser(
                                firebaseUser.uid,
                                firebaseUser.displayName,
                                firebaseUser.isAnonymous
                            )
                        )
                        Gdx.app.error(
                            "AndroidFirebaseManager",
                            "Signin Successful $resultCode ${firebaseUser.uid}"
                        )
                    }
                } else {
                    // Failed. If response is null the user canceled the sign-in flow using the back button.
                    // Otherwise check response.getError().getErrorCode()
                    Gdx.app.error(
                        "AndroidFirebaseManager",
                        "Signin failed $resultCode ${response?.error}"
                    )
                    // The result code is passed as a string. The error is null when the user
                    // backed out, so listeners must accept a null error.
                    authFlowListener?.onAuthFlowFailure(resultCode.toString(), response?.error)
                }
            }
        }
    }

    /**
     * All paths are written in one updateChildren call under "glimpse", so the profile name, the
     * lowercased index entry pointing to the uid, and the name in every mode's all-time record are
     * applied together. If nobody is signed in, nothing is written and the callback is never
     * called.
     */
    override fun saveUsername(
        username: String,
        callback: DatabaseManager.DatabaseRequestListener<Boolean>
    ) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            val childUpdates = linkedMapOf<String, String>()

            // The profile and highscore records keep the name as typed, while the index key is
            // lowercased to match checkUsername.
            childUpdates["users/${user.uid}/username"] = username
            childUpdates["usernames/${username.lowercase(Locale.GERMANY)}"] = user.uid
            // Update all global highscore records
            childUpdates["highscore/survival01/alltime/${user.uid}/username"] = username
            childUpdates["highscore/survival02/alltime/${user.uid}/username"] = username
            childUpdates["highscore/survival03/alltime/${user.uid}/username"] = username
            childUpdates["highscore/journey/alltime/${user.uid}/username"] = username

            FirebaseDatabase.getInstance().getReference("glimpse")
                .updateChildren(childUpdates)
                .addOnSuccessListener {
                    callback.success(true)
                }
                .addOnFailureListener {
                    Gdx.app.error("AFM", "Error saving username")
                    // Falls back to "---" when the exception has no message.
                    callback.failure(it.message ?: "---", it)
                }
        }
    }

    /**
     * The listener is stored before the sign-in screen launches so onActivityResult can reach it,
     * and a later call replaces it. Anonymous sign-in is offered and auto-upgrade is enabled, so
     * an anonymous user who signs in with another provider is upgraded rather than replaced. Smart
     * Lock depends on BuildConfig.RELEASE_MODE. The same terms string is used for both the terms
     * and the privacy policy link. The request code 31415 must stay equal to the one checked in
     * onActivityResult.
     */
    override fun startAuthFlow(
        listener: FirebaseManager.OnUserLoggedInListener
    ) {
        // Default providers
        val providers = arrayListOf(
            AuthUI.IdpConfig.EmailBuilder().build(),
            AuthUI.IdpConfig.GoogleBuilder()
                .setSignInOptions(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .build(),
            AuthUI.IdpConfig.FacebookBuilder().build(),
            AuthUI.IdpConfig.AnonymousBuilder().build()
        )

        // Set listener for result handler
        authFlowListener = listener

        // Create and launch sign-in intent
        activity.startActivityForResult(
            AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setLogo(R.drawable.ic_login_app_icon)
                .setTheme(R.style.GlimpseLoginTheme)
                .setAlwaysShowSignInMethodScreen(true)
                .enableAnonymousUsersAutoUpgrade()
                .setIsSmartLockEnabled(BuildConfig.RELEASE_MODE, true)
                .setTosAndPrivacyPolicyUrls(
                    activity.getString(R.string.glimpse_link_tos),
                    activity.getString(R.string.glimpse_link_tos)
                )
                .build(),
            31415
        )
    }
}
