package talvetra.com.mklibrary.fep

/** A front-end release version as it appears in a page path after "v-/", e.g. "4.x" or "4.2.1". */
class FepVersion(val name: String) {
    override fun equals(other: Any?) = other is FepVersion && other.name == name
    override fun hashCode() = name.hashCode()
    override fun toString() = name

    companion object {
        private val IN_PATH = Regex("/v-/([^/?#]+)")

        /** The version in [url]'s path, or null. */
        @JvmStatic
        fun of(url: String?): FepVersion? = url?.let { IN_PATH.find(it)?.groupValues?.get(1) }?.let { FepVersion(it) }
    }
}
