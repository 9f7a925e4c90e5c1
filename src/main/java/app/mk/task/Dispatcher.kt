package app.mk.task

/** When the last update check of a package opened from another package ran. */
class Dispatcher {
    var time: Long = 0L
}
