package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.models.question.MaskMovement

import java.util.ArrayList

/**
 * A class meant to hold a full list of steps that can be added one after the
 * other to build a complex animation out of many simple steps.
 */
class MaskMovementBuilder(val type: MovementSequenceDatabase.MovementSequenceType) {
    /**
     * Movements are held by reference in insertion order, and build() rescales these same objects
     * in place.
     */
    private val movements: MutableList<MaskMovement> = ArrayList()

    /**
     * Adds a new link to this animation chain.
     */
    fun add(movement: MaskMovement): MaskMovementBuilder {
        movements.add(movement)
        return this
    }

    /**
     * Builds this whole animation (a movement sequence) and returns its list of
     * movements.
     *
     * The given full game time length will be distributed to all added parts.
     * The final animation will always fill the same amount of time no matter
     * which time is required for smaller segments. These time segments are
     * scaled up or down.
     */
    fun build(fullGameTime: Float): List<MaskMovement> {
        // Sum of every startDelay and duration, which must be non-zero. Delays of 1, 0, 0 with
        // durations 0, 2, 2 give a total of 5.
        var fullRelativeLengthUnscaled = 0f
        for (movement in movements) {
            fullRelativeLengthUnscaled += movement.startDelay + movement.duration
        }

        // First scale these generated movement sequence times to fit the given
        // game time instead of the predefined time frame.
        for (movement in movements) {
            // Each value becomes its share of the total times fullGameTime, so the ratios between
            // segments are kept. With a total of 5 and fullGameTime 10, a duration of 2 becomes 4
            // and the scaled values sum to 10.
            movement.startDelay = movement.startDelay / fullRelativeLengthUnscaled
            movement.duration = movement.duration / fullRelativeLengthUnscaled
            movement.startDelay = movement.startDelay * fullGameTime
            movement.duration = movement.duration * fullGameTime
        }

        // This is the internal list, not a copy. A second build() rescales the same objects again,
        // and earlier returned lists show the new times.
        return movements
    }
}
