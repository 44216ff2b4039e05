package com.teltenor.game.prism;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sydevo.android.prism.options.SplashActivity;
import com.sydevo.android.prism.server.PrismServer;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The Unity side's part, for the tests and the example: the stand-in server, the app's launch, and
 * the messages that reach Unity.
 */
public final class GameHost {

    /**
     * The folder whose files the stand-in server serves (update texts and APKs).
     */
    public static final File FILES = new File("target/served");

    /**
     * Starts the stand-in server, launches SplashActivity, lets its fade end, then builds the game
     * activity that it opened. Unity's message list starts empty.
     */
    public static ActivityController<KingLandsPluginActivity> launch() throws IOException {
        // The folder must exist before the server serves it. mkdirs does nothing if it already
        // exists.
        FILES.mkdirs();
        PrismServer.start(FILES);
        UnityPlayer.MESSAGES.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2500 ms of looper time lets the splash fade end and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException("the splash opened no activity");
        }
        // The game activity is built from the splash's own intent, so anything the splash put in
        // it is kept.
        return Robolectric.buildActivity(KingLandsPluginActivity.class, next).setup();
    }

    /**
     * Runs the main looper until the condition holds, for five seconds at most.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 tries of 10 ms sleep is about five seconds, plus idle time. The condition is checked
        // once more after the last idle.
        for (int tries = 0; !condition.getAsBoolean() && tries < 500; tries++) {
            // Runs the tasks posted to the main looper, where the answers and callbacks are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /**
     * The messages that reached Unity's method, since the list was last cleared.
     */
    public static List<String> sent(String method) {
        List<String> found = new ArrayList<String>();
        for (String message : UnityPlayer.MESSAGES) {
            // Messages read "object.method payload". Matching "." + method + " " keeps method
            // names that share a prefix apart. The payload is everything after the first space.
            if (message.contains("." + method + " ")) {
                found.add(message.substring(message.indexOf(' ') + 1));
            }
        }
        return found;
    }

    private GameHost() {
    }
}
