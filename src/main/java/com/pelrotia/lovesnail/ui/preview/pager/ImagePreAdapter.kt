/*
 * Backs a ViewPager with one page per list entry, showing the image whose URL is the pair's second
 * value; the first value is not read here. The pager calls instantiateItem to build and attach a
 * page and destroyItem to detach it, and it matches the two by identity with the returned root
 * view.
 */
package com.pelrotia.lovesnail.ui.preview.pager

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding.ImagePreviewBinding
import com.bumptech.glide.Glide

/** Pages of full images, one per (message id, image url) pair; tapping an image closes the screen. */
class ImagePreAdapter(private val activity: Activity, private val list: List<Pair<String, String>>) : PagerAdapter() {
    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without attaching, because addView below attaches it.
        val binding = ImagePreviewBinding.inflate(LayoutInflater.from(container.context), container, false)
        Glide.with(activity).load(list[position].second).into(binding.scaleImage)
        binding.scaleImage.setOnClickListener { activity.finish() }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep the old ones,
     * so a changed list is shown afresh.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
