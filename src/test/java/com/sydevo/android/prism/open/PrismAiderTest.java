/*
 * Tests PrismAider's static calls after a real login: a pay order and the server timestamp, the
 * dropping of an earlier order's answer, the refusal without a token, restart, and number parsing.
 * Order answers land in the answers list as listener name, server order id and cp order id.
 * serverOrderId reads the order id from the form that PrismServer recorded for that cp order id,
 * so the expected strings are built from what the server actually answered. Each test waits with
 * GameHost.await, which idles the main looper, until the answers it checks have arrived.
 */
package com.sydevo.android.prism.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.volley.RequestQueue;
import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.network.request.RequestManager;
import com.sydevo.android.prism.open.iface.IPayOrderListener;
import com.sydevo.android.prism.open.iface.ITimestampListener;
import com.sydevo.android.prism.open.parameters.OrderParameters;
import com.sydevo.android.prism.options.SplashActivity;
import com.sydevo.android.prism.server.PrismServer;
import com.teltenor.game.prism.GameHost;
import com.teltenor.game.prism.KingLandsPluginActivity;
import com.teltenor.game.prism.RecordingListener;
import com.teltenor.game.sdk.SdkRoot;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrismAiderTest {

    private final List<String> answers = new CopyOnWriteArrayList<String>();

    /**
     * Launches the app and logs in through SdkRoot, and returns only once Unity has received
     * OnLoginCallbackJson.
     */
    private static void login() throws Exception {
        GameHost.launch();
        SdkRoot.login("{}");
        assertTrue(GameHost.await(() -> !GameHost.sent("OnLoginCallbackJson").isEmpty()));
    }

    private static OrderParameters order(String cpOrderId) {
        OrderParameters order = new OrderParameters();
        order.setCpOrderID(cpOrderId);
        // This amount is checked as the form field money "300" in the first test.
        order.setMoney(300);
        return order;
    }

    private IPayOrderListener recorder(final String name) {
        return new IPayOrderListener() {
            @Override
            public void onFinish(String prismOrderId, String cpOrderId, String signature) {
                answers.add(name + " " + prismOrderId + " " + cpOrderId);
            }

            @Override
            public void onError() {
                answers.add(name + " error");
            }
        };
    }

    /**
     * Scans every form PrismServer received for an /order request with this cporderid, then reads
     * data.orderid from the JSON answer stored with that form. The first match wins, and the
     * method returns null when no form matches.
     */
    private static String serverOrderId(String cpOrderId) throws Exception {
        for (Map<String, String> form : PrismServer.RECEIVED) {
            if ("/order".equals(form.get("path")) && cpOrderId.equals(form.get("cporderid"))) {
                return new JSONObject(form.get("answer")).getJSONObject("data").getString("orderid");
            }
        }
        return null;
    }

    @Test
    public void payDataAndTimestampComeFromTheServer() throws Exception {
        login();

        PrismAider.getPayData(order("C7"), recorder("order"));
        assertTrue(GameHost.await(() -> !answers.isEmpty()));
        // The listener gets back the server's order id and the cp order id C7.
        assertEquals("order " + serverOrderId("C7") + " C7", answers.get(0));
        assertEquals("300", PrismServer.last("/order").get("money"));

        // Taken in epoch seconds before the request; the returned timestamp must lie within 5
        // seconds of it.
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
        // answers already holds the order line, so a size of 2 means the timestamp has arrived.
        assertTrue(GameHost.await(() -> answers.size() == 2));
        assertTrue(Math.abs(Long.parseLong(answers.get(1)) - now) <= 5);
    }

    @Test
    public void aSecondOrderDropsTheAnswerToTheFirst() throws Exception {
        login();
        List<String> finished = new CopyOnWriteArrayList<String>();
        // A RequestFinishedListener on the shared Volley queue records the URL of each finished
        // request. This lets the test wait until both /order requests are done before it judges
        // the listener calls.
        RequestManager.getInstance().getRequestQueue(RuntimeEnvironment.getApplication())
                .addRequestFinishedListener((RequestQueue.RequestFinishedListener<Object>) request -> finished.add(request.getUrl()));

        PrismAider.getPayData(order("C1"), recorder("first"));
        PrismAider.getPayData(order("C2"), recorder("second"));

        assertTrue(GameHost.await(() -> finished.stream().filter(url -> url.endsWith("/order")).count() == 2));
        // Only the second listener hears anything; the first order's answer, although the server
        // sent one, reaches no listener.
        assertEquals("[second " + serverOrderId("C2") + " C2]", answers.toString());
    }

    @Test
    public void payDataBeforeTheFirstLoginReportsAnInvalidTokenAndPlacesNoOrder() throws Exception {
        GameHost.launch();
        List<String> results = new CopyOnWriteArrayList<String>();
        PrismSDK.getInstance().setSDKListener(new RecordingListener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
        // PrismSDK's private token field is set to null by reflection, giving the state before any
        // login.
        Field token = PrismSDK.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(PrismSDK.getInstance(), null);
        // The count of received forms taken here lets the test show that getPayData sent no
        // request at all.
        int before = PrismServer.RECEIVED.size();

        PrismAider.getPayData(order("C3"), recorder("order"));

        // The refusal comes through the SDK listener's onResult as code 11 with this message, and
        // no order listener is called.
        assertTrue(GameHost.await(() -> results.contains("11 授权信息无效")));
        assertEquals(before, PrismServer.RECEIVED.size());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void restartFinishesTheActivityAndStartsTheAppAnew() throws Exception {
        KingLandsPluginActivity game = GameHost.launch().get();

        // restartApp finishes the given activity and starts SplashActivity, which is read from
        // Robolectric's record of started activities.
        PrismAider.restartApp(game);

        assertTrue(game.isFinishing());
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void convertToNumberKeepsTheDefaultOnTextThatIsNoNumber() {
        // The float overload parses 2.5, and text that is no number returns the default 1.
        assertEquals(2.5f, PrismAider.convertToNumber("2.5", 1f), 0f);
        assertEquals(1f, PrismAider.convertToNumber("abc", 1f), 0f);
        // The int overload returns the default 1 for "2.5", so a decimal does not parse as an int,
        // while "42" does.
        assertEquals(1, PrismAider.convertToNumber("2.5", 1));
        assertEquals(42, PrismAider.convertToNumber("42", 1));
    }
}
