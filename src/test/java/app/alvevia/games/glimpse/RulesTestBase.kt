package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.device.Phone
import app.alvevia.games.glimpse.screens.LoadScreen

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the real app on the phone stand-in for rule tests and resets the statics that outlive a
 * test (database, auth, billing, random seed).
 */
@RunWith(RobolectricTestRunner::class)
abstract class RulesTestBase {
    lateinit var phone: Phone
    val game: Glimpse get() = phone.game as Glimpse
    val service: GameService get() = Glimpse.context.inject()
    /** One instance: each getPreferences call makes a new one with its own pending edits. */
    lateinit var prefs: Preferences
    val db: FirebaseDatabase get() = FirebaseDatabase.getInstance()

    @Before
    fun resetStatics() {
        db.clearForTest()
        FirebaseAuth.getInstance().signOut()
        PurchaseManagerGoogleBilling.ownedForTest.clear()
        MathUtils.random.setSeed(7)
    }

    @After
    fun finishApp() {
        if (::phone.isInitialized) phone.finish()
    }

    /**
     * Starts the app, signed in as [uid] with [username] when given, with remote [config] values
     * over the defaults, and runs frames until the load screen has handed over.
     */
    fun start(uid: String? = null, config: Map<String, String> = emptyMap(), username: String? = "Tester") {
        uid?.let {
            FirebaseAuth.getInstance().signInForTest(it, null, null)
            username?.let { name -> db.getReference("glimpse/users/$it/username").setValue(name) }
        }
        phone = Phone().start()
        prefs = Gdx.app.getPreferences("glimpse_preferences")
        // no server and no test hook for remote values: the stand-in's defaults are overridden
        ReflectionHelpers.getField<MutableMap<String, String>>(FirebaseRemoteConfig.getInstance(), "defaults").putAll(config)
        var frames = 0
        while (phone.currentScreen is LoadScreen && frames++ < 1200) phone.frame()
        phone.frames(0.5f)
    }

    /** Texts of all labels on a stage, in drawing order. */
    fun texts(stage: Stage): List<String> = actors(stage.root).filterIsInstance<Label>().map { it.text.toString() }

    fun actors(actor: Actor): List<Actor> = listOf(actor) + ((actor as? Group)?.children?.flatMap { actors(it) } ?: emptyList())

    fun lang(key: String): String = service.language.lang[key]
}
