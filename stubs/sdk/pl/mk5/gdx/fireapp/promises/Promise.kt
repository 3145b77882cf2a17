/*
 * Stand-in for gdx-fireapp's promises (pl.mk5.gdx.fireapp.promises.Promise and ListenerPromise, of
 * pl.mk5.gdx-fireapp:gdx-fireapp-core). A promise gets a value (a ListenerPromise one for each
 * change) or a failure; a consumer added later still gets the last one.
 */
package pl.mk5.gdx.fireapp.promises

import pl.mk5.gdx.fireapp.functional.BiConsumer
import pl.mk5.gdx.fireapp.functional.Consumer

open class Promise<T> internal constructor() {
    private var hasValue = false
    private var value: T? = null
    private var failure: Pair<String, Throwable?>? = null
    private val consumers = ArrayList<Consumer<T?>>()
    private val failConsumers = ArrayList<BiConsumer<String, Throwable?>>()

    fun subscribe(consumer: Consumer<T?>): Promise<T> {
        consumers.add(consumer)
        if (hasValue) consumer.accept(value)
        return this
    }

    open fun fail(consumer: BiConsumer<String, Throwable?>): Promise<T> {
        failConsumers.add(consumer)
        failure?.let { consumer.accept(it.first, it.second) }
        return this
    }

    internal fun doComplete(result: T?) {
        hasValue = true
        value = result
        consumers.toList().forEach { it.accept(result) }
    }

    internal fun doFail(message: String, throwable: Throwable?) {
        failure = message to throwable
        failConsumers.toList().forEach { it.accept(message, throwable) }
    }
}

class ListenerPromise<T> internal constructor() : Promise<T>() {
    internal var onCancel: (() -> Unit)? = null

    fun thenListener(consumer: Consumer<T?>): ListenerPromise<T> {
        subscribe(consumer)
        return this
    }

    override fun fail(consumer: BiConsumer<String, Throwable?>): ListenerPromise<T> {
        super.fail(consumer)
        return this
    }

    /** Stops listening. */
    fun cancel() {
        onCancel?.invoke()
    }
}
