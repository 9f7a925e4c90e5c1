package app.user.request

/**
 * 需要显示的弹窗
 */
class UserShowPopupEvent(val popupGoto:String)
