package app.ui.greatfeed.itemmodel

import android.view.View
import app.exposure.BaseExposureItem
import app.ui.cement.CementViewHolder

/** A card of the standout list: exposure-tracked, and it gives its view for the fold animation. */
abstract class GreatFeedBaseModel<VH : CementViewHolder> : BaseExposureItem<VH>() {
    abstract fun getRootView(): View?
}
