package app.recommend

/** The recommendations depend on changed state and are to be reloaded. */
class ActiveStateEvent @JvmOverloads constructor(val showLoading: Boolean = false, val force: Boolean = false)
