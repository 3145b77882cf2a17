package app.alvevia.games.glimpse.manager

import app.alvevia.games.glimpse.adapters.AppFirebaseUser
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.models.user.UserInformation
import app.alvevia.games.glimpse.utils.PersistenceHelper

import com.badlogic.gdx.Gdx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import pl.mk5.gdx.fireapp.GdxFIRAnalytics
import pl.mk5.gdx.fireapp.promises.ListenerPromise

/**
 * Manager to handle the current user authenticated status and user information changes.
 *
 * @property gameService Instance of main Glimpse service to provide app initialization, global methods and manager access.
 */
class UserManager(val gameService: GameService) {
    var firebaseUser: AppFirebaseUser? = null
    var userInformation: UserInformation? = null

    /**
     * A PublishSubject does not replay, so a subscriber added after an update misses it. Use
     * getCurrentUserInformation for the latest state.
     */
    private val publisher: PublishSubject<Pair<AppFirebaseUser?, UserInformation>> = PublishSubject.create()
    var userInformationListener: ListenerPromise<UserInformation>? = null
    var userInitialized = false

    /**
     * Get current user object reference.
     *
     * @return Pair; User object and User information, if any.
     */
    fun getCurrentUserInformation(): Pair<AppFirebaseUser?, UserInformation?> = Pair(firebaseUser, userInformation)

    /**
     * Initializes current user. If user has authenticated, triggers database subscription for data changes.
     */
    fun initializeUser() {
        // With no signed-in user, nothing changes: firebaseUser keeps its old value and no
        // listener is started.
        gameService.game.firebaseManager.getCurrentUser()?.let {
            firebaseUser = it
            listenToUserInformation(it.uid)
        }
    }

    /**
     * Tracks the first user data update, logs the new information and publishes it to subscribers.
     *
     * @param data User's new information.
     */
    internal fun onUserDataUpdated(data: UserInformation) {
        // Tracking runs once per manager instance. Logout does not reset the flag, so a later
        // sign-in is not tracked again.
        if (!userInitialized) {
            PersistenceHelper.trackUserInitialized(gameService, data.totalAppLaunches)
            userInitialized = true
        }

        Gdx.app.log("UserManager", "User Data Update: $data")
        // Notify subscribers
        publisher.onNext(Pair(firebaseUser, data))
    }

    /**
     * Gets local publishers for user auth & information updates.
     *
     * @return Observable of Pair; AppFirebaseUser and UserInformation
     */
    fun addUserInformationListener(): Observable<Pair<AppFirebaseUser?, UserInformation>> = publisher

    /**
     * Turn on database subscription for user information.
     *
     * @param uid Firebase user UID.
     */
    fun listenToUserInformation(uid: String) {
        // The old subscription is cancelled before it is replaced, so changing uid never leaves
        // two listeners publishing.
        userInformationListener?.cancel()
        userInformationListener = null
        userInformationListener = gameService.databaseManager.listenToUserInformation(uid, object :
                DatabaseManager.DatabaseRequestListener<UserInformation> {
            override fun failure(error: String, throwable: Throwable?) {
                Gdx.app.error("UserManager", error, throwable)
            }

            override fun success(data: UserInformation) {
                userInformation = data
                userInformation?.let { userInformation ->
                    onUserDataUpdated(userInformation)
                }
            }

            // Empty means no record exists at the user's path. A default UserInformation is
            // written there and published once the write succeeds.
            override fun empty() {
                Gdx.app.log("UserManager", "OnEmpty UserInformation!")
                val info = UserInformation()
                gameService.databaseManager.setDatabaseValue("/glimpse/users/$uid", info, object : DatabaseManager.DatabaseRequestListener<UserInformation> {
                    override fun success(data: UserInformation) {
                        userInformation = data
                        userInformation?.let { userInformation ->
                            onUserDataUpdated(userInformation)
                        }
                    }

                    override fun failure(error: String, throwable: Throwable?) {
                        Gdx.app.error("UserManager", error, throwable)
                    }

                    // After a write there is nothing to publish, so an empty result is ignored.
                    override fun empty() {
                    }
                })
            }
        })
    }

    /**
     * Cancels the database subscription for user information.
     */
    fun unsubscribeToUserInformation() {
        userInformationListener?.cancel()
        userInformationListener = null
    }

    /**
     * Logout from Firebase Authentication and clear user data, listeners, information and stored progress.
     */
    fun logout(callback: (() -> Unit)) {
        // The listener is cancelled before the fields are cleared, so a late database update
        // cannot fill userInformation again.
        unsubscribeToUserInformation()
        firebaseUser = null
        userInformation = null
        // Clean preferences
        val prefs = Gdx.app.getPreferences("glimpse_preferences")
        // Only score and progress keys are removed. Analytics, music, sound and remove-ads
        // settings stay on the device across logout.
        prefs.remove("pref_survival_highscore")
        prefs.remove("pref_survival3_highscore")
        prefs.remove("pref_survival2_highscore")
        prefs.remove("pref_survival_highest_level")
        prefs.remove("pref_survival2_highest_level")
        prefs.remove("pref_survival3_highest_level")
        prefs.remove("pref_survival_unlocked")
        prefs.remove("pref_highscore_unlocked")
        prefs.remove("pref_journey_highscore")
        prefs.remove("pref_journey_highest_level")
        // Flush before signing out so the removals are persisted even if the callback leaves the
        // screen.
        prefs.flush()

        // Logout from Firebase
        gameService.game.firebaseManager.logoutUser(callback)
    }

    /**
     * Retrieve stored toggle for allowing Firebase Analytics on user's device.
     *
     * @return Boolean; Whether to allow analytics or not, by default true
     */
    fun allowAnalytics(): Boolean = Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_allow_analytics", true)

    /**
     * Store user's analytics preference.
     *
     * @param allowAnalytics Value to store.
     */
    fun saveAllowAnalytics(allowAnalytics: Boolean) {
        // This event is logged whatever allowAnalytics returns, so switching analytics off is
        // itself recorded. The music and sound events check allowAnalytics first.
        GdxFIRAnalytics.instance().logEvent("settings_analytics_allow", mapOf("enabled" to allowAnalytics.toString()))
        Gdx.app.getPreferences("glimpse_preferences").putBoolean("pref_allow_analytics", allowAnalytics).flush()
    }

    /**
     * Retrieve stored toggle for allowing device to play music.
     *
     * @return Boolean; Whether to allow device to play music or not, by default true
     */
    fun allowPlayMusic(): Boolean = Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_play_music", true)

    /**
     * Store user's music play preference.
     *
     * @param playMusic Value to store.
     */
    fun savePlayMusic(playMusic: Boolean) {
        // The event is sent only while analytics is allowed. The preference is saved either way.
        if (allowAnalytics()) {
            GdxFIRAnalytics.instance().logEvent("settings_music_enabled", mapOf("enabled" to playMusic.toString()))
        }
        Gdx.app.getPreferences("glimpse_preferences").putBoolean("pref_play_music", playMusic).flush()
    }

    /**
     * Retrieve stored toggle for allowing device to play sounds.
     *
     * @return Boolean; Whether to allow device to play sounds or not, by default true
     */
    fun allowPlaySounds(): Boolean = Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_play_sounds", true)

    /**
     * Store user's sound play preference.
     *
     * @param playSounds Value to store.
     */
    fun savePlaySounds(playSounds: Boolean) {
        if (allowAnalytics()) {
            GdxFIRAnalytics.instance().logEvent("settings_sounds_enabled", mapOf("enabled" to playSounds.toString()))
        }
        Gdx.app.getPreferences("glimpse_preferences").putBoolean("pref_play_sounds", playSounds).flush()
    }

    /**
     * Check whether user has removed ads.
     *
     * @return Boolean; Whether user has removed ads or not
     */
    fun hasRemovedAds(): Boolean = Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_remove_ads", false)

    /**
     * Store user's purchase when removing ads.
     *
     * @param removedAds Validation value to store.
     */
    fun saveRemoveAdsPurchase(removedAds: Boolean) {
        // This is stored only in local preferences, and logout does not clear it.
        Gdx.app.getPreferences("glimpse_preferences").putBoolean("pref_remove_ads", removedAds).flush()
    }
}
