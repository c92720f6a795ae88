/** Stand-in for the ConvenientBanner widget library's page holder (see README). */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Creates the page's view; the banner adds it to its pager. */
    View createView(Context context);

    /** Binds the page at {@code position} to its data item. */
    void UpdateUI(Context context, int position, T data);
}
