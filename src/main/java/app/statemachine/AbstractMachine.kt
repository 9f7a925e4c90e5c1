/*
 * Keeps the current state in an atomic reference and routes both state changes and plain runnables
 * through a Handler on the main looper. dispatchTransition and runInUI only queue a message, and
 * the handler later applies it on the main thread. So a read of state right after dispatching can
 * still return the old state. destroy drops every queued message.
 */
package app.statemachine

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.atomic.AtomicReference

abstract class AbstractMachine() {

    /**
     * Bound to the main looper whatever thread creates the machine, so every transition and
     * runnable runs on the main thread.
     */
    private val handler: UIHandler = UIHandler(this)
    val state: AtomicReference<AbstractState<*>> = AtomicReference()

    /**
     * Removes every pending message for this handler, so a transition that was dispatched but not
     * yet handled is lost and state keeps its last value.
     */
    private fun cancelTasks() {
        handler.removeCallbacksAndMessages(null)
    }

    open fun destroy() {
        cancelTasks()
    }

    @Synchronized
    private fun <ASM: AbstractMachine> transition(newState: AbstractState<ASM>) {
        state.set(newState)
    }

    @Synchronized
    fun <ASM: AbstractMachine> dispatchTransition(newState: AbstractState<ASM>) {
        val msg = Message.obtain(handler, UIHandler.MSG_TRANSITION)
        msg.obj = newState
        msg.sendToTarget()
    }

    open fun <ASM: AbstractMachine, T: AbstractState<ASM>> getCurrentState(clazz: Class<T>): T? {
        val s = state.get()
        // isInstance is false for null, so an unset state also yields null.
        return if (!clazz.isInstance(s)) {
            null
        } else {
            s as T
        }
    }

    /**
     * Same test as getCurrentState, but uses a checked cast through Class.cast and does not
     * require an AbstractState type.
     */
    fun <T> findState(clazz: Class<T>): T? = state.get()?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }

    @Synchronized
    fun runInUI(runnable: Runnable) {
        val msg = Message.obtain(handler, UIHandler.MSG_RUNNABLE)
        msg.obj = runnable
        msg.sendToTarget()
    }

    class UIHandler(stateMachine: AbstractMachine): Handler(Looper.getMainLooper()) {

        companion object {
            const val MSG_TRANSITION = 1
            const val MSG_RUNNABLE = 2
        }

        val stateMachine: AbstractMachine = stateMachine

        override fun handleMessage(msg: Message) {
            when(msg.what) {
                MSG_TRANSITION -> {
                    // The handler is private, so only dispatchTransition sends this message kind,
                    // always with an AbstractState as obj.
                    stateMachine.transition(msg.obj as AbstractState<*>)
                }
                MSG_RUNNABLE -> {
                    val runnable: Runnable = msg.obj as Runnable
                    runnable.run()
                }
            }
            super.handleMessage(msg)
        }
    }
}
