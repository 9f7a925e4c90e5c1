/*
 * A CementModel that takes exposure callbacks and forwards both to an ExposureDispatcher, which
 * calls back into this item's onItemShown or onItemHidden. The identity getters default to null or
 * empty strings, and the show and hide hooks do nothing, so a subclass overrides them to act.
 * reportItemExposure sends the three getters to the ExposureReporter obtained from ServiceRouter.
 */
package app.exposure;

import android.content.Context;

import app.ui.cement.CementModel;
import app.ui.cement.CementViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.point.ServiceRouter;

public abstract class BaseExposureItem<T extends CementViewHolder> extends CementModel<T> implements ExposureItem, ExposureListener {

    @Nullable
    private ExposureListener delegate;

    private boolean exposed = false;

    @Nullable
    @Override
    public String getChannelName() {
        return null;
    }

    @NonNull
    @Override
    public String getItemId() {
        return "";
    }

    @NonNull
    @Override
    public String getPageName() {
        return "";
    }

    /**
     * The dispatcher is built on first use and then kept, so every callback on this item goes
     * through one dispatcher and its scheduler.
     */
    @NonNull
    private ExposureListener getDelegate() {
        if (this.delegate == null) {
            this.delegate = new ExposureDispatcher(this);
        }
        return this.delegate;
    }


    public void reportItemExposure(@NonNull Context context) {
        ExposureReporter reporter = ServiceRouter.getService(ExposureReporter.class);
        reporter.report(getChannelName(), getItemId(), getPageName());
    }

    @Override
    public void onFullExposure(@NonNull Context context, int position) {
        getDelegate().onFullExposure(context, position);
    }

    @Override
    public void onExposure(@NonNull Context context, int position) {
        getDelegate().onExposure(context, position);
    }

    @Override
    public void onItemShown(@NonNull Context context, int position) {}

    @Override
    public void onItemHidden(@NonNull Context context, int position) {}
}
