// Stand-in for Android's native GL binding (com.google.android.gles_jni.GLImpl), which has no
// native side under Robolectric. It is compiled to the test class path, ahead of android-all.
package com.google.android.gles_jni

import javax.microedition.khronos.opengles.GL

/**
 * What EGLContextImpl.getGL answers. Nothing draws through it: the renderer gets its GL from the
 * device stand-in ([app.alvevia.games.glimpse.device.GlStandIn]).
 */
class GLImpl : GL
