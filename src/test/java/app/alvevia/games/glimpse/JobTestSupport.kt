package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.device.Phone
import app.alvevia.games.glimpse.screens.AnswerScreen
import app.alvevia.games.glimpse.screens.BaseGameScreen
import app.alvevia.games.glimpse.screens.LoadScreen
import app.alvevia.games.glimpse.screens.LoginScreen
import app.alvevia.games.glimpse.screens.MainMenuScreen
import app.alvevia.games.glimpse.screens.QuestionScreen
import app.alvevia.games.glimpse.screens.QuestionTaskScreen
import app.alvevia.games.glimpse.screens.SolutionScreen
import app.alvevia.games.glimpse.views.SolutionSeekBar
import app.alvevia.games.glimpse.views.ValueView

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.Screen
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * Plays the app as a user on the phone stand-in: touches what a screen shows (found by its text or
 * image), waits in game time, and reads what the app shows and keeps.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {
    lateinit var phone: Phone
    val service: GameService get() = Glimpse.context.inject()
    val screen: BaseGameScreen get() = phone.currentScreen as BaseGameScreen
    open val prefs: Preferences get() = Gdx.app.getPreferences("glimpse_preferences")
    val db: FirebaseDatabase get() = FirebaseDatabase.getInstance()
    val uid: String? get() = FirebaseAuth.getInstance().currentUser?.uid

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

    /** Starts the app and waits until the load screen has handed over. */
    fun start() {
        phone = Phone().start()
        waitUntil { phone.currentScreen !is LoadScreen }
    }

    /** Sets a remote config value: there is no server, so the stand-in's defaults are overridden. */
    fun remoteConfig(key: String, value: String) {
        ReflectionHelpers.getField<MutableMap<String, String>>(FirebaseRemoteConfig.getInstance(), "defaults")[key] = value
    }

    /** Starts the app, signs a new user in and picks [username]: ends on the main menu. */
    fun startSignedUp(username: String = "Tester") {
        start()
        assertTrue(phone.currentScreen is LoginScreen)
        phone.signIn()
        waitUntil { lang("login_username_title") in texts() }
        tap(actors().first { it is TextField })
        phone.type(username)
        tapText(lang("login_button_confirm"))
        waitFor<MainMenuScreen>()
        phone.frames(1.5f)
    }

    inline fun <reified T : Screen> waitFor(seconds: Float = 20f) = waitUntil(seconds) { phone.currentScreen is T }

    /** Runs frames until [done], at most [seconds] of game time. */
    fun waitUntil(seconds: Float = 20f, done: () -> Boolean) {
        var frames = (seconds * 60).toInt()
        while (!done() && frames-- > 0) phone.frame()
        assertTrue("still on ${phone.currentScreen?.javaClass?.simpleName}", done())
    }

    fun lang(key: String): String = service.language.lang[key]

    /** The actors the user can see, on the screen's stage and its menu. */
    fun actors(): List<Actor> = listOf(screen.stage, screen.menuStage).flatMap { descendants(it.root) }

    private fun descendants(actor: Actor): List<Actor> =
        if (!actor.isVisible) emptyList() else listOf(actor) + ((actor as? Group)?.children?.flatMap { descendants(it) } ?: emptyList())

    fun texts(): List<String> = actors().filterIsInstance<Label>().map { it.text.toString() }

    /** Touches [actor] (at its middle unless told), scrolled into view first when it sits in a scroll pane. */
    fun tap(actor: Actor, x: Float = actor.width / 2, y: Float = actor.height / 2) {
        var parent = actor.parent
        while (parent != null && parent !is ScrollPane) parent = parent.parent
        (parent as? ScrollPane)?.let { pane ->
            val inPane = actor.localToActorCoordinates(pane.actor, Vector2())
            pane.scrollTo(inPane.x, inPane.y, actor.width, actor.height, true, true)
            pane.updateVisualScroll()
            phone.frame()
        }
        val point = actor.localToStageCoordinates(Vector2(x, y))
        actor.stage.stageToScreenCoordinates(point)
        phone.tap(point.x, point.y)
    }

    /** Touches the top-most label showing [text] (a button's or a plain one). */
    fun tapText(text: String) = tap(actors().last { it is Label && it.text.toString() == text })

    /**
     * Plays the question shown on QuestionScreen through its task and solution screens, answering
     * it right or wrong with the seek bar: ends on AnswerScreen.
     */
    fun answer(right: Boolean) {
        waitFor<QuestionScreen>()
        phone.frames(0.5f)
        tapText(lang("button_question_start"))
        waitFor<QuestionTaskScreen>()
        phone.frames(5.5f)
        if (phone.currentScreen is QuestionTaskScreen) tapText(lang("button_game_continue"))
        waitFor<SolutionScreen>()
        phone.frames(0.5f)
        val solution = (screen as SolutionScreen).question.solution
        val (value, min, max) = Triple(solution.value!!, solution.minRangeValue!!, solution.maxRangeValue!!)
        val miss = (solution.threshold ?: 0) + 1
        val chosen = if (right) value else if (value + miss <= max) value + miss else value - miss
        val seekBar = actors().filterIsInstance<SolutionSeekBar>().single()
        tap(seekBar, (chosen - min).toFloat() / (max - min) * seekBar.width)
        tapText(lang("button_solution_continue"))
        waitFor<AnswerScreen>()
        phone.frames(0.5f)
    }

    /** A user who signed up before: signed in, with [fields] stored under /glimpse/users/<uid>. */
    fun returningUser(uid: String, fields: Map<String, Any>) {
        FirebaseAuth.getInstance().signInForTest(uid, null, null)
        fields.forEach { (name, value) -> db.getReference("glimpse/users/$uid/$name").setValue(value) }
    }

    /** The values the ValueViews under [caption] show. */
    fun valuesOf(caption: String): List<String> =
        actors().filterIsInstance<ValueView>().filter { (it.children[1] as Label).text.toString() == caption }.map { (it.children[0] as Label).text.toString() }

    /** Opens a select box and picks its item at [index]. */
    fun choose(box: SelectBox<*>, index: Int) {
        tap(box)
        phone.frames(0.5f)
        val list = box.list
        tap(list, y = generateSequence(list.height - 1) { it - 5 }.first { list.getItemIndexAt(it) == index })
    }

    /** Touches the [index]th image button showing the atlas image [name]. */
    fun tapImage(name: String, index: Int = 0) {
        val drawable = service.images.getDrawable(name)
        tap(actors().filterIsInstance<ImageButton>().filter { it.style.imageUp === drawable }[index])
    }
}
