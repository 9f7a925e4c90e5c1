package talvetra.com.mklibrary.core.ui

/** The navigation bar's right-hand button or menu, as a page set it. */
class MKMenu {
    var title: String? = null
        private set
    var callback: String? = null
        private set
    private var titleHidden = false
    val items: MutableList<MKMenuItem> = ArrayList()

    fun setTitle(title: String?, callback: String?) {
        this.title = title
        this.callback = callback
        titleHidden = false
    }

    fun setTitleHidden(hidden: Boolean) {
        titleHidden = hidden
    }

    fun isTitleHidden(): Boolean = titleHidden

    fun addItem(item: MKMenuItem?) {
        if (item != null) items.add(item)
    }
}

/** One entry of an [MKMenu]: its text, icon and the page callback it fires. */
class MKMenuItem(val text: String, val icon: String?, val callback: String?, val url: String?)
