/*
 * Takes an Intent to act on; the Intent itself may be null.
 */
package app.router.message.intent

import android.content.Intent

interface IntentHandler {
    fun handleIntent(intent: Intent?)
}
