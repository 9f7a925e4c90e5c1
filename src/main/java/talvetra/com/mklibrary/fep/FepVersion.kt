package talvetra.com.mklibrary.fep

import android.net.Uri

/**
 * A front-end release version as it appears in a page path after "v-/", or else as a path segment of
 * its own (a project's page path), e.g. "4.x" or "4.2.1".
 */
class FepVersion(val name: String) {
    override fun equals(other: Any?) = other is FepVersion && other.name == name
    override fun hashCode() = name.hashCode()
    override fun toString() = name

    companion object {
        private val IN_PATH = Regex("/v-/([^/?#]+)")
        private val SEGMENT = Regex("\\d+(\\.(\\d+|x))+")

        /** The version in [url]'s path, or null. */
        @JvmStatic
        fun of(url: String?): FepVersion? = url?.let {
            IN_PATH.find(it)?.groupValues?.get(1) ?: Uri.parse(it).pathSegments.firstOrNull { s -> SEGMENT.matches(s) }
        }?.let { FepVersion(it) }
    }
}
