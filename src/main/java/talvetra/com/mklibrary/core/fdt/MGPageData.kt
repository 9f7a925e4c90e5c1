package talvetra.com.mklibrary.core.fdt

/** A page of a mini-game container, with the container's own info text. */
class MGPageData : PageData() {
    var info: String? = null

    override fun toJson() = super.toJson().put("info", info)
}
