/*
 * Runs the repository's by-token fetch as a use case, handing the Statistics and Main executors to
 * the base class.
 */
package app.mk.domain.usecase

import app.mk.data.repository.MkRepository
import app.ui.rx.usecase.FlowableUseCase
import com.talvetra.mmutil.task.MMThreadExecutors
import io.reactivex.Flowable

class TokenUseCase(val repository: MkRepository) :
    FlowableUseCase<String, String>(MMThreadExecutors.Statistics, MMThreadExecutors.Main) {

    override fun buildFlowable(param: String?): Flowable<String> {
        // A null token yields an empty Flowable, so subscribers only see completion.
        return if (param == null) {
            Flowable.empty()
        } else {
            repository.fetchByToken(param)
        }
    }
}
