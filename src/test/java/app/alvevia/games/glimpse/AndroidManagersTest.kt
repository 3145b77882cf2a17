/*
 * Runs the app's Android managers against a Robolectric activity and its shadows, covering remote
 * config defaults, sign-in through an activity result, username checks and saves, highscore
 * queries, ad slots, toasts with the connectivity check, and store and browser intents. setUp
 * swaps Gdx.app for a proxy so that runnables the managers post land straight in the test's lists.
 * It also calls clearForTest and signOut, which tearDown repeats. Results queued on the main
 * looper are only delivered by idle, so each assertion on them follows an idle call.
 */
package app.alvevia.games.glimpse

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper

import app.alvevia.games.glimpse.adapters.AdManager
import app.alvevia.games.glimpse.adapters.AppFirebaseUser
import app.alvevia.games.glimpse.adapters.FirebaseManager
import app.alvevia.games.glimpse.adapters.RemoteConfigManager
import app.alvevia.games.glimpse.manager.DatabaseManager
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.models.Highscore

import com.badlogic.gdx.Application
import com.badlogic.gdx.Gdx
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AndroidManagersTest {
    private lateinit var activity: Activity
    /**
     * Filled by listener() in the order the callbacks run, so tests compare whole lists, e.g.
     * [true, true, false].
     */
    private val results = mutableListOf<Any?>()

    @Before
    fun setUp() {
        // The managers log and post through Gdx.app: posted runnables run at once.
        Gdx.app = Proxy.newProxyInstance(Application::class.java.classLoader, arrayOf(Application::class.java)) { _, method, args ->
            if (method.name == "postRunnable") (args[0] as Runnable).run()
            // Every other Application call, such as error or log, does nothing and returns null.
            null
        } as Application
        // setup takes the activity through create, start and resume before any manager is built on
        // it.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FirebaseDatabase.getInstance().clearForTest()
        FirebaseAuth.getInstance().signOut()
    }

    @After
    fun tearDown() {
        FirebaseDatabase.getInstance().clearForTest()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Runs what is queued on the main looper, where asynchronous results arrive; without it the
     * lists would still be empty at the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Records success data as is, empty as "empty" and a failure as "failure " followed by its
     * message.
     */
    private fun <T> listener() = object : DatabaseManager.DatabaseRequestListener<T> {
        override fun success(data: T) { results.add(data) }
        override fun empty() { results.add("empty") }
        override fun failure(message: String, throwable: Throwable?) { results.add("failure $message") }
    }

    @Test
    fun remoteConfigAnswersTheDefaults() {
        val config = AndroidRemoteConfigManager(activity)
        config.initialize()
        idle()
        // The defaults are the highscore amount string "500;50" and an interstitial probability of
        // 0.2, compared within 1e-9.
        assertEquals("500;50", config.getString(RemoteConfigManager.REMOTE_CONFIG_HIGHSCORE_AMOUNT))
        assertEquals(0.2, config.getDouble(RemoteConfigManager.REMOTE_CONFIG_LEVEL_INTERSTITIAL_PROBABILITY), 1e-9)
        // Each comma separated survival difficulty must parse as an int from 1 to 240, with spaces
        // around it allowed.
        assertTrue(config.getString(RemoteConfigManager.REMOTE_CONFIG_SURVIVAL_DIFFICULTIES_01).split(",").all { it.trim().toInt() in 1..240 })
    }

    @Test
    fun signInThroughTheActivityResult() {
        val manager = AndroidFirebaseManager(activity)
        val outcomes = mutableListOf<String>()
        val listener = object : FirebaseManager.OnUserLoggedInListener {
            override fun onAuthFlowSuccess(user: AppFirebaseUser) { outcomes.add("ok ${user.uid}") }
            override fun onAuthFlowFailure(message: String, throwable: Throwable?) { outcomes.add("failed $message $throwable") }
        }
        manager.startAuthFlow(listener)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The flow is started as an activity for result with request code 31415, which the second
        // attempt below reuses.
        assertEquals(31415, request.requestCode)
        // A cancelled result with no data gives the failure recorded as "failed 0 null": message
        // "0" and no throwable.
        manager.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null)
        assertNull(manager.getCurrentUser())

        manager.startAuthFlow(listener)
        // The user is signed in before the OK result arrives, so the manager finds a current user
        // with uid-1.
        FirebaseAuth.getInstance().signInForTest("uid-1", "a@b.c", "Ann")
        manager.onActivityResult(31415, Activity.RESULT_OK, Intent())
        assertEquals(listOf("failed 0 null", "ok uid-1"), outcomes)
        assertEquals("uid-1", manager.getCurrentUser()?.uid)

        manager.logoutUser { outcomes.add("logged out") }
        idle()
        assertNull(manager.getCurrentUser())
        assertEquals("logged out", outcomes.last())
    }

    @Test
    fun usernamesAreUniqueAndSavedUnderAllPaths() {
        val manager = AndroidFirebaseManager(activity)
        FirebaseAuth.getInstance().signInForTest("uid-1", null, null)
        // Trace: "Glimmer" is free (true), saving it succeeds (true), and "gLIMMER" then counts as
        // taken (false), so the check ignores case.
        manager.checkUsername("Glimmer", listener())
        idle()
        manager.saveUsername("Glimmer", listener())
        idle()
        manager.checkUsername("gLIMMER", listener())
        idle()
        assertEquals(listOf(true, true, false), results)

        val database = FirebaseDatabase.getInstance()
        assertEquals("Glimmer", database.readForTest("glimpse/users/uid-1/username"))
        // The usernames index is keyed by the lower case name and holds the uid, while the user
        // entry keeps the name as typed.
        assertEquals("uid-1", database.readForTest("glimpse/usernames/glimmer"))
        // Saving also writes the name into the alltime highscore entry of each of the four modes.
        listOf("survival01", "survival02", "survival03", "journey").forEach {
            assertEquals("Glimmer", database.readForTest("glimpse/highscore/$it/alltime/uid-1/username"))
        }
    }

    @Test
    fun highscoresComeBestFirstWithinTheLimit() {
        val manager = AndroidFirebaseManager(activity)
        val alltime = "glimpse/highscore/survival02/alltime"
        // Scores are stored negated, so the best comes first in ascending order.
        FirebaseDatabase.getInstance().getReference("$alltime/a").setValue(Highscore(-300, 1, 3, 3, "A"))
        // Trace with limit 2: ascending order -900, -300, -100 gives b then a, and c is cut off.
        FirebaseDatabase.getInstance().getReference("$alltime/b").setValue(Highscore(-900, 1, 9, 9, "B"))
        FirebaseDatabase.getInstance().getReference("$alltime/c").setValue(Highscore(-100, 1, 1, 1, "C"))
        manager.getHighscores(GameSessionManager.GameMode.SURVIVAL_02, 2, null, listener())
        // A user's own entry comes back as a pair of its key and the Highscore, unchanged.
        manager.getHighscoreForUser(GameSessionManager.GameMode.SURVIVAL_02, "c", listener())
        // An unknown user and a mode with no stored scores both answer empty rather than failure.
        manager.getHighscoreForUser(GameSessionManager.GameMode.SURVIVAL_02, "nobody", listener())
        manager.getHighscores(GameSessionManager.GameMode.JOURNEY, 2, null, listener())
        idle()
        // results holds Any?, so the list of pairs needs an unchecked cast.
        @Suppress("UNCHECKED_CAST")
        val list = results[0] as List<Pair<String, Highscore>>
        assertEquals(listOf("b", "a"), list.map { it.first })
        assertEquals(-900L, list[0].second.highscore)
        assertEquals("c" to Highscore(-100, 1, 1, 1, "C"), results[1])
        assertEquals(listOf("empty", "empty"), results.drop(2))
    }

    @Test
    fun adsLoadAndShowInEachSlot() {
        val ads = AndroidAdManager(activity)
        ads.initialize()
        val events = mutableListOf<String>()
        val rewarded = object : AdManager.OnRewaredVideoListener {
            override fun onUserEarnedReward(type: String, amount: Int) { events.add("reward") }
            override fun onRewardedAdClosed() { events.add("closed") }
            override fun onRewardedAdOpened() { events.add("opened") }
            override fun onRewardedAdFailedToShow(errorCode: Int) { events.add("failed") }
        }
        val interstitial = object : AdManager.OnInterstitialAdListener {
            override fun onAdLoaded() { events.add("loaded") }
            override fun onAdClosed() { events.add("closed") }
            override fun onAdFailedToLoad(errorCode: Int) { events.add("failed") }
            override fun onAdLeftApplication() { events.add("left") }
            override fun onAdOpened() { events.add("opened") }
            override fun onAdClicked() { events.add("clicked") }
            override fun onAdImpression() { events.add("impression") }
        }
        // Each of these slots is rewarded: not loaded at first, loaded after loadAd and idle, and
        // showing it yields opened, reward and closed.
        listOf("highscore_unlock", "revive_advert", "content_unlock").forEach { slot ->
            assertFalse(ads.isAdLoaded(slot))
            ads.loadAd(slot)
            idle()
            assertTrue(slot, ads.isAdLoaded(slot))
            events.clear()
            ads.showAd(slot, rewardedListener = rewarded)
            idle()
            assertEquals(slot, listOf("opened", "reward", "closed"), events)
        }
        ads.loadAd("level_interstitial")
        idle()
        assertTrue(ads.isAdLoaded("level_interstitial"))
        events.clear()
        // The interstitial slot takes its listener positionally and reports opened, impression and
        // closed.
        ads.showAd("level_interstitial", interstitial)
        idle()
        assertEquals(listOf("opened", "impression", "closed"), events)

        events.clear()
        ads.loadAd("unknown")
        // An unknown slot loads nothing and shows nothing, so neither listener gets an event.
        ads.showAd("unknown", interstitial, rewarded)
        idle()
        assertFalse(ads.isAdLoaded("unknown"))
        assertTrue(events.isEmpty())
    }

    @Test
    fun toastsShowAndConnectivityIsRead() {
        val messages = AndroidNativeMessageManager(activity)
        messages.nativeToast("Hello")
        idle()
        assertEquals("Hello", ShadowToast.getTextOfLatestToast())
        // Robolectric's default active network counts as connected; with the active network info
        // set to null the check reads false.
        assertTrue(messages.hasNetworkConnection())
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(messages.hasNetworkConnection())
    }

    @Test
    fun urlsBecomeViewIntents() {
        val urls = AndroidUrlManager(activity)
        urls.openStoreEntry()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The market intent is recorded as started, so the browser fallback is not taken; the id
        // is the activity's package name.
        assertEquals("market://details?id=app.alvevia.games.glimpse", store.dataString)
        urls.openLinkInBrowser("https://example.org/terms")
        // The link goes out unchanged as the intent's data.
        assertEquals("https://example.org/terms", shadowOf(activity).nextStartedActivity.dataString)
    }
}
