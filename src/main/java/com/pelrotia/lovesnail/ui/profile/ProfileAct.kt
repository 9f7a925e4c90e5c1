/*
 * Runs a two-tab profile screen, with an edit page and a preview of the current user, paged in a
 * NoScrollViewPager that is linked to a TabLayout. onCreate builds the views, then adds the tab
 * listeners, then selects the tab named in the intent, so the selection callbacks are already in
 * place when that selection runs. Selecting or reselecting a tab restyles its custom view and
 * refreshes the matching fragment. The header buttons, activity results and touch events are all
 * forwarded to fragments held in one list, where index 0 is the edit page and index 1 the preview.
 */
package com.pelrotia.lovesnail.ui.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.pelrotia.lovesnail.R
import app.ui.binding.ActivityProfileBinding
import app.ui.binding.ProfileTabItemBinding
import app.pay.dialog.LoadingDialogFragment
import app.home2.ProfilePagerAdapter
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.feed.UserPreviewFragment
import app.feed.FeedHelper
import com.pelrotia.lovesnail.ui.home.NoScrollViewPager
import com.pelrotia.lovesnail.ui.login.UserManager
import app.profile.web.UserInfoHolder
import com.pelrotia.lovesnail.view.safeShow
import java.util.ArrayList

class ProfileAct : BaseAct<ActivityProfileBinding>() {
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: NoScrollViewPager
    /**
     * The order matters: later code casts fragments[0] and fragments[1] by index, so the edit page
     * must stay first and the preview second.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * One dialog instance is reused for every show and dismiss, and its isLoading flag tracks
     * whether it is currently up.
     */
    private var loadingDialog = LoadingDialogFragment()

    override fun viewBinding(inflater: LayoutInflater): ActivityProfileBinding =
        ActivityProfileBinding.inflate(inflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both pages get every result, whatever the request code.
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeedHelper.setStatusBarDefault(this)
        window.statusBarColor = resources.getColor(R.color.white)
        initViews()
        initListeners()
        // Defaults to tab 0 when the extra is absent, and startWithCode never sets it. Reselection
        // is also routed to onTabLayoutSelect, so the first page refreshes even if tab 0 was
        // already selected.
        setTabSelected(intent.getIntExtra(EXTRA_TAB_POSITION, 0))
    }

    /**
     * The system back press is swallowed. Leaving goes through the header back text, which opens
     * the edit page's confirmation dialog.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initListeners() {
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabLayoutSelect(tab)
            }

            // Undoes onTabLayoutSelect's styling: grey title and hidden underline.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView?>(R.id.chat_tab_title)
                    ?.setTextColor(resources.getColor(R.color.color_4c000000))
                tab.customView?.findViewById<View?>(R.id.chat_tab_line)?.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabLayoutSelect(tab)
            }
        })
        binding.backText.setOnClickListener { view: View? -> onLeftButtonClick(view) }
        binding.saveText.setOnClickListener { view: View? -> onRightButtonClick(view) }
    }

    private fun onLeftButtonClick(view: View?) {
        if (fragments[0] is ProfileEditFrag) {
            (fragments[0] as ProfileEditFrag).showSecConfirmDlg()
        }
    }

    private fun onRightButtonClick(view: View?) {
        if (fragments[0] is ProfileEditFrag) {
            (fragments[0] as ProfileEditFrag).saveData()
        }
    }

    private fun initViews() {
        val name = intent.getStringExtra(EXTRA_NAME)
        binding.nameText.text = name
        mViewPager = binding.viewPager
        // With two pages, a limit of 1 keeps both fragments alive while either is shown.
        mViewPager.offscreenPageLimit = 1
        mTabLayout = binding.tabLayout
        // Labels are indexed to match the fragments list: edit first, preview second.
        val tabStringsId = arrayOf("编辑", "预览")
        fragments.add(ProfileEditFrag())
        fragments.add(
            UserPreviewFragment.newInstance(
                UserManager.instance.getUserId(),
                false
            )
        )
        mViewPager.adapter = ProfilePagerAdapter(supportFragmentManager, fragments)
        mTabLayout.setupWithViewPager(mViewPager)
        // Runs after setupWithViewPager, which creates the tabs from the adapter; the custom views
        // must replace the default ones after that.
        for (i in 0..1) {
            mTabLayout.getTabAt(i)?.customView = getTabView(tabStringsId[i])
        }
    }

    private fun onTabLayoutSelect(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView?>(R.id.chat_tab_title)
            ?.setTextColor(resources.getColor(R.color.common_black))
        tab.customView?.findViewById<View?>(R.id.chat_tab_line)?.visibility = View.VISIBLE
        // The preview is reloaded from UserInfoHolder's current user each time it is chosen, so it
        // shows edits made on page 0.
        if (tab.position == 1) {
            (fragments[1] as UserPreviewFragment).loadDataByProfile(UserInfoHolder.getCurrentUser())
        } else {
            (fragments[0] as ProfileEditFrag).refreshData()
        }
    }

    fun getTabView(title: String): View {
        val binding = ProfileTabItemBinding.inflate(
            layoutInflater,
            mTabLayout,
            false
        )
        binding.tabTitle.text = title
        return binding.root
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The preview page gets the first chance to consume the touch
        return try {
            ((fragments[1] as? UserPreviewFragment)?.dispatchTouchEvent(ev, false) ?: false) == true || super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            // Any exception from the preview's dispatch, including a failed lookup in the list,
            // falls back to normal dispatch.
            super.dispatchTouchEvent(ev)
        }
    }

    fun refreshExamineTag(visible: Boolean) {
        if (visible) {
            binding.examineText.visibility = View.VISIBLE
        } else {
            binding.examineText.visibility = View.GONE
        }
    }

    fun setTabSelected(positon: Int) {
        mTabLayout.getTabAt(positon)?.select()
    }

    fun setTitleName(tvName: String) {
        binding.nameText.text = tvName
    }

    fun updateLoading(isShow: Boolean) {
        // Repeated calls with the same value do nothing. For example, updateLoading(true) twice
        // shows the dialog once.
        if (loadingDialog.isLoading != isShow) {
            loadingDialog.isLoading = isShow
            loadingDialog.useBlur = true
            loadingDialog.paddingSet = false
            if (isShow) {
                loadingDialog.safeShow(supportFragmentManager, "saveProfileLoadingDialog")
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    companion object {
        private val EXTRA_NAME: String? = "EXTRA_NAME"
        private val EXTRA_TAB_POSITION: String = "extra_tab_position"
        private val EXTRA_MAIN_URI: String = "home_profile_uri"
        /**
         * Request code for the result that comes back through onActivityResult and then to both
         * fragments.
         */
        private val SAVE_PROFILE_REQUEST: Int = 111

        fun startWithCode(context: Context, uri: String = "") {
            val i = Intent(context, ProfileAct::class.java)
            i.putExtra(EXTRA_MAIN_URI, uri)
            // Only an Activity can start for a result; any other context just starts the screen.
            if (context is Activity) {
                context.startActivityForResult(i, SAVE_PROFILE_REQUEST)
            } else {
                context.startActivity(i)
            }
        }
    }
}
