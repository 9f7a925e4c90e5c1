/*
 * Single-callback contract whose implementers react when their tab is selected.
 */
package app.home2

interface IMainFragmentStatus {
    fun tabSelected()
}
