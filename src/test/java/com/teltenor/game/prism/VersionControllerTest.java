package com.teltenor.game.prism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.teltenor.game.sdk.VersionController;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The update check and download, as the game calls them, against update texts that the stand-in
 * server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionControllerTest {

    private static final String SERVER = "http://127.0.0.1:17480/";

    /**
     * Serves the update text under folder/update_7.txt (7 is the app's publisher id).
     */
    private static void serve(String folder, String text) throws Exception {
        File file = new File(GameHost.FILES, folder + "/update_7.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks the version against the folder's update text and answers what Unity was told.
     */
    private static String check(String folder) throws Exception {
        // Cleared so sent() holds only this check's answer, a one-element list.
        UnityPlayer.MESSAGES.clear();
        // "#" becomes the publisher id, so "update_#.txt" asks for "update_7.txt".
        VersionController.checkVersion(SERVER + folder + "/update_#.txt");
        // The check answers on another thread; wait until Unity is told.
        GameHost.await(() -> !GameHost.sent("OnUpdateVersionCallbackJson").isEmpty());
        return GameHost.sent("OnUpdateVersionCallbackJson").toString();
    }

    private static boolean latestDialogSays(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getMessage gives a CharSequence; null means no dialog was shown.
        return dialog != null && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
    }

    @Test
    public void aNewerVersionIsOfferedThenDownloadedAndOfferedForInstall() throws Exception {
        KingLandsPluginActivity game = GameHost.launch().get();
        // The download address holds an equals sign of its own.
        File apk = new File(GameHost.FILES, "build=120/app-1.2.0.apk");
        apk.getParentFile().mkdirs();
        // 64 KiB of zeros, so the copy's length shows the whole file came down.
        Files.write(apk.toPath(), new byte[64 * 1024]);
        serve("newer", "version=1.2.0\nminVersion=0.9.0\nurl=" + SERVER + "build=120/app-1.2.0.apk\ntip1=新地图\n");

        // The installed version is 1.0.0: below 1.2.0 but not below minVersion 0.9.0, so code 102
        // offers an update that is not required, and tip1 is sent as "import".
        assertEquals("[{\"code\":102,\"version\":\"1.2.0\",\"import\":\"新地图\"}]", check("newer"));
        assertFalse(VersionController.isMustUpdateApk());

        VersionController.updateVersion();
        // The progress dialog shows first; the install dialog follows the download.
        assertTrue(GameHost.await(() -> latestDialogSays("正在下载最新安装包，请稍候.....")
                || latestDialogSays("下载完成，请立即安装")));
        assertTrue(GameHost.await(() -> latestDialogSays("下载完成，请立即安装")));
        // Robolectric's external storage is not mounted: the apk lands in the app's files.
        assertEquals(64 * 1024, new File(game.getFilesDir(), "app-1.2.0.apk").length());
    }

    @Test
    public void theCheckTellsUnityWhetherAndHowToUpdate() throws Exception {
        GameHost.launch();
        serve("same", "version=1.0.0\n");
        serve("older", "version=0.9.5\n");
        // A blank line is passed over.
        serve("must", "version=1.2.0\n\nminVersion=1.1.0\nurl=" + SERVER + "app-1.2.0.apk\n");

        // Same or older than the installed 1.0.0 gives 101 with the server's version.
        assertEquals("[{\"code\":101,\"version\":\"1.0.0\"}]", check("same"));
        assertEquals("[{\"code\":101,\"version\":\"0.9.5\"}]", check("older"));
        // 1.0.0 is below minVersion 1.1.0, so the update is required: 103.
        assertEquals("[{\"code\":103,\"version\":\"1.2.0\"}]", check("must"));
        assertTrue(VersionController.isMustUpdateApk());
        // No update text there: the server answers 404 and Unity gets 203.
        assertTrue(check("missing").contains("\"code\":203"));
    }
}
