/*
 * Part of the Firebase Realtime Database stand-in: maps values to the stored tree and back, as the
 * real SDK's class mapper does, here by the objects' fields (models need a no-argument
 * constructor). Whole numbers are stored as Long, others as Double.
 */
package com.google.firebase.database

import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal fun toTree(value: Any?): Any? = when (value) {
    null, is String, is Boolean -> value
    is Double, is Float -> (value as Number).toDouble()
    is Number -> value.toLong()
    is Map<*, *> -> value.entries.mapNotNull { e -> toTree(e.value)?.let { e.key.toString() to it } }
        .toMap(LinkedHashMap()).ifEmpty { null }
    else -> fields(value.javaClass).mapNotNull { f -> toTree(f.get(value))?.let { f.name to it } }
        .toMap(LinkedHashMap()).ifEmpty { null }
}

internal fun <T> fromTree(value: Any?, type: Class<T>): T? {
    if (value == null) return null
    @Suppress("UNCHECKED_CAST")
    val boxed = (type as Class<Any>).kotlin.javaObjectType
    val converted: Any? = when {
        boxed == Long::class.javaObjectType -> (value as? Number)?.toLong()
        boxed == Int::class.javaObjectType -> (value as? Number)?.toInt()
        boxed == Double::class.javaObjectType -> (value as? Number)?.toDouble()
        boxed == Float::class.javaObjectType -> (value as? Number)?.toFloat()
        boxed.isInstance(value) -> value
        value is Map<*, *> -> toObject(value, type)
        else -> null
    }
    @Suppress("UNCHECKED_CAST")
    return converted as T? ?: throw DatabaseException(
        "Failed to convert value of type ${value.javaClass.name} to ${type.name}")
}

/** Children without a field of their name are skipped, as Firebase skips them (with a warning). */
private fun <T> toObject(map: Map<*, *>, type: Class<T>): T {
    val instance = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    val byName = fields(type).associateBy { it.name }
    map.forEach { (key, child) -> byName[key]?.let { it.set(instance, fromTree(child, it.type)) } }
    return instance
}

private fun fields(type: Class<*>): List<Field> =
    generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
        .onEach { it.isAccessible = true }
        .toList()
