package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.fragment.HomeScreenFragment;

import g.m.a.H;
import g.m.a.y;

public class HomeScreenItemHolder implements g.c.a.b.b_2<Integer> {

    public final HomeScreenHolderFactory factory;
    public ImageView imageView;

    public HomeScreenItemHolder(HomeScreenHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public View a(Context context) {
        // The banner container is passed for layout params only, with attach set to false. The
        // caller adds the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_screen_item, HomeScreenFragment.getBannerContainer(factory.fragment), false);
        imageView = (ImageView) view.findViewById(R.id.iv_screen_item);
        return view;
    }

    @Override
    public void a(Context context, int position, Integer data) {
        // data is ignored; the image comes from the banner list at position, which must hold that
        // index. This needs imageView set by a(Context) first.
        H request = y.a(context).a(HomeScreenFragment.getBannerImages(factory.fragment).get(position));
        request.b();
        request.b(R.drawable.bg_screen_default);
        request.a(R.drawable.bg_screen_default);
        request.a(imageView);
    }
}
