/*
 * An ItemTouchHelper callback that lets a long press drag a row up or down. It keeps two parallel
 * lists, the adapter's models and the rows' questions, in the same order as the rows. updateModels
 * and updateQuestions take copies, and positions index both lists, so the lists only line up with
 * the rows while they match the adapter's data. Each accepted move reorders both lists and pushes
 * the models to the adapter. When the row is released after at least one move, the non-null
 * questions go to the holder as JSON under "questions".
 */
package com.pelrotia.lovesnail.ui.profile.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.profile.web.UserInfoHolder
import app.ui.cement.CementModel
import app.ui.cement.SimpleCementAdapter
import com.google.gson.JsonObject
import com.pelrotia.lovesnail.ui.me.bean.UserQues
import network.gson.GsonUtils

/**
 * Long-press drag of the editor's idea cards. Answered ideas swap places; when a drag ends the
 * new order of the answered questions is merged into the edited profile.
 */
class IdeaItemTouchHelper(
    private val adapter: SimpleCementAdapter,
    private val holder: UserInfoHolder,
) : ItemTouchHelper.Callback() {

    private var models: MutableList<CementModel<*>> = ArrayList()
    private var questions: MutableList<UserQues?> = ArrayList()
    /**
     * Set by any accepted move and cleared on release, so a drag that moved nothing sends no
     * update.
     */
    private var moved = false

    fun updateModels(models: List<CementModel<*>>) {
        this.models = ArrayList(models)
    }

    fun updateQuestions(questions: List<UserQues?>) {
        this.questions = ArrayList(questions)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val pos = viewHolder.adapterPosition
        // Only answered ideas move; the placeholders stay where they are.
        val movable = pos in questions.indices && questions[pos] != null
        return makeMovementFlags(if (movable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // A row can't move onto a placeholder (a null question) or to an index outside the list.
        if (from !in questions.indices || to !in questions.indices || questions[to] == null) return false
        // removeAt followed by add moves one entry: a move from 1 to 3 in [a, b, c, d] gives [a,
        // c, d, b], the same shift the rows show.
        questions.add(to, questions.removeAt(from))
        if (from in models.indices && to in models.indices) models.add(to, models.removeAt(from))
        adapter.updateDataList(models)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean = true

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (!moved) return
        moved = false
        val json = JsonObject()
        // filterNotNull leaves out the placeholders, so only answered questions are sent, in their
        // new order.
        json.add("questions", GsonUtils.getGson().toJsonTree(questions.filterNotNull()))
        holder.updateUserInfo(json.toString())
    }
}
