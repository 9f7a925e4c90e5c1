package com.pelrotia.lovesnail.ui.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelrotia.lovesnail.common.bean.Meta
import com.pelrotia.lovesnail.ui.feed.bean.Avatar
import com.pelrotia.lovesnail.ui.feed.bean.Question
import com.pelrotia.lovesnail.ui.feed.bean.UserCardItem
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.feed.bean.UserPreview
import com.pelrotia.lovesnail.ui.feed.bean.Voice
import com.pelrotia.lovesnail.ui.me.bean.UserInfo as Profile

/** Holds the card preview a UserPreviewFragment shows; each new value rebuilds the card. */
class UserPreviewViewModel : ViewModel() {
    private val previewLiveData = MutableLiveData<UserPreview>()

    fun getPreviewLiveData(): MutableLiveData<UserPreview> = previewLiveData

    fun updatePreview(preview: UserPreview) = previewLiveData.postValue(preview)
}

/** Turns the profile being edited into the card preview the others see. */
object UserPreviewMapper {
    private val rebuilt = setOf("avatar", "question", "questions", "voice")

    /**
     * The cards of [current] (the last preview from the server, if any) with the profile's name,
     * avatar, answers and voices put in: the avatar card first, then answers and voices, then the
     * other cards (base info, flash pictures...) as they were.
     */
    @JvmStatic
    fun buildPreview(profile: Profile, current: UserPreview?): UserPreview {
        val old = current?.data
        val cards = ArrayList<UserCardItem>()
        profile.avatar?.let { cards.add(UserCardItem("avatar", Avatar(it).apply { url = it })) }
        // the editor pads its answers with null placeholder rows (ProfileEditFrag.initMyIdea)
        profile.questions?.filterNotNull()?.forEach { cards.add(UserCardItem("question", Question(it.questionId, it.question, it.answer))) }
        profile.voice?.forEach { cards.add(UserCardItem("voice", Voice(it.questionId, it.question, it.url, it.voiceTime.toLong()))) }
        old?.userCardInfo?.filter { it.type !in rebuilt }?.let { cards.addAll(it) }
        val info = UserInfo(
            userId = profile.userId ?: old?.userId, nickname = profile.nickname, active = old?.active,
            gender = profile.gender, avatar = profile.avatar, userCardInfo = cards, label = old?.label,
            complete = old?.complete,
        ).apply { age = profile.age ?: old?.age }
        return UserPreview(current?.meta ?: Meta(200, "success"), info)
    }
}
