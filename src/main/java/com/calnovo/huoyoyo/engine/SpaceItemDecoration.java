/*
 * Gives every RecyclerView item a right-hand gap of mSpace pixels and no other offset. For
 * example, an mSpace of 12 leaves 12 pixels after each item, the last one included.
 */
package com.calnovo.huoyoyo.engine;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
    }

    public SpaceItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }
}
