/*
 * Stand-in for gdx-fireapp's GdxFIRApp and GdxFIRLogger (pl.mk5.gdx-fireapp:gdx-fireapp-core and
 * -android). On Android Firebase needs no set-up from the library; the logger, when enabled, writes
 * the library's own messages to the libGDX log.
 */
package pl.mk5.gdx.fireapp

import com.badlogic.gdx.Gdx

class GdxFIRApp private constructor() {
    fun configure() {
        GdxFIRLogger.log("GdxFIRApp configured")
    }

    companion object {
        private val instance = GdxFIRApp()

        @JvmStatic
        fun inst(): GdxFIRApp = instance
    }
}

object GdxFIRLogger {
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    internal fun log(message: String) {
        if (enabled) Gdx.app.log("GdxFIRLogger", message)
    }
}
