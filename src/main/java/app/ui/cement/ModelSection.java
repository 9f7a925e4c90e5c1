/*
 * Builds the flat list of models that one section contributes: an optional header, then either the
 * item models or, when there are none, the optional empty model, then an optional footer. The item
 * list can be changed through getModels, while the header, empty and footer models are fixed at
 * construction. The placeholder flag hides the header and footer, but only while the item list is
 * empty. getVisibleModels and countItems apply the same rules, so the count matches the size of
 * the built list.
 */
package app.ui.cement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A model section is a list of models with optional header, empty, and footer models.
 * Header and footer are left out when the placeholder flag is set and the list is empty.
 */
public class ModelSection {

    @NonNull
    private final List<CementModel<?>> models = new ArrayList<>();

    @Nullable
    private final CementModel headerModel;
    @Nullable
    private final CementModel emptyModel;
    @Nullable
    private final CementModel footerModel;

    private boolean showPlaceholder = false;

    public ModelSection(@Nullable CementModel headerModel) {
        this(headerModel, null, null);
    }

    public ModelSection() {
        this(null, null, null);
    }

    public ModelSection(@Nullable CementModel headerModel, @Nullable CementModel emptyModel, @Nullable CementModel footerModel) {
        this.headerModel = headerModel;
        this.emptyModel = emptyModel;
        this.footerModel = footerModel;
    }

    @NonNull
    public Collection<? extends CementModel<?>> getVisibleModels() {
        // Example: with showPlaceholder true and no items, a section with header, empty and footer
        // models yields only the empty model; once one item is added it yields header, item,
        // footer.
        boolean hideEdges = showPlaceholder && models.isEmpty();
        List<CementModel<?>> visibleModels = new ArrayList<>();
        if (headerModel != null && !hideEdges) {
            visibleModels.add(headerModel);
        }
        // The empty model replaces the items rather than joining them, so it appears only while
        // the list is empty.
        if (models.isEmpty()) {
            if (emptyModel != null) {
                visibleModels.add(emptyModel);
            }
        } else {
            visibleModels.addAll(models);
        }

        if (footerModel != null && !hideEdges) {
            visibleModels.add(footerModel);
        }

        return visibleModels;
    }

    @NonNull
    public List<CementModel<?>> getModels() {
        return models;
    }

    @Nullable
    public CementModel getEmptyModel() {
        return emptyModel;
    }

    @Nullable
    public CementModel getFooterModel() {
        return footerModel;
    }

    @Nullable
    public CementModel getHeaderModel() {
        return headerModel;
    }

    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
    }

    public int countItems() {
        // Mirrors the logic of getVisibleModels without building a list; the two must change
        // together or the count and the list disagree.
        boolean hideEdges = showPlaceholder && models.isEmpty();
        int itemCount = 0;
        if (headerModel != null && !hideEdges) {
            itemCount++;
        }
        if (models.isEmpty()) {
            if (emptyModel != null) {
                itemCount++;
            }
        } else {
            itemCount += models.size();
        }

        if (footerModel != null && !hideEdges) {
            itemCount++;
        }

        return itemCount;
    }
}
