/*
 * Tests what LoginHelper and TimeHelper pass to a NetworkListener for given server answers. Most
 * answers are fed straight into onResponse or onErrorResponse, and one is fetched with a real GET
 * from PrismServer. Each listener call adds one string to the shared heard list, so a single
 * comparison of its toString checks both the order and the content of every outcome. The sent
 * helper sets the recorder and calls RequestManager.resetFlag with the helper's own sequence
 * number before any answer is fed in.
 */
package com.sydevo.android.prism.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.android.volley.TimeoutError;
import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.network.constants.SignKeys;
import com.sydevo.android.prism.network.helper.LoginHelper;
import com.sydevo.android.prism.network.helper.TimeHelper;
import com.sydevo.android.prism.network.model.TimeResult;
import com.sydevo.android.prism.network.model.TokenResult;
import com.sydevo.android.prism.network.request.RequestManager;
import com.sydevo.android.prism.open.network.NetworkHelper;
import com.sydevo.android.prism.open.network.NetworkListener;
import com.sydevo.android.prism.open.network.SequenceNumber;
import com.teltenor.game.prism.GameHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What PrismSDK's helpers make of the server's answers, as their listener sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list, so the test can read it while listener calls add to it; it holds one
     * entry per call, in arrival order.
     */
    private final List<String> heard = new CopyOnWriteArrayList<String>();

    private <T> NetworkListener<T> recorder() {
        return new NetworkListener<T>() {
            @Override
            public void onFinish(int sequenceNumber, T response, Bundle extra) {
                // Anything that is not a TokenResult is cast to TimeResult, so this recorder fits
                // only these two helpers. For example, a TokenResult with ukey U1 records as
                // "token U1".
                heard.add(response instanceof TokenResult ? "token " + ((TokenResult) response).getUKey()
                        : "time " + ((TimeResult) response).getTime());
            }

            @Override
            public void onError(int sequenceNumber, int errorCode, String errorMsg, Bundle extra) {
                // Errors record as code then message, such as -1 followed by the timeout text.
                heard.add(errorCode + " " + errorMsg);
            }
        };
    }

    /**
     * A helper whose request is sent: its answer is wanted.
     */
    private <T, H extends NetworkHelper<T>> H sent(H helper) {
        helper.setUiDataListener(recorder());
        RequestManager.getInstance().resetFlag(helper.getSequenceNumber());
        return helper;
    }

    private LoginHelper login() {
        // Each call takes a new number from SequenceNumber, so each answer below goes to a helper
        // of its own.
        return sent(new LoginHelper(context, SequenceNumber.getInstance().getSequenceNumber()));
    }

    @Test
    public void theServersAnswerReachesTheListenerAsResultOrError() {
        // Of the six inputs, only this code 1 answer with a data object becomes a TokenResult; the
        // rest become errors, listed in the same order in the expected string.
        login().onResponse("{\"code\":1,\"msg\":\"ok\",\"data\":{\"ukey\":\"U1\",\"sdkuserid\":\"u\","
                + "\"sdkusername\":\"n\",\"sdknickname\":\"k\",\"token\":\"T\",\"extension\":\"\"}}");
        // A code 0 answer passes the server's msg through with code 0. A code 1 answer without
        // data and an HTML page both give -2, each with a different message, and empty text gives
        // -3.
        login().onResponse("{\"code\":0,\"msg\":\"unknown ukey\"}");
        login().onResponse("{\"code\":1,\"msg\":\"ok\"}");
        login().onResponse("<html>busy</html>");
        login().onResponse("");
        // A Volley TimeoutError gives -1.
        login().onErrorResponse(new TimeoutError());

        assertEquals("[token U1, 0 unknown ukey, -2 服务器返回的内容无法解析，请稍后重试。, "
                + "-2 服务器返回的内容格式错误，请稍后重试。, -3 服务器返回的内容为空，请稍后重试。, "
                + "-1 网络连接超时，请稍后重试。]", heard.toString());
    }

    @Test
    public void aCancelledRequestReachesNoListener() {
        LoginHelper helper = login();
        // Filing the number under GROUP_TOKEN_REQUEST lets the cancel of that group reach this
        // helper, so the late answer must add nothing.
        SequenceNumber.getInstance().addSequenceNumber(helper.getSequenceNumber(), SequenceNumber.GROUP_TOKEN_REQUEST);

        SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_TOKEN_REQUEST);
        helper.onResponse("{\"code\":0,\"msg\":\"late\"}");

        assertTrue(heard.isEmpty());
    }

    @Test
    public void aGetAnswerReachesTheListener() throws Exception {
        // launch starts PrismServer on GameHost.FILES; the file written there is then fetched at
        // prism_server_url plus its name.
        GameHost.launch();
        Files.write(new File(GameHost.FILES, "time.json").toPath(), "{\"time\":1700000001}".getBytes("UTF-8"));
        TimeHelper helper = new TimeHelper(context, SequenceNumber.getInstance().getSequenceNumber());
        // The listener is set without sent here, because this answer comes back through an actual
        // request.
        helper.setUiDataListener(recorder());

        helper.sendGetRequest(PrismSDK.getInstance().getSDKParams().getString("prism_server_url") + "/time.json", null);

        assertTrue(GameHost.await(() -> !heard.isEmpty()));
        assertEquals("[time 1700000001]", heard.toString());
    }

    @Test
    public void theServerTimeMayComeEncrypted() throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The time JSON is encrypted with DES in CBC mode with PKCS5 padding, using KEY_PRIMARY as
        // key and KEY_SECONDARY as IV, and then encoded as Base64 without line breaks. TimeHelper
        // is expected to turn this back into time 1700000000.
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(SignKeys.KEY_PRIMARY.getBytes("UTF-8"))),
                new IvParameterSpec(SignKeys.KEY_SECONDARY.getBytes("UTF-8")));
        String encrypted = Base64.encodeToString(cipher.doFinal("{\"time\":1700000000}".getBytes(StandardCharsets.UTF_8)),
                Base64.NO_WRAP);

        sent(new TimeHelper(context, SequenceNumber.getInstance().getSequenceNumber())).onResponse(encrypted);
        // A Base64 answer that this cipher did not produce ends as the -2 format error instead of
        // a time.
        sent(new TimeHelper(context, SequenceNumber.getInstance().getSequenceNumber())).onResponse("bm90IERFUw==");

        assertEquals("[time 1700000000, -2 服务器返回的内容格式错误，请稍后重试。]", heard.toString());
    }
}
