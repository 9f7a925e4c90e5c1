/*
 * Declares a two-step contract: parse a JSON array into action strings, then run them.
 */
package app.router.bridge

import android.content.Context
import org.json.JSONArray

interface ActionParser {


    fun parseActions(jsonArray: JSONArray?): List<String>?

    fun executeActions(context: Context, actions: List<String>?, params: Map<String, String>?)
}
