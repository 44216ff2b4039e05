/*
 * Shows a splash layout, fades its image in, and opens the game activity when the fade ends.
 * onCreate sets the content view by resource name, then startAnimation finds the image, falling
 * back to a second inflated layout if needed. It attaches an alpha animation whose end listener
 * calls launchGameActivity. That method loads the activity class by name through reflection and
 * closes the splash only when the launch succeeds.
 */
package com.sydevo.android.prism.options;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 闪屏画面。
 */
public class SplashActivity extends Activity {

    /**
     * 开始播放动画。
     */
    private void startAnimation() {
        // Fades from fully transparent to opaque. With a repeat count of 0 it plays once, so the
        // REVERSE mode never takes effect.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(0);
        // 2000 ms is how long the splash shows before the game launch is attempted.
        animation.setDuration(2000);

        // Resource IDs are resolved by name at run time, so these names must exist in the app's
        // resources.
        int id = getResources().getIdentifier("image_view_prism_splash", "id", getPackageName());
        ImageView imageView = findViewById(id);

        // The fallback shows the layout layout_prism_splash, whose first child must be an
        // ImageView; its animation end is what launches the game.
        if (imageView == null) {
            int layout = getResources().getIdentifier("layout_prism_splash", "layout", getPackageName());
            RelativeLayout relaLayout = (RelativeLayout) LayoutInflater.from(this).inflate(layout, null);
            setContentView(relaLayout);
            imageView = (ImageView) relaLayout.getChildAt(0);
        }
        // setAnimation only attaches the animation. It begins once the view is drawn, which is why
        // adding the listener afterwards still catches the end.
        imageView.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后，启动游戏。
                launchGameActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * 启动游戏。
     */
    private void launchGameActivity() {
        // If the class is not found or the start fails, the exception is only printed and finish
        // is skipped, so the splash stays on screen.
        try {
            String className = "com.teltenor.game.prism.KingLandsPluginActivity";
            Class<?> gameActivity = Class.forName(className);
            Intent intent = new Intent(this, gameActivity);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 闪屏画面播放动画。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set after super.onCreate, and the animation lookup needs it in place
        // to find the image view.
        super.onCreate(savedInstanceState);

        int layout = getResources().getIdentifier("prism_activity_splash", "layout", getPackageName());
        setContentView(layout);
        startAnimation();
    }
}
