/*
 * Contract for saving a user from optional JSON and location data inside a caller-supplied
 * coroutine scope, with a no-argument callback.
 */
package app.router.feed

import app.router.message.info.LocationInfo
import kotlinx.coroutines.CoroutineScope

interface UserSaver{
    fun saveUser(scope: CoroutineScope,
                  userJson: String?,
                  origin:LocationInfo?,
                  userId:String,
                  callback:() -> Unit)
}
