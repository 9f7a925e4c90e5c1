package app.ui.rx.usecase

import app.lib.task.thread.api.MainExecutor
import app.lib.task.thread.api.ThreadExecutor
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A use case producing a stream of [T] for a [P]: the work runs on [threadExecutor], results come
 * on [mainExecutor]'s scheduler.
 */
abstract class FlowableUseCase<T, P>(
    private val threadExecutor: ThreadExecutor,
    private val mainExecutor: MainExecutor
) {
    abstract fun buildFlowable(param: P?): Flowable<T>

    fun execute(param: P?, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        buildFlowable(param)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(mainExecutor.executor())
            .subscribe({ onNext(it) }, { onError(it) })
}
