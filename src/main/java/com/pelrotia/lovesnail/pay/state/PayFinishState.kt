/*
 * Shows a payment-success dialog chosen by the purchased product type, then tells the pay view the
 * payment is finished, all from the constructor. The blur background is hidden first. One branch
 * each handles "super_like", "like", "boost" and "vip"/"svip": it builds the content and shows a
 * dialog through the activity's fragment manager, then calls payFinish. Any other type closes the
 * product fragment instead. closeFragment runs last on every path.
 */
package com.pelrotia.lovesnail.pay.state

import app.statemachine.AbstractState
import app.pay.dialog.CommonImageDialog
import app.pay.dialog.PurchaseEvents
import com.pelrotia.lovesnail.pay.VipBuySucContent
import app.pay.state.PayMachine
import app.utils.HighlightTextUtils
import analytics.point.ServiceRouter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.pay.bean.PayResultData
import com.pelrotia.lovesnail.view.showDialog

class PayFinishState(machine: PayMachine, data: PayResultData) :
    AbstractState<PayMachine>(machine) {

    init {
        machine.payView.hideBlurBg()
        // The super_like, like and boost branches differ only in highlight colour, image, dialog
        // tag and event payload, and boost also passes a remaining count.
        if (data.productType == "super_like") {
            // A null text or highlight text becomes an empty string, so buildHighlightText always
            // receives non-null strings.
            val content =
                HighlightTextUtils.buildHighlightText(
                    data.text ?: "",
                    data.highLightText ?: "",
                    app.utils.UiUtil.getColor(R.color.color_like_high_light),
                    ""
                )
            // When the activity context or its fragment manager is null, no dialog is shown and no
            // event is sent, but payFinish and closeFragment still run.
            machine.payView.getActContext()?.supportFragmentManager?.let {
                val dialog = CommonImageDialog()
                dialog.withContent(content)
                dialog.withImageResource(R.drawable.ic_dialog_super_like)
                dialog.enableCancel = false
                
                // Cancel, dismiss and confirm all finish the hosting activity, so every way out of
                // the dialog ends the screen.
                dialog.cancelCall = {
                    dialog.activity?.finish()
                }
                
                dialog.dismissCall = {
                    dialog.activity?.finish()
                }
                
                dialog.withConfirmCallback {
                    dialog.activity?.finish()
                }
                showDialog(dialog, it, "PayedSucDialog")
                // The super-like success event carries an empty map, while the like branch calls
                // the same method with product_type "like".
                ServiceRouter.get(PurchaseEvents::class.java).paySuccessPopupSuperlike(kotlin.collections.emptyMap())
            }
            machine.payView.payFinish()
        } else if (data.productType == "like") {
            val content =
                HighlightTextUtils.buildHighlightText(
                    data.text ?: "",
                    data.highLightText ?: "",
                    app.utils.UiUtil.getColor(R.color.color_ef9683),
                    ""
                )
            machine.payView.getActContext()?.supportFragmentManager?.let {
                val dialog = CommonImageDialog()
                dialog.withContent(content)
                dialog.withImageResource(R.drawable.ic_dialog_pay_like)
                dialog.enableCancel = false
                
                dialog.cancelCall = {
                    dialog.activity?.finish()
                }

                dialog.dismissCall = {
                    dialog.activity?.finish()
                }

                dialog.withConfirmCallback {
                    dialog.activity?.finish()
                }
                showDialog(dialog, it, "likePayedSucDialog")
                ServiceRouter.get(PurchaseEvents::class.java).paySuccessPopupSuperlike(mapOf("product_type" to "like"))
            }
            machine.payView.payFinish()
        } else if (data.productType == "boost") {
            val content =
                HighlightTextUtils.buildHighlightText(
                    data.text ?: "",
                    data.highLightText ?: "",
                    app.utils.UiUtil.getColor(R.color.color_0ad0eb),
                    ""
                )
            machine.payView.getActContext()?.supportFragmentManager?.let {
                val dialog = CommonImageDialog()
                dialog.withContent(content)
                dialog.withBoost(true)
                // A null remainCount is passed as 0L.
                dialog.withRemainSec(data.remainCount ?: 0L)
                dialog.withImageResource(R.drawable.ic_dialog_boost)
                dialog.enableCancel = false
                
                dialog.cancelCall = {
                    dialog.activity?.finish()
                }

                dialog.dismissCall = {
                    dialog.activity?.finish()
                }

                dialog.withConfirmCallback {
                    dialog.activity?.finish()
                }
                // Unlike the other branches, boost sends no analytics event.
                showDialog(dialog, it, "bostPayedSucDialog")
            }
            machine.payView.payFinish()
        } else if (data.productType == "vip" || data.productType == "svip") {
            machine.payView.getActContext()?.supportFragmentManager?.let {
                // VIP purchases use VipBuySucContent rather than CommonImageDialog, passing the
                // type, highlight text and textDesc.
                showDialog(
                    VipBuySucContent(
                        data.productType,
                        data.highLightText,
                        data.textDesc
                    ),
                    it,
                    "VipBuySucDialog"
                )
                // productType is "vip" or "svip" here, so the empty-string fallback only satisfies
                // the nullable type.
                ServiceRouter.get(PurchaseEvents::class.java).paySuccessPopupSuperlike(mapOf("product_type" to (data.productType ?: "")))
            }
            machine.payView.payFinish()
        } else {
            // Unknown product type: nothing to show
            machine.payView.closeProductFragment()

        }
        machine.payView.closeFragment()
    }

}
