/*
 * Supplies ViewPager pages, one per entry of the int array given to the constructor, where each
 * entry is an action code: 0, 1, 2 and 3 pick the wink, mouth, shake-head and nod prompts and
 * their frame lists. instantiateItem builds each page in code as a vertical layout with a
 * localized text above a 120dp image on a translucent white panel, starts the image's animation
 * and attaches the page to the container. The page view is itself the key object, which is why
 * destroyItem removes it directly and isViewFromObject compares by identity.
 */
package com.brivono.livenesslibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivono.facelib.util.DimensionUtil;
import com.brivono.facelib.util.FrameDrawables;
import com.brivono.facelib.util.I18n;

import java.util.Arrays;

public class LivenessTipAdapter extends PagerAdapter {

    public static final String[] BLINK_FRAMES = new String[]{"linkface_blink1.png", "linkface_blink2.png"};
    public static final String[] MOUTH_FRAMES = new String[]{"linkface_mouth1.png", "linkface_mouth2.png"};
    public static final String[] NOD_FRAMES = new String[]{"linkface_nod1.png", "linkface_nod2.png", "linkface_nod3.png", "linkface_nod4.png", "linkface_nod5.png"};
    public static final String[] YAW_FRAMES = new String[]{"linkface_yaw1.png", "linkface_yaw2.png", "linkface_yaw3.png", "linkface_yaw4.png", "linkface_yaw5.png"};
    /**
     * Overwritten with the container's context on each instantiateItem call, and still null before
     * the first page is built.
     */
    public Context context;
    /**
     * Action codes, one page per entry; the field is public, so it can be replaced after
     * construction.
     */
    public int[] frameResIds;

    /**
     * Copying means later changes to the caller's array do not alter the pages; a null argument
     * throws NullPointerException here.
     */
    public LivenessTipAdapter(int[] paramArrayOfInt) {
        this.frameResIds = Arrays.copyOf(paramArrayOfInt, paramArrayOfInt.length);
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        // paramObject is the LinearLayout that instantiateItem returned, so it can be removed as a
        // View.
        paramViewGroup.removeView((View) paramObject);
    }

    @Override
    public int getCount() {
        // The field is public and could be set to null after construction; that case gives an
        // empty pager.
        if (this.frameResIds == null)
            return 0;
        return this.frameResIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        this.context = paramViewGroup.getContext();
        // 10dp in pixels, shared by the text padding and its top margin.
        int m = DimensionUtil.dipToPx(this.context, 10.0F);
        LinearLayout localLinearLayout = new LinearLayout(this.context);
        localLinearLayout.setOrientation(LinearLayout.VERTICAL);
        localLinearLayout.setGravity(Gravity.CENTER);
        TextView localTextView = new TextView(this.context);
        // -2 is WRAP_CONTENT for width and height, and gravity 1 is CENTER_HORIZONTAL.
        LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams1.gravity = 1;
        localLayoutParams1.topMargin = m;
        localTextView.setPadding(m, m, m, m);
        localTextView.setTextColor(Color.parseColor("#ffffff"));
        localTextView.setTextSize(26.0F);
        localLinearLayout.addView(localTextView, localLayoutParams1);
        LinearLayout localLinearLayout2 = new LinearLayout(this.context);
        localLinearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        localLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        localLinearLayout2.setBackgroundDrawable(DimensionUtil.createBackground(Color.parseColor("#a0ffffff"), Color.parseColor("#a0ffffff"), 1));
        LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        localLinearLayout.addView(localLinearLayout2, localLayoutParams3);
        ImageView localImageView = new ImageView(this.context);
        // Starting with no drawable lets the check after the switch tell whether a frame set was
        // loaded.
        localImageView.setImageDrawable(null);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(DimensionUtil.dipToPx(this.context, 120.0F), DimensionUtil.dipToPx(this.context, 120.0F));
        localLinearLayout2.addView(localImageView, localLayoutParams2);
        // A code outside 0 to 3 leaves the text empty and the image blank; a position past the end
        // of the array throws ArrayIndexOutOfBoundsException.
        switch (this.frameResIds[paramInt]) {
            case 0:
                try {
                    localTextView.setText(I18n.LocaleStrings.get("note_wink"));
                    localImageView.setImageDrawable(FrameDrawables.load(BLINK_FRAMES));
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                }
                break;
            case 1:
                try {
                    localTextView.setText(I18n.LocaleStrings.get("note_mouth"));
                    localImageView.setImageDrawable(FrameDrawables.load(MOUTH_FRAMES));
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                }
                break;
            case 2:
                try {
                    localTextView.setText(I18n.LocaleStrings.get("note_shakehead"));
                    localImageView.setImageDrawable(FrameDrawables.load(YAW_FRAMES));
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                }
                break;
            case 3:
                try {
                    localTextView.setText(I18n.LocaleStrings.get("note_nod"));
                    localImageView.setImageDrawable(FrameDrawables.load(NOD_FRAMES));
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                }
                break;
        }
        // The animation starts only when a drawable was loaded, and that drawable is cast to
        // AnimationDrawable.
        if (localImageView.getDrawable() != null)
            ((AnimationDrawable) localImageView.getDrawable()).start();
        // The page is attached to the container here, and the returned layout is the key later
        // passed to destroyItem and isViewFromObject.
        paramViewGroup.addView(localLinearLayout);
        return localLinearLayout;
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }
}
