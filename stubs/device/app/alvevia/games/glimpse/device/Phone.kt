// Stand-in for the phone around the app: the GL thread of its GLSurfaceView, its touch screen and
// keys, and the activities the app starts (the sign-in).
package app.alvevia.games.glimpse.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.Toast

import app.alvevia.games.glimpse.AndroidLauncher

import com.badlogic.gdx.Game
import com.badlogic.gdx.Screen
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.PixmapIO
import com.badlogic.gdx.utils.BufferUtils
import com.badlogic.gdx.utils.ScreenUtils
import com.google.firebase.auth.FirebaseAuth

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlin.math.roundToInt

/**
 * Runs AndroidLauncher under Robolectric on a 1080x1920 portrait phone. GLSurfaceView's GL thread
 * never gets a surface there, so this does its part: surface created and changed, then frames.
 * Each frame is 1/60 s of game time, and the main looper is idled by as much after it. Touches
 * reach the GL view as MotionEvents, keys go through the activity to it (a back key the game does
 * not catch reaches the activity); libGDX handles them on the next frame.
 *
 * Tests draw with the [GlStandIn]; the start draws for real ([realGl], see [DesktopGl]). One app
 * runs at a time: [start] finishes the one before, since statics outlive an activity.
 */
class Phone(private val realGl: Boolean = false) {
    private val glStandIn = GlStandIn(if (realGl) DesktopGl.gl20 else null)
    private lateinit var controller: ActivityController<AndroidLauncher>
    private val intents = mutableListOf<Intent>()
    private var downTime = 0L

    val activity: AndroidLauncher get() = controller.get()

    val graphics: AndroidGraphics get() = activity.graphics as AndroidGraphics

    val game: Game get() = activity.applicationListener as Game

    val currentScreen: Screen? get() = game.screen

    /** The texts of all toasts shown so far. */
    val toasts: List<String>
        get() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { toastText(it) }

    /** All activities the app started so far (the browser, the store, the sign-in...). */
    val startedIntents: List<Intent>
        get() {
            val shadow = shadowOf(activity)
            intents += drain { shadow.nextStartedActivity }
            return intents
        }

    fun start(): Phone {
        running?.finish()
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-xxhdpi")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        controller = Robolectric.buildActivity(AndroidLauncher::class.java).setup()
        running = this
        graphics.setGL20(glStandIn.gl)
        graphics.onSurfaceCreated(glStandIn.gl10, null)
        graphics.onSurfaceChanged(glStandIn.gl10, WIDTH, HEIGHT)
        frame()
        return this
    }

    fun frame() {
        LAST_FRAME_TIME.setLong(graphics, System.nanoTime() - FRAME.toNanos())
        graphics.onDrawFrame(glStandIn.gl10)
        shadowOf(Looper.getMainLooper()).idleFor(FRAME)
    }

    fun frames(seconds: Float) = repeat((seconds * 60).roundToInt()) { frame() }

    /** A finger down and up at screen pixels from the top left. */
    fun tap(x: Float, y: Float) {
        touch(MotionEvent.ACTION_DOWN, x, y)
        frame()
        touch(MotionEvent.ACTION_UP, x, y)
        frame()
    }

    fun drag(x1: Float, y1: Float, x2: Float, y2: Float) {
        touch(MotionEvent.ACTION_DOWN, x1, y1)
        frame()
        for (step in 1..DRAG_STEPS) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / DRAG_STEPS, y1 + (y2 - y1) * step / DRAG_STEPS)
            frame()
        }
        touch(MotionEvent.ACTION_UP, x2, y2)
        frame()
    }

    /** Text as the soft keyboard commits it. */
    fun type(text: String) {
        key(KeyEvent(SystemClock.uptimeMillis(), text, KeyCharacterMap.VIRTUAL_KEYBOARD, 0))
        frame()
    }

    fun back() {
        key(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        key(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        frame()
    }

    /** Answers the pending sign-in: a new user signs in. */
    fun signIn() = answerSignIn(Activity.RESULT_OK)

    /** Answers the pending sign-in: the user leaves it. */
    fun signInCancel() = answerSignIn(Activity.RESULT_CANCELED)

    /** Saves what the screen shows now as an opaque PNG NAME.png in [SHOTS]. */
    fun shot(name: String): File {
        val width = graphics.width
        val height = graphics.height
        val pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true)
        for (alpha in 3 until pixels.size step 4) pixels[alpha] = -1
        val pixmap = Pixmap(width, height, Pixmap.Format.RGBA8888)
        BufferUtils.copy(pixels, 0, pixmap.pixels, pixels.size)
        val file = File(SHOTS, "$name.png").absoluteFile
        PixmapIO.writePNG(FileHandle(file), pixmap)
        pixmap.dispose()
        return file
    }

    /**
     * Finishes the activity. Its pause and AndroidGraphics.destroy wait for a frame, so a stand-in
     * GL thread draws frames meanwhile; the app is paused and disposed there. What the app throws
     * there is thrown here afterwards.
     */
    fun finish() {
        activity.finish()
        val done = AtomicBoolean()
        var crash: Throwable? = null
        if (realGl) DesktopGl.release()
        val glThread = thread(name = "GLThread stand-in") {
            if (realGl) DesktopGl.makeCurrent()
            while (!done.get()) {
                if (PAUSE.getBoolean(graphics) || DESTROY.getBoolean(graphics)) {
                    try {
                        graphics.onDrawFrame(glStandIn.gl10)
                    } catch (e: Throwable) {
                        crash = crash ?: e
                    }
                } else {
                    Thread.sleep(1)
                }
            }
            if (realGl) DesktopGl.release()
        }
        try {
            controller.pause().stop().destroy()
        } finally {
            done.set(true)
            glThread.join()
            if (realGl) DesktopGl.makeCurrent()
            running = null
        }
        crash?.let { throw it }
    }

    private fun touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        val event = MotionEvent.obtain(downTime, now, action, x, y, 0)
        graphics.view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun key(event: KeyEvent) {
        activity.dispatchKeyEvent(event)
    }

    private fun answerSignIn(resultCode: Int) {
        val shadow = shadowOf(activity)
        val request = drain { shadow.nextStartedActivityForResult }.lastOrNull { it.requestCode == SIGN_IN_REQUEST }
        checkNotNull(request) { "no sign-in is pending" }
        if (resultCode == Activity.RESULT_OK) {
            val uid = UUID.randomUUID().toString()
            FirebaseAuth.getInstance().signInForTest(uid, "$uid@example.org", null)
        }
        shadow.receiveResult(request.intent, resultCode, Intent())
        frame()
    }

    /** Robolectric hands out started activities newest first; this gives them in order. */
    private fun <T : Any> drain(next: () -> T?): List<T> = generateSequence(next).toList().asReversed()

    private fun toastText(toast: Toast): String = ReflectionHelpers.getField<String>(Shadow.extract(toast), "text") ?: ""

    companion object {
        const val WIDTH = 1080
        const val HEIGHT = 1920

        /** The request code of AndroidFirebaseManager's sign-in. */
        const val SIGN_IN_REQUEST = 31415

        /** Where [shot] saves (system property glimpse.shots, else target/shots). */
        val SHOTS = File(System.getProperty("glimpse.shots", "target/shots"))

        private val FRAME = Duration.ofNanos(1_000_000_000L / 60)
        private const val DRAG_STEPS = 10

        private val LAST_FRAME_TIME = AndroidGraphics::class.java.getDeclaredField("lastFrameTime").apply { isAccessible = true }
        private val PAUSE = AndroidGraphics::class.java.getDeclaredField("pause").apply { isAccessible = true }
        private val DESTROY = AndroidGraphics::class.java.getDeclaredField("destroy").apply { isAccessible = true }

        /** The app started last, until it is finished. */
        private var running: Phone? = null
    }
}
