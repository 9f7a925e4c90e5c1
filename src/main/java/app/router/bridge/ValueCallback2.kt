/*
 * Declares a single-method callback that receives a non-null String value.
 */
package app.router.bridge

interface ValueCallback2 {


    fun accept(value: String)


}
