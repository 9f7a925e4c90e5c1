/*
 * Process-wide registry of FragmentLifecycleCallbacks that BaseFragment reports its lifecycle to.
 * Each dispatch method takes a snapshot of the list under its lock. It then calls the same-named
 * hook on every entry in registration order, outside the lock and on the caller's thread, so a
 * callback added during a dispatch affects only later dispatches.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentDispatcher {

    /**
     * The list itself is the lock used by getCallbacks and addCallbacks.
     */
    private static final ArrayList<FragmentLifecycleCallbacks> callbacks =
            new ArrayList<FragmentLifecycleCallbacks>();

    private static Object[] getCallbacks() {
        synchronized (callbacks) {
            // Returns a copy, so iteration is unaffected by later changes; an empty list gives
            // null, which each dispatch method treats as nothing to do.
            return callbacks.size() > 0 ? callbacks.toArray() : null;
        }
    }

    /**
     * A callback that throws ends the loop, so later callbacks miss the event and the exception
     * reaches the fragment's lifecycle method.
     */
    public static void dispatchActivityCreated(Fragment fragment, Bundle bundle) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onActivityCreated(fragment, bundle);
            }
        }
    }

    public static void dispatchAttach(Fragment fragment, Activity activity) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onAttach(fragment, activity);
            }
        }
    }

    public static void dispatchCreate(Fragment fragment, Bundle bundle) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onCreate(fragment, bundle);
            }
        }
    }

    /**
     * The inflater, container and saved state are passed through unchanged from onCreateView.
     */
    public static void dispatchCreateView(Fragment fragment, LayoutInflater inflater,
                                          ViewGroup viewGroup, Bundle params) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i])
                        .onCreateView(fragment, inflater, viewGroup, params);
            }
        }
    }

    public static void dispatchStart(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onStart(fragment);
            }
        }
    }

    public static void dispatchDestroyView(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onDestroyView(fragment);
            }
        }
    }

    public static void dispatchPause(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onPause(fragment);
            }
        }
    }

    /**
     * Called from BaseFragment.lazyLoad just before loadData.
     */
    public static void dispatchLazyLoad(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onLazyLoad(fragment);
            }
        }
    }

    public static void dispatchResume(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onResume(fragment);
            }
        }
    }

    public static void dispatchStop(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onStop(fragment);
            }
        }
    }

    /**
     * BaseFragment calls this from onViewStateRestored.
     */
    public static void dispatchViewCreated(Fragment fragment, Bundle bundle) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onViewCreated(fragment, bundle);
            }
        }
    }

    public static void dispatchDestroy(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onDestroy(fragment);
            }
        }
    }

    /**
     * BaseFragment calls this from onDetach.
     */
    public static void dispatchDetachFromHost(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onDetachFromHost(fragment);
            }
        }
    }

    public static void dispatchFragmentDestroyed(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onFragmentDestroyed(fragment);
            }
        }
    }

    public static void dispatchDetach(Fragment fragment) {
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentLifecycleCallbacks) callbacks[i]).onDetach(fragment);
            }
        }
    }

    /**
     * Not deduplicated; registering the same instance twice delivers each event to it twice.
     */
    public static void addCallbacks(FragmentLifecycleCallbacks callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public static void removeCallbacks(FragmentLifecycleCallbacks callback) {
        // Removes only the first matching entry, so a callback added twice needs two removals.
        callbacks.remove(callback);
    }
}
