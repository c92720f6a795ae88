package app.ui.shbzk;

import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;

import java.util.List;

import g.c.a.b.a_2;
import g.c.a.b.b_2;

public class SheHuiBZKzxslBannerFactory implements a_2<b_2> {

	public final SheHuiBZKzxslActivity activity;
	public final List images;

	public SheHuiBZKzxslBannerFactory(SheHuiBZKzxslActivity activity, List images) {
		this.activity = activity;
		this.images = images;
	}

	/**
	 * Builds a new holder on every call; all holders share this factory's activity and image list.
	 */
	@Override
	public b_2 a() {
		return new SheHuiBZKzxslBannerHolder(this);
	}

}
