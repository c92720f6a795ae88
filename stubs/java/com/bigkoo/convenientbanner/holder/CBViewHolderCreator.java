/** Stand-in for the ConvenientBanner widget library's page holder factory (see README). */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    /** A new {@link Holder} for each page. */
    H createHolder();
}
