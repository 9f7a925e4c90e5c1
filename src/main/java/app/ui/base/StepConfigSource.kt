/*
 * Lets an implementer expose one read-only configuration value typed T.
 */
package app.ui.base

interface StepConfigSource<T> {

    val stepConfigData: T
}
