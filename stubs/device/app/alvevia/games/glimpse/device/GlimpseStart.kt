// Stand-in for the phone's launcher: the program's start, run by start.sh.
package app.alvevia.games.glimpse.device

import org.junit.Assume
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

import java.io.File

/**
 * Starts AndroidLauncher on the phone stand-in, really drawn ([DesktopGl], so under Xvfb), and
 * plays the script named by the system property glimpse.script. Not a test: surefire's default
 * includes leave it out, and without the property it is skipped.
 */
@RunWith(RobolectricTestRunner::class)
class GlimpseStart {
    @Test
    fun start() {
        val script = System.getProperty("glimpse.script")
        Assume.assumeTrue("no glimpse.script given", script != null)
        // Gdx.app logs to android.util.Log
        ShadowLog.stream = System.out
        val phone = Phone(realGl = true).start()
        Script(phone).run(File(script))
        phone.finish()
    }
}
