/*
 * Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks): the real
 * AAR needs androidx.fragment at run time for activity-scoped listeners, which is not on the class
 * path. Every task of the stand-ins is handed out complete and successful (their work is done in
 * memory at once and cannot fail); as in the real SDK, listeners run later on the main looper.
 */
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T?)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

class Task<T> internal constructor(val result: T?) {
    val isSuccessful: Boolean
        get() = true

    /** Why the task failed: never, here. */
    val exception: Exception?
        get() = null

    /** The real SDK drops the listener when the activity stops; tasks here are complete already. */
    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>): Task<T> =
        addOnCompleteListener(listener)

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> =
        addOnCompleteListener { listener.onSuccess(result) }

    /** Nothing fails here, so the listener is never called. */
    fun addOnFailureListener(listener: OnFailureListener): Task<T> = this
}
