/*
 * Stand-in for gdx-fireapp's functional interfaces (pl.mk5.gdx.fireapp.functional, of
 * pl.mk5.gdx-fireapp:gdx-fireapp-core), taken by its promises.
 */
package pl.mk5.gdx.fireapp.functional

fun interface Consumer<T> {
    fun accept(t: T)
}

fun interface BiConsumer<T, U> {
    fun accept(t: T, u: U)
}
