/*
 * Runs the whole game-side flow once and prints each step's traffic instead of asserting: init,
 * login, two enterUI reports, pay, device facts, a version check, logout and exit. step waits for
 * a condition that shows the step's effect. It then prints only the Unity messages and server
 * forms added since the previous step, using the two counters as positions in those shared lists.
 * Because the wait's result is ignored, a step whose condition never holds costs up to five
 * seconds and the run goes on.
 */
package com.teltenor.game.prism;

import com.sydevo.android.prism.server.PrismServer;
import com.teltenor.game.sdk.SdkRoot;
import com.teltenor.game.sdk.VersionController;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app under Robolectric and does what the game's Unity scripts do, printing
 * every message that reaches Unity and every form that the stand-in server gets.
 * Run with: mvn -q test -Dtest=KingLandsExample
 */
@RunWith(RobolectricTestRunner.class)
public class KingLandsExample {

    /**
     * Number of Unity messages and server forms already printed; each step prints from these
     * positions to the end of the lists.
     */
    private int printedMessages;
    private int printedForms;

    @Test
    public void run() throws Exception {
        GameHost.launch();
        step("launch", () -> !GameHost.sent("OnInitSdkCallbackJson").isEmpty());

        SdkRoot.login("{}");
        step("SdkRoot.login", () -> !GameHost.sent("OnLoginCallbackJson").isEmpty());
        System.out.println("getExtraValue(101) = " + SdkRoot.getExtraValue(101));
        System.out.println("getExtraValue(102) = " + SdkRoot.getExtraValue(102));

        // The form count before the enterUI calls lets each step wait for one more form.
        int forms = PrismServer.RECEIVED.size();
        SdkRoot.enterUI("{\"uiType\":201,\"uid\":\"10086\",\"roleName\":\"Aria\",\"serverName\":\"S1 Dawn\","
                + "\"level\":\"12\",\"serverId\":\"1\",\"balance\":\"50\",\"createtime\":1700000000}");
        step("SdkRoot.enterUI 201", () -> PrismServer.RECEIVED.size() > forms);
        SdkRoot.enterUI("{\"uiType\":203,\"playerLv\":\"13\"}");
        // The second enterUI is done once a second new form has arrived, hence forms + 1.
        step("SdkRoot.enterUI 203", () -> PrismServer.RECEIVED.size() > forms + 1);

        // The amount is 6 here; PayAndRoleTest shows that mount 6 reaches the server as money 600.
        SdkRoot.pay("{\"tradeNo\":\"T20261212001\",\"mount\":6}");
        step("SdkRoot.pay", () -> PrismServer.last("/order") != null);

        System.out.println("getImei() = " + SdkRoot.getImei());
        System.out.println("getNetworkType() = " + SdkRoot.getNetworkType());
        System.out.println("getPublisherId() = " + SdkRoot.getPublisherId());
        System.out.println("getVersionName() = " + SdkRoot.getVersionName(null));
        System.out.println("getMetaData(\"publisher\") = " + SdkRoot.getMetaData("publisher"));

        File update = new File(GameHost.FILES, "example/update_7.txt");
        update.getParentFile().mkdirs();
        // The update text holds version, minVersion and one tip line. The URL below holds # where
        // this file's name holds 7, the publisher id that DeviceFactsTest expects.
        Files.write(update.toPath(), "version=1.1.0\nminVersion=0.9.0\ntip1=New maps\n".getBytes(StandardCharsets.UTF_8));
        VersionController.checkVersion("http://127.0.0.1:17480/example/update_#.txt");
        step("VersionController.checkVersion", () -> !GameHost.sent("OnUpdateVersionCallbackJson").isEmpty());

        SdkRoot.logout();
        step("SdkRoot.logout", () -> !GameHost.sent("OnLogoutCallbackJson").isEmpty());
        SdkRoot.exitSdk();
        step("SdkRoot.exitSdk", () -> !GameHost.sent("OnExitSdkCallbackJson").isEmpty());
    }

    /**
     * Waits for what the step should bring, then prints what reached Unity and the server since the
     * last step.
     */
    private void step(String name, BooleanSupplier done) throws Exception {
        // The result is ignored, so a step that never completes still prints whatever did arrive.
        GameHost.await(done);
        System.out.println("== " + name);
        // Printing runs from the last printed position to the current size, so each message is
        // printed once.
        for (String message : UnityPlayer.MESSAGES.subList(printedMessages, UnityPlayer.MESSAGES.size())) {
            System.out.println("   Unity  <- " + message);
        }
        printedMessages = UnityPlayer.MESSAGES.size();
        for (Map<String, String> form : PrismServer.RECEIVED.subList(printedForms, PrismServer.RECEIVED.size())) {
            System.out.println("   server <- " + form);
        }
        printedForms = PrismServer.RECEIVED.size();
    }
}
