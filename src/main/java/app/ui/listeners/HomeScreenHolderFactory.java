/*
 * Gives the convenient-banner a new HomeScreenItemHolder on each request and passes this factory
 * in, so the holder can reach the HomeScreenFragment's banner and image list.
 */
package app.ui.listeners;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.weltevex.meishan.fragment.HomeScreenFragment;

public class HomeScreenHolderFactory implements CBViewHolderCreator<Holder> {

    public final HomeScreenFragment fragment;

    public HomeScreenHolderFactory(HomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Holder createHolder() {
        return new HomeScreenItemHolder(this);
    }
}
