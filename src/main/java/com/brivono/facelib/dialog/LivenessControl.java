/*
 * Runs a full-screen motion liveness check: the camera callback fills a shared frame buffer, one
 * worker thread passes frames to MotionLivenessApi, and each result drives the prompts, sounds and
 * countdown. The phase is whichever listener detectListener holds. StableFaceListener waits for a
 * steady face, then beginMotionFlow installs MotionSequenceListener, which asks for each entry of
 * motionTypes in turn. A lost face restarts from the first phase, and a timeout opens a retry
 * dialog. After the last motion, submitResult sends the images to faceCallback and dismisses.
 * onShown and onHidden start and stop the worker, and the context must be an Activity.
 */
package com.brivono.facelib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensetime.library.finance.common.camera.CameraError;
import com.sensetime.library.finance.common.camera.CameraPreviewView;
import com.sensetime.library.finance.common.camera.CameraUtil;
import com.sensetime.library.finance.common.camera.OnCameraListener;
import com.sensetime.library.finance.common.type.PixelFormat;
import com.sensetime.library.finance.common.type.Size;
import com.sensetime.library.finance.common.util.FileUtil;
import com.sensetime.library.finance.liveness.DetectInfo;
import com.sensetime.library.finance.liveness.LivenessCode;
import com.sensetime.library.finance.liveness.MotionLivenessApi;
import com.sensetime.library.finance.liveness.type.BoundInfo;
import com.brivono.facelib.impl.FacelibInterface;
import com.brivono.facelib.impl.MotionConfig;
import com.brivono.facelib.util.DimensionUtil;
import com.brivono.facelib.util.FacelibHelper;
import com.brivono.facelib.util.I18n;
import com.brivono.livenesslibrary.ui.FixedAspectRatioFrameLayout;
import com.brivono.livenesslibrary.util.FrameSize;
import com.brivono.livenesslibrary.util.MotionUtil;
import com.brivono.livenesslibrary.view.CircleTimeView;
import com.brivono.livenesslibrary.view.FixedSpeedScroller;
import com.brivono.livenesslibrary.view.LivenessTipAdapter;
import com.brivono.livenesslibrary.view.TimeoutController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import track.agent.aop.click.view.ClickTracker;

/****
 * @description: LivenessControl <br>
 *               活体检测对话框：子线程检测人脸状态，人脸稳定后按动作序列进行活体检测，
 *               检测结果通过回调返回。
 */

public class LivenessControl extends BaseDialog {

    /**
     * log TAG
     */
    public static final String LOG_TAG = "LivenessControl";

    /**
     * 回调返回的结果码，表示成功。
     */
    public static final int RESULT_OK = 0;

    /**
     * 回调返回的结果码，表示取消。
     */
    public static final int RESULT_NULL = -1;

    /**
     * 回调返回的结果码，表示授权文件校验失败。
     */
    public static final int RESULT_FAILED = 2;

    /**
     * 回调返回的结果码，表示没有获取到检测图片。
     */
    public static final int RESULT_IMG_ERROR = 3;

    public static final int ERROR_NONE = 0;

    /**
     * 默认取第几张图片
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Width and height, in dp, of each progress icon placed in indicatorContainer.
     */
    public static final int ICON_SIZE_DP = 15;

    /**
     * 模型文件名
     */

    public static final String MODEL_FILE_NAME = "liveness.model";

    /**
     * 授权文件名
     */

    public static final String LICENSE_FILE_NAME = "liveness.lic";

    /**
     * Resolved once when the class loads, so FacelibHelper must already hold a context by then;
     * the model and license files are copied into this directory and MotionLivenessApi.init reads
     * them from here.
     */
    public static final String filesDirPath = FacelibHelper.getContext().getFilesDir() + File.separator;

    /**
     * 参数的key
     */
    public static final String RESULT_PATH_KEY = "com.brivono.liveness.resultPath";

    public static final String INFO_KEY = "com.brivono.liveness.info";

    public static final String SOUND_NOTICE_KEY = "soundNotice";

    /**
     * 检测难度，由 setDifficulty 设置
     */
    public static int difficulty;

    /**
     * 图片质量
     */
    public static int jpegQuality = 80;

    /**
     * Extra rotation in degrees added to the camera orientation before each detect call; the
     * worker loop rewrites it every frame, e.g. orientation 0 sets it to 270.
     */
    public static int cameraRotation = 0;

    /**
     * Single-thread executor that runs the detection loop; replaced by startDetection and nulled
     * by shutdownExecutor.
     */
    public ExecutorService detectExecutor = null;

    /**
     * Loop flag the worker reads on every iteration and again after each detect call; it starts
     * true so no loop runs until startDetection clears it.
     */
    public boolean detectionStopped = true;

    /**
     * Set by the camera callback when cameraFrame holds a new frame and cleared by the worker
     * after detect, which lets the worker poll instead of blocking.
     */
    public boolean frameReady = false;

    /**
     * Phase handler the worker calls for every frame; swapping this reference between
     * StableFaceListener and MotionSequenceListener is how the check changes phase.
     */
    public DetectListener detectListener = new StableFaceListener();

    /**
     * Uptime in ms of the first frame in the current run of good frames, or -1 while no run is
     * open.
     */
    public long faceOkSince = -1;

    /**
     * Latest camera frame, sized for 640x480 NV21: 307200 luma bytes plus 153600 interleaved
     * chroma bytes, 460800 in all. It is also the lock shared by the camera callback and the
     * worker, and an incoming frame must fit in it.
     */
    public final byte[] cameraFrame = new byte[640 * 480 * 3 / 2];
    /**
     * JPEG of the first camera frame after a run starts, built only when useCapturedJpeg is true;
     * startMotion(0) sets it back to null so each run captures once.
     */
    public byte[] resultJpeg = null;
    /**
     * Scratch buffer for the rotated frame; encodeResultJpeg reallocates it to each frame's size.
     */
    public byte[] rotatedFrame = new byte[640 * 480 * 3 / 2];
    /**
     * Worker-owned copy of cameraFrame, allocated on first use, so detect reads a frame the camera
     * callback cannot overwrite.
     */
    public byte[] detectFrame = null;

    /**
     * Position in motionTypes of the motion currently asked for.
     */
    public int currentIndex = 0;
    /**
     * Number of times the current notice has played; the completion listeners replay it while this
     * is below 3.
     */
    public int playCount = 0;
    /**
     * Set by startMotion and cleared once livenessApi.setMotion accepts the motion at
     * currentIndex.
     */
    public boolean motionPending = false;
    /**
     * Set by pauseDetection; together with cameraIdle being false it makes resumeDetection restart
     * from the stable-face phase.
     */
    public boolean paused = false;
    public boolean resultReady = false;
    /**
     * True until the first camera callback arrives.
     */
    public boolean cameraIdle = true;
    /**
     * True from the start of the first motion until a restart or submitResult; together with
     * useCapturedJpeg it gates JPEG capture in the camera callback.
     */
    public boolean firstMotionFrame = false;
    /**
     * Chooses the head image in submitResult: resultJpeg when true, otherwise one of the engine's
     * images.
     */
    public boolean useCapturedJpeg = false;
    /**
     * Index into the engine's image list picked by submitResult; it keeps its previous value when
     * no motion type matches.
     */
    public int bestFrameIndex = 0;

    public CameraUtil cameraUtil = CameraUtil.INSTANCE;

    public MotionLivenessApi livenessApi;

    public List<byte[]> detectedImages = null;

    /**
     * Motion codes parsed from motionOrder and compared against BLINK_CODE to NOD_CODE; its length
     * sets how many motions a run asks for.
     */
    public int[] motionTypes = null;

    /**
     * Outline icons, one per motion slot; only ten exist, so the indicator row shows at most ten
     * motions.
     */
    public static final String[] picNames = new String[]{"linkface_pic_one.png", "linkface_pic_two.png", "linkface_pic_three.png",
            "linkface_pic_four.png", "linkface_pic_five.png", "linkface_pic_six.png", "linkface_pic_seven.png",
            "linkface_pic_eight.png", "linkface_pic_nine.png", "linkface_pic_ten.png"};

    /**
     * Icons for the current slot in showMotionPage; entries are overwritten with the solid names
     * at runtime, and because the array is static the change lasts for the whole process.
     */
    public static final String[] activePicNames = new String[]{"linkface_pic_one.png", "linkface_pic_two.png", "linkface_pic_three.png",
            "linkface_pic_four.png", "linkface_pic_five.png", "linkface_pic_six.png", "linkface_pic_seven.png",
            "linkface_pic_eightv.png", "linkface_pic_nine.png", "linkface_pic_ten.png"};

    public static final String[] solidPicNames = new String[]{"linkface_pic_onesolid.png", "linkface_pic_twosolid.png", "linkface_pic_threesolid.png",
            "linkface_pic_foursolid.png", "linkface_pic_fivesolid.png", "linkface_pic_sixsolid.png", "linkface_pic_sevensolid.png",
            "linkface_pic_eightsolid.png", "linkface_pic_ninesolid.png", "linkface_pic_tensolid.png"};

    /**
     * Frame lists per motion; showMotionPage only checks that the list is non-empty before
     * starting the countdown.
     */
    public static final String[] blinkPicNames = new String[]{"linkface_blink1.png", "linkface_blink2.png"};
    public static final String[] mouthPicNames = new String[]{"linkface_mouth1.png", "linkface_mouth2.png"};
    public static final String[] nodPicNames = new String[]{"linkface_nod1.png", "linkface_nod2.png", "linkface_nod3.png", "linkface_nod4.png", "linkface_nod5.png"};
    public static final String[] yawPicNames = new String[]{"linkface_yaw1.png", "linkface_yaw2.png", "linkface_yaw3.png", "linkface_yaw4.png", "linkface_yaw5.png"};

    /**
     * Motion codes as they appear in motionTypes, and the first four status codes routed by
     * showMotionStatus.
     */
    private static final int BLINK_CODE = 0;
    private static final int MOUTH_CODE = 1;
    private static final int SHAKE_HEAD_CODE = 2;
    private static final int NOD_CODE = 3;

    public LinearLayout pagerPanel;
    public CircleTimeView countdownView;

    public ViewPager motionPager = null;

    /**
     * Drives the countdown in countdownView and fires the timeout callback installed by
     * startTimeoutTimer.
     */
    public TimeoutController timeoutController;

    public TextView tipText; // 提示文字
    public RelativeLayout tipLayout;    // 提示容器
    public CameraPreviewView cameraPreview;      // 预览
    public ImageButton backButton;               // 返回
    public LinearLayout overlayPanel;
    public ViewGroup indicatorContainer;

    public ImageButton voiceButton;              // 语音播报按钮
    public AudioManager audioManager = null;
    /**
     * When true, prepared or finished players neither start nor replay; set by pauseDetection and
     * cleared by resumeDetection.
     */
    public boolean soundPaused = false;
    public MediaPlayer mediaPlayer = null;
    /**
     * 1-based position of the motion last shown, or 0 while face hints are shown; the voice button
     * and resumeDetection replay the notice for it.
     */
    public int noticeIndex = DEFAULT_INDEX;
    /**
     * Last code passed to playNoticeSound, so the -1 and -2 warnings play once until a different
     * code comes in.
     */
    public int lastNoticeCode;

    public boolean isSoundEnabled = true;
    /**
     * Space-separated motion names such as "BLINK NOD ", parsed by MotionUtil; replaced by a
     * random order when MotionConfig.count is positive.
     */
    public String motionOrder;
    /**
     * Names parsed from motionOrder; playNoticeSound matches them against localized names to
     * choose a sound, and their count sets how many indicator icons are drawn.
     */
    public static String[] motionNames;
    /**
     * Null marker, compared by reference in startTimeoutTimer, meaning start the countdown without
     * switching to the motion panel.
     */
    public static final String[] NO_PROMPT_MOTIONS = null;

    /**
     * Gate for the UI runnable in showMotionStatus; nothing is updated there until onCreate or
     * startFirstMotion sets it.
     */
    public boolean active = false;

    /**
     * Gives up audio focus only on a permanent loss; transient losses and gains are ignored.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioManager.abandonAudioFocus(audioFocusListener);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 识别超时退出对话框
     */
    public AlertDialog dialog;

    /**
     * Receives the result code and images from finishWithResult just before dismissal.
     */
    public FacelibInterface.FaceCallback<FacelibInterface.faceInfo[]> faceCallback;

    public File filesDir;

    /**
     * Copies the model and license assets into filesDirPath and initializes MotionLivenessApi
     * before any view exists. If init fails, the RESULT_FAILED report and a toast are posted to
     * the main thread, close() is called and the constructor returns, so motionOrder,
     * faceCallback, audioManager and the layout are never set up.
     */
    public LivenessControl(Context context, String motionOrder, FacelibInterface.FaceCallback<FacelibInterface.faceInfo[]> faceCallback) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        FacelibHelper.log(Log.ERROR, LOG_TAG, "motionLivenessApi start");
        livenessApi = MotionLivenessApi.getInstance();
        FacelibHelper.log(Log.ERROR, LOG_TAG, "motionLivenessApi end");
        // The parent and the directory are created before the copy because the copy writes into
        // them.
        if (filesDir == null) {
            filesDir = new File(filesDirPath);
        }
        if (!filesDir.getParentFile().exists())
            filesDir.getParentFile().mkdirs();
        if (!filesDir.exists())
            filesDir.mkdirs();
        FileUtil.copyAssetsToFile(this.context, MODEL_FILE_NAME, filesDirPath + MODEL_FILE_NAME);
        FacelibHelper.log(Log.ERROR, LOG_TAG, "MODEL_FILE:" + MODEL_FILE_NAME + filesDirPath + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(this.context, LICENSE_FILE_NAME, filesDirPath + LICENSE_FILE_NAME);
        FacelibHelper.log(Log.ERROR, LOG_TAG, "LICENSE_FILE:" + LICENSE_FILE_NAME + filesDirPath + LICENSE_FILE_NAME);
        FacelibHelper.log(Log.ERROR, LOG_TAG, "motionLivenessApi start");
        LivenessCode result = MotionLivenessApi.init(this.context, filesDirPath + LICENSE_FILE_NAME, filesDirPath + MODEL_FILE_NAME);
        FacelibHelper.log(Log.ERROR, LOG_TAG, "result:" + result);
        if (result != LivenessCode.OK) {
            FacelibHelper.MainHandler.post(this.context, new Runnable() {
                @Override
                public void run() {
                    FacelibHelper.log(Log.ERROR, LOG_TAG, "LivenessControl liveness");
                    finishWithCode(RESULT_FAILED);
                    Toast.makeText(LivenessControl.this.context, "授权文件校验失败", Toast.LENGTH_LONG).show();
                }
            });
            FacelibHelper.log(Log.ERROR, LOG_TAG, "MotionLivenessApi finish start");
            close();
            FacelibHelper.log(Log.ERROR, LOG_TAG, "MotionLivenessApi finish end");
            return;
        }
        this.motionOrder = motionOrder;
        FacelibHelper.log(Log.ERROR, LOG_TAG, "Order:" + this.motionOrder);
        this.faceCallback = faceCallback;
        // Sets the language before buildLayout loads any localized text.
        I18n.LocaleStrings.setLanguage(0);
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        buildLayout();
    }

    /**
     * Builds a white root RelativeLayout holding a vertical LinearLayout that addMessageView
     * fills, then installs it as the content view; the root's params carry a system-error window
     * type and a not-focusable flag.
     */
    @Override
    public void buildLayout() {
        FacelibHelper.log(Log.ERROR, LOG_TAG, "initComponent start");

        RelativeLayout rl = new RelativeLayout(context);
        rl.setBackgroundResource(android.R.color.white);
        rl.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, android.graphics.PixelFormat.TRANSPARENT));

        LinearLayout ll = new LinearLayout(context);

        //添加其余布局
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT size given to the constructor is overridden here to full width and
        // wrap-content height.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(params);
        addMessageView(ll);

        rl.addView(ll);

        setContentView(rl);
        FacelibHelper.log(Log.ERROR, LOG_TAG, "initComponent end");
    }

    /**
     * Builds the whole screen inside one FrameLayout whose children stack in the order added:
     * camera preview in a fixed-ratio frame, mask image, tip text, then the overlay with the
     * header, motion pager, countdown and icon row. It also fixes motionNames and motionTypes,
     * which every later step reads, and registers the camera listener that feeds cameraFrame.
     */
    @Override
    public void addMessageView(LinearLayout ll) {
        // A positive MotionConfig.count replaces the order passed to the constructor with a random
        // order of that length.
        if (MotionConfig.count > 0) {
            motionOrder = buildRandomMotionOrder(MotionConfig.count);
        }

        motionNames = MotionUtil.getMotionNames(motionOrder);
        motionTypes = MotionUtil.getMotionTypes(motionOrder);

        //最底层, 添加camera
        FrameLayout cl1 = new FrameLayout(context);
        ViewGroup.LayoutParams cl1Params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.addView(cl1, cl1Params);

        //camera容器
        FrameLayout cl2 = new FixedAspectRatioFrameLayout(context);
        cl1.addView(cl2, cl1Params);

        //camera
        cameraPreview = new CameraPreviewView(context);
        cl2.addView(cameraPreview, cl1Params);
        cameraUtil.setPreviewView(cameraPreview);

        FacelibHelper.log(Log.INFO, LOG_TAG, "CameraOrientation" + cameraUtil.getCameraOrientation());
        cameraUtil.setOnCameraListener(new OnCameraListener() {
            @Override
            public void onCameraDataFetched(byte[] data) {
                // Set before the null check, so even an empty callback counts as camera activity
                // for resumeDetection.
                cameraIdle = false;
                synchronized (cameraFrame) {
                    if (data == null || data.length < 1) {
                        return;
                    }
                    // Zeroing first means a shorter frame leaves zeros, not old bytes, after its
                    // end. The copy and the frameReady change happen under the same lock the
                    // worker holds when copying out.
                    Arrays.fill(cameraFrame, (byte) 0);
                    System.arraycopy(data, 0, cameraFrame, 0, data.length);
                    frameReady = true;
                    // Capture only happens during a run, and encodeResultJpeg returns once
                    // resultJpeg is set, so at most one frame is encoded per run.
                    if (firstMotionFrame && useCapturedJpeg) {
                        encodeResultJpeg(data, data.length);
                    }
                }
            }

            // Any camera error ends the check as a cancel: the countdown resets, the engine stops,
            // sound is released and RESULT_NULL is reported.
            @Override
            public void onError(CameraError error) {
                timeoutController.reset();
                livenessApi.stopDetect(false, false);
                releaseMediaPlayer();
                finishWithCode(RESULT_NULL);
            }
        });

        //mask
        LinearLayout cl3 = new LinearLayout(context);
        cl3.setBackgroundColor(Color.parseColor("#00000000"));
        ImageView ivBg = new ImageView(context);
        ivBg.setImageDrawable(I18n.DrawableLoader.load("linkface_mask_background.png"));
        ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cl3.addView(ivBg, cl1Params);
        cl1.addView(cl3, cl1Params);


        // Tip layer for the face-position hint; showMotionStatus changes its text, and
        // pauseDetection and resetUi show it while the motion panel is hidden.
        tipLayout = new RelativeLayout(context);
        tipText = new TextView(context);
        tipText.setText(localize("track_out_bound"));
        tipText.setTextSize(30);
        tipText.setTextColor(Color.WHITE);
        tipText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.bottomMargin = DimensionUtil.dpToPx(context, 40);
        tipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tipLayout.addView(tipText, tipParams);
        cl1.addView(tipLayout, cl1Params);


        //添加overlay panel
        overlayPanel = new LinearLayout(context);
        overlayPanel.setOrientation(LinearLayout.VERTICAL);
        overlayPanel.setBackgroundColor(Color.parseColor("#00000000"));
        cl1.addView(overlayPanel, cl1Params);

        //添加header布局
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int headerPadding = DimensionUtil.dpToPx(context, 10);

        RelativeLayout rl2 = new RelativeLayout(context);
        headerParams.topMargin = DimensionUtil.dpToPx(context, 15);
        overlayPanel.addView(rl2, headerParams);


        //返回按钮
        backButton = new ImageButton(context);
        backButton.setBackgroundDrawable(I18n.DrawableLoader.load("linkface_icon_return.png"));
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(DimensionUtil.dpToPx(context, 35), DimensionUtil.dpToPx(context, 35));
        backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButtonParams.leftMargin = DimensionUtil.dpToPx(context, 15);
        // Reports RESULT_NULL and dismisses, the same end as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClickStart(v, this);
                finishWithCode(RESULT_NULL);
                ClickTracker.onClickEnd();
            }
        });
        rl2.addView(backButton, backButtonParams);

        //动作导航提示文本
        TextView navigation = new TextView(context);
        navigation.setText("请保持您的脸在头像框内");
        navigation.setTextSize(20);
        navigation.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        navParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl2.addView(navigation, navParams);

        //语音按钮
        voiceButton = new ImageButton(context);
        voiceButton.setBackgroundDrawable(I18n.DrawableLoader.load("linkface_icon_voice.png"));
        RelativeLayout.LayoutParams voiceParams = new RelativeLayout.LayoutParams(DimensionUtil.dpToPx(context, 35), DimensionUtil.dpToPx(context, 35));
        voiceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        voiceParams.addRule(RelativeLayout.CENTER_VERTICAL);
        voiceParams.rightMargin = DimensionUtil.dpToPx(context, 15);
        rl2.addView(voiceButton, voiceParams);
        // Turning sound off stops and frees a playing notice at once; turning it on replays the
        // notice for noticeIndex so the current instruction is heard again.
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClickStart(v, this);
                if (isSoundEnabled) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    voiceButton.setBackgroundDrawable(I18n.DrawableLoader.load("linkface_icon_novoice.png"));
                    isSoundEnabled = false;
                } else {
                    voiceButton.setBackgroundDrawable(I18n.DrawableLoader.load("linkface_icon_voice.png"));
                    isSoundEnabled = true;
                    playNoticeSound(noticeIndex);
                }
                ClickTracker.onClickEnd();
            }
        });

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.weight = 9;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(Color.parseColor("#00000000"));
        linearLayout.setGravity(Gravity.BOTTOM);
        overlayPanel.addView(linearLayout, linearParams);
        //添加pager布局
        pagerPanel = new LinearLayout(context);
        pagerPanel.setVisibility(View.GONE);
        pagerPanel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pagerParams.weight = 1;
        linearLayout.addView(pagerPanel, pagerParams);

        //添加tip区域
        LinearLayout ll2 = new LinearLayout(context);
        ll2.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams ll2Params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pagerPanel.addView(ll2, ll2Params);

        // tip区域容器
        RelativeLayout pagerContainer = new RelativeLayout(context);
        pagerContainer.setGravity(Gravity.CENTER_VERTICAL);
        ll2.addView(pagerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));



        //ViewPager
        motionPager = new ViewPager(context);
        // Consuming every touch means pages only change through setCurrentItem in showMotionPage
        // and pauseDetection.
        motionPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //拦截触摸，禁止手动滑动
                return true;
            }
        });
        // The adapter is given motionTypes; showMotionPage selects page motionIndex - 1 for the
        // motion at that 1-based position.
        motionPager.setAdapter(new LivenessTipAdapter(motionTypes));

        //控制滚动速度的代码
        Field mScroller;
        // Replaces ViewPager's private mScroller field by reflection so page changes use
        // FixedSpeedScroller; if the field is missing or inaccessible the exception is printed and
        // the default scroller stays.
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(motionPager.getContext());
            mScroller.set(motionPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Height is 166dp plus 26sp; the width wraps the page content.
        ViewGroup.LayoutParams viewPagerLl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(context, 166) + DimensionUtil.spToPx(context, 26));
        pagerContainer.addView(motionPager, viewPagerLl);


        //添加圆圈布局
        RelativeLayout ll3 = new RelativeLayout(context);
        pagerContainer.addView(ll3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //倒计时圆圈
        countdownView = new CircleTimeView(context);
        RelativeLayout.LayoutParams counterParams = new RelativeLayout.LayoutParams(DimensionUtil.dpToPx(context, 60) , DimensionUtil.dpToPx(context, 60));
        counterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        counterParams.rightMargin = DimensionUtil.dpToPx(context, 5);
        // Hidden at first; stroke width, colors, fraction and duration are set as plain fields and
        // then applied together by applyAttributes.
        countdownView.setVisibility(View.INVISIBLE);
        countdownView.width = DimensionUtil.dpToPx(context, 4);
        countdownView.color = Color.parseColor("#ffffff");
        countdownView.fraction = 100f;
        countdownView.duration = 10;
        countdownView.bgColor = Color.parseColor("#aa000000");
        countdownView.applyAttributes();
        ll3.addView(countdownView, counterParams);
        // The controller wraps this view, so it must exist before any countdown starts.
        timeoutController = new TimeoutController(countdownView);

        //添加横排icon布局
        LinearLayout ll4 = new LinearLayout(context);
        ll4.setOrientation(LinearLayout.HORIZONTAL);

        ViewGroup.LayoutParams ll4Params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pagerPanel.addView(ll4, ll4Params);

        RelativeLayout ll5 = new RelativeLayout(context);
        ll5.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams ll5Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 10dp margin on every side of the icon row.
        ll5Params.bottomMargin = ll5Params.topMargin = ll5Params.rightMargin = ll5Params.leftMargin = headerPadding;
        ll4.addView(ll5, ll5Params);

        // icon组
        indicatorContainer = new LinearLayout(context);
        ((LinearLayout) indicatorContainer).setOrientation(LinearLayout.HORIZONTAL);
        ((LinearLayout) indicatorContainer).setGravity(Gravity.CENTER_HORIZONTAL);
        // One icon per motion slot, filled in onCreate and rebuilt on every reset; showMotionPage
        // swaps single children by position, so child order must follow motion order.
        ll5.addView(indicatorContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


    }

    /**
     * Builds a space-separated order from BLINK, MOUTH, NOD and YAW. For count up to 4 each pick
     * is removed from the pool, so names never repeat, e.g. count 3 might give "NOD BLINK YAW ";
     * above 4 the pool is kept, so names can repeat. A non-empty result ends with a space, and
     * count 0 gives an empty string.
     */
    private String buildRandomMotionOrder(int count) {
        Random random = new Random();
        StringBuilder motionOrder = new StringBuilder();
        if (count <= 4) {
            List<String> temp = new ArrayList<String>();
            temp.add("BLINK");
            temp.add("MOUTH");
            temp.add("NOD");
            temp.add("YAW");
            for (int i = 0; i < count; i++) {
                int index = random.nextInt(temp.size());
                motionOrder.append(temp.get(index));
                motionOrder.append(" ");
                temp.remove(index);
            }
        } else {
            List<String> temp = new ArrayList<String>();
            temp.add("BLINK");
            temp.add("MOUTH");
            temp.add("NOD");
            temp.add("YAW");
            for (int i = 0; i < count; i++) {
                int index = random.nextInt(temp.size());
                motionOrder.append(temp.get(index));
                motionOrder.append(" ");
            }
        }
        return motionOrder.toString();
    }

    /**
     * Switches to the motion phase. The listener is swapped at once on the worker thread, but
     * restarting the worker is posted to the main thread: the flag stops the current loop,
     * shutdownExecutor waits briefly, then a new loop starts and the first motion is requested.
     */
    private void beginMotionFlow() {

        detectListener = new MotionSequenceListener();
        FacelibHelper.MainHandler.post(context, new Runnable() {
            @Override
            public void run() {
                detectionStopped = true;
                shutdownExecutor();
                startDetection();
                startMotion(0);
            }
        });
    }

    /**
     * Waits up to 100 ms for the loop to end and drops the reference whether or not it did; an
     * interrupt during the wait is printed and ignored. Callers set detectionStopped first,
     * because the loop only exits on that flag.
     */
    private void shutdownExecutor() {
        if (detectExecutor == null) {
            return;
        }
        detectExecutor.shutdown();
        try {
            detectExecutor.awaitTermination(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        detectExecutor = null;
    }

    /**
     * Starts a worker that prepares the engine at the current difficulty, then loops while
     * detectionStopped is false: wait for a frame, let the listener send any pending motion, copy
     * the frame, run detect and pass the result to the listener. The flag is cleared after
     * submitting; the loop condition is first checked only once prepare has returned.
     */
    private void startDetection() {
        detectExecutor = Executors.newSingleThreadExecutor();
        detectExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // One retry: a failed prepare is followed by stopDetect and a second prepare; a
                // second failure ends the worker before its loop, so no frames are processed until
                // the next startDetection.
                if (livenessApi.prepare(difficulty) != LivenessCode.OK) {
                    livenessApi.stopDetect(false, false);
                    if (livenessApi.prepare(difficulty) != LivenessCode.OK) {
                        FacelibHelper.log(Log.ERROR, LOG_TAG, "prepare difficulty error");
                        return;
                    }
                }
                while (!detectionStopped) {
                    // 等待新的相机帧
                    if (!frameReady) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // Runs before the frame copy, so a motion set by startMotion applies to the
                    // frame about to be detected.
                    detectListener.onMotionReady();
                    synchronized (cameraFrame) {
                        // Copied under the cameraFrame lock so the callback cannot change the
                        // buffer mid-copy; detect then runs on the private copy without holding
                        // the lock.
                        if (detectFrame == null) {
                            detectFrame = new byte[cameraFrame.length];
                        }
                        System.arraycopy(cameraFrame, 0, detectFrame, 0, cameraFrame.length);
                    }

                    // Sets the extra rotation from the camera orientation, so the sum passed to
                    // detect is 270 for orientations 270, 180 and 0 (270+0, 180+90, 0+270) and 90
                    // for 90 (90+0). Other orientations only log and keep the previous value.
                    switch (cameraUtil.getCameraOrientation()) {
                        case 270:
                            setCameraRotation(0);
                            break;
                        case 180:
                            setCameraRotation(90);
                            break;
                        case 90:
                            setCameraRotation(0);
                            break;
                        case 0:
                            setCameraRotation(270);
                            break;
                        default:
                            FacelibHelper.log(Log.ERROR, LOG_TAG, "default CameraOrientation:" + cameraUtil.getCameraOrientation());
                            break;
                    }
                    // The frame is always described as 640x480 NV21. The bound is centred in the
                    // preview's parent, and its third value is a third of the parent's width, e.g.
                    // a 1080x1440 parent gives (540, 720, 360).
                    DetectInfo info = livenessApi.detect(detectFrame, PixelFormat.NV21, new Size(640, 480), new Size(cameraPreview.getWidth(), cameraPreview.getHeight()), cameraUtil.getCameraOrientation() + cameraRotation, new BoundInfo(((View) cameraPreview.getParent()).getWidth() / 2, ((View) cameraPreview.getParent()).getHeight() / 2, ((View) cameraPreview.getParent()).getWidth() / 3));
                    String faceTrackString = "facedistance: " + info.getFaceDistance();
                    faceTrackString = faceTrackString + " ,facestate: " + info.getFaceState();
                    FacelibHelper.log(Log.ERROR, LOG_TAG, faceTrackString);
                    // Cleared after detect, so a frame that arrived during detect is not
                    // processed; the worker waits for the next one.
                    frameReady = false;

                    // Checked again after the slow detect call so no listener callback runs once
                    // stopping has begun.
                    if (detectionStopped) {
                        return;
                    }
                    detectListener.onFrame(info);
                }
            }
        });

        detectionStopped = false;
    }


    /**
     * Shows the motion panel, enables UI updates and posts the status for the first motion type at
     * position 0.
     */
    private void startFirstMotion() {
        pagerPanel.setVisibility(View.VISIBLE);
        active = true;
        showMotionStatus(motionTypes[0], 0);
    }

    /**
     * Keeps the screen on and builds the indicator icons: one outline icon per motion, capped at
     * the ten in picNames; with no motions the row is left as built. Setting active lets
     * showMotionStatus update the UI from now on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setButtonsVisible(false, false);

        if (motionNames.length > 0) {
            indicatorContainer.removeAllViews();
        }

        if (motionNames.length >= 1 && motionNames.length <= picNames.length) {
            for (int i = 0; i < motionNames.length; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
                iv.setImageDrawable(I18n.DrawableLoader.load(picNames[i]));
                indicatorContainer.addView(iv);
            }
        } else if (motionNames.length > picNames.length) {
            for (int i = 0; i < picNames.length; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
                iv.setImageDrawable(I18n.DrawableLoader.load(picNames[i]));
                indicatorContainer.addView(iv);
            }
        }

        active = true;
    }

    /**
     * Releases audio focus, then reports RESULT_NULL and dismisses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        audioManager.abandonAudioFocus(audioFocusListener);
        finishWithCode(RESULT_NULL);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each time the dialog is shown, detection resumes; onHidden is the counterpart that pauses
     * it.
     */
    @Override
    public void onShown() {
        super.onShown();
        FacelibHelper.log(Log.ERROR, LOG_TAG, "onResume");
        //恢复检测
        resumeDetection();
    }

    /**
     * Cleanup after every finish path: frees the liveness engine, resets the countdown and nulls
     * the controller.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (livenessApi != null) {
            livenessApi.release();
        }
        if (timeoutController != null) {
            timeoutController.reset();
            timeoutController = null;
        }
        FacelibHelper.log(Log.INFO, LOG_TAG, "face dismiss");
        FacelibHelper.flush();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        pauseDetection();
    }

    /**
     * Closes any timeout dialog so it does not outlive the stopped screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Clears the result and sound-pause flags, and restarts from scratch when a pause followed
     * camera activity. It then initializes the engine from the asset files again, replays the
     * current notice and starts a new worker. An init failure posts RESULT_FAILED with a toast and
     * closes without starting the worker.
     */
    private void resumeDetection() {
        resultReady = false;
        soundPaused = false;
        // 暂停前已收到相机数据时，从头重新开始检测
        if (paused && !cameraIdle) {
            restartLiveness();
        }
        if (filesDir == null) {
            filesDir = new File(filesDirPath);
        }
        if (!filesDir.getParentFile().exists())
            filesDir.getParentFile().mkdirs();
        if (!filesDir.exists())
            filesDir.mkdirs();
        FileUtil.copyAssetsToFile(context, MODEL_FILE_NAME, filesDirPath + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, LICENSE_FILE_NAME, filesDirPath + LICENSE_FILE_NAME);
        LivenessCode result = MotionLivenessApi.init(context, filesDirPath + LICENSE_FILE_NAME, filesDirPath + MODEL_FILE_NAME);
        if (result != LivenessCode.OK) {
            FacelibHelper.MainHandler.post(context, new Runnable() {
                @Override
                public void run() {
                    FacelibHelper.log(Log.ERROR, LOG_TAG, "onResume liveness");
                    finishWithCode(RESULT_FAILED);
                    Toast.makeText(context, "授权文件校验失败", Toast.LENGTH_LONG).show();
                }
            });
            close();
            return;
        }
        FacelibHelper.log(Log.ERROR, LOG_TAG, "onResume restartPlaySoundNotice start");
        playNoticeSound(noticeIndex);
        FacelibHelper.log(Log.ERROR, LOG_TAG, "onResume restartPlaySoundNotice end");
        startDetection();
    }

    /**
     * Returns to the stable-face phase: stops the loop flag, countdown and engine, turns JPEG
     * capture off, silences sound and redraws the outline icons. If the activity is finishing it
     * stops there; otherwise it installs a fresh StableFaceListener, clears paused and runs
     * resetUi. The executor is left alone; callers start a new worker themselves.
     */
    private void restartLiveness() {
        detectionStopped = true;
        timeoutController.reset();
        timeoutController.setCallback(null);
        livenessApi.stopDetect(false, false);
        firstMotionFrame = false;
        releaseMediaPlayer();
        if (motionNames.length > 0) {
            indicatorContainer.removeAllViews();
        }

        if (motionNames.length >= 1 && motionNames.length <= picNames.length) {
            for (int i = 0; i < motionNames.length; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
                iv.setImageDrawable(I18n.DrawableLoader.load(picNames[i]));
                indicatorContainer.addView(iv);
            }
        } else if (motionNames.length > picNames.length) {
            for (int i = 0; i < picNames.length; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
                iv.setImageDrawable(I18n.DrawableLoader.load(picNames[i]));
                indicatorContainer.addView(iv);
            }
        }
        timeoutController.stop();
        // The context must be an Activity; this cast and runOnUiThread calls depend on it.
        if (((Activity) context).isFinishing()) {
            return;
        }
        detectListener = new StableFaceListener();
        paused = false;
        resetUi();
    }

    /**
     * Second phase: sends motionTypes[currentIndex] to the engine and advances one position on
     * each passing frame.
     */
    private class MotionSequenceListener implements DetectListener {
        @Override
        public void onMotionReady() {
            // Repeats setMotion on every frame until the engine accepts it; currentIndex > -1
            // guards the array access.
            if (motionPending && currentIndex > -1) {
                boolean result = livenessApi.setMotion(motionTypes[currentIndex]);
                if (result) {
                    motionPending = false;
                }
            }
        }

        @Override
        public void onFrame(final DetectInfo info) {

            // A null, unknown, missing or out-of-bound face aborts the sequence: on the UI thread
            // it pauses, resets to the stable-face phase and resumes with a new worker, so the
            // user starts again before the first motion.
            if (info.getFaceState() == DetectInfo.FaceState.OUT_OF_BOUND || info.getFaceState() == null || info.getFaceState() == DetectInfo.FaceState.UNKNOWN || info.getFaceState() == DetectInfo.FaceState.MISSED) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pauseDetection();
                        restartLiveness();
                        resumeDetection();
                    }
                });
                return;
            } else if (!info.isPass()) {
                return;
            } else {
                FacelibHelper.log(Log.ERROR, LOG_TAG, "CurrentMotionIndex:" + currentIndex);
                // After the last motion the engine stops with its second flag true, the loop ends,
                // and the status that showMotionStatus routes to submitResult is posted; otherwise
                // the next motion is requested. With a single motion the first pass finishes the
                // run.
                if (currentIndex == motionTypes.length - 1) {
                    livenessApi.stopDetect(false, true);
                    detectionStopped = true;

                    showMotionStatus(-2044447951, 0);

                } else {
                    startMotion(currentIndex + 1);
                }
            }
        }
    }

    /**
     * First phase: waits for the face to be normal in both state and distance on consecutive
     * frames, showing hints meanwhile, then calls beginMotionFlow.
     */
    private class StableFaceListener implements DetectListener {
        /**
         * Set once setMotion returns true so the call is not repeated.
         */
        public boolean motionSet = false;

        @Override
        public void onMotionReady() {
            if (!motionSet) {
                // Passes currentIndex unchanged to setMotion.
                motionSet = livenessApi.setMotion(currentIndex);
            }
        }

        @Override
        public void onFrame(DetectInfo info) {
            // Any frame not normal in both state and distance closes the run, so timing restarts
            // from the next good frame.
            if (info.getFaceState() != DetectInfo.FaceState.NORMAL || info.getFaceDistance() != DetectInfo.FaceDistance.NORMAL) {
                faceOkSince = -1;
            } else {
                if (faceOkSince < 0) {
                    faceOkSince = SystemClock.uptimeMillis();
                } else {
                    // The first good frame only records its time; a later good frame with a larger
                    // uptime starts the motion phase, e.g. good frames at 1000 ms and 1040 ms
                    // trigger it on the second. Returning here skips the hint for that frame.
                    if (SystemClock.uptimeMillis() - faceOkSince > 0) {
                        faceOkSince = -1;
                        beginMotionFlow();
                        return;
                    }
                }
            }
            // Hints are shown for every frame in this phase, including the first good frame of a
            // run.
            showFaceHint(info.getFaceState(), info.getFaceDistance());

        }
    }

    /**
     * Contract for the worker loop: onMotionReady runs before each frame copy and onFrame after
     * each detect, both on the worker thread.
     */
    private interface DetectListener {
        void onMotionReady();

        void onFrame(DetectInfo info);
    }

    /**
     * True only when the timeout dialog exists and is on screen; the second pair of checks tests
     * the same field again.
     */
    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing() && this.dialog != null && LivenessControl.this.dialog.isShowing();
    }

    /**
     * Shows the timeout dialog unless one is already up. It first redraws the outline icons and
     * stops the countdown so it cannot fire again, then skips the rest if the activity is
     * finishing. The dialog is not cancelable, so the user must pick cancel, which reports
     * RESULT_NULL, or restart.
     */
    private void showDialog(String title, String tip) {
        if (isDialogShowing()) {
            return;
        }
        if (motionNames.length > 0) {
            indicatorContainer.removeAllViews();
        }

        if (motionNames.length >= 1 && motionNames.length <= picNames.length) {
            for (int i = 0; i < motionNames.length; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
                iv.setImageDrawable(I18n.DrawableLoader.load(picNames[i]));
                indicatorContainer.addView(iv);
            }
        } else if (motionNames.length > picNames.length) {
            for (int i = 0; i < picNames.length; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
                iv.setImageDrawable(I18n.DrawableLoader.load(picNames[i]));
                indicatorContainer.addView(iv);
            }
        }

        timeoutController.stop();
        timeoutController.setCallback(null);
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(this.context).setCancelable(false).show();

        // Eight radii, an x and y pair for each of the four corners, all 12dp.
        float[] zoomf = {DimensionUtil.dpToPx(context, 12), DimensionUtil.dpToPx(context, 12), DimensionUtil.dpToPx(context, 12), DimensionUtil.dpToPx(context, 12),
                DimensionUtil.dpToPx(context, 12), DimensionUtil.dpToPx(context, 12), DimensionUtil.dpToPx(context, 12), DimensionUtil.dpToPx(context, 12)};
        RoundRectShape rr = new RoundRectShape(zoomf, null, null);

        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(Color.parseColor("#ffffff"));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        LinearLayout dialogDetail = new LinearLayout(context);
        dialogDetail.setBackgroundDrawable(drawable);
        dialogDetail.setGravity(Gravity.CENTER);
        dialogDetail.setOrientation(LinearLayout.VERTICAL);

        if (title != null) {
            TextView dialogTitle = new TextView(context);
            dialogTitle.setText(title);
            dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.spToPx(context, 17));
            dialogTitle.setTextColor(Color.parseColor("#0066b3"));
            dialogTitle.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            dialogDetail.addView(dialogTitle, titleParams);
        }
        if (tip != null) {
            TextView dialogTip = new TextView(context);
            dialogTip.setText(tip);
            dialogTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.spToPx(context, 15));
            dialogTip.setTextColor(Color.parseColor("#333333"));
            dialogTip.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            dialogDetail.addView(dialogTip, tipParams);
        }

        // 水平线
        View horLine = new View(context);
        horLine.setBackgroundColor(Color.parseColor("#dddddd"));
        LinearLayout.LayoutParams horLineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(context, 1));
        dialogDetail.addView(horLine, horLineParams);

        // 按钮区
        LinearLayout dialogButtons = new LinearLayout(context);
        dialogButtons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(context, 40));
        dialogDetail.addView(dialogButtons, btnParams);

        Button cancelBtn = new Button(context);
        cancelBtn.setBackgroundDrawable(null);
        cancelBtn.setText(localize("cancel"));
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.spToPx(context, 15));
        cancelBtn.setTextColor(Color.parseColor("#666666"));
        cancelBtn.setGravity(Gravity.CENTER);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClickStart(v, this);
                finishWithCode(RESULT_NULL);
                ClickTracker.onClickEnd();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        dialogButtons.addView(cancelBtn, cancelParams);

        View verLine = new View(context);
        verLine.setBackgroundColor(Color.parseColor("#dddddd"));
        LinearLayout.LayoutParams verLineParams = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
        dialogButtons.addView(verLine, verLineParams);

        Button backBtn = new Button(context);
        backBtn.setBackgroundDrawable(null);
        backBtn.setText(localize("restart_preview"));
        backBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.spToPx(context, 15));
        backBtn.setTextColor(Color.parseColor("#0066b3"));
        backBtn.setGravity(Gravity.CENTER);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClickStart(v, this);
                // The worker is left running; switching the listener back to the stable-face phase
                // means the loop uses it from its next frame, and resetUi restarts the countdown.
                detectListener = new StableFaceListener();
                paused = false;
                resetUi();

                dialog.dismiss();
                ClickTracker.onClickEnd();
            }
        });
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        dialogButtons.addView(backBtn, backParams);

        dialog.setContentView(dialogDetail);
        // Without a title the dialog is 330x115dp; with one it is 330x150dp.
        if (title == null) {
            dialog.getWindow().setLayout(DimensionUtil.dpToPx(context, 330), DimensionUtil.dpToPx(context, 115));
        } else {
            dialog.getWindow().setLayout(DimensionUtil.dpToPx(context, 330), DimensionUtil.dpToPx(context, 150));
        }
    }

    /**
     * Stops everything that runs while visible: shows the tip layer, hides and rewinds the pager,
     * sets the pause, stop and sound-pause flags, gives up audio focus, frees the player, resets
     * the countdown and waits briefly for the worker. detectionStopped is set before
     * shutdownExecutor so the loop can exit during the wait.
     */
    private void pauseDetection() {
        tipLayout.setVisibility(View.VISIBLE);
        pagerPanel.setVisibility(View.GONE);
        motionPager.setCurrentItem(-1, false);

        paused = true;

        detectionStopped = true;

        soundPaused = true;

        audioManager.abandonAudioFocus(audioFocusListener);

        releaseMediaPlayer();
        timeoutController.reset();
        timeoutController.setCallback(null);
        shutdownExecutor();
    }

    /**
     * Distance is checked before state. CLOSE shows the too-close text, and FAR also plays the
     * too-far sound. A normal state gives a code showMotionStatus has no branch for, so only the
     * countdown resets. Any other state shows the out-of-bound text and sound. Index -1 sets
     * noticeIndex to 0.
     */
    private void showFaceHint(DetectInfo.FaceState state, DetectInfo.FaceDistance distance) {
        int status;
        if (distance == DetectInfo.FaceDistance.CLOSE) {
            status = -2044447947;
        } else if (distance == DetectInfo.FaceDistance.FAR) {
            status = -2044447946;
        } else if (state == DetectInfo.FaceState.NORMAL) {
            status = -2044447945;
        } else {
            status = -2044447948;
        }
        showMotionStatus(status, -1);
    }

    /**
     * Plays a notice from assets unless the timeout dialog is up. With focus, a playing player is
     * stopped and reset for reuse, otherwise replaced; playback is prepared only below API 19 or
     * when transient exclusive focus is granted, so a refused request leaves the source set but
     * unplayed. Without focus a new player is created. The descriptor is closed in every case, and
     * an I/O error is printed and skipped.
     */
    private void playAsset(String asset, boolean needOfFocus) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AssetManager assetManager = context.getAssets();

        try {
            AssetFileDescriptor assetDes = assetManager.openFd(asset);
            try {
            if (needOfFocus) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                } else {
                    releaseMediaPlayer();
                    mediaPlayer = new MediaPlayer();
                }

                mediaPlayer.setDataSource(assetDes.getFileDescriptor(), assetDes.getStartOffset(), assetDes.getLength());

                if (Build.VERSION.SDK_INT < 19 || audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    playNoticeWithFocus();
                }
            } else {
                releaseMediaPlayer();

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(assetDes.getFileDescriptor(), assetDes.getStartOffset(), assetDes.getLength());
                playNoticeNoFocus();
            }
            } finally {
                assetDes.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Prepares asynchronously; on prepare it plays with playCount set to 1, and each completion
     * replays until three plays in all, e.g. plays 1, 2 and 3, then silence. Both listeners do
     * nothing while soundPaused is set.
     */
    private void playNoticeWithFocus() {
        mediaPlayer.prepareAsync();

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (soundPaused) {
                    return;
                }
                playCount = 1;

                mediaPlayer.start();
                mediaPlayer.setLooping(false);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (soundPaused) {
                    return;
                }
                if (playCount < 3) {
                    playCount++;

                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                }
            }
        });
    }

    /**
     * Same replay rule as the focused path, but playCount is not reset on prepare, so replays
     * continue from the count the previous notice left; a prepared player is stopped instead of
     * started while the timeout dialog shows.
     */
    private void playNoticeNoFocus() {
        mediaPlayer.prepareAsync();

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (isDialogShowing()) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    return;
                }
                if (soundPaused) {
                    return;
                }
                mediaPlayer.start();
                mediaPlayer.setLooping(false);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (soundPaused) {
                    return;
                }
                if (playCount < 3) {
                    playCount++;
                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                }
            }
        });
    }

    public static boolean isApi23OrHigher() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * With a frame list it shows the motion panel over the tip layer and, if the timeout dialog is
     * up, returns without a countdown. With NO_PROMPT_MOTIONS it starts the countdown without
     * touching visibility. On timeout the sound stops and the retry dialog opens.
     */
    private void startTimeoutTimer(final String[] motions) {
        if (motions != NO_PROMPT_MOTIONS) {
            tipLayout.setVisibility(View.INVISIBLE);
            pagerPanel.setVisibility(View.VISIBLE);
            if (isDialogShowing()) {
                return;
            }
        }

        timeoutController.start();
        timeoutController.setCallback(new TimeoutController.TimeoutCallback() {
            @Override
            public void onTimeout() {
                releaseMediaPlayer();
                showDialog(null, localize("time_out_dialog_msg"));
            }
        });
    }

    /**
     * Builds the result array: slot 0 holds the chosen head image and slots 1 to n hold the
     * engine's images in order, so n images give n + 1 entries. No images ends with
     * RESULT_IMG_ERROR instead.
     */
    public void submitResult() {
        resultReady = true;
        detectedImages = livenessApi.getLastDetectImages();
        if (detectedImages == null || detectedImages.size() < 1) {
            finishWithCode(RESULT_IMG_ERROR);
            return;
        }
        FacelibInterface.faceInfo[] infos = new FacelibInterface.faceInfo[detectedImages.size() + 1];
        infos[0] = new FacelibInterface.faceInfo();
        // Later loops overwrite earlier ones, so the choice prefers blink, then mouth, then nod,
        // then shake head, taking the last position of that type; e.g. motionTypes {2, 0, 3} picks
        // 1, the blink. The position indexes detectedImages directly, so the list must have an
        // entry there.
        if (!useCapturedJpeg) {
            for (int i = 0; i < motionTypes.length; i++) {
                if (motionTypes[i] == SHAKE_HEAD_CODE) {
                    bestFrameIndex = i;
                }
            }
            for (int i = 0; i < motionTypes.length; i++) {
                if (motionTypes[i] == NOD_CODE) {
                    bestFrameIndex = i;
                }
            }
            for (int i = 0; i < motionTypes.length; i++) {
                if (motionTypes[i] == MOUTH_CODE) {
                    bestFrameIndex = i;
                }
            }
            for (int i = 0; i < motionTypes.length; i++) {
                if (motionTypes[i] == BLINK_CODE) {
                    bestFrameIndex = i;
                }
            }
            infos[0].img = detectedImages.get(bestFrameIndex);
        } else {
            infos[0].img = resultJpeg;
        }
        // Stops further JPEG capture in the camera callback.
        firstMotionFrame = false;
        for (int i = 0; i < detectedImages.size(); i++) {
            infos[i + 1] = new FacelibInterface.faceInfo();
            infos[i + 1].img = detectedImages.get(i);
        }
        finishWithResult(RESULT_OK, infos);
    }

    /**
     * Runs on the camera callback thread under the cameraFrame lock and at most once per run,
     * since a set resultJpeg makes it return. The 640x480 NV21 frame is turned a quarter clockwise
     * when the camera orientation is 90, otherwise counter-clockwise, then compressed at
     * jpegQuality with the size taken from FrameSize.
     */
    public void encodeResultJpeg(byte[] data, int size) {
        if (resultJpeg != null) {
            return;
        }
        rotatedFrame = new byte[size];
        if (cameraUtil.getCameraOrientation() == 90) {
            rotateYuvClockwise(rotatedFrame, data, 640, 480);
        } else {
            rotateYuvCounterClockwise(rotatedFrame, data, 640, 480);
        }
        YuvImage image = new YuvImage(rotatedFrame, ImageFormat.NV21, FrameSize.width, FrameSize.height, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        image.compressToJpeg(new Rect(0, 0, FrameSize.width, FrameSize.height), jpegQuality, outputStream);
        byte[] tmp = outputStream.toByteArray();
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        resultJpeg = tmp;
    }

    /**
     * Overwrites fileName with data; an I/O error goes to the caller.
     */
    public static void writeDataToFile(String fileName, byte[] data) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(fileName);
        fileOutputStream.write(data);
        fileOutputStream.close();
    }

    private void closeWithCode(final int resultCode) {
        finishWithResult(resultCode, null);
    }

    /**
     * Does nothing when no player exists; otherwise stops a playing one, resets and releases it
     * and clears the field, so the next playAsset creates a new player.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Position 0 starts a new run: clears the captured JPEG and turns capture on. Every call marks
     * the motion pending so the worker's onMotionReady sends it, then shows its page and prompt.
     */
    private void startMotion(int index) {
        currentIndex = index;
        if (currentIndex == 0) {
            resultJpeg = null;
            firstMotionFrame = true;
        }
        motionPending = true;
        showMotionStatus(motionTypes[index], index);
    }

    /**
     * Writes a quarter turn clockwise: for each source column left to right, luma rows are read
     * bottom to top, so dst[0] is the bottom-left pixel src[(h-1)*w]. Chroma follows the same
     * order over the half-height plane, copying each two-byte pair together. For 640x480 the
     * output is 480 wide and 640 tall, and dst must hold w*h*3/2 bytes.
     */
    private void rotateYuvClockwise(byte[] dst, byte[] src, int imageWidth, int imageHeight) {
        int n = 0;
        int uh = imageHeight >> 1; // uv plane dimensions
        int wh = imageWidth * imageHeight;
        // copy y
        for (int x = 0; x < imageWidth; x++) {
            for (int y = imageHeight - 1; y >= 0; y--)
                dst[n++] = src[y * imageWidth + x];
        }
        // copy uv
        for (int x = 0; x < imageWidth; x += 2) {
            for (int y = uh - 1; y >= 0; y--) {
                dst[n] = src[wh + y * imageWidth + x];
                dst[n + 1] = src[wh + y * imageWidth + x + 1];
                n += 2;
            }
        }
    }

    /**
     * Counterpart of the clockwise version: columns are read right to left and rows top to bottom,
     * so dst[0] is the top-right pixel src[w-1]. Chroma columns step back two at a time from w-1,
     * copying bytes x-1 and x so each pair keeps its byte order.
     */
    private void rotateYuvCounterClockwise(byte[] dst, byte[] src, int imageWidth, int imageHeight) {
        int n = 0;
        int uh = imageHeight >> 1; // uv plane dimensions
        int wh = imageWidth * imageHeight;
        // copy y
        for (int x = imageWidth - 1; x >= 0; x--) {
            for (int y = 0; y < imageHeight; y++)
                dst[n++] = src[y * imageWidth + x];
        }
        // copy uv
        for (int x = imageWidth - 1; x > 0; x -= 2) {
            for (int y = 0; y < uh; y++) {
                dst[n] = src[wh + y * imageWidth + x - 1];
                dst[n + 1] = src[wh + y * imageWidth + x];
                n += 2;
            }
        }
    }

    /**
     * Reverses both axes: luma from the last pixel backward, chroma rows bottom up with pairs
     * taken right to left in their original byte order; output keeps the source width and height.
     */
    private void rotateYuv180(byte[] dst, byte[] src, int imageWidth, int imageHeight) {
        int n = 0;
        int uh = imageHeight >> 1; // uv plane dimensions
        int wh = imageWidth * imageHeight;
        // copy y
        for (int y = imageHeight - 1; y >= 0; y--) {
            for (int x = imageWidth - 1; x >= 0; x--)
                dst[n++] = src[y * imageWidth + x];
        }
        // copy uv
        for (int y = uh - 1; y >= 0; y--) {
            for (int x = imageWidth - 1; x > 0; x -= 2) {
                dst[n] = src[wh + y * imageWidth + x - 1];
                dst[n + 1] = src[wh + y * imageWidth + x];
                n += 2;
            }
        }
    }

    /**
     * Resets the countdown on the caller's thread, then routes the code on the UI thread: the four
     * motion codes show their page and prompt, one code submits the result, two codes only stop
     * sound, and three codes show face hints. Nothing happens on the UI side until active is set.
     * index + 1 becomes noticeIndex, so face hints with -1 give 0.
     */
    private void showMotionStatus(final int statusCode, final int index) {
        timeoutController.reset();
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!active) {
                    return;
                }
                noticeIndex = index + 1;
                if (statusCode == BLINK_CODE) {
                    showMotionPage("note_wink", blinkPicNames, index + 1);
                } else if (statusCode == MOUTH_CODE) {
                    showMotionPage("note_mouth", mouthPicNames, index + 1);
                } else if (statusCode == NOD_CODE) {
                    showMotionPage("note_nod", nodPicNames, index + 1);
                } else if (statusCode == SHAKE_HEAD_CODE) {
                    showMotionPage("note_shakehead", yawPicNames, index + 1);
                } else if (statusCode == -2044447951) {
                    releaseMediaPlayer();
                    // The lock taken here is the Runnable itself.
                    synchronized (this) {
                        submitResult();
                    }
                } else if (statusCode == -2044447950 || statusCode == -2044447949) {
                    releaseMediaPlayer();
                } else if (statusCode == -2044447948) {
                    playNoticeSound(-1);
                    tipText.setText(localize("track_out_bound"));
                } else if (statusCode == -2044447947) {
                    tipText.setText(localize("track_too_close"));
                } else if (statusCode == -2044447946) {
                    playNoticeSound(-2);
                    tipText.setText(localize("track_too_far"));
                }
            }
        });
    }

    /**
     * Moves the pager to the motion's page, starts the countdown, plays the prompt and swaps that
     * position's icon in indicatorContainer for the solid one. Positions past ten keep their icon,
     * and the swap needs a child at that position.
     */
    private void showMotionPage(String noteKey, String[] motionPic, int motionIndex) {
        motionPager.setCurrentItem(motionIndex - 1, true);
        if (motionPic != null && motionPic.length > 0) {
            startTimeoutTimer(motionPic);
        }
        playNoticeSound(motionIndex);
        int currentChildIndex = motionIndex - 1;
        if (currentChildIndex >= 0 && currentChildIndex < activePicNames.length) {
            activePicNames[currentChildIndex] = solidPicNames[currentChildIndex];
            indicatorContainer.removeViewAt(currentChildIndex);
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
            iv.setImageDrawable(I18n.DrawableLoader.load(activePicNames[currentChildIndex]));
            indicatorContainer.addView(iv, currentChildIndex);
        }
    }

    /**
     * Puts the screen back in the stable-face state: outline icons, tip layer visible, motion
     * panel hidden, countdown started without the motion panel, sound stopped, and the
     * out-of-bound notice played unless it was the last notice code.
     */
    private void resetUi() {
        if (motionNames.length > 0) {
            indicatorContainer.removeAllViews();
        }
        if (motionNames.length >= 1 && motionNames.length <= picNames.length) {
            for (int i = 0; i < motionNames.length; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
                iv.setImageDrawable(I18n.DrawableLoader.load(picNames[i]));
                indicatorContainer.addView(iv);
            }
        } else if (motionNames.length > picNames.length) {
            for (int i = 0; i < picNames.length; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dpToPx(context, ICON_SIZE_DP), DimensionUtil.dpToPx(context, ICON_SIZE_DP)));
                iv.setImageDrawable(I18n.DrawableLoader.load(picNames[i]));
                indicatorContainer.addView(iv);
            }
        }
        startTimeoutTimer(NO_PROMPT_MOTIONS);
        tipLayout.setVisibility(View.VISIBLE);
        pagerPanel.setVisibility(View.GONE);
        releaseMediaPlayer();

        playNoticeSound(-1);
    }

    /**
     * Values outside 0 to 100 are ignored; the value applies to JPEGs encoded afterwards.
     */
    public static void setJpegQuality(int value) {
        if (value < 0 || value > 100) {
            return;
        }
        jpegQuality = value;
    }

    /**
     * Maps levels 1 to 4 to the values 0, 256, 512 and 768 passed to prepare; any other level
     * leaves the current value, which starts at 0. The value is static, so it applies to every
     * later startDetection in the process.
     */
    public static void setDifficulty(int difficulty) {
        int actualDifficulty = 0;
        switch (difficulty) {
            case 1:
                actualDifficulty = 0;
                break;
            case 2:
                actualDifficulty = 256;
                break;
            case 3:
                actualDifficulty = 512;
                break;
            case 4:
                actualDifficulty = 768;
                break;
            default:
                return;
        }
        LivenessControl.difficulty = actualDifficulty;
    }

    /**
     * The worker loop writes this on every frame, so a value set here is overwritten once
     * detection runs.
     */
    public static void setCameraRotation(int direction) {
        cameraRotation = direction;
    }

    private String localize(String key) {
        return I18n.LocaleStrings.getString(key, new Object[0]);
    }

    /**
     * Positive codes are 1-based motion positions: the name at data - 1 is matched, ignoring case,
     * against the localized blink, nod, mouth and yaw names to pick a prompt, which plays every
     * time. Codes -1 and -2 are warnings played only when they differ from the last code, so a
     * repeated out-of-bound hint stays silent. lastNoticeCode updates even with sound off, and 0
     * plays nothing.
     */
    private void playNoticeSound(int data) {
        if (data > 0) {
            lastNoticeCode = data;
            if (motionNames[data - 1].equalsIgnoreCase(localize("blink"))) {
                if (!isSoundEnabled) {
                    return;
                }
                playAsset("linkface_notice_blink.mp3", true);
            } else if (motionNames[data - 1].equalsIgnoreCase(localize("nod"))) {
                if (!isSoundEnabled) {
                    return;
                }
                playAsset("linkface_notice_nod.mp3", true);
            } else if (motionNames[data - 1].equalsIgnoreCase(localize("mouth"))) {
                if (!isSoundEnabled) {
                    return;
                }
                playAsset("linkface_notice_mouth.mp3", true);
            } else if (motionNames[data - 1].equalsIgnoreCase(localize("yaw"))) {
                if (!isSoundEnabled) {
                    return;
                }
                playAsset("linkface_notice_yaw.mp3", true);
            }
            return;
        }
        if (lastNoticeCode == data) {
            return;
        }
        lastNoticeCode = data;
        if (data == -1) {
            if (!isSoundEnabled) {
                return;
            }
            playAsset("linkface_error_inbox.mp3", true);
        } else if (data == -2) {
            if (!isSoundEnabled) {
                return;
            }
            playAsset("linkface_error_toofar.mp3", true);
        }
    }

    /**
     * Ends with a code and no images, through the same callback-then-dismiss path that a success
     * takes.
     */
    public void finishWithCode(int code) {

        closeWithCode(code);
    }

    /**
     * Notifies the callback first, if one is set, then dismisses the dialog.
     */
    private void finishWithResult(int errorCode, FacelibInterface.faceInfo[] result) {
        if (faceCallback != null) {
            faceCallback.onResult(errorCode, result);
        }
        dismiss();
    }
}
