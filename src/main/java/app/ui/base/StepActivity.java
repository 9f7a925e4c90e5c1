/*
 * Hosts a chain of step fragments in one container and acts as their StepController. stepTo moves
 * forward, reusing the current step's cached next fragment when the class matches and it may be
 * cached, and otherwise creating a new one. stepBack hides the current step, or removes it if it
 * may not be cached, and shows the previous one. Each move runs one add/hide/show transaction,
 * updates currentFragment, then dispatches step-out, onStepChanged and step-in. To survive
 * recreation, the chain is saved as class names keyed by class name plus a suffix and rebuilt in
 * onCreate as pendingFragment, which the first stepTo then shows.
 */
package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.config5.UiResources;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

/**
 * 采用Fragment链的方式处理Step式导航
 * <p>
 * 1. 引入StepFragment (带前后引用)
 * 2. StepActivity持有当前StepFragment
 * 3. 前进时，先判断 当前Fragment缓存 中有没有目标Fragment
 * 4. 通过 add/hide/show 切换当前Fragment
 * </p>
 */
public abstract class StepActivity extends BaseActivity implements StepController {

    public BaseStepFragment currentFragment; // 当前帧

    /**
     * Holds the step rebuilt from saved state until the first stepTo adds it to the container and
     * clears this field.
     */
    private BaseStepFragment pendingFragment; // 恢复

    private static final String STEP_CLASS_KEY = "current_step_clazz";
    /**
     * A link is stored as "<step class>#previous" or "<step class>#next" mapped to the neighbour's
     * class name, for example "a.B#previous" mapped to "a.A".
     */
    private static final String PREVIOUS_SUFFIX = "#previous";
    private static final String NEXT_SUFFIX = "#next";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Removed before super so the fragment manager does not restore fragments itself; the
            // chain is rebuilt from the saved class names instead.
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            String currentClazz = savedInstanceState.getString(STEP_CLASS_KEY);
            if (!TextUtils.isEmpty(currentClazz)) {
                // Rebuilt fragments come from the class name alone, so each one is a fresh
                // instance with no saved arguments or state.
                pendingFragment = (BaseStepFragment) Fragment.instantiate(this, currentClazz);
                pendingFragment.setStepController(this);
                restorePreviousChain(savedInstanceState, pendingFragment, currentClazz);
                restoreNextChain(savedInstanceState, pendingFragment, currentClazz);
                // The restored step becomes current here but is not added to the container; the
                // first stepTo shows it.
                currentFragment = pendingFragment;
            }
        }
    }

    /**
     * Each key is removed once read, so the recursion always ends even when a class repeats in the
     * chain. Example: the saved chain A→B→A stores A#previous=B and B#previous=A; restoring reads
     * and removes both, then finds no A#previous and stops.
     */
    private void restorePreviousChain(Bundle outState, BaseStepFragment currentFragment, String currentClazz) {
        if (currentFragment == null || currentClazz == null) {
            return;
        }
        String previousClazz = outState.getString(currentClazz + PREVIOUS_SUFFIX);
        outState.remove(currentClazz + PREVIOUS_SUFFIX);
        BaseStepFragment previousFragment = null;
        if (!TextUtils.isEmpty(previousClazz)) {
            previousFragment = (BaseStepFragment) Fragment.instantiate(this, previousClazz);
            previousFragment.setStepController(this);
        }
        if (previousFragment != null) {
            currentFragment.previousFragment = previousFragment;
            restorePreviousChain(outState, previousFragment, previousClazz);
        }
    }

    private void restoreNextChain(Bundle outState, BaseStepFragment currentFragment, String currentClazz) {
        if (currentFragment == null || currentClazz == null) {
            return;
        }
        String nextClazz = outState.getString(currentClazz + NEXT_SUFFIX);
        outState.remove(currentClazz + NEXT_SUFFIX);
        BaseStepFragment nextFragment = null;
        if (!TextUtils.isEmpty(nextClazz)) {
            nextFragment = (BaseStepFragment) Fragment.instantiate(this, nextClazz);
            nextFragment.setStepController(this);
        }
        if (nextFragment != null) {
            currentFragment.nextFragment = nextFragment;
            restoreNextChain(outState, nextFragment, nextClazz);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.remove("android:support:fragments");

        if (currentFragment != null) {
            // The fully qualified name is stored because Fragment.instantiate needs it to recreate
            // the step.
            outState.putString(STEP_CLASS_KEY, currentFragment.getClass().getName());
            savePreviousChain(outState, currentFragment);
            saveNextChain(outState, currentFragment);
        }
    }

    private void savePreviousChain(Bundle outState, BaseStepFragment currentFragment) {
        if (currentFragment == null || currentFragment.previousFragment == null) {
            return;
        }
        // A class that appears twice in the chain writes the same key twice, so the later, deeper
        // link wins.
        outState.putString(currentFragment.getClass().getName() + PREVIOUS_SUFFIX, currentFragment.previousFragment.getClass().getName());
        savePreviousChain(outState, currentFragment.previousFragment);
    }

    private void saveNextChain(Bundle outState, BaseStepFragment currentFragment) {
        if (currentFragment == null || currentFragment.nextFragment == null) {
            return;
        }
        outState.putString(currentFragment.getClass().getName() + NEXT_SUFFIX, currentFragment.nextFragment.getClass().getName());
        saveNextChain(outState, currentFragment.nextFragment);
    }

    @Override
    public void onDestroy() {
        currentFragment = null;
        pendingFragment = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        boolean interceptBack = false;
        // stepBack, reached through interceptBackPressed, locks the same monitor again; Java locks
        // are reentrant, so this does not block.
        synchronized (this) {
            if (currentFragment != null) {
                interceptBack = currentFragment.interceptBackPressed();
            }
        }
        if (!interceptBack) {
            super.onBackPressed();
        }
    }

    @Override
    public synchronized boolean stepTo(@NonNull Class<? extends BaseStepFragment> nextFragmentClazz) {

        if (nextFragmentClazz != null) {
            BaseStepFragment dstFragment;
            // After a restore, currentFragment and pendingFragment are the same object, so this
            // first stepTo shows the restored step with its restored links and ignores
            // nextFragmentClazz.
            if (currentFragment != null && pendingFragment != null && currentFragment.getClass().equals(pendingFragment.getClass())) {
                dstFragment = pendingFragment;
                pendingFragment = null;
            } else {
                // Stepping to the class already shown does nothing and returns false.
                if (currentFragment != null && currentFragment.getClass().equals(nextFragmentClazz)) {
                    return false;
                }

                // 释放不匹配的下一帧缓存
                if (currentFragment != null && currentFragment.nextFragment != null && !currentFragment.nextFragment.getClass().equals(nextFragmentClazz)) {
                    currentFragment.nextFragment = null;
                }

                if (currentFragment != null &&
                        currentFragment.nextFragment != null &&
                        currentFragment.nextFragment.canStepOut()
                ) {
                    dstFragment = currentFragment.nextFragment;
                } else {

                    // 创建新的Fragment
                    dstFragment = (BaseStepFragment) Fragment.instantiate(this, nextFragmentClazz.getName());
                    dstFragment.setStepController(this);
                    // 建立前进引用
                    if (currentFragment != null && dstFragment.canStepOut()) {
                        currentFragment.nextFragment = dstFragment;
                    }

                }
                // 建立回退引用
                dstFragment.previousFragment = currentFragment;
            }

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(
                    UiResources.Anim.step_forward_enter,
                    UiResources.Anim.step_forward_exit
            );

            // Each step is added to the container once; later visits only hide and show it.
            if (!dstFragment.isAdded()) {
                ft.add(UiResources.Id.step_container, dstFragment);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(dstFragment);

            ft.commit();

            currentFragment = dstFragment;
            // The step being left gets step-out after currentFragment has switched, then
            // onStepChanged runs, and the new step gets step-in last.
            if (currentFragment.previousFragment != null) {
                currentFragment.previousFragment.dispatchStepOut();
            }
            onStepChanged(currentFragment);
            currentFragment.dispatchStepIn();

            return true;
        } else {
            throw new IllegalArgumentException("nextFragmentClass is null");
        }
    }

    @Override
    public synchronized boolean stepBack() {
        if (currentFragment != null && currentFragment.previousFragment != null) {

            // Step-out runs before the links change and before the transaction.
            currentFragment.dispatchStepOut();

            // 关联 (可能能回退)
            if (currentFragment.canStepOut()) {
                // The step being left stays cached as the previous step's next, so stepping
                // forward to the same class again shows this instance.
                currentFragment.previousFragment.nextFragment = currentFragment;
            } else {
                currentFragment.previousFragment.nextFragment = null;
            }

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(
                    UiResources.Anim.step_back_enter,
                    UiResources.Anim.step_back_exit
            );

            if (!currentFragment.previousFragment.isAdded()) {
                ft.add(UiResources.Id.step_container, currentFragment.previousFragment);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
                // A step that may not be cached is removed (its link was cleared just above).
                if (!currentFragment.canStepOut() && currentFragment.isAdded()) {
                    ft.remove(currentFragment);
                }
            }
            ft.show(currentFragment.previousFragment);
            ft.commit();

            // The previous step's own back link is kept, so repeated back presses walk the chain
            // down to the first step.
            currentFragment = currentFragment.previousFragment;
            onStepChanged(currentFragment);
            currentFragment.dispatchStepIn();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty hook for subclasses, called after each transaction is committed and before the new
     * step's dispatchStepIn.
     */
    public void onStepChanged(BaseStepFragment newStepFragment) {
    }

    public synchronized BaseStepFragment getCurrentFragment() {
        return currentFragment;
    }
}
