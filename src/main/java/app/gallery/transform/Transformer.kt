/*
 * Shrinks each gallery item as it moves away from the center, passes the same offset fraction to
 * the VipProductItemModel at that adapter position, and vibrates once whenever a new position
 * comes within 0.1 of center.
 */
package app.gallery.transform

import android.view.View
import app.pay.item.VipProductItemModel
import com.pelrotia.lovesnail.ui.views.GalleryLayoutManager
import com.pelrotia.lovesnail.utils.VibrationUtils
import app.ui.cement.SimpleCementAdapter
import kotlin.math.abs

class Transformer(
    var lastVibration: Int = -1
) : GalleryLayoutManager.ItemTransformer {

    override fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float) {
        item.pivotX = item.width / 2F
        item.pivotY = item.height / 2F
        // An offset of 0 keeps full size, while an offset of ±1 gives 0.91.
        val scale = 1 - 0.09F * abs(fraction)
        item.scaleX = scale
        item.scaleY = scale
        val position = layoutManager.recyclerView.getChildAdapterPosition(item)
        val adapter = layoutManager.recyclerView.adapter as? SimpleCementAdapter
        adapter?.getModel(position)?.let {
            (it as? VipProductItemModel)?.updateScale(fraction)
        }
        // lastVibration stops repeated vibrations while one position stays near the center.
        if (abs(fraction) <= 0.1F && position != lastVibration) {
            lastVibration = position
            VibrationUtils.getInstance().vibrate(item)
        }
    }

}
