/*
 * Stand-in for gdx-fireapp's GdxFirebaseUser and UserInfo (pl.mk5.gdx.fireapp.auth, of
 * pl.mk5.gdx-fireapp:gdx-fireapp-core): a user as GdxFIRAuth hands it out.
 */
package pl.mk5.gdx.fireapp.auth

class UserInfo internal constructor(val uid: String)

class GdxFirebaseUser internal constructor(val userInfo: UserInfo)
