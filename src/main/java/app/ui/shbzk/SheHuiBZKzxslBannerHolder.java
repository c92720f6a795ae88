/*
 * Renders one banner page. createView inflates item_banner against the activity's banner without
 * attaching it, keeps the ImageView, and makes the whole page hide the banner when tapped.
 * UpdateUI then loads the drawable at the given position with Picasso. createView must run first,
 * because UpdateUI draws into the ImageView it stores.
 */
package app.ui.shbzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SheHuiBZKzxslBannerHolder implements Holder<Integer> {

  public ImageView bannerImage;

  public final SheHuiBZKzxslBannerFactory adapter;

  public SheHuiBZKzxslBannerHolder(SheHuiBZKzxslBannerFactory adapter){
    this.adapter = adapter;
  }

  @Override
  public View createView(Context context) {

    View view = LayoutInflater
        .from(context)
        .inflate(R.layout.item_banner, SheHuiBZKzxslActivity.getBanner(adapter.activity), false);

    bannerImage = (ImageView) view.findViewById(R.id.iv_banner);

    view.setOnClickListener(new SheHuiBZKzxslCloseListener(this));

    return view;
  }

  @Override
  public void UpdateUI(Context context, int position, Integer data) {
    // The image comes from the factory's list by position; the data argument is not used.
    RequestCreator rc = Picasso.with(context).load(((Integer) adapter.images.get(position)).intValue());
    rc.fit();
    rc.placeholder(R.color.main_background);
    rc.error(R.color.main_background);
    rc.into(bannerImage);
  }

}
