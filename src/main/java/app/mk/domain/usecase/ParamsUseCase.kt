/*
 * Runs the repository's by-params fetch as a use case, handing the Statistics and Main executors
 * to the base class.
 */
package app.mk.domain.usecase

import app.mk.data.repository.MkRepository
import app.ui.rx.usecase.FlowableUseCase
import app.webview.page.model.MkParams
import com.talvetra.mmutil.task.MMThreadExecutors
import io.reactivex.Flowable

class ParamsUseCase(val repository: MkRepository) :
        FlowableUseCase<String, MkParams>(MMThreadExecutors.Statistics, MMThreadExecutors.Main) {
    override fun buildFlowable(param: MkParams?): Flowable<String> {
        // Null params return an empty stream at once, which only completes, so the repository is
        // never called with null.
        return if (param == null) {
            return Flowable.empty()
        } else {
            repository.fetchByParams(param)
        }
    }
}
