/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): FirebaseDatabase,
 * DatabaseReference, Query, DataSnapshot, ValueEventListener, DatabaseError, DatabaseException.
 * There is no server: one in-memory tree of values at slash paths (nested maps; leaves String,
 * Long, Double, Boolean; nulls and empty maps are not stored, as in Firebase), shared by everything
 * in the process, gdx-fireapp's GdxFIRDatabase too. Writes apply at once; value listeners get the
 * value now and after each write that changes it, until removed; events and task listeners run on
 * the main looper, as the real SDK's do. Objects are stored as maps of their fields.
 */
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

/** Only a server raises these (e.g. permission denied); none is raised here. */
class DatabaseError internal constructor(val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)

class FirebaseDatabase private constructor() {
    /** The whole tree; null when empty. */
    private var root: Any? = null
    private val registrations = ArrayList<Registration>()

    private class Registration(val query: Query, val listener: ValueEventListener, val once: Boolean) {
        var active = true
        var delivered = false
        var last: Any? = null
    }

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, segments(path))

    /** Test hook: the stored value at path (nested maps, String, Long, Double, Boolean), or null. */
    fun readForTest(path: String): Any? = valueAt(root, segments(path))

    /** Test hook: empties the database and drops every listener. */
    fun clearForTest() {
        root = null
        registrations.forEach { it.active = false }
        registrations.clear()
    }

    /** Writes all values (null deletes) in one step, then tells the listeners. */
    internal fun write(values: Map<List<String>, Any?>) {
        root = values.entries.fold(root) { node, (path, value) -> put(node, path, toTree(value)) }
        registrations.toList().forEach { deliver(it) }
    }

    internal fun addListener(query: Query, listener: ValueEventListener, once: Boolean) {
        val registration = Registration(query, listener, once)
        registrations.add(registration)
        deliver(registration)
    }

    internal fun removeListener(query: Query, listener: ValueEventListener) {
        registrations.filter { it.listener === listener && it.query.path == query.path }.forEach {
            it.active = false
            registrations.remove(it)
        }
    }

    /** Sends the query's value if it is the first or a changed one. */
    private fun deliver(registration: Registration) {
        val value = registration.query.view(root)
        if (registration.delivered && value == registration.last) return
        registration.delivered = true
        registration.last = value
        if (registration.once) registrations.remove(registration)
        val snapshot = DataSnapshot(registration.query.path.lastOrNull(), value, registration.query.orderBy)
        mainHandler().post {
            if (registration.active) {
                if (registration.once) registration.active = false
                registration.listener.onDataChange(snapshot)
            }
        }
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

open class Query internal constructor(
    internal val database: FirebaseDatabase,
    internal val path: List<String>,
    internal val orderBy: String? = null,
    private val limit: Int? = null
) {
    fun orderByChild(path: String): Query = Query(database, this.path, path, limit)

    fun limitToFirst(limit: Int): Query = Query(database, path, orderBy, limit)

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        database.addListener(this, listener, true)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.addListener(this, listener, false)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.removeListener(this, listener)
    }

    /** The value this query sees in the tree: with an order or limit, the first children in order. */
    internal fun view(root: Any?): Any? {
        val value = valueAt(root, path)
        if (value !is Map<*, *> || (orderBy == null && limit == null)) return value
        return orderedChildren(value, orderBy).take(limit ?: Int.MAX_VALUE).toMap(LinkedHashMap())
    }
}

class DatabaseReference internal constructor(database: FirebaseDatabase, path: List<String>) :
    Query(database, path) {

    fun setValue(value: Any?): Task<Void> {
        database.write(mapOf(path to value))
        return Task(null)
    }

    /** Writes every path (relative to this reference) in one step; a null value deletes. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        database.write(update.entries.associate { (key, value) -> (path + segments(key)) to value })
        return Task(null)
    }
}

class DataSnapshot internal constructor(
    val key: String?,
    private val value: Any?,
    private val orderBy: String?
) {
    fun exists(): Boolean = value != null

    /** In the query's order, else by key. */
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.let { map ->
            orderedChildren(map, orderBy).map { (key, child) -> DataSnapshot(key, child, null) }
        } ?: emptyList()

    fun <T> getValue(type: Class<T>): T? = fromTree(value, type)
}

private fun mainHandler() = Handler(Looper.getMainLooper())

internal fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

private fun valueAt(node: Any?, path: List<String>): Any? =
    path.fold(node) { current, key -> (current as? Map<*, *>)?.get(key) }

/** A copy of node with value at path; maps on the way are copied, so snapshots never change. */
private fun put(node: Any?, path: List<String>, value: Any?): Any? {
    if (path.isEmpty()) return value
    @Suppress("UNCHECKED_CAST")
    val children = LinkedHashMap((node as? Map<String, Any>) ?: emptyMap())
    val child = put(children[path[0]], path.drop(1), value)
    if (child == null) children.remove(path[0]) else children[path[0]] = child
    return children.ifEmpty { null }
}

/** Firebase's key order: keys that are integers first, by value, then the others as strings. */
private val keyOrder = compareBy<String>({ it.toIntOrNull() == null }, { it.toIntOrNull() }, { it })

/** Firebase's order by a child: missing first, then false, true, numbers, strings, maps; ties by key. */
private fun orderedChildren(map: Map<*, *>, orderBy: String?): List<Pair<String, Any?>> {
    val children = map.entries.map { it.key.toString() to it.value }
    if (orderBy == null) return children.sortedWith(compareBy(keyOrder) { it.first })
    val childPath = segments(orderBy)
    return children.sortedWith(
        compareBy<Pair<String, Any?>>(
            { rank(valueAt(it.second, childPath)) },
            { (valueAt(it.second, childPath) as? Number)?.toDouble() },
            { valueAt(it.second, childPath) as? String }
        ).thenBy(keyOrder) { it.first }
    )
}

private fun rank(value: Any?): Int = when (value) {
    null -> 0
    false -> 1
    true -> 2
    is Number -> 3
    is String -> 4
    else -> 5
}
