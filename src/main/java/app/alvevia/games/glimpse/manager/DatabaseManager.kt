/*
 * Wraps the Firebase realtime database, reached through the gdx-fireapp GdxFIRDatabase singleton,
 * for reads and writes at path strings, and reports results through the nested callback interface.
 * Each method first checks the platform. On desktop no database call is made, and reads and
 * single-value writes answer the listener at once with a default or the given value. On other
 * platforms the call is asynchronous, and the listener fires later from the library's promise
 * callbacks.
 */
package app.alvevia.games.glimpse.manager

import app.alvevia.games.glimpse.models.user.UserInformation

import com.badlogic.gdx.Application
import com.badlogic.gdx.Gdx

import pl.mk5.gdx.fireapp.GdxFIRDatabase
import pl.mk5.gdx.fireapp.promises.ListenerPromise

class DatabaseManager {

    val TAG: String = "DatabaseManager"

    fun initialize() {
        if (Gdx.app.type == Application.ApplicationType.Desktop) {
        }
    }

    /**
     * Subscribes to changes at /glimpse/users/<uid>. Each change calls success, or empty when the
     * node deserialises to null. Returns the promise so the caller can cancel the subscription; on
     * desktop it returns null after delivering a fresh UserInformation once.
     */
    fun listenToUserInformation(uid: String, listener: DatabaseRequestListener<UserInformation>): ListenerPromise<UserInformation>? {

        if (Gdx.app.type != Application.ApplicationType.Desktop) {
            return GdxFIRDatabase.inst().inReference("/glimpse/users/" + uid)
                    .onDataChange(UserInformation::class.java)
                    .thenListener { userInformation: UserInformation? ->

                        Gdx.app.log(TAG, "Fetched user information for " + uid + ": " + userInformation)
                        if (userInformation != null) {
                            listener.success(userInformation)
                        } else {
                            listener.empty()
                        }

                    }.fail { s, throwable ->
                        Gdx.app.error(TAG, "ERROR FETCHING")
                        Gdx.app.error(TAG, s, throwable)
                        listener.failure(s, throwable)
                    }
        } else {
            listener.success(UserInformation())
        }

        return null
    }

    /**
     * Overwrites the node at reference. On success the listener gets back the same object that was
     * passed in, not a value read back from the database.
     */
    fun <T: Any> setDatabaseValue(reference: String, data: T, listener: DatabaseManager.DatabaseRequestListener<T>? = null) {
        if (Gdx.app.type != Application.ApplicationType.Desktop) {
            GdxFIRDatabase.inst().inReference(reference).setValue(data)
                    .subscribe { aVoid: Void? ->
                        Gdx.app.log(TAG, "Successfully wrote to $reference: $data")
                        listener?.success(data)
                    }
                    .fail { s, throwable ->
                        Gdx.app.error(TAG, s, throwable)
                        listener?.failure(s, throwable)
                    }
        } else {
            listener?.success(data)
        }
    }

    fun updateDatabaseChildren(reference: String, data: Map<String, Any?>, listener: DatabaseManager.DatabaseRequestListener<Any?>? = null) {
        if (Gdx.app.type != Application.ApplicationType.Desktop) {
            GdxFIRDatabase.inst().inReference(reference).updateChildren(data)
                    .subscribe { aVoid: Void? ->
                        listener?.success(null)
                    }
                    .fail { s, throwable ->
                        Gdx.app.error("DatabaseManager", s, throwable)
                        listener?.failure(s, throwable)
                    }
        }
    }

    /**
     * Only listenToUserInformation ever calls empty, and only when the node holds no data.
     */
    interface DatabaseRequestListener<T> {
        fun success(data: T)
        fun empty()
        fun failure(message: String, throwable: Throwable?)
    }
}
