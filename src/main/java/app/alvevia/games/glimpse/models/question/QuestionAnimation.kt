/*
 * Describes how a question's mask animates: its shape, size, rotation angles and speeds, an
 * optional game length and lists of movement steps. reset restores the defaults so the instance
 * can be reused.
 */
package app.alvevia.games.glimpse.models.question

import com.badlogic.gdx.utils.Pool

class QuestionAnimation: Pool.Poolable {
    var type: QuestionAnimationType? = null
    var width: Float = 0f
    var height: Float = 0f
    /**
     * Null after reset, unlike the size and rotation fields, which fall back to zero.
     */
    var gameDuration: Float? = null

    var maskRotation = 0f
    var maskRotationPerSecond = 0f
    var centerRotation = 0f
    var centerRotationPerSecond = 0f
    /**
     * Nested lists of movement steps. reset resets each step, then empties the list.
     */
    val movements: MutableList<MutableList<MaskMovement>> = mutableListOf()


    override fun reset() {
        this.gameDuration = null
        this.type = null
        this.width = 0f
        this.height = 0f
        this.maskRotation = 0f
        this.maskRotationPerSecond = 0f
        this.centerRotation = 0f
        this.centerRotationPerSecond = 0f

        // Each step is reset before the list is cleared, so translation target vectors go back to
        // the vector2 pool; clearing first would drop them.
        for (movement in movements) {
            for (mask in movement) {
                mask.reset()
            }
        }
        movements.clear()
    }

    override fun toString(): String {
        return "QuestionAnimation(type=$type, width=$width, height=$height, maskRotation=$maskRotation)"
    }

    enum class QuestionAnimationType {
        CIRCLE,
        RECTANGLE
    }
}
