/*
 * Deprecated store of nullable Date values keyed by string, with a caller default on read.
 */
package app.router.message

import java.util.Date

@Deprecated("Use KV instead")
interface DateStore {
    fun putDate(key: String, value: Date? )

    fun getDate(key: String, defaultValue: Date? ): Date?
}
