package com.pelrotia.lovesnail.statistics

import app.exposure.BaseExposureItem
import app.ui.cement.CementViewHolder

/** A list row whose exposure is tracked (ExposureHelper calls onExposure/onFullExposure as it shows). */
abstract class ExposureItemModel<VH : CementViewHolder> : BaseExposureItem<VH>()
