/*
 * Holds one banner page. createView inflates the item layout and keeps its ImageView, then
 * UpdateUI loads the drawable id at the given position from the fragment's banner list into that
 * view with Picasso. The holder reaches the fragment through the factory that created it.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.weltevex.meishan.R;
import com.weltevex.meishan.fragment.HomeScreenFragment;

public class HomeScreenItemHolder implements Holder<Integer> {

    public final HomeScreenHolderFactory factory;
    /**
     * Set by createView and reused by each later UpdateUI call on this holder.
     */
    public ImageView imageView;

    public HomeScreenItemHolder(HomeScreenHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public View createView(Context context) {
        // The banner is passed as parent for layout params, but attachToRoot is false, so the view
        // is returned unattached.
        View view = LayoutInflater.from(context).inflate(R.layout.view_screen_item, HomeScreenFragment.getBanner(factory.fragment), false);
        imageView = (ImageView) view.findViewById(R.id.iv_screen_item);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // data is ignored; the image comes from the banner list at position, which must hold that
        // index. This needs imageView set by createView first.
        RequestCreator request = Picasso.with(context).load((Integer) HomeScreenFragment.getBannerImageIds(factory.fragment).get(position));
        // fit() scales the image to the ImageView's measured size, and the default background
        // shows both while loading and on failure.
        request.fit();
        request.placeholder(R.drawable.bg_screen_default);
        request.error(R.drawable.bg_screen_default);
        request.into(imageView);
    }
}
