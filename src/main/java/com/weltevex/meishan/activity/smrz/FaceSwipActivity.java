package com.weltevex.meishan.activity.smrz;

import android.os.Bundle;

import com.weltevex.meishan.activity.ComingSoonActivity;

/**
 * 人脸识别, opened with the extras "name", "sfzh" and "where". The face check it runs is not in this
 * build yet, so it shows the coming-soon page.
 */
public class FaceSwipActivity extends ComingSoonActivity {

    @Override
    protected void onCreate_(Bundle savedInstanceState) {
        super.onCreate_(savedInstanceState);
        setTitle("人脸识别");
    }
}
