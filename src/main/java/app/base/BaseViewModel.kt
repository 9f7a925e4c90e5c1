package app.base

import androidx.lifecycle.ViewModel

/** Base of the app's view models, created through BaseAct.getViewModel / BaseFragment providers. */
open class BaseViewModel : ViewModel()
