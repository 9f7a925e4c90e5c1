/*
 * Deferred call in Kotlin Function0 form that holds a dispatcher, context and position and, when
 * invoked, passes them to ExposureDispatcher.showItem; ExposureDispatcher.onFullExposure schedules
 * it.
 */
package app.exposure;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class EnterDispatchTask implements Function0 {
    public final ExposureDispatcher dispatcher;

    public final Context context;

    public final int position;

    public EnterDispatchTask(ExposureDispatcher dispatcher, Context context, int position) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        return dispatcher.showItem(context, position);
    }
}
