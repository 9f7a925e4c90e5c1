/*
 * Stand-in for project.android.imageprocessing.filter.GroupFilter of FastImageProcessing (see
 * BasicFilter): a filter made of inner filters, the first ones fed by the group's input and the
 * terminal ones feeding the group's output.
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

public class GroupFilter extends BasicFilter {
    protected final List<BasicFilter> initialFilters = new ArrayList<>();
    protected final List<BasicFilter> filters = new ArrayList<>();
    protected final List<BasicFilter> terminalFilters = new ArrayList<>();

    protected void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
        registerFilter(filter);
    }

    protected void registerFilter(BasicFilter filter) {
        if (!filters.contains(filter)) filters.add(filter);
    }

    protected void registerTerminalFilter(BasicFilter filter) {
        terminalFilters.add(filter);
        registerFilter(filter);
    }

    protected void removeTerminalFilter(BasicFilter filter) {
        terminalFilters.remove(filter);
    }

    @Override
    public void destroy() {
        super.destroy();
        for (BasicFilter f : filters) f.destroy();
        initialFilters.clear();
        filters.clear();
        terminalFilters.clear();
    }
}
