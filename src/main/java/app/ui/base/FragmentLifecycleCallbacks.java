/*
 * Hooks that FragmentDispatcher calls for each registered listener, passing the fragment and any
 * lifecycle arguments. BaseFragment reports onViewCreated from onViewStateRestored and
 * onDetachFromHost from onDetach, and onLazyLoad fires just before loadData. Implementations must
 * supply every method, since none has a default body.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleCallbacks {

    void onAttach(Fragment f, Activity ac);

    void onCreate(Fragment f, Bundle savedInstanceState);

    void onViewCreated(Fragment fragment, Bundle savedInstanceState);

    void onActivityCreated(Fragment fragment, Bundle savedInstanceState);

    void onStart(Fragment f);

    void onResume(Fragment f);

    void onLazyLoad(Fragment fragment);

    void onPause(Fragment f);

    void onStop(Fragment f);

    void onCreateView(Fragment f, LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState);

    void onDestroy(Fragment f);

    void onDetachFromHost(Fragment f);

    void onFragmentDestroyed(Fragment f);

    void onDestroyView(Fragment f);

    void onDetach(Fragment f);
}
