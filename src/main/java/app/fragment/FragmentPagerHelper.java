package app.fragment;

import a.b.g0;
import a.q.a.f_2;
import a.q.a.l_2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.config.SecureStrings;

// A simplified implementation of a FragmentPagerAdapter
public abstract class FragmentPagerHelper
{
    private l_2 transaction;
    private final f_2 fragmentManager;

    public FragmentPagerHelper(final f_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private l_2 getTransaction() {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.b();
        }
        return this.transaction;
    }

    public static String makeTag(final int viewId, final long id) {
        final StringBuilder sb = new StringBuilder();
        sb.append(SecureStrings.encrypt(""));
        sb.append(viewId);
        sb.append(SecureStrings.encrypt(""));
        sb.append(id);
        return sb.toString();
    }

    public abstract Fragment createFragment(final int p0);

    public void finishUpdate(@g0 final ViewGroup viewGroup) {
        if (this.transaction != null) {
            this.transaction.J(true);
            this.transaction.p();
            this.transaction = null;
        }
    }

    public void detachItem(@g0 final ViewGroup viewGroup, final int position) {
        final String tag = makeTag(viewGroup.getId(), position);
        final Fragment fragment = this.fragmentManager.g(tag);
        if (fragment != null) {
            this.getTransaction().t(fragment);
            fragment.setMenuVisibility(false);
            this.getTransaction().H(fragment, Lifecycle.State.STARTED);
        }
    }

    public void attachItem(@g0 final ViewGroup viewGroup, final int position) {
        final String tag = makeTag(viewGroup.getId(), position);
        Fragment fragment;
        if ((fragment = this.fragmentManager.g(tag)) == null) {
            fragment = this.createFragment(position);
            this.getTransaction().g(viewGroup.getId(), fragment, tag);
        }
        else {
            this.getTransaction().M(fragment);
        }
        fragment.setMenuVisibility(true);
        this.getTransaction().H(fragment, Lifecycle.State.RESUMED);
    }
}
