/*
 * Runs tasks keyed by tag, and passing the same tag to cancelTaskByTag targets those tasks.
 */
package com.talvetra.svgaplayer.adapter

interface SVGAThreadAdapter {
    fun executeTaskByTag(tag: Any, task: Runnable)
    fun cancelTaskByTag(tag: Any)
}
