/*
 * Declares opening a mini program from a Context, a nullable URL and an optional config map.
 */
package app.router.bridge

import android.content.Context

import java.util.HashMap

interface MiniProgramOpener {
    fun openMiniProgram(context: Context, wxUrl: String?, config: HashMap<String, Any>?)
}
