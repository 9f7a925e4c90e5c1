/*
 * Groups sections and flattens each one into its visible models through collectModels. The data
 * counts as empty only when every section's countItems is zero, and a change to any single section
 * triggers refreshModels for the whole group.
 */
package app.ui.cement;

import androidx.annotation.NonNull;

import java.util.Collection;

public class ModelSectionGroup extends ModelGroup<ModelSection> {

    @Override
    public boolean isDataEmpty() {
        int itemCount = 0;
        for (ModelSection section : dataList) {
            itemCount += section.countItems();
        }

        return itemCount == 0;
    }

    @Override
    public void onItemChanged(@NonNull ModelSection item) {
        refreshModels();
    }

    @NonNull
    @Override
    public Collection<? extends CementModel<?>> collectModels(@NonNull ModelSection modelSection) {
        return modelSection.getVisibleModels();
    }
}
