/*
 * Runs a paged application flow: the pager shows an info-entry fragment and a material-submission
 * fragment, and the activity serves as their address callback and step listener. On page 0 the
 * right title image starts an ID photo capture. onActivityResult encodes the bitmap as Base64 and
 * uploads it, and onApiResponse stores the recognised card fields and hands them to the registered
 * OnCardInfoListener. onPageSelected keeps currentPage, the progress tabs, the title buttons and
 * canNavigateBack in step, and both back handlers read that state. Step callbacks open an overlay
 * with a single image or a banner of sample images, which a tap closes.
 */
package com.weltevex.meishan.activity.shbzk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import app.auth.reset.PhotoPicker;
import com.weltevex.meishan.data.SfzBodyReturnData;
import com.weltevex.meishan.callback.AddressCallback;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import com.weltevex.meishan.fragment.TjclFragment;
import com.weltevex.meishan.fragment.TxxxFragment;
import app.util.AppUtils;
import com.weltevex.meishan.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SheHuiBZKzxslActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		AddressCallback, TjclFragment.StepListener {

	private CustomViewPager viewPager;
	private LinearLayout progressLayout;
	private View tjclDivider;
	private TextView txxxTab;
	private TextView tjclTab;
	private TextView shjgTab;
	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Cleared only when page position 2 is selected. While false, the back key is swallowed
	 * without reaching the base class, and the title back click goes to the base handler.
	 */
	private boolean canNavigateBack = true;
	/**
	 * Mirrors the pager's selected index and is updated only in onPageSelected; showNextPage,
	 * onRightClick and both back handlers branch on it.
	 */
	private int currentPage = 0;
    private LinearLayout vpContainer;
    private ConvenientBanner banner;
    private ImageView mgImage;
	private String realName = "";
	private String cardNumber = "";
	private String province = "";
	private String city = "";
	private String detailAddress = "";
	private String address = "";
	/**
	 * A single listener, replaced by each setOnCardInfoListener call; when it is null, recognised
	 * card data is still stored in the fields but nobody is notified.
	 */
	private OnCardInfoListener cardInfoListener;
	/**
	 * Holds two drawable ids each, filled by initFragmentsAndImages and shown in the banner for
	 * steps 2 and 3 of onStepSelected.
	 */
	private List<Integer> frontImageIds=new ArrayList<>();
	private List<Integer> scanImageIds=new ArrayList<>();
	private String folk;
    private String birthday;
    // Accessors the extracted banner and pager classes use
    public static ConvenientBanner getBanner(SheHuiBZKzxslActivity a) { return a.banner; }
    public static LinearLayout getBannerLayout(SheHuiBZKzxslActivity a) { return a.vpContainer; }
    public static List<Fragment> getFragments(SheHuiBZKzxslActivity a) { return a.fragments; }

    /**
     * Sends the encoded photo under the key img; the reply comes back to onApiResponse under the
     * same endpoint, which stores the recognised fields.
     */
    private void uploadIdImage(String base64) {
        Map<String, String> smrzInfo = new HashMap<>();
        smrzInfo.put("img", base64);
        ApiEndpoint.API_USER_REGIST_SMRZ_SFZXX.newRequest(smrzInfo, this,
                this).a();
    }

	/**
	 * Clears before adding, so a repeat call leaves exactly two fragments and two ids per list
	 * instead of appending duplicates. Fragment order fixes pager positions: index 0 takes address
	 * callbacks and index 1 reports steps.
	 */
	private void initFragmentsAndImages() {
		if (fragments != null && fragments.size() > 0) {
			fragments.clear();
		}
		fragments.add(TxxxFragment.newInstance().setCallback(this));
		fragments.add(TjclFragment.newInstance().setStepListener(this));

		if (frontImageIds != null && frontImageIds.size() > 0) {
			frontImageIds.clear();
		}
		frontImageIds.add(R.drawable.icon_sfzfront_sl);
		frontImageIds.add(R.drawable.icon_sfzback_sl);

			if (scanImageIds != null && scanImageIds.size() > 0) {
			scanImageIds.clear();
		}
		scanImageIds.add(R.drawable.icon_sc_sfzfront_sl);
		scanImageIds.add(R.drawable.icon_sc_sfzback_sl);
	}

	/**
	 * Must run before setupViewPager and onStepSelected, which use the viewPager, vpContainer,
	 * mgImage and banner found here; the overlay container reports clicks through onClick_.
	 */
	private void initViews() {
		setTitle("社会保障卡在线申领");
		resetTitleBar();
		setRightImage(R.drawable.icon_sys);
        progressLayout = (LinearLayout) findViewById(R.id.ll_jindu);
		tjclDivider = findViewById(R.id.v_tjcl);
		txxxTab = (TextView) findViewById(R.id.tv_txxx);
		tjclTab = (TextView) findViewById(R.id.tv_tjcl);
		shjgTab = (TextView) findViewById(R.id.tv_shjg);

		viewPager = (CustomViewPager) findViewById(R.id.vp);
        vpContainer = (LinearLayout) findViewById(R.id.ll_vp);
        vpContainer.setOnClickListener(this);
        mgImage= (ImageView) findViewById(R.id.iv_mg);
        banner = (ConvenientBanner) findViewById(R.id.vp_sl);
        banner.setcurrentitem(0);
	}

	/**
	 * The adapter reads the shared fragments list on each call, so initFragmentsAndImages must
	 * have filled it first. The activity registers for page changes so onPageSelected keeps
	 * currentPage and the tab styling in step.
	 */
	private void setupViewPager() {
		viewPager.setAdapter(new FragmentStatePagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}

			// The empty body skips the base class's removal of the page's fragment, so a fragment
			// stays in the pager once it has been created.
			@Override
			public void destroyItem(ViewGroup container, int position,
                                    Object object) {
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return "";
			}
		});
		viewPager.setScanScroll(false);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(this);
	}
    private PhotoPicker smrzHelper;
    /**
     * The picker is kept in smrzHelper because onActivityResult hands the capture result back to
     * this same instance; onRightClick calls this on page 0.
     */
    public void openSmrzCapture() {
        smrzHelper = new PhotoPicker();
        smrzHelper.takePhoto(this);
    }
    /**
     * 步骤选择
     */
    @Override
    public void onStepSelected(int step) {
        // Every step first shows the overlay with the banner and hides the single image. Step 1
        // swaps those two, and steps 2 and 3 reload the banner with two images each. Any other
        // value keeps the overlay with the banner pages already set.
        vpContainer.setVisibility(View.VISIBLE);
        mgImage.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        if (step==1){
            mgImage.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }else if (step==2){
            setupBanner(frontImageIds);

        }else if (step==3){
            setupBanner(scanImageIds);
        }
    }

    @Override
	protected void onCreate2(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shbzkzxsl);
		initBackButton();
		initViews();
		initFragmentsAndImages();
		setupViewPager();
	}

	public void setOnCardInfoListener(OnCardInfoListener listener) {
		cardInfoListener = listener;
	}

	@Override
	public void onRequestBegin(ApiEndpoint apiType) {
		super.onRequestBegin(apiType);
	}

	@Override
	public void onApiResponse(ApiEndpoint apiType, BaseEntity apiResponse) {
		super.onApiResponse(apiType, apiResponse);
		switch (apiType) {
            case API_USER_REGIST_SMRZ_SFZXX:
                if (apiResponse != null) {
                    // Only a null response is skipped. Card number and name are trimmed, while
                    // province, city, address, folk and birthday are kept as returned. The
                    // listener gets detailAddress from its field alongside the returned address.
                    SfzBodyReturnData body = (SfzBodyReturnData) apiResponse.body;
                    cardNumber = body.getDATA().getCardno().trim();
                    realName = body.getDATA().getName().trim();
                    province = body.getDATA().getProvince();
                    city = body.getDATA().getCity();
                    address = body.getDATA().getAddress();
                    folk=body.getDATA().getFolk();
                    birthday=body.getDATA().getBirthday();
                    if (cardInfoListener != null) {
                        cardInfoListener.onCardInfoReady(realName, cardNumber,
                                province, city, detailAddress,address);
                    }
                }
                break;
		default:
			break;
		}
	}

	@Override
	public boolean onApiFailure(ApiEndpoint apiType, int resultCode,
                                String errorMessage) {
		return false;
	}

	/**
	 * Relies on currentPage matching the visible page; ViewPager clamps an index past the last
	 * page, so on the final page the pager stays put.
	 */
	public void showNextPage() {
		viewPager.setCurrentItem(currentPage + 1, true);
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 restores the right image that starts capture and draws the second tab and its
		// divider in the inactive color. Page 1 hides the right image and draws them as reached.
		currentPage = position;
		if (position == 0) {
            progressLayout.setVisibility(View.VISIBLE);
			resetTitleBar();
			setRightImage(R.drawable.icon_sys);
			canNavigateBack = true;
			tjclTab.setTextColor(getResources()
					.getColor(R.color.text_color03));
			tjclTab.setCompoundDrawablesWithIntrinsicBounds(
					0, R.drawable.icon_tjcl, 0, 0);
			tjclDivider
					.setBackgroundColor(getResources().getColor(
                            R.color.text_color03));
		} else if (position == 1) {
            progressLayout.setVisibility(View.VISIBLE);
			resetTitleBar();
			hideRightImage();
			canNavigateBack = true;
			tjclTab.setTextColor(getResources().getColor(
					R.color.text_color_blue_big));
			tjclTab.setCompoundDrawablesWithIntrinsicBounds(
					0, R.drawable.icon_tjcl_done, 0, 0);
			tjclDivider.setBackgroundColor(getResources()
                    .getColor(R.color.text_color_blue_big));
		} else if (position == 2) {
            // Position 2 hides the progress row, shows a right text label that onRightClick
            // answers with a toast, and disables back navigation.
            progressLayout.setVisibility(View.GONE);
			showRightText();
			setRightText(0, "完成");
			canNavigateBack = false;
		}
	}


	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void setHolderInfo(String holderName, String holderCard,
			String province, String city, String holderAddress) {
		// Called through AddressCallback. These holder values are kept apart from the fields
		// filled by card recognition and are read back through the getters below.
		this.holderName = holderName;
		this.holderCard = holderCard;
		this.holderProvince = province;
		this.holderCity = city;
		this.holderAddress = holderAddress;
	}

	private String holderName;
	private String holderCard;
	private String holderProvince;
	private String holderCity;
	private String holderAddress;

	public String getHolderName() {
		return holderName;
	}

	public String getHolderCard() {
		return holderCard;
	}

	public String getHolderProvince() {
		return holderProvince;
	}

	public String getHolderCity() {
		return holderCity;
	}

	public String getHolderAddress() {
		return holderAddress;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// results of the ID card capture
		switch (requestCode) {
		case 12371:
		case 12372:
		case 12373:
			// All three request codes go back to the picker created in openSmrzCapture. A null
			// bitmap skips the upload; otherwise the photo is Base64 encoded and sent.
			Bitmap bmp = smrzHelper.onPhotoResult(this, requestCode, resultCode, data);
			if (bmp != null) {
				String base64 = AppUtils.bitmapToBase64(bmp);
				uploadIdImage(base64);
			}

			break;
		default:
			break;
		}
	}
	@Override
	public void onClick_(View view) {
		super.onClick_(view);
		switch (view.getId()) {
        // Tapping the overlay container hides it; banner pages hide it through their own click
        // listener.
        case R.id.ll_vp:
			vpContainer.setVisibility(View.GONE);
			break;
		}
	}

	public String getFolk2() {
	    return folk;
	}

	public String getBirthday2() {
	    return birthday;
	}

	/**
	 * Receives the name and card number trimmed, in the parameter order of onCardInfoReady, each
	 * time a recognition reply arrives while a listener is set.
	 */
	public interface OnCardInfoListener {
		void onCardInfoReady(String holderName, String holderCard,
                             String province, String city, String holderAddress,String address);
	}

	@Override
	public void onRightClick(View v) {
		super.onRightClick(v);
		// Page 1 does nothing here, since onPageSelected hides the right image there.
		if (currentPage == 0)
			openSmrzCapture();
		else if (currentPage == 2)
			AppUtils.showToast(this, "完成");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On page 1 the back key first closes an open overlay and only then returns to page 0.
		// Example: with the overlay shown, the first press hides it, the second moves to page 0,
		// and the third reaches the base class. Elsewhere the base class is called only while
		// canNavigateBack holds.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (canNavigateBack && currentPage==1) {
				if (vpContainer.getVisibility()==View.GONE){
                    viewPager.setCurrentItem(0, true);

				}else {
					vpContainer.setVisibility(View.GONE);
				}
			}else if(canNavigateBack){
				return super.onKeyDown(keyCode, event);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}



	@Override
	public boolean handleBackClick(View view) {
		// Handles page 1 the same way as onKeyDown and returns canNavigateBack, which is true in
		// that branch; every other case goes to the base class.
		if (canNavigateBack && currentPage==1) {
			if (vpContainer.getVisibility()==View.GONE){
                viewPager.setCurrentItem(0, true);

			}else {
				vpContainer.setVisibility(View.GONE);
			}
		}else {
		return super.handleBackClick(view);}
		return canNavigateBack;
	}
	/**
	 * Looping is turned off for a single image and on otherwise, so both two-image lists loop.
	 * Each holder page loads the drawable id at its position with Picasso, fitted to the view,
	 * with the background color shown while loading or on error.
	 */
	void setupBanner(final List<Integer> img) {
		if (img.size() == 1) {
			banner.setCanLoop(false);
		} else {
			banner.setCanLoop(true);
		}
		banner.setPages( new CBViewHolderCreator<Holder<Integer>>() {
			@Override
			public Holder<Integer> createHolder() {
				return new Holder<Integer>() {

					private ImageView imageView;

					@Override
					public View createView(Context context) {
						View view = LayoutInflater.from(context).inflate(
								R.layout.item_banner, banner, false);
						imageView = (ImageView) view
								.findViewById(R.id.iv_banner);
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								vpContainer.setVisibility(View.GONE);
							}
						});
						return view;
					}

					@Override
					public void UpdateUI(Context context, int position, Integer data) {
						Picasso.with(context)
								.load(img.get(position))
								.fit()
								.placeholder(R.color.main_background)
								.error(R.color.main_background)
								.into(imageView);
					}
				};
			}

		}, img);
	}
}
