/*
 * Base screen that pages extend: onCreate installs a shared layout with a title bar, an error
 * panel, a custom keyboard and a content container, binds those views into public fields,
 * registers a per-class broadcast receiver and then runs the page's setup hooks. Page content
 * enters the container through the overridden setContentView. API callbacks pass through chains of
 * alternative method names that end in showing either the content or the error panel. Touch
 * dispatch hides the soft keyboard or the custom keyboard when a press lands outside the focused
 * view.
 */
package com.weltevex.meishan.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.receiver.ActivityReceiver;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.dialog.CustomKeyboard;
import lib.app.core.ui.ClickDelegate;
import lib.app.core.ui.ExitReceiver;
import app.util.AppUtils;
import network.instrument.ClickTracer;

import java.util.List;

/**
 * 基类Activity
 *
 */

@NBSInstrumented
public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, ApiCallback {

    /**
     * 是否自动隐藏输入键盘，默认自动隐藏键盘
     */
    public boolean keyboardAutoHide = true;

    /**
     * 键盘帮助类
     */
    public CustomKeyboard keyboardHelper;
    /**
     * 动态注册广播接收器
     */
    public ActivityReceiver receiver;

    /**
     * 结束所有activity界面的广播接收器
     */
    public BroadcastReceiver exitReceiver = new ExitReceiver(this);
    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so
     * onDestroy unregisters exitReceiver only after registerExitReceiver has set this flag.
     */
    private boolean exitReceiverRegistered;
    private static final int STATE_CONTENT = 0x00;
    public int state = STATE_CONTENT;
    public LinearLayout errorLayout;
    /** The error layout under the names some pages use. */
    public LinearLayout emptyLayout, statusView, progressView;
    /**
     * The page layout placed inside contentContainer; null until the page calls setContentView.
     */
    public View contentView;
    public ImageView errorImage;
    public TextView errorText, errorAction, errorButton;

    /**
     * 响应码
     */
    public int statusCode;

    /**
     * 响应信息
     */
    public String message;

    /**
     * 整个Activity 标题布局
     */
    public View titleBar;
    /**
     * 输入框
     * */
    public EditText inputText;
    /**
     * 左侧按钮
     */
    public TextView leftButton;
    /**
     * 右侧按钮
     */
    public TextView rightButton;
    /**
     * 头部Title文字
     */
    public TextView titleText;
    /**
     * 头部Title图片
     */
    public ImageView titleIcon;

    /**
     * 添加View所在容器
     */
    public ViewGroup contentContainer;

    /**
     * 自定义键盘
     */
    public KeyboardView keyboardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Goes through super because this class's setContentView(int) inflates into
        // contentContainer, which exists only once this base layout is set.
        super.setContentView(R.layout.layout_base_activity);

        // 禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // All view fields are bound before init runs, so page hooks can use them; before onCreate
        // they are null.
        titleBar = findViewById(R.id.tl_title);

        leftButton = (TextView) findViewById(R.id.tv_left);
        // 右侧按钮
        rightButton = (TextView) findViewById(R.id.tv_right);
        // 头部Title
        titleText = (TextView) findViewById(R.id.tv_title);
        titleIcon = (ImageView) findViewById(R.id.title_icon);
        inputText = (EditText) findViewById(R.id.et_message);
        // 添加View所在容器
        contentContainer = (ViewGroup) findViewById(R.id.fl_container);
        // clickListener is a field initializer, so it already exists here even though it is
        // declared further down.
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        /*-------------------------------------------------------------*/
        errorLayout = findViewById(R.id.error_layout);
        // The aliases are copied once; assigning a new view to one of these fields later does not
        // change the others.
        emptyLayout = statusView = progressView = errorLayout;
        errorImage = findViewById(R.id.error_image);
        errorText = findViewById(R.id.error_text);
        errorAction = findViewById(R.id.error_action);
        // errorButton starts as the refresh button; updateErrorView later reassigns it to what
        // showErrorView returns, which is this same field.
        errorButton = findViewById(R.id.tv_refresh);
        /*------------------------------------------------------------*/

        //自定义键盘
        keyboardView = findViewById(R.id.keyboard_view);
        // Needs keyboardView bound above; releaseKeyboard and dispatchTouchEvent use this helper.
        keyboardHelper = new CustomKeyboard(this, keyboardView);
        // Every page closes on the broadcast named after its class while it lives.
        registerActivityReceiver();
        // Runs last, after views, keyboard and receiver are ready.
        init(savedInstanceState);
    }

    /**
     * 初始化: runs the content hook that the page overrides; each page uses one of these names.
     */
    public void init(Bundle savedInstanceState) {
        // Runs all twelve hooks in this fixed order; each is empty here, so a page that overrides
        // two of them sees them called in this sequence.
        onInit(savedInstanceState);
        initActivity(savedInstanceState);
        initView(savedInstanceState);
        onCreateContent(savedInstanceState);
        initLayout(savedInstanceState);
        initContent(savedInstanceState);
        onCreate_(savedInstanceState);
        onCreate2(savedInstanceState);
        onInitialize(savedInstanceState);
        initViews(savedInstanceState);
        onActivityCreate(savedInstanceState);
        initContentView(savedInstanceState);
    }

    protected void onInit(Bundle savedInstanceState) {}
    protected void initActivity(Bundle savedInstanceState) {}
    protected void initView(Bundle savedInstanceState) {}
    protected void onCreateContent(Bundle savedInstanceState) {}
    protected void initLayout(Bundle savedInstanceState) {}
    protected void initContent(Bundle savedInstanceState) {}
    protected void onCreate_(Bundle savedInstanceState) {}
    protected void onCreate2(Bundle savedInstanceState) {}
    protected void onInitialize(Bundle savedInstanceState) {}
    protected void initViews(Bundle savedInstanceState) {}
    protected void onActivityCreate(Bundle savedInstanceState) {}
    protected void initContentView(Bundle savedInstanceState) {}

    /** Title bar with the back button. */
    public void initTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        showLeftButton();
    }
    /**
     * These aliases forward either to initTitleBar, which also shows the bar, or to
     * showLeftButton, which only makes the back button visible and clickable.
     */
    public void resetTitleBar() { initTitleBar(); }
    public void initHeader() { initTitleBar(); }
    public void initBackButton() { initTitleBar(); }
    public void showBackButton() { showLeftButton(); }
    public void showBack() { showLeftButton(); }
    public void showTitleBar() { initTitleBar(); }
    /** The base views are bound in onCreate; these pages call it before their own setup. */
    public void initBaseView() {}
    /**
     * Like initBaseView, these are empty and nothing in this class calls them; initLayout() and
     * initContentView() here are separate from the Bundle overloads that init runs.
     */
    public void initBaseViews() {}
    public void initBaseData() {}
    public void initLayout() {}
    public void initContentView() {}
    public void initWindow() {}
    public void initState() {}
    public void setupWindow() {}
    public void single() {}
    public void refreshData() {}
    public void refreshOnResume() {}
    public void onInitFinished() {}
    public void resetState() {}
    public void releaseResources() {}
    public void setOpenMode(int mode) {}
    public void setPageIndex(int index) {}
    public void prepareExit(int code) {}
    /** The page's own custom keyboard closes on outside touches instead of the soft keyboard. */
    public void setupKeyboard() { keyboardAutoHide = false; }
    /**
     * Needs the helper created in onCreate; calling it earlier throws NullPointerException.
     */
    public void releaseKeyboard() { keyboardHelper.hide(); }

    /**
     * All five show the error panel through showErrorRes, which looks up the text resource and
     * passes the string to showErrorView(int, String).
     */
    public TextView showEmptyView(int imageRes, int textRes) { return showErrorRes(imageRes, textRes); }
    public TextView showTipView(int imageRes, int textRes) { return showErrorRes(imageRes, textRes); }
    public TextView showEmptyState(int imageRes, int textRes) { return showErrorRes(imageRes, textRes); }
    /**
     * Overloads are chosen by argument type: two ints land here, while an int and a String reach
     * the method that fills the panel.
     */
    public TextView showErrorView(int imageRes, int textRes) { return showErrorRes(imageRes, textRes); }
    public TextView showError(int imageRes, int textRes) { return showErrorRes(imageRes, textRes); }
    /**
     * Shows the content and hides the panel; contentView must be set first.
     */
    public void hideTipView() { showContentView(); }

    public void setRightText(String title) { showRightText(title); }
    public void setRightButtonText(String title) { showRightText(title); }
    /**
     * The image goes to the left of the text; passing 0 as imageId removes any drawable.
     */
    public void setRightText(int imageId, String title) { showRightButton(imageId, title); }
    public void setRightImage(int iconId) { showRightIcon(iconId); }
    /**
     * Shows the button again with the text it already has, keeping any drawable.
     */
    public void showRightText() { showRightText(rightButton.getText().toString()); }
    /**
     * Hides the whole button with GONE, text included, not just its image.
     */
    public void hideRightImage() { hideRightButton(); }

    /** Pages register a receiver named after their class; these close such a page. */
    public void finishActivityByName(String className) { sendBroadcastAction(className); }
    public void finishActivity(String className) { sendBroadcastAction(className); }
    public void closeActivity(String className) { sendBroadcastAction(className); }
    public void notifyActivity(String className) { sendBroadcastAction(className); }
    public void openTargetActivity(String className) { sendBroadcastAction(className); }
    /**
     * Sends one broadcast per name in list order; an empty list sends nothing.
     */
    public void finishActivities(List<String> classNames) { sendBroadcasts(classNames); }
    /** onCreate registers and onDestroy unregisters every page's receiver already. */
    public void registerPage() {}
    public void unregisterPage() {}

    /** Back from the title bar; a page returns true to handle it itself. */
    public boolean onBackKey(View v) { return handleBackClick(v); }
    public boolean handleBackClick(View v) { return onBackClick(v); }
    public boolean onBackClick(View v) { return onCancelClick(v); }
    /**
     * End of the back chain: returns false, so a page that overrides none of the four leaves the
     * click unhandled.
     */
    public boolean onCancelClick(View v) { return false; }

    /**
     * 按钮点击事件
     */
    public View.OnClickListener clickListener = new ClickDelegate(this);

    /**
     * Static accessors; they return null for an activity whose onCreate has not run.
     */
    public static TextView getLeftButton(BaseActivity activity) {
        return activity.leftButton;
    }

    public static TextView getRightButton(BaseActivity activity) {
        return activity.rightButton;
    }

    @Override
    public void onClick(View v) {
        // Every path closes the trace with ClickTracer.end, including the early return below.
        ClickTracer.trace(v, this);
        // A fast repeat click is dropped and onClick_ never sees it.
        if (AppUtils.isFastClick()) {
            ClickTracer.end();
            return;
        }
        // Only the panel is hidden; contentView stays GONE until showContentView runs, for example
        // from onResponse after a later request succeeds.
        if (v.getId() == R.id.tv_refresh) {
            // 隐藏错误提示框
            errorLayout.setVisibility(View.GONE);
        }
        // Pages put their click handling in onClick_, which is empty here.
        onClick_(v);
        ClickTracer.end();
    }

    public void onClick_(View v) {

    }

    /**
     * 设置默认的content view
     */
    @Override
    public void setContentView(int layoutResID) {
        // attachToRoot false takes layout params from contentContainer without adding the view,
        // and the next call adds it; each call adds another child, and contentView points to the
        // latest.
        contentView = LayoutInflater.from(this).inflate(layoutResID, contentContainer, false);
        setContentView(contentView);
    }

    /**
     * 设置默认的content view,子类可获取此参数，根据参数实例化，并做元素操作
     *
     */
    @Override
    public void setContentView(View view) {
        contentView = view;
        contentContainer.addView(contentView);
    }

    /**
     * With explicit layout params nothing is stored or added; pages use the one-argument forms.
     */
    @Deprecated
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    /**
     * 触摸区域不在目标View上
     */
    public final boolean isOutsideTouch(View view, MotionEvent motionEvent) {
        // A null view counts as inside, so with nothing focused no keyboard is hidden.
        if (view != null) {
            int[] leftTop = {0, 0};
            //获取视图在窗口的左上角坐标
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are window coordinates and the test is strict: a view at left 100 and top
            // 200, 300 wide and 50 high, contains a touch only for 100 < x < 400 and 200 < y <
            // 250, so x = 100 is outside.
            return !(motionEvent.getX() > left && motionEvent.getX() < right && motionEvent.getY() > top && motionEvent.getY() < bottom);
        } else {
            return false;
        }
    }

    /**
     * 禁用点击
     */
    public boolean isClickIntercepted(View v) {
        // Always false here; nothing in this class calls it.
        return false;
    }

    /**
     * Pages override one of the error names below; the last one shows the error view and returns
     * true.
     */
    @Override
    public boolean onError(ApiEndpoint endpoint, int statusCode,
                           String message) {
        return onApiError(endpoint, statusCode, message);
    }

    public boolean onApiError(ApiEndpoint endpoint, int statusCode, String message) { return onRequestError(endpoint, statusCode, message); }
    public boolean onRequestError(ApiEndpoint endpoint, int statusCode, String message) { return onFailure(endpoint, statusCode, message); }
    public boolean onFailure(ApiEndpoint endpoint, int statusCode, String message) { return onApiFailure(endpoint, statusCode, message); }
    public boolean onApiFailure(ApiEndpoint endpoint, int statusCode, String message) { return onRequestFail(endpoint, statusCode, message); }
    public boolean onRequestFail(ApiEndpoint endpoint, int statusCode, String message) { return onRequestFailed(endpoint, statusCode, message); }

    /**
     * Last link of the onError chain: stores code and message before updateErrorView, which reads
     * both, and returns true.
     */
    public boolean onRequestFailed(ApiEndpoint endpoint, int statusCode,
                           String message) {
        this.statusCode = statusCode;
        this.message = message;
        updateErrorView();
        return true;
    }

    @Override
    public void onStart(ApiEndpoint endpoint) {
        onApiStart(endpoint);
    }

    public void onApiStart(ApiEndpoint endpoint) { onRequestStart(endpoint); }
    public void onRequestStart(ApiEndpoint endpoint) { onRequestBegin(endpoint); }
    /**
     * End of the start chain, empty here; the no-argument onRequestStart below is a separate
     * overload that onStart never reaches.
     */
    public void onRequestBegin(ApiEndpoint endpoint) {}
    public void onRequestStart() {}

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        onApiSuccess(endpoint, entity);
    }

    public void onApiSuccess(ApiEndpoint endpoint, BaseEntity entity) { onRequestSuccess(endpoint, entity); }
    public void onRequestSuccess(ApiEndpoint endpoint, BaseEntity entity) { onApiResult(endpoint, entity); }
    public void onApiResult(ApiEndpoint endpoint, BaseEntity entity) { onApiResponse(endpoint, entity); }
    public void onApiResponse(ApiEndpoint endpoint, BaseEntity entity) { onResponse(endpoint, entity); }

    /**
     * End of the success chain; a page that overrides any link without calling super does not hide
     * the error panel.
     */
    public void onResponse(ApiEndpoint endpoint, BaseEntity entity) {
        showContentView();
    }

    /** A request whose loading dialog was cancelled. */
    @Override
    public void onCancelled(ApiEndpoint endpoint) { onRequestFinished(endpoint); }
    public void onRequestFinished(ApiEndpoint endpoint) { onRequestEnd(endpoint); }
    public void onRequestEnd(ApiEndpoint endpoint) { onRequestFinish(endpoint); }
    public void onRequestFinish(ApiEndpoint endpoint) { onApiError(endpoint); }
    /**
     * These take only the endpoint and are separate overloads from the three-argument error chain,
     * so overriding one does not affect the other.
     */
    public void onApiError(ApiEndpoint endpoint) { onRequestError(endpoint); }
    public void onRequestError(ApiEndpoint endpoint) { clearSavedParams(endpoint); }
    /**
     * End of the cancel chain, empty here.
     */
    public void clearSavedParams(ApiEndpoint endpoint) {}

    /**
     * 更新错误页面
     */
    public final void updateErrorView() {
        // A null or empty message leaves every view unchanged.
        if (!TextUtils.isEmpty(message)) {
            TextView button;
            // Status 13 replaces the message with the err_no_access text, so showErrorView also
            // reveals errorAction and errorButton.
            if (statusCode == 13) {
                button = showErrorRes(R.drawable.ic_network_error,
                        R.string.err_no_access);
            } else if (message.equals(getResources().getString(
                    R.string.err_server_error))) {
                // A message equal to err_server_error gets the no-permission image and keeps its
                // text, so the refresh button shows.
                button = showErrorView(R.drawable.ic_no_permission, message);
            } else {
                // Any other message gets the data-error image, and the refresh button stays
                // hidden.
                button = showErrorView(R.drawable.ic_data_error, message);
            }
            // showErrorView returns errorButton itself, so this reassigns the same view.
            errorButton = button;
        }
    }

    public void showContentView() {
        // contentView comes from setContentView; without it this throws NullPointerException.
        contentView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    public TextView showErrorRes(int errImageRes, int errInfoRes) {
        return showErrorView(errImageRes, getResources().getString(errInfoRes));
    }

    /**
     * message must be non-null, since it is compared with equals.
     */
    public TextView showErrorView(int errImageRes, String message) {
        errorLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorImage.setImageResource(errImageRes);
        errorText.setText(message);

        // errorAction appears only for the err_no_access text.
        if (message.equals(getResources().getString(R.string.err_no_access))) {
            errorAction.setVisibility(View.VISIBLE);
        } else {
            errorAction.setVisibility(View.GONE);
        }

        // The refresh button shows only for err_server_error or err_no_access; err_not_found and
        // every other text hide it.
        if (message.equals(getResources().getString(
                R.string.err_not_found))) {
            errorButton.setVisibility(View.GONE);
        } else if (message.equals(getResources().getString(
                R.string.err_server_error))
                || message.equals(getResources().getString(
                R.string.err_no_access))) {
            errorButton.setVisibility(View.VISIBLE);
        } else {
            errorButton.setVisibility(View.GONE);
        }

        // Clicks reach onClick, which hides the panel for the tv_refresh id and then calls
        // onClick_.
        errorButton.setOnClickListener(this);
        return errorButton;
    }

    public void registerExitReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Receives broadcasts whose action is ExitApp; the flag set below lets onDestroy
        // unregister it.
        intentFilter.addAction("ExitApp");
        registerReceiver(exitReceiver, intentFilter);
        exitReceiverRegistered = true;
    }

    /**
     * 注册activity广播接收器
     */
    public void registerActivityReceiver() {
        receiver = new ActivityReceiver(this);
        //创建接收频道
        IntentFilter intentFilter = new IntentFilter();
        // 接收名为类名的广播频道
        intentFilter.addAction(getClass().getName());
        // getClass() is the runtime page class, so each subclass listens on its own fully
        // qualified name.
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 注销activity广播接收器
     */
    public void unregisterActivityReceiver() {
        ActivityReceiver receiver = this.receiver;
        // onDestroy calls this once per registration; a second call would make unregisterReceiver throw.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Setting a title always shows the bar and switches from the icon to the text; a null or
        // empty title clears the text.
        titleBar.setVisibility(View.VISIBLE);
        titleIcon.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText("");
        }
    }

    /**
     * 控制右侧按钮显示
     */
    public void showRightButton(int imageId, String title) {
        rightButton.setClickable(true);
        rightButton.setVisibility(View.VISIBLE);
        // Each of these show methods also makes the button clickable again.
        rightButton.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
        rightButton.setText(title);
    }

    /**
     * 显示右侧icon按钮
     */
    public void showRightIcon(int iconId){
        rightButton.setClickable(true);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        // Clears the text so only the icon shows.
        rightButton.setText("");
    }

    /**
     * 显示右侧文字按钮
     */
    public void showRightText(String title){
        rightButton.setClickable(true);
        rightButton.setVisibility(View.VISIBLE);
        // Keeps any drawable set earlier.
        rightButton.setText(title);
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 点击右侧按钮
     *
     */
    public void onRightClick(View view) {

    }

    /**
     * 隐藏右侧按钮
     */
    public void hideRightButton() {
        // GONE frees the button's space and leaves its clickable flag as it was, unlike
        // disableRightButton.
        rightButton.setVisibility(View.GONE);
    }

    /**
     * 获取右侧按钮View
     *
     */
    public TextView getRightButtonView() {
        return rightButton;
    }

    /**
     * 隐藏右侧按钮同时禁用该按钮
     */
    public void disableRightButton() {
        // INVISIBLE keeps the button's space in the title bar.
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setClickable(false);
    }

    /**
     * 控制左侧返回按钮
     */
    public void hideLeftButton() {
        // INVISIBLE keeps the space; showLeftButton restores both visibility and clicks.
        leftButton.setVisibility(View.INVISIBLE);
        leftButton.setClickable(false);
    }

    /**
     * 控制左侧返回按钮
     */
    public void showLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setClickable(true);
    }

    /**
     * 右侧字体大小
     */
    public void setRightTextSize(int dimension, float value) {
        // dimension is a TypedValue unit such as TypedValue.COMPLEX_UNIT_SP; the button is also
        // made visible.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextSize(dimension, value);
    }

    @Override
    protected void onDestroy() {
        unregisterActivityReceiver();
        // The flag is reset after unregistering, so a second pass skips exitReceiver.
        if (exitReceiverRegistered) {
            unregisterReceiver(exitReceiver);
            exitReceiverRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 封装发送Activity广播的方法
     */
    public void sendBroadcastAction(String action) {
        // An implicit broadcast carrying only the action; every registered receiver whose filter
        // matches that action gets it.
        sendBroadcast(new Intent().setAction(action));
    }

    public void sendBroadcasts(List<String> actions) {
        for (String action : actions) {
            sendBroadcast(new Intent().setAction(action));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent mEvent) {
        if (keyboardAutoHide) {
            if (mEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Acts on ACTION_DOWN only; v is null when nothing has focus, and isOutsideTouch
                // then returns false.
                View v = getCurrentFocus();
                if (isOutsideTouch(v, mEvent)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Hides the soft keyboard from the focused view's window, then drops focus
                        // from that view.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        //放弃焦点
                        if (v.isFocused()) {
                            v.clearFocus();
                        }
                    }
                }
                return super.dispatchTouchEvent(mEvent);
            }
        } else {
            if (mEvent.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // With the custom keyboard, a press hides it only when it falls outside both the
                // keyboard view and the focused view; with nothing focused the keyboard stays
                // open.
                if (isOutsideTouch(keyboardView, mEvent)) {
                    if (isOutsideTouch(v, mEvent)) {
                        keyboardHelper.hide();
                    }
                }
                return super.dispatchTouchEvent(mEvent);
            }
        }
        // Every other action follows Activity.dispatchTouchEvent's own path for such events: the
        // window gets the event first, then the activity's onTouchEvent.
        if (getWindow().superDispatchTouchEvent(mEvent)) {
            return true;
        }
        return onTouchEvent(mEvent);
    }
}
