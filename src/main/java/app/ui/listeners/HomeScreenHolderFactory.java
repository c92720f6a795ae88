package app.ui.listeners;

import com.weltevex.meishan.fragment.HomeScreenFragment;

public class HomeScreenHolderFactory implements g.c.a.b.a_2<g.c.a.b.b_2> {

    public final HomeScreenFragment fragment;

    public HomeScreenHolderFactory(HomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public g.c.a.b.b_2 a() {
        // Every call returns a new holder, so no two pages share one imageView.
        return new HomeScreenItemHolder(this);
    }
}
