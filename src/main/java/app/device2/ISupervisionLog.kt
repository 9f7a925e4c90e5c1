/*
 * Declares one annotated call that records a supervision task from an action, a required id and an
 * optional string map.
 */
package app.device2

import lordazo.annotation.ActionParam
import lordazo.annotation.MapParam
import lordazo.annotation.RequireIdParam
import lordazo.annotation.TaskTrack

interface ISupervisionLog {

    @TaskTrack(page = "other.miit_info_list", type = "record", status = "suc")
    fun supervisionTask(@ActionParam action: String, @RequireIdParam requireid: String, @MapParam params: MutableMap<String, String>?)

}
