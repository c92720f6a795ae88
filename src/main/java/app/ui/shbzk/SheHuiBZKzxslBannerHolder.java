package app.ui.shbzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;

import g.c.a.b.b_2;
import g.m.a.H;
import g.m.a.y;

public class SheHuiBZKzxslBannerHolder implements b_2<Integer> {

  public ImageView bannerImage;

  public final SheHuiBZKzxslBannerFactory adapter;

  public SheHuiBZKzxslBannerHolder(SheHuiBZKzxslBannerFactory adapter){
    this.adapter = adapter;
  }

  @Override
  public View a(Context context) {

    // With attachToRoot false the banner supplies only layout params; the view is returned
    // unattached.
    View view = LayoutInflater
        .from(context)
        .inflate(2131427488, SheHuiBZKzxslActivity.getBanner(adapter.activity), false);

    bannerImage = (ImageView) view.findViewById(R.id.bannerImage);

    // Tapping any banner page hides the banner.
    view.setOnClickListener(new SheHuiBZKzxslCloseListener(this));

    return view;
  }

  @Override
  public void a(Context context, int position, Integer data) {
    // The image comes from adapter.images by position; the data argument is ignored.
    H rc = y.a(context).a(((Integer) adapter.images.get(position)).intValue());
    rc.b();
    rc.b(2131034309);
    rc.a(2131034309);
    rc.a(bannerImage);
  }

}
