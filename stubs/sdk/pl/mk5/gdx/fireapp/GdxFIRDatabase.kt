/*
 * Stand-in for gdx-fireapp's GdxFIRDatabase (pl.mk5.gdx-fireapp:gdx-fireapp-android): hands on to
 * the Firebase Realtime Database (its stand-in), as the real library does on Android.
 */
package pl.mk5.gdx.fireapp

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.android.gms.tasks.Task
import pl.mk5.gdx.fireapp.promises.ListenerPromise
import pl.mk5.gdx.fireapp.promises.Promise

class GdxFIRDatabase private constructor(private val path: String) {

    /** The database at path, for the next call. */
    fun inReference(path: String): GdxFIRDatabase = GdxFIRDatabase(path)

    /** The value at the path as type (null when there is none), now and after every change. */
    fun <T> onDataChange(type: Class<T>): ListenerPromise<T> {
        val promise = ListenerPromise<T>()
        val reference = FirebaseDatabase.getInstance().getReference(path)
        val listener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val value = try {
                    snapshot.getValue(type)
                } catch (e: DatabaseException) {
                    promise.doFail(e.message ?: "", e)
                    return
                }
                promise.doComplete(value)
            }

            override fun onCancelled(error: DatabaseError) {
                promise.doFail(error.message, error.toException())
            }
        })
        promise.onCancel = { reference.removeEventListener(listener) }
        return promise
    }

    fun setValue(value: Any?): Promise<Void> =
        handOn(FirebaseDatabase.getInstance().getReference(path).setValue(value))

    fun updateChildren(data: Map<String, Any?>): Promise<Void> =
        handOn(FirebaseDatabase.getInstance().getReference(path).updateChildren(data))

    private fun handOn(task: Task<Void>): Promise<Void> {
        val promise = Promise<Void>()
        task.addOnSuccessListener { promise.doComplete(null) }
            .addOnFailureListener { promise.doFail(it.message ?: "", it) }
        return promise
    }

    companion object {
        private val instance = GdxFIRDatabase("")

        @JvmStatic
        fun inst(): GdxFIRDatabase = instance
    }
}
