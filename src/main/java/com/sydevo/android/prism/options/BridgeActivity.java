/*
 * Forwards this activity's lifecycle callbacks to the PrismSDK singleton, deciding per callback
 * from bits in mFlag. Each callback owns two bits: a CF bit that calls the SDK before the
 * superclass method, and a BF bit that calls it after. Every override follows the same order:
 * check the CF bit, call super, check the BF bit. mFlag starts at 0, so while it keeps that value
 * every override behaves like a plain Activity.
 */
package com.sydevo.android.prism.options;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sydevo.android.common.annotation.KeepIt;
import com.sydevo.android.prism.PrismSDK;

/**
 * 将生命周期事件按标志转发给SDK的Activity。
 */
public class BridgeActivity extends Activity {

    /**
     * 接口重写处理标志。
     */
    @KeepIt
    private long mFlag = 0x00;

    /**
     * CF:onCreate。
     */
    private static final long FLAG_CMD_LCCALL_ONCREATE = 0x01;

    /**
     * BF:onCreate。
     */
    private static final long FLAG_CMD_FALLBACK_ONCREATE = 0x01 << 1;

    /**
     * CF:onStart。
     */
    private static final long FLAG_CMD_LCCALL_ONSTART = 0x01 << 2;

    /**
     * BF:onStart。
     */
    private static final long FLAG_CMD_FALLBACK_ONSTART = 0x01 << 3;

    /**
     * CF:onRestart。
     */
    private static final long FLAG_CMD_LCCALL_ONRESTART = 0x01 << 4;

    /**
     * BF:onRestart。
     */
    private static final long FLAG_CMD_FALLBACK_ONRESTART = 0x01 << 5;

    /**
     * CF:onPause。
     */
    private static final long FLAG_CMD_LCCALL_ONPAUSE = 0x01 << 6;

    /**
     * BF:onPause。
     */
    private static final long FLAG_CMD_FALLBACK_ONPAUSE = 0x01 << 7;

    /**
     * CF:onResume。
     */
    private static final long FLAG_CMD_LCCALL_ONRESUME = 0x01 << 8;

    /**
     * BF:onResume。
     */
    private static final long FLAG_CMD_FALLBACK_ONRESUME = 0x01 << 9;

    /**
     * CF:onStop。
     */
    private static final long FLAG_CMD_LCCALL_ONSTOP = 0x01 << 10;

    /**
     * BF:onStop。
     */
    private static final long FLAG_CMD_FALLBACK_ONSTOP = 0x01 << 11;

    /**
     * CF:onDestroy。
     */
    private static final long FLAG_CMD_LCCALL_ONDESTROY = 0x01 << 12;

    /**
     * BF:onDestroy。
     */
    private static final long FLAG_CMD_FALLBACK_ONDESTROY = 0x01 << 13;

    /**
     * CF:onBackPressed。
     */
    private static final long FLAG_CMD_LCCALL_ONBACKPRESSED = 0x01 << 14;

    /**
     * BF:onBackPressed。
     */
    private static final long FLAG_CMD_FALLBACK_ONBACKPRESSED = 0x01 << 15;

    /**
     * CF:onNewIntent。
     */
    private static final long FLAG_CMD_LCCALL_ONNEWINTENT = 0x01 << 16;

    /**
     * BF:onNewIntent。
     */
    private static final long FLAG_CMD_FALLBACK_ONNEWINTENT = 0x01 << 17;

    /**
     * CF:onConfigurationChanged。
     */
    private static final long FLAG_CMD_LCCALL_ONCONFIGURATIONCHANGED = 0x01 << 18;

    /**
     * BF:onConfigurationChanged。
     */
    private static final long FLAG_CMD_FALLBACK_ONCONFIGURATIONCHANGED = 0x01 << 19;

    /**
     * CF:onActivityResult。
     */
    private static final long FLAG_CMD_LCCALL_ONACTIVITYRESULT = 0x01 << 20;

    /**
     * BF:onActivityResult。
     */
    private static final long FLAG_CMD_FALLBACK_ONACTIVITYRESULT = 0x01 << 21;

    /**
     * 指定接口是否需要重写。
     */
    private boolean hasFlag(long flag) {
        // Masks mFlag with one bit. For example, with mFlag 0x5 the CF bits of onCreate (0x1) and
        // onStart (0x4) are set, so hasFlag(0x4) is true and hasFlag(0x2) is false. The constants
        // are int shifts widened to long, so any new bit must stay below bit 31 to remain a single
        // positive bit.
        return (mFlag & flag) != 0;
    }

    /**
     * 接口：onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CF path: the SDK sees the result before the superclass does, and both forwarding calls
        // receive the same data object.
        if (hasFlag(FLAG_CMD_LCCALL_ONACTIVITYRESULT)) {
            PrismSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // BF path: runs after super. If both bits are set, the SDK receives the same result twice.
        if (hasFlag(FLAG_CMD_FALLBACK_ONACTIVITYRESULT)) {
            PrismSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 接口：onBackPressed。
     */
    @Override
    public void onBackPressed() {
        // CF path: runs before super.onBackPressed, whose default behaviour finishes the activity,
        // so the SDK reacts before the finish is requested.
        if (hasFlag(FLAG_CMD_LCCALL_ONBACKPRESSED)) {
            PrismSDK.getInstance().onBackPressed();
        }
        super.onBackPressed();
        // BF path: by this point the default back handling has already run.
        if (hasFlag(FLAG_CMD_FALLBACK_ONBACKPRESSED)) {
            PrismSDK.getInstance().onBackPressed();
        }
    }

    /**
     * 接口：onConfigurationChanged
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The SDK gets the same Configuration object in both the before and the after positions.
        if (hasFlag(FLAG_CMD_LCCALL_ONCONFIGURATIONCHANGED)) {
            PrismSDK.getInstance().onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
        if (hasFlag(FLAG_CMD_FALLBACK_ONCONFIGURATIONCHANGED)) {
            PrismSDK.getInstance().onConfigurationChanged(newConfig);
        }
    }

    /**
     * 接口：onCreate。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK's onCreate is not given the saved Bundle. Under the CF bit it runs before
        // super.onCreate has done the activity's base setup.
        if (hasFlag(FLAG_CMD_LCCALL_ONCREATE)) {
            PrismSDK.getInstance().onCreate();
        }
        super.onCreate(savedInstanceState);
        // BF path: the superclass has finished its creation work by the time the SDK is called.
        if (hasFlag(FLAG_CMD_FALLBACK_ONCREATE)) {
            PrismSDK.getInstance().onCreate();
        }
    }

    /**
     * 接口：onDestroy。
     */
    @Override
    protected void onDestroy() {
        // CF path: the SDK runs while the activity has not yet been torn down by super.onDestroy.
        if (hasFlag(FLAG_CMD_LCCALL_ONDESTROY)) {
            PrismSDK.getInstance().onDestroy();
        }
        super.onDestroy();
        if (hasFlag(FLAG_CMD_FALLBACK_ONDESTROY)) {
            PrismSDK.getInstance().onDestroy();
        }
    }

    /**
     * 接口：onNewIntent。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is passed unchanged. This method does not call setIntent, so getIntent
        // still returns the intent the activity was started with.
        if (hasFlag(FLAG_CMD_LCCALL_ONNEWINTENT)) {
            PrismSDK.getInstance().onNewIntent(intent);
        }
        super.onNewIntent(intent);
        if (hasFlag(FLAG_CMD_FALLBACK_ONNEWINTENT)) {
            PrismSDK.getInstance().onNewIntent(intent);
        }
    }

    /**
     * 接口：onPause。
     */
    @Override
    protected void onPause() {
        // Same pattern: CF bit 6 forwards before the activity pauses, BF bit 7 forwards after.
        if (hasFlag(FLAG_CMD_LCCALL_ONPAUSE)) {
            PrismSDK.getInstance().onPause();
        }
        super.onPause();
        if (hasFlag(FLAG_CMD_FALLBACK_ONPAUSE)) {
            PrismSDK.getInstance().onPause();
        }
    }

    /**
     * 接口：onRestart。
     */
    @Override
    protected void onRestart() {

        // Only reached when a stopped activity comes back, and it comes before onStart.
        if (hasFlag(FLAG_CMD_LCCALL_ONRESTART)) {
            PrismSDK.getInstance().onRestart();
        }
        super.onRestart();
        if (hasFlag(FLAG_CMD_FALLBACK_ONRESTART)) {
            PrismSDK.getInstance().onRestart();
        }
    }

    /**
     * 接口：onResume。
     */
    @Override
    protected void onResume() {
        // CF bit 8 forwards before super.onResume, BF bit 9 forwards after it.
        if (hasFlag(FLAG_CMD_LCCALL_ONRESUME)) {
            PrismSDK.getInstance().onResume();
        }
        super.onResume();
        if (hasFlag(FLAG_CMD_FALLBACK_ONRESUME)) {
            PrismSDK.getInstance().onResume();
        }
    }

    /**
     * 接口：onStart。
     */
    @Override
    protected void onStart() {
        // CF bit 2 forwards before the activity becomes visible through super.onStart, BF bit 3
        // forwards after.
        if (hasFlag(FLAG_CMD_LCCALL_ONSTART)) {
            PrismSDK.getInstance().onStart();
        }
        super.onStart();
        if (hasFlag(FLAG_CMD_FALLBACK_ONSTART)) {
            PrismSDK.getInstance().onStart();
        }
    }

    /**
     * 接口：onStop。
     */
    @Override
    protected void onStop() {
        // CF bit 10 forwards before super.onStop, BF bit 11 forwards after it.
        if (hasFlag(FLAG_CMD_LCCALL_ONSTOP)) {
            PrismSDK.getInstance().onStop();
        }
        super.onStop();
        if (hasFlag(FLAG_CMD_FALLBACK_ONSTOP)) {
            PrismSDK.getInstance().onStop();
        }
    }
}
