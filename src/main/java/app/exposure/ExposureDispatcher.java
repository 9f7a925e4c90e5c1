/*
 * Turns the ExposureListener callbacks for one ExposureItem into scheduled tasks. onFullExposure
 * hands an EnterDispatchTask to the scheduler, and that task ends in item.onItemShown. onExposure
 * hands over an ExitDispatchTask, which ends in item.onItemHidden. The TaskScheduler decides when
 * the tasks run. Each dispatcher creates its own DefaultTaskScheduler and stays bound to the item
 * it was built with.
 */
package app.exposure;

import android.content.Context;

import app.ui.scheduler.DefaultTaskScheduler;

import androidx.annotation.NonNull;

import kotlin.Unit;

@Deprecated
public class ExposureDispatcher implements ExposureListener {

    private final TaskScheduler scheduler = new DefaultTaskScheduler();
    
    @NonNull
    private final ExposureItem item;

    public ExposureDispatcher(@NonNull  ExposureItem item) {
        this.item = item;
    }

    private Unit doHideItem(Context context, int position) {
        this.item.onItemHidden(context, position);
        return null;
    }

    private Unit doShowItem(Context context, int position) {
        this.item.onItemShown(context, position);
        return null;
    }

    public Unit showItem(Context context, int position) {
        this.item.onItemShown(context, position);
        return null;
    }

    public Unit hideItem(Context context, int position) {
        this.item.onItemHidden(context, position);
        return null;
    }

    @Override
    public void onFullExposure(@NonNull Context context, int position) {
        scheduler.scheduleEnter(new EnterDispatchTask(this, context, position));
    }

    @Override
    public void onExposure(@NonNull Context context, int position) {
        scheduler.scheduleExit(new ExitDispatchTask(this, context, position));
    }

}
