package com.sydevo.android.prism.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sydevo.android.prism.open.iface.IPayOrderListener;
import com.sydevo.android.prism.open.iface.ITimestampListener;
import com.sydevo.android.prism.open.parameters.OrderParameters;
import com.sydevo.android.prism.options.SplashActivity;
import com.sydevo.android.prism.server.PrismServer;
import com.teltenor.game.prism.GameHost;
import com.teltenor.game.prism.KingLandsPluginActivity;
import com.teltenor.game.sdk.SdkRoot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrismAiderTest {

    private final List<String> answers = new CopyOnWriteArrayList<String>();

    @Test
    public void payDataAndTimestampComeFromTheServer() throws Exception {
        GameHost.launch();
        SdkRoot.login("{}");
        assertTrue(GameHost.await(() -> !GameHost.sent("OnLoginCallbackJson").isEmpty()));
        OrderParameters order = new OrderParameters();
        order.setCpOrderID("C7");
        order.setMoney(300);

        PrismAider.getPayData(order, new IPayOrderListener() {
            @Override
            public void onFinish(String prismOrderId, String cpOrderId, String signature) {
                answers.add(prismOrderId + " " + cpOrderId);
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        });
        assertTrue(GameHost.await(() -> !answers.isEmpty()));
        JSONObject data = new JSONObject(PrismServer.last("/order").get("answer")).getJSONObject("data");
        assertEquals(data.getString("orderid") + " C7", answers.get(0));
        assertEquals("300", PrismServer.last("/order").get("money"));

        long now = System.currentTimeMillis() / 1000;
        PrismAider.getTimestamp(new ITimestampListener() {
            @Override
            public void onFinish(long timestamp) {
                answers.add(String.valueOf(timestamp));
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        });
        assertTrue(GameHost.await(() -> answers.size() == 2));
        assertTrue(Math.abs(Long.parseLong(answers.get(1)) - now) <= 5);
    }

    @Test
    public void restartFinishesTheActivityAndStartsTheAppAnew() throws Exception {
        KingLandsPluginActivity game = GameHost.launch().get();

        PrismAider.restartApp(game);

        assertTrue(game.isFinishing());
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void convertToNumberKeepsTheDefaultOnTextThatIsNoNumber() {
        assertEquals(2.5f, PrismAider.convertToNumber("2.5", 1f), 0f);
        assertEquals(1f, PrismAider.convertToNumber("abc", 1f), 0f);
        assertEquals(1, PrismAider.convertToNumber("2.5", 1));
        assertEquals(42, PrismAider.convertToNumber("42", 1));
    }
}
