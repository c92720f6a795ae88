/**
 * Stand-in for the base RecyclerView adapter library's list divider: the support library's
 * DividerItemDecoration (orientation 1 = vertical) (see README).
 */
package com.baseadapter;

import android.content.Context;

public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
