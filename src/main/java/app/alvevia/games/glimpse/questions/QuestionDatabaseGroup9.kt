/*
 * Holds a fixed table of twenty question configurations, each made by chaining with-calls on a new
 * QuestionBuilder and collected into one read-only list. The table is created once, when the
 * object is first used, and every call in every chain runs at that moment, including the
 * MovementSequenceDatabase lookups that fill each entry's animation sequences. Nothing here
 * selects or filters entries; the file only declares data, and code elsewhere reads
 * QUESTIONS_DATABASE. Entries differ only in their arguments, in which with-calls they include and
 * in the order of those calls.
 */
package app.alvevia.games.glimpse.questions

import app.alvevia.games.glimpse.base.QuestionBuilder
import app.alvevia.games.glimpse.models.question.QuestionAnimation
import app.alvevia.games.glimpse.models.question.QuestionCategory
import app.alvevia.games.glimpse.models.question.QuestionOperator

/**
 * As a Kotlin object there is one instance per class loader, and its property is set up on first
 * access; an exception from any builder call or sequence lookup below makes that first access fail
 * with an initializer error and leaves the object unusable afterwards.
 */
object QuestionDatabaseGroup9 {

    /**
     * Twenty entries, kept in written order because listOf preserves it, so an index names one
     * fixed configuration and inserting an entry shifts every later index. Some settings are the
     * same in all twenty: withAllowedThresholds(1, 2), withSolveDuration(6.0f, 8.0f), category
     * indices from (0..12).toList() (13 values, 0 to 12) and withExtraObjects(0, 0, 0). Each entry
     * names one category and one animation type, and all but one allow PLUS and MINUS. The list is
     * read-only, but every reader gets these same builder instances.
     */
    val QUESTIONS_DATABASE: List<QuestionBuilder> = listOf(

        QuestionBuilder()
            .withAllowedSolution(2, 8)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(8.0f, 12.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                Array(1) {
                    // Array(1) runs its lambda once, for index 0, which it ignores, so the result
                    // is a one-element array holding one list whose inner list has the single
                    // SPIRAL_CCW sequence; later entries put two or three sequences into that
                    // inner list. MovementSequenceDatabase has no import, so Kotlin resolves it
                    // from this package. SPIRAL_CCW appears only here and in the ninth entry.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.SPIRAL_CCW
                            )
                        )
                    )
                }
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 6)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                Array(1) {
                    // Same shape as the first entry but with ZIGZAG, the FRUITS category,
                    // withAllowedSolution(3, 9) instead of (2, 8) and withDuration(10.0f, 15.0f)
                    // instead of (8.0f, 12.0f); all other arguments match. Each chain starts from
                    // its own new QuestionBuilder, so editing one entry leaves the other
                    // untouched.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.ZIGZAG
                            )
                        )
                    )
                }
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 6)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // First entry with a RECTANGLE animation and the CROSS sequence, with the
                    // larger 800 by 800 mask and withTaskCount(2, 2). Four entries use a task
                    // count of 2 rather than 3: this one, the first TECH entry, the DRINKS entry
                    // with a 5000 by 300 mask, and the FRUITS entry that allows PLUS only.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.CROSS
                            )
                        )
                    )
                }
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(2, 2)
            .withTaskObjectCount(1, 6)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(3, 9)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // Matches the second entry argument for argument apart from the DRINKS
                    // category and the RECTANGLE animation type, so the same ZIGZAG sequence is
                    // paired with both animation types in this list.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.ZIGZAG
                            )
                        )
                    )
                }
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 6)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(2, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // withMaskRotation(45f, 45f, 1f, 0f, 0f) has equal first and second values,
                    // unlike the 0f, 360f pair of the earlier entries, and a third value of 1f
                    // instead of 90f; withCenterRotation keeps the common 0f, 360f, 90f, 0f, 0f.
                    // withTaskObjectCount(1, 10) and withAllowedSolution(2, 10) share the upper
                    // value 10.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.CROSS
                            )
                        )
                    )
                }
            )
            .withMaskSize(800f, 800f)
            .withMaskRotation(45f, 45f, 1f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 10)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(2, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 15)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0 .. 12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                Array(1) {
                    // Shorter chain: withPossibleObjectRotation and withPossibleObjectTranslation
                    // are never called, so those settings keep whatever QuestionBuilder holds
                    // without them. The calls also come in a different order, with withTaskCount
                    // before withPossibleAnimations. withMaskRotation(0F, 0F, 1F, 0F, 0F) passes
                    // zero for both of its first two values.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                }
            )
            .withTaskCount(3, 3)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withMaskSize(800F, 800F)
            .withMaskRotation(0F,0F,1F,0F,0F)
            .withCenterRotation(0F, 360F, 90F, 0F, 0F)
            .withTaskObjectCount(3, 9)
            .withPossibleOperators(QuestionOperator.PLUS, QuestionOperator.MINUS)
            .withExtraObjects(
                0, 0, 0
            ),





        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(6.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                Array(1) {
                    // withMaskSize(5000F, 600F) is the first mask whose first value far exceeds
                    // the second, used here with LINE_VERTICAL_BOTTOM_TO_TOP. This entry also
                    // widens withRange to (0, 30), narrows withAllowedSolution to (8, 10) and uses
                    // withDuration(6.0f, 10.0f). Like the sixth entry, it omits the object
                    // rotation and translation calls.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                }
            )
            .withTaskCount(3, 3)
            .withTaskObjectCount(2, 8)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000F, 600F)
            .withMaskRotation(0F,0F,1F,0F,0F)
            .withCenterRotation(0F, 360F, 90F, 0F, 0F)
            .withPossibleOperators(QuestionOperator.PLUS, QuestionOperator.MINUS)
            .withExtraObjects(
                0, 0, 0
            ),



        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                Array(1) {
                    // Near copy of the previous entry with the FRUITS category, withRange(0, 20)
                    // and withDuration(7.0f, 10.0f). It is the first entry whose
                    // withCenterRotation starts at a value other than 0F (here 30F); later FRUITS
                    // and FOOD entries use 30F and 45F.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                }
            )
            .withTaskCount(3, 3)
            .withTaskObjectCount(2, 8)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000F, 600F)
            .withMaskRotation(0F,0F,1F,0F,0F)
            .withCenterRotation(30F, 360F, 90F, 0F, 0F)
            .withPossibleOperators(QuestionOperator.PLUS, QuestionOperator.MINUS)
            .withExtraObjects(
                0, 0, 0
            ),





        QuestionBuilder()
            .withAllowedSolution(3, 12)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FINANCE)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // Second and last user of SPIRAL_CCW. withMaskRotation(0f, 360f, 1f, 10f, 20f)
                    // is the first to pass non-zero fourth and fifth values.
                    // withTaskObjectCount(1, 11) and withAllowedSolution(3, 12) raise the counts
                    // over the earlier FINANCE entry, which used (1, 6) and (3, 9).
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.SPIRAL_CCW
                            )
                        )
                    )
                }
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 1f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 11)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(3, 12)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // First TECH entry. It pairs an 800 by 400 mask, which later ZIGZAG entries
                    // reuse, with withMaskRotation(0f, 360f, 90f, 10f, 10f), whose fourth and
                    // fifth values are equal, and with withTaskCount(2, 2); the object-count and
                    // solution pairs match the previous entry.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.ZIGZAG
                            )
                        )
                    )
                }
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(2, 2)
            .withTaskObjectCount(1, 11)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(8, 15)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                Array(1) {
                    // Same short chain and mask settings as the sixth entry, so object rotation
                    // and translation are again left unset. It differs in withAllowedSolution(8,
                    // 15), withRange(0, 20) and withTaskObjectCount(1, 16); most of the entries
                    // that follow use that same object-count pair.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.CROSS)
                        )
                    )
                }
            )
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withMaskSize(800F, 800F)
            .withMaskRotation(0F,0F,1F,0F,0F)
            .withCenterRotation(0F, 360F,90F, 0F, 0F)
            .withPossibleOperators(QuestionOperator.PLUS, QuestionOperator.MINUS)
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(9, 12)
            .withAllowedThresholds(1, 2)
            .withRange(0, 20)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // The only entry using SCALE_FROM_MIDDLE_UP_DOWN and the only one with an 1100
                    // by 1100 mask, the largest square mask in the list. withTaskObjectCount(3,
                    // 12) and withAllowedSolution(9, 12) share the upper value 12, and the mask
                    // rotation repeats the ninth entry's (0f, 360f, 1f, 10f, 20f).
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.SCALE_FROM_MIDDLE_UP_DOWN
                            )
                        )
                    )
                }
            )
            .withMaskSize(1100f, 1100f)
            .withMaskRotation(0f, 360f, 1f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(3, 12)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),
    QuestionBuilder()
            .withAllowedSolution(8, 20)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.DRINKS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(6.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                Array(1) {
                    // Indented one level less than its neighbours, which Kotlin ignores, so it is
                    // still an ordinary list element. It narrows the mask to 5000 by 300, half the
                    // 600 height of the earlier LINE_VERTICAL_BOTTOM_TO_TOP entries, and pairs
                    // withTaskCount(2, 2) with withAllowedSolution(8, 20) and withDuration(6.0f,
                    // 10.0f).
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                }
            )
            .withTaskCount(2, 2)
            .withTaskObjectCount(1, 16)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000F, 300F)
            .withMaskRotation(0F,0F,1F,0F,0F)
            .withCenterRotation(0F, 360F, 90F, 0F, 0F)
            .withPossibleOperators(QuestionOperator.PLUS, QuestionOperator.MINUS)
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(9, 20)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // withTaskObjectCount(9, 20) has the highest lower value of any entry and
                    // matches withAllowedSolution(9, 20) exactly. The mask, mask rotation and
                    // sequence repeat those of the first TECH ZIGZAG entry.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.ZIGZAG
                            )
                        )
                    )
                }
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(9, 20)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),


        QuestionBuilder()
            .withAllowedSolution(8, 15)
            .withAllowedThresholds(1, 2)
            .withRange(0, 25)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(8.0f, 12.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.CIRCLE)
            .withAnimationSequences(
                Array(1) {
                    // First entry with a non-zero object rotation pair,
                    // withPossibleObjectRotation(-20f, 20f), symmetric around zero, where the
                    // earlier full chains pass 0f, 0f. It keeps the 600 by 600 mask and CIRCLE
                    // animation of the first two entries and uses withRange(0, 25).
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.ZIGZAG
                            )
                        )
                    )
                }
            )
            .withMaskSize(600f, 600f)
            .withMaskRotation(0f, 360f, 90f, 0f, 0f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(-20f, 20f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

         QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                Array(1) {
                    // Unlike the earlier LINE_VERTICAL_BOTTOM_TO_TOP entries, this one calls the
                    // object rotation and translation methods, with a wider pair of -40f and 40f.
                    // It places those calls before withPossibleOperators, so its call order
                    // differs from the other full chains. withCenterRotation starts at 30F, as in
                    // the eighth entry.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                }
            )
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000F, 300F)
            .withMaskRotation(0F,0F,1F,0F,0F)
            .withCenterRotation(30F, 360F, 90F, 0F, 0F)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withPossibleOperators(QuestionOperator.PLUS, QuestionOperator.MINUS)
            .withExtraObjects(
                0, 0, 0
            ),



        QuestionBuilder()
            .withAllowedSolution(8, 20)
            .withAllowedThresholds(1, 2)
            .withRange(0, 25)
            .withPossibleCategories(QuestionCategory.TECH)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // The inner list holds two sequences, ZIGZAG first and CROSS second, from two
                    // separate getSequence calls, in the order of the listOf arguments. It is the
                    // first entry with more than one sequence in that list. The rest repeats the
                    // TECH ZIGZAG settings, with withTaskCount(3, 3), withTaskObjectCount(3, 12)
                    // and withAllowedSolution(8, 20).
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.ZIGZAG
                            ),
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.CROSS
                            )
                        )
                    )
                }
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 10f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(3, 12)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FRUITS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(7.0f, 10.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                Array(1) {
                    // Two sequence types in one inner list, LINE_VERTICAL_BOTTOM_TO_TOP then
                    // LINE_VERTICAL_TOP_TO_BOTTOM. It is the only entry that passes a single
                    // operator, QuestionOperator.PLUS, to withPossibleOperators; every other entry
                    // passes PLUS and MINUS. withCenterRotation starts at 45F and withTaskCount is
                    // (2, 2).
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_TOP_TO_BOTTOM)
                        )
                    )
                }
            )
            .withTaskCount(2, 2)
            .withTaskObjectCount(1, 16)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000F, 300F)
            .withMaskRotation(0F,0F,1F,0F,0F)
            .withCenterRotation(45F, 360F, 90F, 0F, 0F)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withPossibleOperators(QuestionOperator.PLUS)
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(9, 25)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.ANIMALS)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withAnimationSequences(
                Array(1) {
                    // withAllowedSolution(9, 25) has the highest upper value in the list.
                    // withMaskRotation ends with 10f and 20f rather than the 10f, 10f used by the
                    // other 800 by 400 ZIGZAG entries.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(
                                MovementSequenceDatabase.MovementSequenceType.ZIGZAG
                            )
                        )
                    )
                }
            )
            .withMaskSize(800f, 400f)
            .withMaskRotation(0f, 360f, 90f, 10f, 20f)
            .withCenterRotation(0f, 360f, 90f, 0f, 0f)
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleOperators(
                QuestionOperator.PLUS,
                QuestionOperator.MINUS
            )
            .withPossibleObjectRotation(0f, 0f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withExtraObjects(
                0, 0, 0
            ),

        QuestionBuilder()
            .withAllowedSolution(8, 10)
            .withAllowedThresholds(1, 2)
            .withRange(0, 30)
            .withPossibleCategories(QuestionCategory.FOOD)
            .withPossibleCategoryIndices((0..12).toList())
            .withDuration(10.0f, 15.0f)
            .withSolveDuration(6.0f, 8.0f)
            .withAnimationSequences(
                Array(1) {
                    // The inner list holds three sequences from three getSequence calls on the
                    // same LINE_VERTICAL_BOTTOM_TO_TOP type, so its length is three even though
                    // only one type is named; removing a call shortens it. This last element ends
                    // in a trailing comma before the closing parenthesis, which Kotlin accepts, so
                    // a new entry can be appended without editing this one.
                    listOf(
                        listOf(
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP),
                            MovementSequenceDatabase.getSequence(MovementSequenceDatabase.MovementSequenceType.LINE_VERTICAL_BOTTOM_TO_TOP)
                        )
                    )
                }
            )
            .withTaskCount(3, 3)
            .withTaskObjectCount(1, 16)
            .withPossibleAnimations(QuestionAnimation.QuestionAnimationType.RECTANGLE)
            .withMaskSize(5000F, 300F)
            .withMaskRotation(0F,0F,1F,0F,0F)
            .withCenterRotation(45F, 360F, 90F, 0F, 0F)
            .withPossibleObjectRotation(-40f, 40f)
            .withPossibleObjectTranslation(
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
            .withPossibleOperators(QuestionOperator.PLUS, QuestionOperator.MINUS)
            .withExtraObjects(
                0, 0, 0
            ),
    )

}
