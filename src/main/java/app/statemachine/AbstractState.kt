/*
 * Base for a state owned by an AbstractMachine: it runs timed loops on the Statistics executor and
 * hands off to a next state through the machine. isCompleted gates everything. Once destroy sets
 * it, new loops are refused, pending ticks cancel their own loop and further transitions are
 * ignored. Each running loop is tracked twice: in a CompositeDisposable for bulk disposal and in a
 * key map for cancelling by name. transition destroys this state before dispatching, so a state
 * hands off at most once.
 */
package app.statemachine

import com.talvetra.mmutil.task.MMThreadExecutors
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractState<ASM: AbstractMachine>(stateMachine: ASM) {

    val stateMachine = stateMachine
    val isCompleted = AtomicBoolean()
    private val loopDisposables = CompositeDisposable()
    /**
     * Maps loop keys to their subscriptions and is guarded by the instance lock, like the
     * composite.
     */
    private val loopDisposableMap = HashMap<String, Disposable>()

    @Synchronized
    open fun destroy() {
        isCompleted.set(true)
        loopDisposables.dispose()
        loopDisposableMap.clear()
    }

    interface LoopRunnable {
        fun loop(index: Long);
        fun timeout();
    }

    @Synchronized
    fun cancelLoop(runnableKey: String) {
        // CompositeDisposable.remove also disposes the subscription, which stops its ticks; an
        // unknown key does nothing.
        var disposable = loopDisposableMap[runnableKey]
        if (disposable != null) {
            loopDisposables.remove(disposable)
            loopDisposableMap.remove(runnableKey)
        }
    }

    @Synchronized
    fun loop(runnableKey: String?, timeInterval: Int, timeOutCount: Int, runnable: LoopRunnable): String? {
        if (isCompleted.get() || timeInterval <= 0) {
            return null
        }
        var key: String
        if (runnableKey != null) {
            key = runnableKey
            cancelLoop(key)
        } else {
            key = UUID.randomUUID().toString()
        }
        // A zero or negative timeOutCount loops without end, and no tick ever calls timeout.
        var isInfinite = timeOutCount <= 0
        // one extra tick beyond the last loop index signals the timeout
        var count = timeOutCount + 1
        if (isInfinite) {
            count = Int.MAX_VALUE
        }
        // The first tick fires at once, then one every timeInterval ms. Example: timeOutCount 3
        // and interval 500 give ticks 0, 1 and 2 at 0, 500 and 1000 ms, which call loop, then tick
        // 3 at 1500 ms, which calls timeout.
        val loopDisposable = Flowable.intervalRange(0, count.toLong(), 0, timeInterval.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.from(MMThreadExecutors.Statistics))
            .observeOn(Schedulers.from(MMThreadExecutors.Statistics))
            .subscribeWith(object : DisposableSubscriber<Long>() {
                // A stream error also ends in timeout, even for an infinite loop.
                override fun onError(t: Throwable) {
                    runnable.timeout()
                }

                override fun onNext(o: Long) {
                    // A tick arriving after destroy cancels its own loop instead of running.
                    // cancelLoop takes the same lock, so this tick waits for any synchronized call
                    // already in progress.
                    if (isCompleted.get()) {
                        try {
                            cancelLoop(key)
                        } catch (e: Exception) {}
                        return
                    }
                    val seconds = o
                    if (isInfinite) {
                        runnable.loop(seconds)
                    } else {
                        if (seconds < timeOutCount) {
                            runnable.loop(seconds)
                        } else {
                            runnable.timeout()
                        }
                    }
                }

                override fun onComplete() {

                }

            })
        // add returns false once loopDisposables has been disposed, and then the key is not
        // recorded.
        if (loopDisposables.add(loopDisposable)) {
            loopDisposableMap[key] = loopDisposable
        }
        return key
    }

    protected fun runInUI(runnable: Runnable) {
        stateMachine.runInUI(runnable)
    }

    @Synchronized
    fun transition(newState: AbstractState<ASM>) {
        // A second call from this state is ignored, because destroy below sets isCompleted.
        if (isCompleted.get()) return
        destroy()
        stateMachine.dispatchTransition(newState)
    }
}
