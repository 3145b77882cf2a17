/*
 * Small extensions and helpers: Actor aspect ratios, null-guarded calls on two to five values, and
 * string parsing that falls back to 0 instead of failing.
 */
package app.alvevia.games.glimpse.utils

import com.badlogic.gdx.scenes.scene2d.Actor

/**
 * Plain float division: a 200×100 actor gives 2 and hwratio 0.5; a zero height gives Infinity or
 * NaN, not an exception.
 */
fun Actor.whratio() = width / height
fun Actor.hwratio() = 1f / whratio()

/**
 * block runs only when all arguments are non-null, which smart-casts them; otherwise the result is
 * null, indistinguishable from a null the block itself returns.
 */
fun <T1: Any, T2: Any, R: Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1: Any, T2: Any, T3: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

fun <T1: Any, T2: Any, T3: Any, T4: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}

fun <T1: Any, T2: Any, T3: Any, T4: Any, T5: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null
}

/**
 * The origin is subtracted: (500, 400, 100, 50) puts the actor's corner at (400, 350).
 */
fun Actor.setPositionCentered(x: Float, y: Float, originX: Float, originY: Float) = setPosition(x - originX, y - originY)


/**
 * Blank and unparsable text both give 0, so they cannot be told apart from a real 0.
 */
fun String.toSafeFloat(): Float {
    if (this.isBlank()) {
        return 0f
    }

    return this.toFloatOrNull() ?: 0f
}

fun String.toSafeInt(): Int {
    if (this.isBlank()) {
        return 0
    }

    return this.toIntOrNull() ?: 0
}
