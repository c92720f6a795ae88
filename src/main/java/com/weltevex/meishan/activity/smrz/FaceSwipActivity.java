package com.weltevex.meishan.activity.smrz;

import android.os.Bundle;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

/**
 * 人脸识别. Opened with the extras "name", "sfzh" and "where"; only the page itself is here so
 * far, the face check it runs is not.
 */
public class FaceSwipActivity extends BaseActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_face_swip);
        initTitleBar();
        setTitle("人脸识别");
    }
}
