// Stand-in for Android's native EGL binding (com.google.android.gles_jni.EGLImpl), which has no
// native side under Robolectric. It is compiled to the test class path, ahead of android-all.
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/**
 * EGL without a display: calls succeed with empty answers, and the one config on offer lets
 * libGDX's checkGL20 pass. The GL itself is handed to the renderer by the device stand-in
 * ([app.alvevia.games.glimpse.device.Phone]).
 */
class EGLImpl : EGL10 {
    private val display = object : EGLDisplay() {}
    private val config = object : EGLConfig() {}

    /**
     * attribList is ignored: the one config is offered whatever is asked, unlike real EGL, which
     * offers only matching configs.
     */
    override fun eglChooseConfig(display: EGLDisplay?, attribList: IntArray?, configs: Array<EGLConfig?>?, configSize: Int, numConfig: IntArray?): Boolean {
        return eglGetConfigs(display, configs, configSize, numConfig)
    }

    override fun eglGetConfigs(display: EGLDisplay?, configs: Array<EGLConfig?>?, configSize: Int, numConfig: IntArray?): Boolean {
        if (configs != null && configSize > 0) configs[0] = config
        numConfig?.set(0, 1)
        return true
    }

    /**
     * Fills no value, unlike real EGL, which does so and returns true for a valid attribute.
     */
    override fun eglGetConfigAttrib(display: EGLDisplay?, config: EGLConfig?, attribute: Int, value: IntArray?) = false

    override fun eglGetDisplay(nativeDisplay: Any?): EGLDisplay = display

    override fun eglGetCurrentDisplay(): EGLDisplay = display

    override fun eglInitialize(display: EGLDisplay?, majorMinor: IntArray?) = true

    override fun eglTerminate(display: EGLDisplay?) = true

    /**
     * Real EGL gives EGL_NO_CONTEXT only on failure; here every call gives it, yet eglGetError
     * still reports success.
     */
    override fun eglCreateContext(display: EGLDisplay?, config: EGLConfig?, shareContext: EGLContext?, attribList: IntArray?): EGLContext = EGL10.EGL_NO_CONTEXT

    override fun eglGetCurrentContext(): EGLContext = EGL10.EGL_NO_CONTEXT

    override fun eglDestroyContext(display: EGLDisplay?, context: EGLContext?) = true

    override fun eglQueryContext(display: EGLDisplay?, context: EGLContext?, attribute: Int, value: IntArray?) = false

    override fun eglCreateWindowSurface(display: EGLDisplay?, config: EGLConfig?, nativeWindow: Any?, attribList: IntArray?): EGLSurface = EGL10.EGL_NO_SURFACE

    override fun eglCreatePbufferSurface(display: EGLDisplay?, config: EGLConfig?, attribList: IntArray?): EGLSurface = EGL10.EGL_NO_SURFACE

    override fun eglCreatePixmapSurface(display: EGLDisplay?, config: EGLConfig?, nativePixmap: Any?, attribList: IntArray?): EGLSurface = EGL10.EGL_NO_SURFACE

    override fun eglGetCurrentSurface(readdraw: Int): EGLSurface = EGL10.EGL_NO_SURFACE

    override fun eglDestroySurface(display: EGLDisplay?, surface: EGLSurface?) = true

    override fun eglQuerySurface(display: EGLDisplay?, surface: EGLSurface?, attribute: Int, value: IntArray?) = false

    override fun eglMakeCurrent(display: EGLDisplay?, draw: EGLSurface?, read: EGLSurface?, context: EGLContext?) = true

    override fun eglSwapBuffers(display: EGLDisplay?, surface: EGLSurface?) = true

    override fun eglCopyBuffers(display: EGLDisplay?, surface: EGLSurface?, nativePixmap: Any?) = true

    override fun eglWaitGL() = true

    override fun eglReleaseThread() = true

    override fun eglWaitNative(engine: Int, bindTarget: Any?) = true

    override fun eglGetError() = EGL10.EGL_SUCCESS

    override fun eglQueryString(display: EGLDisplay?, name: Int) = ""
}
