package app.config2

/** The account's hidden state changed (0: shown again, e.g. after "关闭隐藏状态"); the lists reload. */
class AccountHideEvent(val state: Int) {
    val hideState: Boolean get() = state != 0
}
