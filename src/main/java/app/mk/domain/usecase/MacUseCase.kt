/*
 * Runs the repository's by-mac fetch as a use case, handing the Statistics and Main executors to
 * the base class.
 */
package app.mk.domain.usecase

import app.mk.data.repository.MkRepository
import app.ui.rx.usecase.FlowableUseCase
import com.talvetra.mmutil.task.MMThreadExecutors
import io.reactivex.Flowable

class MacUseCase(val repository: MkRepository) :
    FlowableUseCase<String, String>(MMThreadExecutors.Statistics, MMThreadExecutors.Main) {
    override fun buildFlowable(param: String?): Flowable<String> {
        // A null mac gives an empty stream that just completes, and the repository is never
        // called.
        if (param == null) {
            return Flowable.empty()
        }
        return repository.fetchByMac(param)
    }
}
