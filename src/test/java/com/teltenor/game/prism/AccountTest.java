/*
 * Drives account flows from the game's side through SdkRoot or PrismSDK. It checks what reaches
 * Unity, read with GameHost.sent, and the token that PrismSDK keeps. Each test starts with
 * GameHost.launch, which clears Unity's message list, and waits with GameHost.await for callbacks.
 * The login test compares the token with the /auth form recorded by PrismServer and with
 * SdkRoot.getExtraValue.
 */
package com.teltenor.game.prism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.PrismToken;
import com.sydevo.android.prism.server.PrismServer;
import com.teltenor.game.sdk.SdkRoot;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login, logout, switch of account and exit, as the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void loginIsAuthorizedByTheServerAndAnswersUKeyAndToken() throws Exception {
        GameHost.launch();

        SdkRoot.login("{}");

        assertTrue(GameHost.await(() -> !GameHost.sent("OnLoginCallbackJson").isEmpty()));
        assertEquals("{\"code\":10,\"msg\":\"sdk 登录成功\"}", GameHost.sent("OnLoginCallbackJson").get(0));
        PrismToken token = PrismSDK.getInstance().getPrismToken();
        assertTrue(token.isSuccess());
        // The SDK user id is the part before the first dot of the token that was sent to /auth.
        assertEquals(PrismServer.last("/auth").get("token").split("\\.")[0], token.getSDKUserID());
        // Extra values 101 and 102 give the game the ukey and the token.
        assertEquals(token.getUKey(), SdkRoot.getExtraValue(101));
        assertEquals(token.getToken(), SdkRoot.getExtraValue(102));
    }

    @Test
    public void aLoginThatTheServerRefusesGivesAnEmptyTokenAndUnityNoLogin() throws Exception {
        GameHost.launch();
        List<PrismToken> tokens = new CopyOnWriteArrayList<PrismToken>();
        PrismSDK.getInstance().setSDKListener(new RecordingListener() {
            @Override
            public void onAuthResult(PrismToken prismToken) {
                tokens.add(prismToken);
            }
        });

        // A channel session without a token: the server answers code 0.
        PrismSDK.getInstance().onLoginResult("");

        // A refused login still reaches onAuthResult, with an unsuccessful token whose ukey is
        // null, and Unity gets no login callback.
        assertTrue(GameHost.await(() -> !tokens.isEmpty()));
        assertFalse(tokens.get(0).isSuccess());
        assertNull(tokens.get(0).getUKey());
        assertTrue(GameHost.sent("OnLoginCallbackJson").isEmpty());
    }

    @Test
    public void logoutReachesUnity() throws Exception {
        GameHost.launch();

        SdkRoot.logout();

        assertTrue(GameHost.await(() -> !GameHost.sent("OnLogoutCallbackJson").isEmpty()));
        assertEquals("{\"code\":10,\"msg\":\"sdk 登出成功\"}", GameHost.sent("OnLogoutCallbackJson").get(0));
        // After logout, the kept token no longer reports success.
        assertFalse(PrismSDK.getInstance().getPrismToken().isSuccess());
    }

    @Test
    public void aSwitchOfAccountReachesUnityAsLogoutThenLogin() throws Exception {
        KingLandsPluginActivity game = GameHost.launch().get();

        PrismSDK.getInstance().switchLogin(game);

        assertTrue(GameHost.await(() -> !GameHost.sent("OnLoginCallbackJson").isEmpty()));
        String messages = UnityPlayer.MESSAGES.toString();
        // switchLogin must send the logout message before the new login message, and the new token
        // must succeed.
        assertTrue(messages.indexOf("OnLogoutCallbackJson") < messages.indexOf("OnLoginCallbackJson"));
        assertTrue(PrismSDK.getInstance().getPrismToken().isSuccess());
    }

    @Test
    public void exitAndTheBackKeyReachUnityAsExitAndACancelAsCode11() throws Exception {
        KingLandsPluginActivity game = GameHost.launch().get();

        SdkRoot.exitSdk();
        assertTrue(GameHost.await(() -> !GameHost.sent("OnExitSdkCallbackJson").isEmpty()));
        assertEquals("{\"code\":10,\"msg\":\"sdk 退出\"}", GameHost.sent("OnExitSdkCallbackJson").get(0));

        // Clearing the list between steps makes get(0) the message of that step alone.
        UnityPlayer.MESSAGES.clear();
        // The back key on the game activity is expected to produce the same exit message as
        // SdkRoot.exitSdk.
        game.onBackPressed();
        assertTrue(GameHost.await(() -> !GameHost.sent("OnExitSdkCallbackJson").isEmpty()));
        assertEquals("{\"code\":10,\"msg\":\"sdk 退出\"}", GameHost.sent("OnExitSdkCallbackJson").get(0));

        UnityPlayer.MESSAGES.clear();
        // No await precedes this check, so onExitResult(false) must deliver code 11 to Unity
        // before it returns.
        PrismSDK.getInstance().onExitResult(false);
        assertEquals("{\"code\":11,\"msg\":\"sdk 取消退出\"}", GameHost.sent("OnExitSdkCallbackJson").get(0));
    }
}
