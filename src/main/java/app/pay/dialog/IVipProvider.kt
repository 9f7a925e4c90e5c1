/*
 * Lets a caller ask which product type is currently selected.
 */
package app.pay.dialog

interface IVipProvider {
    /**
     * 获取选择的产品Id
     */
    fun getSelectType(): String
}
