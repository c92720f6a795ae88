/** Stand-in for the ConvenientBanner widget library's page click listener (see README). */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
