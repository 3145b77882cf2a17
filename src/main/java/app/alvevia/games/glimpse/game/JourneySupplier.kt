/*
 * Holds an ordered, fixed list of journey entries, each configured through fluent setters on a
 * JourneyBase. Each setter mutates the instance it is called on and returns that same instance, so
 * one chain configures a single object. A base always has horizontal and vertical offsets and a
 * list of steps. It can also have one label and one icon, each with its own offsets and rotation.
 * JOURNEY_BASES is a single mutable list on a singleton object, so every reader shares the same
 * instances, and any change to the list or its entries is seen by all of them.
 */
package app.alvevia.games.glimpse.game

object JourneySupplier {

    /**
     * The fields are public vars, so they can also be set directly, which skips the grouping that
     * label() and icon() keep.
     */
    class JourneyBase {
        /**
         * Stays 0 unless hor() is called. Every entry in JOURNEY_BASES sets a value between 0 and
         * 1.
         */
        var horizontalOffset: Float = 0f
        /**
         * label() writes all four label fields together, so they are either all null or all
         * non-null, unless they are assigned directly.
         */
        var labelText: String? = null
        var labelHorizontalOffset: Float? = null
        var labelRotation: Float? = null
        var labelVerticalOffset: Float? = null
        /**
         * icon() writes all five icon fields together, so a base either has a complete icon or
         * none at all.
         */
        var iconImageId: String? = null
        var iconHorizontalOffset: Float? = null
        var iconVerticalOffset: Float? = null
        var iconSize: Float? = null
        var iconRotation: Float? = null
        /**
         * The default of 200 applies only when vert() is not called. Every entry in JOURNEY_BASES
         * calls it, with values from 0 to 600.
         */
        var verticalOffset: Float = 200f
        /**
         * The list reference is fixed, but its contents only grow through step() and steps().
         * Nothing here removes or reorders steps.
         */
        val steps: MutableList<JourneyStep> = ArrayList<JourneyStep>()

        companion object {
            // Gives the same result as calling the constructor. JOURNEY_BASES uses the constructor
            // directly.
            fun create(): JourneyBase {
                return JourneyBase()
            }
        }

        fun hor(horizontalOffset: Float): JourneyBase {
            this.horizontalOffset = horizontalOffset
            return this
        }

        /**
         * Size comes before the horizontal offset. For example, icon("fruit_apple", 400f, 0.75f,
         * 0f, 10f) sets size 400, horizontal 0.75, vertical 0 and rotation 10. A second call
         * overwrites the first icon.
         */
        fun icon(
            imageId: String,
            size: Float,
            horizontalOffset: Float,
            verticalOffset: Float = 0f,
            rotation: Float = 0f
        ): JourneyBase {
            this.iconImageId = imageId
            this.iconHorizontalOffset = horizontalOffset
            this.iconVerticalOffset = verticalOffset
            this.iconSize = size
            this.iconRotation = rotation
            return this
        }

        /**
         * For example, label("journey_label_welcome", 0.4f) sets horizontal 0.4, and the defaults
         * give vertical 0 and rotation 0. A second call replaces the earlier label.
         */
        fun label(
            labelText: String,
            horizontalOffset: Float,
            verticalOffset: Float = 0f,
            rotation: Float = 0f
        ): JourneyBase {
            this.labelText = labelText
            this.labelHorizontalOffset = horizontalOffset
            this.labelVerticalOffset = verticalOffset
            this.labelRotation = rotation
            return this
        }

        /**
         * Adds the given instance as is. Passing the same instance twice puts it in the list
         * twice.
         */
        fun step(step: JourneyStep): JourneyBase {
            steps.add(step)
            return this
        }

        /**
         * Appends count fresh steps. A count of zero or less adds nothing, because 0 until count
         * is then empty. Repeated calls add up, so steps(3).steps(2) gives five steps.
         */
        fun steps(count: Int): JourneyBase {
            for (index in 0 until count) {
                steps.add(JourneyStep())
            }
            return this
        }

        fun vert(verticalOffset: Float): JourneyBase {
            this.verticalOffset = verticalOffset
            return this
        }
    }

    /**
     * Has no members, so a base's steps list carries only how many steps it has.
     */
    class JourneyStep

    /**
     * Entries are kept in declaration order, and the same icon id may appear in more than one
     * entry. Step counts here range from 3 to 5.
     */
    val JOURNEY_BASES: MutableList<JourneyBase> = mutableListOf(
        JourneyBase().hor(0.5f).vert(0f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4).label("journey_label_welcome", 0.4f),
        JourneyBase().hor(0.1f).vert(500f).steps(3).icon("fruit_apple", 400f, 0.75f, 0f, 10f),
        JourneyBase().hor(0.95f).vert(600f).steps(4),
        JourneyBase().hor(0.05f).vert(450f).steps(5).icon("food_donut", 250f, 0.75f),
        JourneyBase().hor(0.98f).vert(500f).steps(4).label("journey_label_not_everything", 0.4f),
        JourneyBase().hor(0f).vert(600f).steps(5),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3),
        JourneyBase().hor(0.9f).vert(500f).steps(4)
            .icon("animals_bird", 300f, 0.25f, -70f, 20f),
        JourneyBase().hor(0f).vert(200f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0.1f).vert(400f).steps(3),
        JourneyBase().hor(0.95f).vert(600f).steps(4),
        JourneyBase().hor(0.05f).vert(450f).steps(4),
        JourneyBase().hor(0.9f).vert(500f).steps(4).icon("food_cupcake", 300f, 0.25f, 0f, -20f),
        JourneyBase().hor(0f).vert(600f).steps(3),
        JourneyBase().hor(0.8f).vert(300f).steps(3),
        JourneyBase().hor(0.2f).vert(500f).steps(3).label("journey_label_add", 0.7f),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0f).vert(600f).steps(5),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3)
            .icon("tech_controller2", 300f, 0.75f, 0f, 40f),
        JourneyBase().hor(0.9f).vert(500f).steps(4),
        JourneyBase().hor(0f).vert(200f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4).label("journey_label_harder", 0.3f),
        JourneyBase().hor(0.1f).vert(400f).steps(3),
        JourneyBase().hor(0.95f).vert(600f).steps(4),
        JourneyBase().hor(0f).vert(600f).steps(5),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3).icon("finance_notes", 300f, 0.8f),
        JourneyBase().hor(0.9f).vert(500f).steps(4),
        JourneyBase().hor(0f).vert(200f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0.1f).vert(400f).steps(3),
        JourneyBase().hor(0.95f).vert(600f).steps(4).label("journey_label_minus", 0.3f),
        JourneyBase().hor(0.05f).vert(450f).steps(4),
        JourneyBase().hor(0.9f).vert(500f).steps(4)
            .icon("food_cheese", 300f, 0.25f, 0f, -20f),
        JourneyBase().hor(0f).vert(600f).steps(3),
        JourneyBase().hor(0.8f).vert(300f).steps(3),
        JourneyBase().hor(0.2f).vert(500f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4)
            .icon("drinks_water", 300f, 0.25f, 0f, -20f),
        JourneyBase().hor(0f).vert(600f).steps(5),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3),
        JourneyBase().hor(0.9f).vert(500f).steps(4),
        JourneyBase().hor(0f).vert(200f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4).icon("food_ham", 300f, 0.2f, 0f, -20f),
        JourneyBase().hor(0.1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(400f).steps(3),
        JourneyBase().hor(0.95f).vert(600f).steps(4)
            .icon("finance_euro", 300f, 0.25f, 0f, -20f),
        JourneyBase().hor(0f).vert(600f).steps(5),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3),
        JourneyBase().hor(0.9f).vert(500f).steps(4),
        JourneyBase().hor(0f).vert(200f).steps(3).icon("food_hotdog", 300f, 0.85f, 0f, -20f),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0.1f).vert(400f).steps(3),
        JourneyBase().hor(0.95f).vert(600f).steps(4),
        JourneyBase().hor(0.05f).vert(450f).steps(4),
        JourneyBase().hor(0.9f).vert(500f).steps(4)
            .icon("finance_euro", 300f, 0.25f, 0f, -20f),
        JourneyBase().hor(0f).vert(600f).steps(3),
        JourneyBase().hor(0.8f).vert(300f).steps(3),
        JourneyBase().hor(0.2f).vert(500f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0f).vert(600f).steps(5),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3)
            .icon("drinks_wine", 300f, 0.75f, 0f, -20f),
        JourneyBase().hor(0.9f).vert(500f).steps(4),
        JourneyBase().hor(0f).vert(200f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0.1f).vert(400f).steps(3),
        JourneyBase().hor(0.95f).vert(600f).steps(4),
        JourneyBase().hor(0f).vert(600f).steps(5),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3),
        JourneyBase().hor(0.9f).vert(500f).steps(4)
            .icon("finance_rich", 300f, 0.25f, -80f, -20f),
        JourneyBase().hor(0f).vert(200f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0.1f).vert(400f).steps(3),
        JourneyBase().hor(0.95f).vert(600f).steps(4),
        JourneyBase().hor(0.05f).vert(450f).steps(4),
        JourneyBase().hor(0.9f).vert(500f).steps(4)
            .icon("food_hamburger", 300f, 0.25f, 0f, -20f),
        JourneyBase().hor(0f).vert(600f).steps(3),
        JourneyBase().hor(0.8f).vert(300f).steps(3),
        JourneyBase().hor(0.2f).vert(500f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0f).vert(600f).steps(5).icon("food_bread", 300f, 0.65f, -50f, -20f),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3),
        JourneyBase().hor(0.9f).vert(500f).steps(4),
        JourneyBase().hor(0f).vert(200f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4).icon("fruit_peach", 300f, 0.25f, 0f, -20f),
        JourneyBase().hor(0.1f).vert(400f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(3),
        JourneyBase().hor(0.2f).vert(350f).steps(3),
        JourneyBase().hor(0.9f).vert(500f).steps(4)
            .icon("fruit_banana", 300f, 0.25f, -50f, -20f),
        JourneyBase().hor(0f).vert(200f).steps(3),
        JourneyBase().hor(1f).vert(400f).steps(4),
        JourneyBase().hor(0.5f).vert(200f).steps(3)
    )
}
