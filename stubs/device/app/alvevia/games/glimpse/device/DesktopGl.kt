// Stand-in for the phone's screen and GPU in the start: a real OpenGL context on the host.
package app.alvevia.games.glimpse.device

import com.badlogic.gdx.graphics.GL20

import org.lwjgl.glfw.GLFW
import org.lwjgl.glfw.GLFWErrorCallback
import org.lwjgl.opengl.GL
import org.lwjgl.opengl.GLCapabilities

/**
 * A hidden GLFW window of the phone's size (under Xvfb: Mesa's software renderer), drawn through
 * libGDX's LWJGL3 GL20, so the screens are really drawn. LWJGL's natives load in one class loader
 * per JVM, so there is one per JVM (one Robolectric sandbox).
 */
object DesktopGl {
    private val window: Long
    private val capabilities: GLCapabilities

    /** libGDX's desktop GL20 (package-private in its backend). */
    val gl20: GL20

    init {
        GLFWErrorCallback.createPrint(System.err).set()
        check(GLFW.glfwInit()) { "GLFW found no display (run under xvfb-run)" }
        GLFW.glfwDefaultWindowHints()
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE)
        window = GLFW.glfwCreateWindow(Phone.WIDTH, Phone.HEIGHT, "Glimpse", 0, 0)
        GLFW.glfwMakeContextCurrent(window)
        capabilities = GL.createCapabilities()
        gl20 = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance() as GL20
    }

    /** Makes the context current on the calling thread, which then does the GL thread's part. */
    fun makeCurrent() {
        GLFW.glfwMakeContextCurrent(window)
        GL.setCapabilities(capabilities)
    }

    fun release() {
        GLFW.glfwMakeContextCurrent(0)
        GL.setCapabilities(null)
    }
}
