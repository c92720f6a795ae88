/*
 * Base fragment that wraps each subclass layout in a shared shell with a title bar. onCreateView
 * inflates activity_home_base once, caches the root and its title views, and wires the back and
 * right buttons to clickListener. It then runs initContent, which calls initView and then
 * initData, where subclasses call setContentLayout to add their layout to the content container.
 * The cached root is reused when the view is recreated, and onDestroyView detaches it from its old
 * parent so it can be attached again. Right-button clicks and subclass clicks are debounced
 * through AppUtils.isFastDoubleClick.
 */
package com.weltevex.meishan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.meishan.R;
import app.util.AppUtils;

public abstract class HomeBaseFragment extends Fragment implements View.OnClickListener {

    private View rootView = null;
    private View commonTitle;
    private TextView goBackView;
    private TextView rightTitleView;
    private TextView titleView;
    private ImageView homeIcon;
    private ViewGroup contentContainer = null;
    /**
     * Views are told apart by reference. A back click first asks handleBackClick and falls back to
     * the activity's back press only if that returns false. A right click is debounced, then goes
     * to onTitleRightClick, which calls onRightClick.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == goBackView) {
                if (handleBackClick(view)) {
                    return;
                }
                getActivity().onBackPressed();
            } else if (view == rightTitleView) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                onTitleRightClick(view);
            }
        }
    };

    /**
     * @return true if this callback handles the click, otherwise the activity's back press is triggered
     */
    protected boolean handleBackClick(View view) {
        return false;
    }

    // Used by app.ui.listeners.HomeBaseClickListener
    public boolean onLeftClick(View view) { return handleBackClick(view); }
    /**
     * Static accessors return the title bar's back and right buttons, which are null until
     * onCreateView has run.
     */
    public static TextView getLeftView(HomeBaseFragment f) { return f.goBackView; }
    public static TextView getRightView(HomeBaseFragment f) { return f.rightTitleView; }

    /**
     * init content: runs the hook the tab overrides, initView or initData.
     */
    protected void initContent(Bundle savedInstanceState) {
        // initView runs before initData; both are empty unless a subclass overrides them.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    public void initView(Bundle savedInstanceState) {}
    public void initData(Bundle savedInstanceState) {}

    /**
     * Only valid once onCreateView has set contentContainer, for example from initView or
     * initData; before that the container is null.
     */
    public void setContentLayout(int layoutId) {
        addContentView(layoutId);
    }

    /** Shows the right title button as an icon. */
    public void setRightImage(int iconId) {
        // The icon is put in the left compound drawable slot of the right button, and the button
        // is made visible.
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    public void onRightClick(View titleRight) {
    }

    /**
     * Shows the title bar and sets the title text.
     */
    public void setTitleText(CharSequence titleText) {
        if (commonTitle != null) {
            commonTitle.setVisibility(View.VISIBLE);
        }
        // A non-empty title shows the title text and hides the home icon. An empty one only clears
        // the text and leaves both views' visibility as it was.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            homeIcon.setVisibility(View.GONE);
            titleView.setText(titleText);
        } else {
            titleView.setText("");
        }
    }

    /**
     * @param id
     * @return target view
     */
    protected View findView(int id) {
        // Looks only inside the cached root, so it works once onCreateView has run.
        return rootView.findViewById(id);
    }

    /**
     * call when title right clicked.
     */
    protected void onTitleRightClick(View titleRight) {
        onRightClick(titleRight);
    }

    /**
     * Inflates the layout and adds it to the content container.
     *
     * @param layoutId target layoutId
     */
    public void addContentView(int layoutId) {
        // Inflating with attachToRoot false applies the container's layout params without adding
        // the view; the next line adds it.
        View contentView = LayoutInflater.from(getActivity()).inflate(layoutId, contentContainer, false);
        contentContainer.addView(contentView);
    }

    /**
     * Called on a view click that is not a fast repeated click.
     */
    public void onViewClick(View v) {
    }


    @Override
    public void onClick(View v) {
        // Clicks repeated too quickly are dropped before they reach onViewClick.
        if (!AppUtils.isFastDoubleClick()) {
            onViewClick(v);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The shell is built only once per fragment instance. Later calls return the cached view
        // and skip initContent, so subclass setup does not run twice and later savedInstanceState
        // bundles are ignored.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_home_base, container, false);
            commonTitle = rootView.findViewById(R.id.common_title);
            contentContainer = (ViewGroup) rootView.findViewById(R.id.activity_content);
            goBackView = (TextView) rootView.findViewById(R.id.tv_goback);
            titleView = (TextView) rootView.findViewById(R.id.tv_title_name);
            homeIcon = (ImageView) rootView.findViewById(R.id.iv_home);
            rightTitleView = (TextView) rootView.findViewById(R.id.title_right);
            goBackView.setOnClickListener(clickListener);
            rightTitleView.setOnClickListener(clickListener);
            initContent(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed because the cached root may still be attached to the old container, and adding a
        // view that already has a parent throws IllegalStateException.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
