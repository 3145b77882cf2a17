/*
 * Pooled placement of one image in a question: index, position, rotation, scale and translation
 * motion. reset restores neutral defaults.
 */
package app.alvevia.games.glimpse.models.question

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.utils.Pool

class QuestionObject: Pool.Poolable {
    var imageIndex: Int? = null
    var position: Vector2? = null
    var rotation: Int = 0
    var scale: Float = 1f
    var rotationPerSecond: Float = 0f
    /**
     * A copy, so the in-place set in reset zeroes this object's own vector and never the shared
     * Vector2.Zero constant.
     */
    val translationVector: Vector2 = Vector2.Zero.cpy() // vector for the translation movement
    var translationSpeed = 1f

    override fun reset() {
        this.imageIndex = null
        this.position = null
        this.rotation = 0
        this.scale = 1f
        this.rotationPerSecond = 0f
        this.translationVector.set(0f, 0f)
        this.translationSpeed = 1f
    }

    override fun toString(): String {
        return "QuestionObject(imageIndex=$imageIndex, position=$position, rotation=$rotation, scale=$scale, rotationPerSecond=$rotationPerSecond, translationVector=$translationVector, translationSpeed=$translationSpeed)"
    }

}
