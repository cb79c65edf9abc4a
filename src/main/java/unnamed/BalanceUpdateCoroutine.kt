/*
 * Replaces the held balance: an existing state is first emitted wrapped in BalanceUpdate and
 * cleared, then a new BalanceState for amount is emitted and stored.
 */
package unnamed

class BalanceUpdateCoroutine(
    private val balanceState: StateHolder<BalanceState?>,
    private val amount: Long,
    private val onUpdate: EventEmitter?,
) {


    suspend fun run() {
        val current = this.balanceState.value
        if (current != null) {
            onUpdate?.emitValue(BalanceUpdate(current))
            this.balanceState.value = null
        }
        val balance = BalanceState(amount)
        onUpdate?.emitValue(balance)
        this.balanceState.value = balance
    }
}
