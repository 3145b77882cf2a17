package app.alvevia.games.glimpse.models.question

import app.alvevia.games.glimpse.pools.Pools
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.utils.Pool

/**
 * One step of a mask animation. movementType decides which value fields apply, and only the
 * matching constructor sets it.
 */
class MaskMovement : Pool.Poolable {
    var to: Vector2 = Vector2.Zero
    /**
     * Declared val, so a step keeps its kind for its whole life, including after reset.
     */
    val movementType: MovementType
    var startDelay: Float
    var duration: Float
    var rotateBy = 0.0f
    var scaleToX = 0.0f
    var scaleToY = 0.0f


    // constructor for translation
    constructor(startDelay: Float = 0.0f, to: Vector2, duration: Float) {
        this.movementType = MovementType.TRANSLATION
        this.startDelay = startDelay
        this.to = to
        this.duration = duration
    }

    // constructor for delay
    constructor(startDelay: Float = 0.0f, duration: Float) {
        // Steps that are not translations leave to at Vector2.Zero instead of a pooled vector.
        this.to = Vector2.Zero
        this.movementType = MovementType.DELAY
        this.startDelay = startDelay
        this.duration = duration
    }

    // constructor for rotation
    constructor(startDelay: Float = 0.0f, rotateBy: Float, duration: Float) {
        this.to = Vector2.Zero
        this.movementType = MovementType.ROTATION
        this.startDelay = startDelay
        this.rotateBy = rotateBy
        this.duration = duration
    }

    // constructor for scale
    constructor(startDelay: Float = 0.0f, scaleToX: Float, scaleToY: Float, duration: Float) {
        this.to = Vector2.Zero
        this.movementType = MovementType.SCALE
        this.startDelay = startDelay
        this.scaleToX = scaleToX
        this.scaleToY = scaleToY
        this.duration = duration
    }


    override fun reset() {
        this.startDelay = 0.0f
        this.duration = 0.0f
        this.rotateBy = 0.0f
        this.scaleToX = 0.0f
        this.scaleToY = 0.0f
        // to is handed back to the shared vector2 pool, so the vector given to the translation
        // constructor belongs to this step afterwards. The shared Vector2.Zero of the other steps
        // is never pooled, and the step lets go of the freed vector.
        if (this.to !== Vector2.Zero) Pools.vector2Pool.free(this.to)
        this.to = Vector2.Zero
    }

    enum class MovementType {
        TRANSLATION,
        ROTATION,
        SCALE,
        DELAY
    }

    override fun toString(): String {
        return "MaskMovement(movementType=$movementType, startDelay=$startDelay, to=$to, duration=$duration, rotateBy=$rotateBy)"
    }
}
