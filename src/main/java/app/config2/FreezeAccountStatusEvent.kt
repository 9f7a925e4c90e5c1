package app.config2

/** The signed-in account was frozen (true) or its freeze ended (false). */
class FreezeAccountStatusEvent(val isFreeze: Boolean = false)
