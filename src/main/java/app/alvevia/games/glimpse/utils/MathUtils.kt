/*
 * Tests whether two line segments cross using the parametric form, treating each null point as the
 * origin and writing the crossing point into out only on success.
 */
package app.alvevia.games.glimpse.utils

import com.badlogic.gdx.math.Vector2

object MathUtils {
    fun intersectSegments(
        p1: Vector2?, p2: Vector2?, p3: Vector2?, p4: Vector2?, out: Vector2?
    ): Boolean {
        val x1 = p1?.x ?: 0f
        val y1 = p1?.y ?: 0f
        val x2 = p2?.x ?: 0f
        val y2 = p2?.y ?: 0f
        val x3 = p3?.x ?: 0f
        val y3 = p3?.y ?: 0f
        val x4 = p4?.x ?: 0f
        val y4 = p4?.y ?: 0f
        // Zero denominator: the segments are parallel
        val den = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1)
        if (den == 0f) return false

        // The intersection must lie inside both segments, not at their end points
        val ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / den
        // Example: (0,0)-(2,0) against (1,-1)-(1,1) gives den 4, ua 0.5 and ub 0.5, so both checks
        // pass and out becomes (1,0).
        if (ua <= 0.01 || ua >= 0.99) {
            return false
        }
        val ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / den
        if (ub <= 0.01 || ub >= 0.99) {
            return false
        }

        out?.set(x1 + ua * (x2 - x1), y1 + ua * (y2 - y1))
        return true
    }
}
