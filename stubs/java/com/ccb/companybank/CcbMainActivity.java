/**
 * Stand-in for the China Construction Bank (CCB) SDK's main screen, which the app opens with an
 * Intent carrying "URL": an empty screen that pays nothing (see README).
 */
package com.ccb.companybank;

import android.app.Activity;

public class CcbMainActivity extends Activity {
}
