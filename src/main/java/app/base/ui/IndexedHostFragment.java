/*
 * Abstract fragment base that declares tab lifecycle hooks and casts its param activity to
 * IndexedFragment for callers.
 */
package app.base.ui;

@Deprecated
public abstract class IndexedHostFragment extends BaseParamFragment {


    public abstract void onCreateTabs();

    public abstract void onRefreshTabs();

    public abstract void onDestroyTabs();

    public IndexedFragment getIndexedFragment() {
        return (IndexedFragment) getParamActivity();
    }

}
