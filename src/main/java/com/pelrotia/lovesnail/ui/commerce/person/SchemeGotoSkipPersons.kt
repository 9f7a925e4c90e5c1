/*
 * Handles a scheme request by opening SkipPersonAct and passing the request's from query parameter
 * on as the from extra.
 */
package com.pelrotia.lovesnail.ui.commerce.person

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest

class SchemeGotoSkipPersons : SchemeDoInterface() {

    override fun doAction(activity: FragmentActivity, request: SchemeRequest) {
        var from = request.queryParams["from"]
        // A missing or empty from falls back to mytab_skiplist.
        if (TextUtils.isEmpty(from)) {
            from = "mytab_skiplist"
        }
        val intent = Intent(activity, SkipPersonAct::class.java)
        intent.putExtra("from", from)
        activity.startActivity(intent)
    }
}
