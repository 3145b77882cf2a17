package app.alvevia.games.glimpse.pools

/**
 * Contains pointers to all pools that we need to use in this app.
 */
object Pools {
    /**
     * One shared instance per type; anything freed into these pools is handed out again by
     * obtain().
     */
    val questionPool = QuestionPool()
    val questionTaskPool = QuestionTaskPool()
    val questionObjectPool = QuestionObjectPool()
    val vector2Pool = Vector2Pool()
}
