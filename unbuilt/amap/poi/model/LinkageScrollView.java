/*
 * Keeps several NestedScrollViews that share a linkage key scrolled to the same vertical position.
 * Each view gets the LinkageControl for its key from a static map. Attaching a view registers it
 * and posts the last known Y to it. Touching a view makes it the owner and installs the control as
 * its scroll listener. The owner's scroll is recorded and posted to every registered view, and the
 * owner itself skips the post. Detaching a view unregisters it and clears ownership if it was the
 * owner.
 */
package amap.poi.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.config.SecureStrings;

import support.android.util.function.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkageScrollView extends NestedScrollView {

    /**
     * Static, so views across the whole process that share a key share one control. Entries are
     * created on demand, and the code shown never removes one.
     */
    private final static Map<String, LinkageControl> linkageControls = new HashMap<>();

    private ScrollListener scrollListener;
    /**
     * Default key, used by every view whose attributes give no non-empty key.
     */
    private String linkageKey = SecureStrings.encrypt("");

    /*--------------------------- pub ---------------------------------*/

    public static void releaseListener(LinkageScrollView t) {
        t.clearScrollListener();
    }

    public static void attachListener(LinkageScrollView t, ScrollListener listener) {
        t.setScrollListener(listener);
    }

    /*--------------------------- priv ---------------------------------*/

    private void readLinkageKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Reads the first attribute of the LinkageNestedScrollView styleable. A missing or empty
        // value keeps the default key.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinkageNestedScrollView);
            String key = typedArray.getString(0);
            typedArray.recycle();
            if (!TextUtils.isEmpty(key)) {
                linkageKey = key;
            }
        }
    }

    private void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void clearScrollListener() {
        this.scrollListener = null;
    }

    /**
     * Creates and stores a control the first time a key is seen, so every view with that key gets
     * the same instance.
     */
    private LinkageControl getLinkageControl() {
        LinkageControl linkageControl = linkageControls.get(linkageKey);
        if (linkageControl == null) {
            linkageControl = new LinkageControl();
            linkageControls.put(linkageKey, linkageControl);
        }
        return linkageControl;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration also posts the control's lastScrollY to this view, so a newly attached view
        // jumps to where its group already is.
        getLinkageControl().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If this view was the owner, ownership is cleared, but its scroll listener stays in
        // place.
        getLinkageControl().unregister(this);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the owner has a listener installed, so only its scrolling spreads to the other
        // views.
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch event claims ownership before the default handling runs, so the view touched
        // most recently drives the group.
        getLinkageControl().claim(this);
        return super.onTouchEvent(ev);
    }

    /*--------------------------- 类 ---------------------------------*/

    public LinkageScrollView(@NonNull Context context) {
        // This constructor never reads attributes, so the view always uses the default key.
        super(context);
    }

    public LinkageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readLinkageKey(context, attrs);
    }

    public LinkageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readLinkageKey(context, attrs);
    }


    /*--------------------------- 接口 ---------------------------------*/

    public interface ScrollListener {
        void onScrollChange(View scrollView, int l, int t, int oldl, int oldt);
    }


    /*--------------------------- 类 ---------------------------------*/

    public final static class LinkageControl implements ScrollListener {

        /**
         * Last Y reported by the owner; it is 0 until the owner first scrolls, and it is posted to
         * each view as it registers.
         */
        public int lastScrollY = 0;
        /**
         * The strong tracker holds registered views until they unregister on detach.
         */
        public ViewTracker viewTracker = new StrongViewTracker();

        private LinkageControl() {
        }


        /*--------------------------- pub ---------------------------------*/

        public void register(View view) {
            // add ignores a view that is already registered. The scroll runs later on the view's
            // message queue, not during this call.
            viewTracker.add(view);
            postScrollTo(lastScrollY, view);
        }

        public void claim(LinkageScrollView view) {
            // Claiming again as the current owner does nothing. Example: A is the owner and B is
            // touched, so A's listener is cleared, B becomes the owner and gets this control as
            // its listener.
            View owner = viewTracker.getOwner();
            if (owner == view) {
                return;
            }

            if (owner != null) {
                releaseListener((LinkageScrollView) owner);
            }

            viewTracker.setOwner(view);
            attachListener(view, this);
        }

        public void unregister(View view) {
            // Removes the view from the tracked set and clears ownership only if this view held
            // it.
            viewTracker.remove(view);
            if (viewTracker.getOwner() == view) {
                viewTracker.setOwner(null);
            }
        }

        /*--------------------------- priv ---------------------------------*/

        private void postScrollTo(int y, View view) {
            postScroll(view, y);
        }

        private void syncScroll(View view, int y) {
            // The owner is checked when the posted task runs, not when it is posted, so a view
            // that became owner in between is not moved. Skipping the owner keeps a view from
            // being set to its own scroll.
            if (view != viewTracker.getOwner()) {
                view.setScrollY(y);
            }
        }

        private void postScroll(View view, int y) {
            view.post(() -> syncScroll(view, y));
        }

        @Override
        public void onScrollChange(View scrollView, int l, int t, int oldl, int oldt) {
            // For example, when the owner scrolls to 240, lastScrollY becomes 240 and a set to 240
            // is posted to every tracked view, and syncScroll skips the owner.
            lastScrollY = t;
            viewTracker.forEachView(view -> postScroll(view, t));
        }

        /*--------------------------- 接口 ---------------------------------*/

        public interface ViewTracker {
            /**
             * A tracker stores the registered views and the single owner; the weak variant lets
             * collected views drop out, and the strong one keeps them until they are removed.
             */
            void remove(View view);

            View getOwner();

            void setOwner(LinkageScrollView view);

            void forEachView(Consumer<View> consumer);

            void add(View view);

            boolean contains(View view);

            int size();
        }

        /*--------------------------- 类 ---------------------------------*/

        public final static class WeakViewTracker implements ViewTracker {

            /**
             * Weak references to the owner and to the views, so tracking alone does not keep a
             * view alive.
             */
            public WeakReference<LinkageScrollView> ownerRef;
            public List<WeakReference<View>> viewRefs = new ArrayList<>();

            private WeakViewTracker() {
            }

            @Override
            public void remove(View view) {
                // Walks backwards so that removing an entry does not shift the entries still to be
                // checked. It compares by identity and clears each reference it removes.
                for (int i = viewRefs.size() - 1; i >= 0; i--) {
                    WeakReference<View> viewRef = viewRefs.get(i);
                    if (viewRef.get() == view) {
                        WeakReference<View> viewRef1 = viewRefs.remove(i);
                        viewRef1.clear();
                    }
                }
            }

            @Override
            public View getOwner() {
                // Returns null if no owner was ever set or if the owner has been collected.
                return this.ownerRef == null ? null : this.ownerRef.get();
            }

            @Override
            public void setOwner(LinkageScrollView view) {
                this.ownerRef = new WeakReference<>(view);
            }

            @Override
            public void forEachView(Consumer<View> consumer) {
                // Prunes collected references during the backward walk, then passes each live view
                // to the consumer.
                for (int i = viewRefs.size() - 1; i >= 0; i--) {
                    WeakReference<View> viewRef = viewRefs.get(i);
                    View view = viewRef.get();
                    if (view == null) {
                        viewRefs.remove(i);
                        continue;
                    }
                    consumer.call(view);
                }
            }

            @Override
            public void add(View view) {
                // contains compares by identity, so the same view is never added twice.
                if (!contains(view)) {
                    WeakReference<View> viewRef = new WeakReference<>(view);
                    viewRefs.add(viewRef);
                }
            }

            @Override
            public boolean contains(View view) {
                for (WeakReference<View> viewRef : viewRefs) {
                    if (viewRef.get() == view) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public int size() {
                return this.viewRefs.size();
            }
        }

        /**
         * Holds strong references, so a view stays tracked until unregister removes it.
         */
        public final static class StrongViewTracker implements ViewTracker {

            public LinkageScrollView owner;
            public List<View> views = new ArrayList<>();

            private StrongViewTracker() {
            }


            @Override
            public void remove(View view) {
                views.remove(view);
            }

            @Override
            public View getOwner() {
                return this.owner;
            }

            @Override
            public void setOwner(LinkageScrollView view) {
                this.owner = view;
            }

            @Override
            public void forEachView(Consumer<View> consumer) {
                // Walks backwards so that removing a null entry does not skip the entry after it.
                for (int i = views.size() - 1; i >= 0; i--) {
                    View view = views.get(i);
                    if (view == null) {
                        views.remove(i);
                        continue;
                    }
                    consumer.call(view);
                }
            }

            @Override
            public void add(View view) {
                if (!contains(view)) {
                    views.add(view);
                }
            }

            @Override
            public boolean contains(View view) {
                // Uses List.contains, which compares with equals rather than identity.
                return views.contains(view);
            }

            @Override
            public int size() {
                return this.views.size();
            }
        }
    }

/**
 * Runs an empty loop 56 times and returns; it has no effects.
 */
public void spinWait56() {
        for (int i = 0; i < 56; i++) {}
    }
/**
 * Runs an empty loop 43 times and returns; it has no effects.
 */
public void spinWait43() {
        for (int i = 0; i < 43; i++) {}
    }
/**
 * Runs an empty loop 67 times and returns; it has no effects.
 */
public void spinWait67() {
        for (int i = 0; i < 67; i++) {}
    }
/**
 * Runs an empty loop 60 times and returns; it has no effects.
 */
public void spinWait60() {
        for (int i = 0; i < 60; i++) {}
    }
/**
 * Runs an empty loop 42 times and returns; it has no effects.
 */
public void spinWait42() {
        for (int i = 0; i < 42; i++) {}
    }
}
