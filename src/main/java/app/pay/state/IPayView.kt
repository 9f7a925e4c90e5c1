package app.pay.state

import androidx.fragment.app.FragmentActivity

/** The screen a [PayMachine] drives: the product sheet or the buy-likes page. */
interface IPayView {
    fun getActContext(): FragmentActivity?
    fun closeProductFragment()
    fun closeFragment()
    fun updateLoaing(isShow: Boolean)
    fun getLogSource(): String
    fun payFinish()
    fun hideBlurBg()
}
