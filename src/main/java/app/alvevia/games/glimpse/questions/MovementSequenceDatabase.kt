/*
 * Maps each predefined movement sequence type to a MaskMovementBuilder that already holds its
 * MaskMovement steps. All of these are built once, when the object is first accessed, and every
 * positional step takes its Vector2 from the shared Pools.vector2Pool. Callers fetch a builder
 * through getSequence and then call build with a game time. That call rescales each step's start
 * delay and duration so the whole sequence fills that time. The step values here are therefore
 * relative weights, not seconds: in ZIGZAG the delays and durations add up to 13.5, so a step
 * lasting 2 gets 2/13.5 of whatever time is given.
 */
package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.models.question.MaskMovement
import app.alvevia.games.glimpse.pools.Pools

/**
 * A static database of predefined mask movement sequences.
 *
 * Every movement uses the [MaskMovementBuilder] and is defined here. This is how
 * a movement type is turned into an actually implemented animation.
 */
object MovementSequenceDatabase {

    /**
     * A [Map] of [MaskMovementBuilder]s for the predefined [MovementSequenceType]s.
     */
    private val MOVEMENT_SEQUENCES: Map<MovementSequenceType, MaskMovementBuilder> =
        mapOf(
            MovementSequenceType.ZIGZAG to
                    MaskMovementBuilder(MovementSequenceType.ZIGZAG)
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(-500f, -500f),
                                0f
                            )
                        )
                        .add(
                            MaskMovement(
                                1f,
                                Pools.vector2Pool.obtain().set(200f, 200f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(850f, 200f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(850f, 450f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(150f, 450f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(150f, 700f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(850f, 700f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(850f, 1000f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(-500f, 1000f),
                                2.5f
                            )
                        ),
            MovementSequenceType.CROSS to
                    MaskMovementBuilder(MovementSequenceType.CROSS)
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(-500f, -500f),
                                0f
                            )
                        )
                        .add(
                            MaskMovement(
                                1f,
                                Pools.vector2Pool.obtain().set(1500f, 1600f),
                                3f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(-500f, 1600f),
                                0.5f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(1600f, -500f),
                                3f
                            )
                        ),
            MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP to
                    MaskMovementBuilder(MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(500f, -500f),
                                0f
                            )
                        )
                        .add(
                            MaskMovement(
                                1f,
                                Pools.vector2Pool.obtain().set(500f, 1600f),
                                5f
                            )
                        ),
            MovementSequenceType.LINE_VERTICAL_TOP_TO_BOTTOM to
                    MaskMovementBuilder(MovementSequenceType.LINE_VERTICAL_TOP_TO_BOTTOM)
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(500f, 1600f),
                                0f
                            )
                        )
                        .add(
                            MaskMovement(
                                1f,
                                Pools.vector2Pool.obtain().set(500f, -500f),
                                5f
                            )
                        ),
            MovementSequenceType.SPIRAL_CW to
                    MaskMovementBuilder(MovementSequenceType.SPIRAL_CW)
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(-500f, -500f),
                                0f
                            )
                        )
                        .add(
                            MaskMovement(
                                1f,
                                Pools.vector2Pool.obtain().set(200f, 200f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(200f, 850f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(1000f, 850f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(1000f, 150f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(400f, 150f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(400f, 650f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(800f, 650f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(600f, 300f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(500f, 300f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(500f, 1500f),
                                2.5f
                            )
                        ),
            MovementSequenceType.SPIRAL_CCW to
                    MaskMovementBuilder(MovementSequenceType.SPIRAL_CCW)
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(-500f, -500f),
                                0f
                            )
                        )
                        .add(
                            MaskMovement(
                                1f,
                                Pools.vector2Pool.obtain().set(200f, 200f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(850f, 200f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(850f, 1000f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(150f, 1000f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(150f, 400f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(650f, 400f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(650f, 800f),
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(300f, 600f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(300f, 500f),
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(1500f, 500f),
                                2.5f
                            )
                        ),
            MovementSequenceType.ROTATE_180_AT_50 to
                    MaskMovementBuilder(MovementSequenceType.ROTATE_180_AT_50)
                        .add(
                            MaskMovement(
                                0f,
                                5f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                -180f,
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                5f
                            )
                        ),
            MovementSequenceType.ROTATE_180_AT_50_CCV to
                    MaskMovementBuilder(MovementSequenceType.ROTATE_180_AT_50_CCV)
                        .add(
                            MaskMovement(
                                0f,
                                5f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                180f,
                                1f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                5f
                            )
                        ),
            MovementSequenceType.SCALE_FROM_MIDDLE_UP_DOWN to
                    MaskMovementBuilder(MovementSequenceType.SCALE_FROM_MIDDLE_UP_DOWN)
                        .add(
                            MaskMovement(
                                0f,
                                0.05f,
                                0.05f,
                                0f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                Pools.vector2Pool.obtain().set(500f, 550f),
                                0f
                            )
                        )
                        .add(
                            MaskMovement(
                                0f,
                                1f,
                                1f,
                                2f
                            )
                        )
                        .add(
                            MaskMovement(
                                1f,
                                0.05f,
                                0.05f,
                                2f
                            )
                        )
        )

    /**
     * Returns a [MaskMovementBuilder] for a given [MovementSequenceType] which
     * is used to access a pre-defined sequence of movements for the mask.
     * Supply a type. If the given type is not defined in the database, it will
     * return a custom [MaskMovementBuilder] instead of null.
     */
    fun getSequence(type: MovementSequenceType): MaskMovementBuilder {
        // For each of the nine mapped types, every call returns the same builder instance, so all
        // callers share its MaskMovement objects, and build overwrites their start delay and
        // duration in place. A finished build leaves the weights summing to the last game time, so
        // a later build keeps the proportions. For example, CROSS weighs 0, 1+3, 0.5 and 3,
        // totalling 7.5, so build(15f) gives a delay of 2 and durations of 6, 1 and 6, summing to
        // 15. A following build(30f) then divides by 15 and multiplies by 30. Any type without an
        // entry gets a new, empty builder tagged CUSTOM, whose build returns an empty list.
        return MOVEMENT_SEQUENCES[type] ?: MaskMovementBuilder(MovementSequenceType.CUSTOM)
    }

    /**
     * An enum directory of different movement animations that can be applied to
     * the mask.
     */
    enum class MovementSequenceType {
        /**
         * Each constant except CUSTOM keys one entry of MOVEMENT_SEQUENCES and is passed to that
         * entry's builder as its type. CUSTOM is the type getSequence puts on its fallback
         * builder, so a constant added here without a map entry comes back as an empty builder
         * tagged CUSTOM rather than tagged with the requested type.
         */
        ZIGZAG, CROSS, LINE_VERTICAL_BOTTOM_TO_TOP, LINE_VERTICAL_TOP_TO_BOTTOM, SPIRAL_CW, SPIRAL_CCW, ROTATE_180_AT_50, ROTATE_180_AT_50_CCV, SCALE_FROM_MIDDLE_UP_DOWN, CUSTOM
    }
}
