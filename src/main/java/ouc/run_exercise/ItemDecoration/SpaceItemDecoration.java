/*
 * Adds spacing around RecyclerView items: every item gets the configured left and bottom gap,
 * every item but the last gets the right gap, and only the first item gets the top gap.
 */
package ouc.run_exercise.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

    int mBottom;
    int mLeft;
    int mRight;
    int mTop;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last item is matched by layout position against the item count. With 4 items,
        // position 3 gets right = 0 and positions 0 to 2 get mRight.
        if (parent.getChildLayoutPosition(view) ==
                state.getItemCount() - 1) {
            outRect.right = 0;
        } else {
            outRect.right = mRight;
        }
        outRect.left = mLeft;
        outRect.bottom = mBottom;
        // Other items keep the top value set by the super call, so the top gap appears once, above
        // the list.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mTop;
        }
    }

    /**
     * The arguments come in top, bottom, left, right order, which is not the order the fields are
     * declared in.
     */
    public SpaceItemDecoration(int top, int bottom, int left, int right) {
        mBottom = bottom;
        mLeft = left;
        mRight = right;
        mTop = top;
    }

}
