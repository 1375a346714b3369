/*
 * Wraps a FragmentActivity's support FragmentManager to add, replace and pop fragments and to
 * inspect the back stack. Each fragment's tag and back-stack entry name is set to its class name,
 * so tag lookups, entry names and comparisons all work on class names. Before each add, the page
 * currently on top is reported to CallbackRegistry as stopped. One shared instance is reached
 * through getInstance.
 */
package com.pelmezo.ktv;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelmezo.utils.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentNavigator {

    public interface ArgsProvider {

        Bundle createArguments();
    }

    public static class InstanceHolder {

        public static final FragmentNavigator INSTANCE = new FragmentNavigator();

        public static FragmentNavigator get() {
            return INSTANCE;
        }
    }

    public static FragmentNavigator getInstance() {
        return InstanceHolder.get();
    }

    public FragmentNavigator() {
    }

    public void add(FragmentActivity activity, int containerViewId, Fragment fragment) {
        addFragment(activity, containerViewId, fragment, true);
    }

    public void addFragment(FragmentActivity context, int containerViewId, Fragment fragment,
            boolean addToBackStack) {
        if (context == null) {
            return;
        }

        // The report runs before the transaction, so it names the page being covered rather than
        // the new one. It looks up the top fragment in AppContext's current activity, not in the
        // context argument.
        reportCurrentPage();

        final FragmentManager fm = context.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        final int normalCustomEnterAnim = R.anim.fragment_enter_anim;
        final int normalCustomExitAnim = R.anim.fragment_exit_anim;
        // The same pair is used for enter/exit and for pop-enter/pop-exit, so pushing and popping
        // animate alike.
        ft.setCustomAnimations(normalCustomEnterAnim, normalCustomExitAnim,
                normalCustomEnterAnim, normalCustomExitAnim);
        // The tag is the class name. If two fragments of one class are added, they share a tag,
        // and a tag lookup finds only one of them.
        ft.add(containerViewId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        // commitAllowingStateLoss commits after onSaveInstanceState instead of throwing. The
        // transaction can be lost if the activity's saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    public void popAll(FragmentActivity activity) {
        FragmentManager ft = activity.getSupportFragmentManager();
        int backStackEntryCount = ft.getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            return;
        }

        // popBackStack is asynchronous. Each call queues a pop of the top entry, so queuing one
        // pop per entry empties the stack once the pops run.
        for (int i = 0; i < backStackEntryCount; i++) {
            ft.popBackStack();
        }
    }

    public boolean isInBackStack(FragmentActivity activity, Fragment fragment) {
        // Only class names are compared, so any instance of the same class in the stack makes this
        // true.
        return getBackStackTags(activity).contains(fragment.getClass().getName());
    }

    public final void reportCurrentPage() {
        Fragment fragment = getInstance().getTopFragment((FragmentActivity) AppContext.getCurrentActivity());
        if (fragment != null) {
            CallbackRegistry.getInstance()
                    .notifyListenerStop(fragment.getClass().getSimpleName());
        } else {
            CallbackRegistry.getInstance().notifyListenerStop("HomeFragment");
        }
    }

    public final List<String> getBackStackTags(FragmentActivity activity) {
        if (activity == null) {
            return new ArrayList<>();
        }
        final List<String> ret = new ArrayList<>();
        final FragmentManager fm = activity.getSupportFragmentManager();
        final int backStackEntryCount = fm.getBackStackEntryCount();
        // Index 0 is the oldest entry, so the list runs from bottom to top. Each entry name is
        // resolved as a tag, which only works because addFragment gives both the same class name.
        for (int i = 0; i < backStackEntryCount; ++i) {
            final FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            final Fragment fragment =
                    fm.findFragmentByTag(entry.getName());
            ret.add(fragment.getClass().getName());
        }
        return ret;
    }

    public Fragment getTopFragment(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        Fragment result = null;
        final FragmentManager fm = activity.getSupportFragmentManager();
        final int backStackEntryCount = fm.getBackStackEntryCount();
        // The last index is the top of the stack.
        if (backStackEntryCount > 0) {
            final FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(backStackEntryCount - 1);
            result = fm.findFragmentByTag(entry.getName());
        } else {
            // A page opened as an activity of its own is replaced into the content container,
            // off the back stack.
            result = fm.findFragmentById(R.id.lay_content_container);
        }
        return result;
    }

    public int getStackDepthOf(FragmentActivity activity, Fragment fragment) {
        if (activity == null || fragment == null) {
            return 0;
        }
        int stackDepth = 0;
        List<String> tags = getBackStackTags(activity);
        // Counts the entries above the topmost entry of this fragment's class. For tags [A, B, C]
        // and a B fragment: C does not match, so the depth is 1; then B matches and the loop
        // breaks, returning 1. If the class is absent, the full size is returned. For the top
        // entry, 0 is returned.
        for (int i = tags.size() - 1; i >= 0; --i) {
            String entryFragment = tags.get(i);
            if (entryFragment.equals(fragment.getClass().getName())) {
                break;
            }
            stackDepth++;
        }
        return stackDepth;
    }

    public boolean isTopFragment(FragmentActivity activity, Fragment fragment) {
        if (activity == null || fragment == null) {
            return false;
        }

        boolean isTop = false;
        final FragmentManager fm = activity.getSupportFragmentManager();
        final int backStackEntryCount = fm.getBackStackEntryCount();
        // Compares the top entry's name, not a tag lookup. With an empty stack the result is
        // false, even when a fragment is shown through replace.
        if (backStackEntryCount != 0) {
            isTop = fragment.getClass().getName()
                    .equals(fm.getBackStackEntryAt(backStackEntryCount - 1).getName());
        }
        return isTop;
    }


    public void replace(FragmentActivity context, int containerViewId,
            Fragment fragment) {
        replaceWithArgs(context, containerViewId, fragment, null);
    }

    public void replaceWithArgs(FragmentActivity context, int containerViewId,
            Fragment fragment, ArgsProvider argsProvider) {
        if (context == null) {
            return;
        }

        // The arguments are set before the transaction, so they are in place before the fragment
        // is attached.
        if (argsProvider != null) {
            fragment.setArguments(argsProvider.createArguments());
        }

        final FragmentManager fm = context.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // Replace does not touch the back stack, so getTopFragment finds this fragment only
        // through its container-id fallback.
        ft.replace(containerViewId, fragment, fragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }
}
