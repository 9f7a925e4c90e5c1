package talvetra.com.mklibrary.core.ui

/** Navigation bar look asked for by a page ("setUI"). Mode -1 keeps the screen's own. */
class MKNavStyle {
    var mode: Int = -1
    var color: String? = null
    var background: String? = null
    var uiBtnColor: String? = null
    var backBtnColor: String? = null
}
