/*
 * A list item model that shows one user's question-and-answer card in a Cement adapter list. Each
 * of the three constructors stores the bean and whatever optional settings it takes, then calls
 * init so the model id comes from the bean. On bind, the view holder is filled in order: the
 * background color, then the shared user handling in handleView from UserBaseModel, then the
 * question and answer text, and last the tip area through handleTipLayout.
 */
package app.feed.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.util.callback.ValueCallback2
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.TopTips
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBean
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.ui.views.RadiusContainer
import app.utils.UiUtil

class UserTextItemModel : UserBaseModel<UserTextItemModel.VH> {
    constructor(
        userTextBean: UserTextBean, context: FragmentActivity?, provider: IUserBaseModelProvider
    ) : super(provider) {
        this.userTextBean = userTextBean
        this.context = context
        init()
    }

    constructor(
        userTextBean: UserTextBean,
        context: FragmentActivity?,
        avatars: ArrayList<String>,
        provider: IUserBaseModelProvider,
        haveTips :Boolean = false,
        type:Int,
        callBack:ValueCallback2<View>?,
        likeTips: ValueCallback2<TopTips>?
    ) : super(provider) {
        this.userTextBean = userTextBean
        this.context = context
        this.avatars = avatars
        this.haveTips = haveTips
        this.type = type
        this.callBack = callBack
        this.likeTips = likeTips
        init()
    }

    // The bean's hash serves as the model id.
    fun init() {
        setIdFromNumbers(userTextBean.hashCode())
    }

    /**
     * Looks up each view once per inflated item_user_text layout; an id missing from that layout
     * makes construction fail, because the results go into non-null Kotlin properties.
     */
    class VH (v: View) : CementViewHolder(v){
        val layoutBg: RadiusContainer = v.findViewById(R.id.layout_bg)
        val root: ConstraintLayout = v.findViewById(R.id.root)
        val userLike: ImageView = v.findViewById(R.id.item_user_like)
        val tvTitle: TextView = v.findViewById(R.id.item_title)
        val tvContent: TextView = v.findViewById(R.id.item_content)
        val tipLayout : RadiusContainer = v.findViewById(R.id.tip_layout)
        val tipText : TextView         = v.findViewById(R.id.tip_text)
        val completeLayout : RadiusContainer = v.findViewById(R.id.complete_layout)
        val completeText : LargerSizeTextView         = v.findViewById(R.id.complete_text)

    }

    var context: FragmentActivity? = null

    /**
     * Has no initializer, so every constructor must assign it before it can be used.
     */
    private var userTextBean: UserTextBean

    /**
     * Stays 4 when the first constructor is used; handleView receives it next to the bean's own
     * type.
     */
    var type:Int = 4

    /**
     * Holds a color resource id, not a color value: bindData converts it with UiUtil.getColor and
     * also hands the raw id to SendLikeAct.args.
     */
    private var bgColor:Int = R.color.white

    constructor(userTextBean: UserTextBean, context: FragmentActivity?, type: Int, provider: IUserBaseModelProvider,callBack: ValueCallback2<View>?) : super(
        provider
    ) {
        this.userTextBean = userTextBean
        this.context = context
        this.type = type
        this.callBack = callBack
        init()

    }

    var avatars:ArrayList<String> = ArrayList()
    var callBack:ValueCallback2<View>? = null
    var haveTips = false
    var likeTips:ValueCallback2<TopTips>? = null
    /**
     * Set on each bind to the latest holder and never read in this class.
     */
    private var mHolder: VH? = null

    /**
     * Takes effect only on the next bindData, because the color is applied only there.
     */
    fun setBgColor(color: Int) {
        bgColor = color
    }

    override fun getLayoutRes()= R.layout.item_user_text

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> = CementAdapter.IViewHolderCreator(::VH)

    override fun bindData(holder: VH) {
        super.bindData(holder)
        mHolder = holder
        holder.layoutBg.setBgColor(UiUtil.getColor(bgColor))
        // SendLikeAct arguments are rebuilt on every bind, so the provider's current user info is
        // fetched each time.
        handleView(
            context,
            userTextBean.userInfo,
            userTextBean.type,
            avatars,
            type,
            holder.userLike,
            userTextBean.isShowLike,
            holder.root,
            "transition_user_description",
            holder.layoutBg,
            SendLikeAct.args(context,userTextBean.userInfo.nickname,userTextBean.userInfo.userId, userTextBean, mProvider.fetchUserInfo(),haveTips,bgColor),
            callBack,likeTips
        )
        holder.tvTitle.text = userTextBean.question
        holder.tvContent.text = userTextBean.answer
        // The tip area is filled after the text, from the bean's tips.
        handleTipLayout(context, userTextBean.tips, holder.tipLayout, holder.tipText,holder.completeLayout,holder.completeText)
    }

}
