/*
 * Builds a chain of adjustment filters from configs and runs images through it as one group. The
 * chain starts with a pass-through NormalFilter. Each config whose name is mapped gets a filter,
 * created by reflection, that reads the config's builder and is appended at the tail. Only the
 * tail targets the group. setPrecision forwards a precision to every adjuster created this way.
 */
package app.effect.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.effect.adjust.LoadCallback;
import app.effect.config.model.ApiResponse;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class EffectGroupFilter extends GroupFilter {

    //滤镜名称：滤镜类名
    private HashMap<String, String> filterNames = new HashMap<>(8);

    private List<LoadCallback> adjusters = new ArrayList<>(8);

    /**
     * Tail of the chain and the group's terminal filter; each insertion appends after it.
     */
    private BasicFilter currentFilter;

    public EffectGroupFilter(List<ApiResponse> effects, boolean applyEffect) {
        registerFilterNames();
        NormalFilter initialFilter = new NormalFilter();
        initialFilter.addTarget(this);
        registerInitialFilter(initialFilter);
        registerTerminalFilter(initialFilter);
        currentFilter = initialFilter;
        // With no effects, or with applyEffect false, the NormalFilter alone is both initial and
        // terminal and passes images through unchanged.
        if (applyEffect && effects != null && !effects.isEmpty()) {
            applyConfigs(effects);
        }
    }

    private void applyConfigs(List<ApiResponse> configs) {
        try {
            String className;
            for (ApiResponse config : configs) {
                className = filterNames.get(config.getName());
                if (className != null && className.length() > 0) {
                    // Each mapped class needs a public no-arg constructor and must be both a
                    // LoadCallback and a BasicFilter. Any exception ends the loop, and filters
                    // already inserted stay in the chain.
                    LoadCallback adjust = (LoadCallback) Class.forName(className).newInstance();
                    adjust.onResult(config.getBuilder());
                    adjusters.add(adjust);
                    insertFilter((BasicFilter)adjust);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configs [contrast, saturation] give Normal, then Contrast, then Saturation, then the group.
     * The old tail stops targeting the group, feeds the new filter and becomes an ordinary member,
     * and the new filter becomes terminal.
     */
    private void insertFilter(BasicFilter filter) {
        currentFilter.removeTarget(this);
        currentFilter.addTarget(filter);
        filter.parentFilter = currentFilter;
        removeTerminalFilter(currentFilter);
        registerFilter(currentFilter);
        currentFilter = filter;
        filter.addTarget(this);
        registerTerminalFilter(currentFilter);
    }

    private void registerFilterNames() {
        filterNames.put("saturation", SaturationFilter.class.getName());
        filterNames.put("contrast", ContrastFilter.class.getName());
        filterNames.put("usm", UnsharpMaskFilter.class.getName());
    }

    public synchronized void release() {
        super.destroy();
        filterNames.clear();
        adjusters.clear();
    }

    public void setPrecision(String precision) {
        // Reaches only filters built from configs; the initial NormalFilter is not included.
        for (LoadCallback callback : adjusters) {
            callback.onError(precision);
        }
    }
}
