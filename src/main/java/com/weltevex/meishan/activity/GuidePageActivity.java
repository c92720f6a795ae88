/*
 * Shows a full-screen, non-looping three-page introduction. Each page has an image, a title and a
 * description taken by index from three parallel lists that onCreate_ fills before initViews
 * builds the pager. When the last page is selected, the dot indicator hides and the enter button
 * appears. That button records the visit through AppUtils.saveVisited and opens MainActivity. The
 * activity finishes in onPause, so it is gone once anything covers it.
 */
package com.weltevex.meishan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.weltevex.meishan.R;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能引导
 */
public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView enterButton;

    /**
     * Index i of guideImages, titles and descriptions together makes up page i, so all three lists
     * must keep the same length.
     */
    private List<Integer> guideImages = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> descriptions = new ArrayList<>();
    private void initViews() {
        enterButton = (TextView) findViewById(R.id.tv_in);
        enterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AppUtils.saveVisited(GuidePageActivity.this, "GuidePageActivity");
                Intent intent = new Intent(GuidePageActivity.this,
                        MainActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // 获取页面滚动视图
        banner = (ConvenientBanner) findViewById(R.id.viewPager);
        // Looping is off so the last page is a real end, where the enter button shows.
        banner.setCanLoop(false);
        banner.setcurrentitem(0);
        // guideImages is passed as the page data, so its size sets the page count. Page changes go
        // to onPageSelected.
        banner.setPages(new CBViewHolderCreator() {

            @Override
            public Holder createHolder() {
                // Each holder inflates item_guide once in createView and fills it in UpdateUI from
                // the page index.
                return new Holder<Integer>() {
                    private ImageView imageView;
                    private TextView noteView;
                    private TextView subNoteView;

                    @Override
                    public View createView(Context context) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_guide, banner, false);
                        imageView = (ImageView) view.findViewById(R.id.iv_banner);
                        noteView = (TextView) view.findViewById(R.id.tv_note);
                        subNoteView = (TextView) view.findViewById(R.id.tv_note_);
                        return view;
                    }

                    @Override
                    public void UpdateUI(Context context, int i, Integer data) {
                        // The data argument is unused; all three values are read by index. For
                        // example, page 2 shows icon_guide01 with "待遇资格认证".
                        imageView.setImageResource(guideImages.get(i));
                        noteView.setText(titles.get(i));
                        subNoteView.setText(descriptions.get(i));
                    }
                };
            }
        }, guideImages).setPageIndicator(new int[]{R.drawable.icon_guide_def, R.drawable.icon_guide_sel}).setOnPageChangeListener(this);
    }

    /**
     * This field is assigned in initViews and then read by the holders and by onPageSelected.
     */
    private ConvenientBanner banner;

    @Override
    protected void onCreate_(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guidepage);
        // Clearing before the adds leaves exactly three entries in each list, whatever they held
        // before.
        if (guideImages != null && guideImages.size() > 0) {
            guideImages.clear();
        }
        guideImages.add(R.drawable.icon_guide02);
        guideImages.add(R.drawable.icon_guide03);
        guideImages.add(R.drawable.icon_guide01);

        if (titles != null && titles.size() > 0) {
            titles.clear();
        }
        titles.add("自助缴费");
        titles.add("社保查询");
        titles.add("待遇资格认证");

        if (descriptions != null && descriptions.size() > 0) {
            descriptions.clear();
        }
        descriptions.add("手机缴费    方便快捷");
        descriptions.add("随时随地    查询社保信息");
        descriptions.add("轻松完成认证  方便更快捷");

        // initViews must run after the lists are filled, because setPages reads guideImages for
        // the page count.
        initViews();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three pages, only position 2 is last. There the dots hide and the button shows; on
        // positions 0 and 1 the button is gone.
        banner.setPointViewVisible(position != guideImages.size() - 1);
        enterButton.setVisibility(position != guideImages.size() - 1 ? View.GONE
                : View.VISIBLE);
    }

    /**
     * Starting MainActivity pauses this activity, which then finishes, so Back from MainActivity
     * does not return to the guide.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();//引导页不需要再次出现
    }
}
