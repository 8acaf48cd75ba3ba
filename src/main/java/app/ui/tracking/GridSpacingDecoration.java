/*
 * Item decoration for a StaggeredGridLayoutManager that sets each item's top spacing by its
 * adapter position and gives it spacing on one side depending on its span.
 */
package app.ui.tracking;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    private final int spacing;

    private boolean firstRowSeen;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 get single top spacing and every other position, including NO_POSITION
        // (-1), double; spacing 8 gives 8 and then 16.
        if (position == 0 || position == 1) {
            outRect.top = spacing;
        } else {
            outRect.top = spacing * 2;
        }

        // The cast throws ClassCastException under any other layout manager; with spanCount 2,
        // span 0 gets right spacing only and span 1 left spacing only.
        if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % spanCount == 0) {
            outRect.left = 0;
            outRect.right = spacing;

        } else {
            outRect.left = spacing;
            outRect.right = 0;
        }

    }

}
