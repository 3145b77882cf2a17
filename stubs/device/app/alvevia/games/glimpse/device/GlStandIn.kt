// Stand-in for the phone's OpenGL ES 2.0 driver, as GLSurfaceView hands it to its renderer.
package app.alvevia.games.glimpse.device

import com.badlogic.gdx.graphics.GL20

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.IntBuffer
import java.util.concurrent.atomic.AtomicInteger

import javax.microedition.khronos.opengles.GL10

/**
 * One object that is both the GL10 handed to the GLSurfaceView.Renderer callbacks and libGDX's
 * GL20. Without a [real] GL it answers like a driver that draws nothing: ids count up, shaders
 * compile and link, framebuffers are complete, uniforms are found. With a real GL20 (the start's
 * [DesktopGl]) every call goes there. Either way it names itself OpenGL ES 2.0, as libGDX's
 * Android backend expects of a phone.
 */
class GlStandIn(private val real: GL20? = null) : InvocationHandler {
    private val ids = AtomicInteger()

    /** Set with AndroidGraphics.setGL20; the same object as [gl10]. */
    val gl: GL20 = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GL10::class.java, GL20::class.java), this) as GL20

    val gl10: GL10 get() = gl as GL10

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val a = args ?: arrayOf()
        when (method.name) {
            "equals" -> return proxy === a[0]
            "hashCode" -> return System.identityHashCode(proxy)
            "toString" -> return "GlStandIn"
        }
        if (method.name == "glGetString" && a[0] == GL20.GL_VERSION) {
            return "OpenGL ES 2.0 (${real?.glGetString(GL20.GL_VERSION) ?: "stand-in"})"
        }
        if (real != null) {
            return try {
                GL20::class.java.getMethod(method.name, *method.parameterTypes).invoke(real, *a)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        return when (method.name) {
            "glGenTexture", "glGenBuffer", "glGenFramebuffer", "glGenRenderbuffer", "glCreateShader", "glCreateProgram" -> ids.incrementAndGet()
            // compile and link status
            "glGetShaderiv", "glGetProgramiv" -> (a[2] as IntBuffer).put(0, if (a[1] == GL20.GL_COMPILE_STATUS || a[1] == GL20.GL_LINK_STATUS) 1 else 0)
            "glGetIntegerv" -> (a[1] as IntBuffer).put(0, LIMITS[a[0]] ?: 0)
            "glCheckFramebufferStatus" -> GL20.GL_FRAMEBUFFER_COMPLETE
            "glGetString" -> if (a[0] == GL20.GL_EXTENSIONS) "" else "stand-in"
            else -> when (method.returnType) {
                Int::class.javaPrimitiveType -> 0
                Float::class.javaPrimitiveType -> 0f
                Boolean::class.javaPrimitiveType -> false
                String::class.java -> ""
                else -> null
            }
        }
    }

    companion object {
        /** What a common phone GPU answers to glGetIntegerv. */
        private val LIMITS = mapOf(
            GL20.GL_MAX_TEXTURE_SIZE to 4096,
            GL20.GL_MAX_TEXTURE_IMAGE_UNITS to 16,
            GL20.GL_MAX_VERTEX_ATTRIBS to 16
        )
    }
}
