package app.mk.task

/** When the last update check of a package opened from another package ran. */
class UpdateCheckRecord {
    var time: Long = 0L
}
