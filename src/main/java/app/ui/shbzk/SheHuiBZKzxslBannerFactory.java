/*
 * Creates banner page holders, giving each one this factory so it can read the activity and the
 * image list through it.
 */
package app.ui.shbzk;

import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;

import java.util.List;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

public class SheHuiBZKzxslBannerFactory implements CBViewHolderCreator<Holder> {

	public final SheHuiBZKzxslActivity activity;
	/**
	 * A raw list whose elements the holder casts to Integer resource IDs by position.
	 */
	public final List images;

	public SheHuiBZKzxslBannerFactory(SheHuiBZKzxslActivity activity, List images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public Holder createHolder() {
		return new SheHuiBZKzxslBannerHolder(this);
	}

}
