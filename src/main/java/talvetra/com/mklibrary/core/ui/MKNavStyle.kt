/*
 * Holds the navigation bar style a page asks for as plain set and get pairs. Each setter stores
 * its value unchecked, and the screen reads the values back through the getters.
 */
package talvetra.com.mklibrary.core.ui

/** Navigation bar look asked for by a page ("setUI"). Mode -1 keeps the screen's own. */
class MKNavStyle {
    private var mode = -1
    private var color: String? = null
    private var background: String? = null
    private var uiBtnColor: String? = null
    private var backBtnColor: String? = null

    fun setMode(mode: Int) { this.mode = mode }
    fun getMode(): Int = mode
    fun setColor(color: String?) { this.color = color }
    fun getColor(): String? = color
    fun setBackground(background: String?) { this.background = background }
    /**
     * An empty background reads back as null, just like one never set, so a caller needs only a
     * null check.
     */
    fun getBackground(): String? = background?.ifEmpty { null }
    fun setUiBtnColor(color: String?) { uiBtnColor = color }
    fun getUiBtnColor(): String? = uiBtnColor
    fun setBackBtnColor(color: String?) { backBtnColor = color }
    fun getBackBtnColor(): String? = backBtnColor
}
