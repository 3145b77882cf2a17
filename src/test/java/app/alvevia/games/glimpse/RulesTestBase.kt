package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.device.Phone
import app.alvevia.games.glimpse.screens.LoadScreen

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.google.firebase.auth.FirebaseAuth

/**
 * Starts the real app on the phone stand-in for rule tests, signed in and configured as a test
 * needs; the statics that outlive a test are reset by [JobTest].
 */
abstract class RulesTestBase : JobTest() {
    val game: Glimpse get() = phone.game as Glimpse
    /** One instance: each getPreferences call makes a new one with its own pending edits. */
    override lateinit var prefs: Preferences

    /**
     * Starts the app, signed in as [uid] with [username] when given, with remote [config] values
     * over the defaults, and runs frames until the load screen has handed over.
     */
    fun startApp(uid: String? = null, config: Map<String, String> = emptyMap(), username: String? = "Tester") {
        uid?.let {
            FirebaseAuth.getInstance().signInForTest(it, null, null)
            username?.let { name -> db.getReference("glimpse/users/$it/username").setValue(name) }
        }
        phone = Phone().start()
        prefs = Gdx.app.getPreferences("glimpse_preferences")
        config.forEach { (key, value) -> remoteConfig(key, value) }
        waitUntil { phone.currentScreen !is LoadScreen }
        phone.frames(0.5f)
    }

    /** Texts of all labels on a stage, in drawing order. */
    fun texts(stage: Stage): List<String> = actors(stage.root).filterIsInstance<Label>().map { it.text.toString() }

    fun actors(actor: Actor): List<Actor> = listOf(actor) + ((actor as? Group)?.children?.flatMap { actors(it) } ?: emptyList())
}
