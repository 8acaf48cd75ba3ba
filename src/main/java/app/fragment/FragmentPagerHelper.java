/*
 * Adds, attaches and detaches fragments in a container view for a pager, one position at a time.
 * attachItem and detachItem queue their work on one shared FragmentTransaction that is begun
 * lazily. finishUpdate commits that batch synchronously and clears it, so queued calls must be
 * followed by finishUpdate before anything appears. Fragments are found again by a tag built from
 * the container id and the position, so createFragment runs only for a position that has no
 * fragment under that tag yet.
 */
package app.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.config.SecureStrings;

// A simplified implementation of a FragmentPagerAdapter
public abstract class FragmentPagerHelper
{
    /**
     * Pending batch; null whenever nothing has been queued since the last commit.
     */
    private FragmentTransaction transaction;
    private final FragmentManager fragmentManager;

    public FragmentPagerHelper(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private FragmentTransaction getTransaction() {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        return this.transaction;
    }

    /**
     * Joins viewId and id with strings from SecureStrings.encrypt; attachItem and detachItem must
     * build the same tag for a position, or the existing fragment is not found.
     */
    public static String makeTag(final int viewId, final long id) {
        final StringBuilder sb = new StringBuilder();
        sb.append(SecureStrings.encrypt(""));
        sb.append(viewId);
        sb.append(SecureStrings.encrypt(""));
        sb.append(id);
        return sb.toString();
    }

    public abstract Fragment createFragment(final int position);

    public void finishUpdate(@NonNull final ViewGroup viewGroup) {
        if (this.transaction != null) {
            this.transaction.setReorderingAllowed(true);
            // Committing now means the fragments are in place when finishUpdate returns; clearing
            // the field makes the next queued call begin a new batch.
            this.transaction.commitNowAllowingStateLoss();
            this.transaction = null;
        }
    }

    public void detachItem(@NonNull final ViewGroup viewGroup, final int position) {
        final String tag = makeTag(viewGroup.getId(), position);
        final Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            this.getTransaction().detach(fragment);
            fragment.setMenuVisibility(false);
            // A detached fragment is capped at STARTED, so it is never resumed while hidden.
            this.getTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
    }

    public void attachItem(@NonNull final ViewGroup viewGroup, final int position) {
        final String tag = makeTag(viewGroup.getId(), position);
        Fragment fragment;
        if ((fragment = this.fragmentManager.findFragmentByTag(tag)) == null) {
            fragment = this.createFragment(position);
            this.getTransaction().add(viewGroup.getId(), fragment, tag);
        }
        else {
            this.getTransaction().attach(fragment);
        }
        fragment.setMenuVisibility(true);
        this.getTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
    }
}
