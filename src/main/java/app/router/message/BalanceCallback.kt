/*
 * Pushes a Long balance, optionally for a nullable user id, or requests a refresh with no value.
 */
package app.router.message

@Deprecated("to be optimized")
interface BalanceCallback {
    @Deprecated("to be optimized")
    fun updateBalance(balance: Long)

    @Deprecated("to be optimized")
    fun refreshBalance()

    @Deprecated("to be optimized")
    fun updateBalanceForUserId(balance: Long, userId: String?)
}
