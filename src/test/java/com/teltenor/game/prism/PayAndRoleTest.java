/*
 * Checks that pay and role data from the game travel through SdkRoot and PrismSDK to PrismServer,
 * and how refusals come back. Before each test, the app is launched and every onResult call is
 * collected in results as code and message. Server-side checks read the forms that PrismServer
 * recorded, by path through last. Each form also stores the server's reply in its answer field.
 */
package com.teltenor.game.prism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.server.PrismServer;
import com.teltenor.game.sdk.SdkRoot;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay and role data, as the game calls them, up to PrismSDK's server and the channel's billing.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAndRoleTest {

    /**
     * The role for enterUI type 201; its fields appear in both the order form and the role form
     * below.
     */
    private static final String ROLE = "{\"uiType\":201,\"uid\":\"R9\",\"roleName\":\"Aria\",\"serverName\":\"S1\","
            + "\"level\":\"12\",\"serverId\":\"3\",\"createtime\":1700000000}";

    /**
     * A copy-on-write list, so the test can read it while listener calls add to it.
     */
    private final List<String> results = new CopyOnWriteArrayList<String>();

    @Before
    public void launch() throws Exception {
        GameHost.launch();
        PrismSDK.getInstance().setSDKListener(new RecordingListener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
    }

    private void login() throws Exception {
        SdkRoot.login("{}");
        assertTrue(GameHost.await(() -> !GameHost.sent("OnLoginCallbackJson").isEmpty()));
    }

    private void logout() throws Exception {
        SdkRoot.logout();
        // Logout is complete once the kept token no longer reports success.
        assertTrue(GameHost.await(() -> !PrismSDK.getInstance().getPrismToken().isSuccess()));
    }

    @Test
    public void payPlacesTheOrderOnTheServerAndTheChannelAnswersUnpaid() throws Exception {
        login();
        SdkRoot.enterUI(ROLE);

        SdkRoot.pay("{\"tradeNo\":\"T1\",\"mount\":6}");

        // The channel's billing reports code 11 "unpaid", which follows the server's order answer.
        assertTrue(GameHost.await(() -> results.toString().contains("11 unpaid")));
        Map<String, String> order = PrismServer.last("/order");
        assertEquals("T1", order.get("cporderid"));
        // A mount of 6 from the game arrives as money 600, a factor of 100.
        assertEquals("600", order.get("money"));
        // The role id, name and server id come from the enterUI call made before pay.
        assertEquals("R9", order.get("roleid"));
        assertEquals("Aria", order.get("rolename"));
        assertEquals("3", order.get("serverid"));
        assertEquals(PrismSDK.getInstance().getPrismToken().getUKey(), order.get("ukey"));
        // The channel's billing got the order id that the server gave.
        String orderId = new JSONObject(order.get("answer")).getJSONObject("data").getString("orderid");
        assertTrue(results.contains("11 unpaid: " + orderId));
    }

    @Test
    public void enterUIReportsTheRoleOnEntryAndOnLevelUp() throws Exception {
        login();

        SdkRoot.enterUI(ROLE);
        // An entry, type 201, is reported as datatype 3. The null check is needed because last
        // returns null until a /role form exists.
        assertTrue(GameHost.await(() -> PrismServer.last("/role") != null
                && "3".equals(PrismServer.last("/role").get("datatype"))));
        Map<String, String> entry = PrismServer.last("/role");
        assertEquals("Aria", entry.get("rolename"));
        assertEquals("R9", entry.get("roleid"));
        assertEquals("S1", entry.get("servername"));
        assertEquals("1700000000", entry.get("rolecreatetime"));

        SdkRoot.enterUI("{\"uiType\":203,\"playerLv\":\"13\"}");
        // Taken in epoch seconds right after the 203 call; the level-up time must lie within 5
        // seconds of it.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(GameHost.await(() -> "4".equals(PrismServer.last("/role").get("datatype"))));
        // The level-up, datatype 4, keeps the role name from the earlier entry and takes the new
        // level 13.
        Map<String, String> levelUp = PrismServer.last("/role");
        assertEquals("Aria", levelUp.get("rolename"));
        assertEquals("13", levelUp.get("rolelevel"));
        assertTrue(Math.abs(Long.parseLong(levelUp.get("roleleveluptime")) - now) <= 5);
        assertEquals(PrismSDK.getInstance().getPrismToken().getUKey(), levelUp.get("ukey"));
    }

    @Test
    public void withoutLoginNeitherOrderNorRoleDataIsSent() throws Exception {
        logout();
        // Forms counted here let the loop below look only at what these calls caused.
        int before = PrismServer.RECEIVED.size();

        SdkRoot.enterUI(ROLE);
        SdkRoot.pay("{\"tradeNo\":\"T2\",\"mount\":1}");

        // Both calls are refused with code 11 and the same message as in PrismAiderTest.
        assertTrue(GameHost.await(() -> results.contains("11 授权信息无效")));
        // Each new form must be a /time request, so neither /order nor /role was sent.
        for (Map<String, String> form : PrismServer.RECEIVED.subList(before, PrismServer.RECEIVED.size())) {
            assertEquals("/time", form.get("path"));
        }
    }

    @Test
    public void aRoleWithoutNameIsNotReported() throws Exception {
        login();
        int before = PrismServer.RECEIVED.size();

        // A role without roleName, then a level-up with no named role before it: neither is
        // expected to reach the server.
        SdkRoot.enterUI("{\"uiType\":201,\"uid\":\"R9\",\"level\":\"12\"}");
        SdkRoot.enterUI("{\"uiType\":203,\"playerLv\":\"13\"}");
        SdkRoot.enterUI(ROLE);

        // Only the named role reached the server.
        assertTrue(GameHost.await(() -> PrismServer.RECEIVED.size() > before));
        // The sleep after the first new form gives any further form time to arrive before the
        // count is checked.
        Thread.sleep(100);
        // Exactly one new form arrived, and it is ROLE's entry, datatype 3.
        assertEquals(1, PrismServer.RECEIVED.size() - before);
        assertEquals("3", PrismServer.last("/role").get("datatype"));
    }

    @Test
    public void badJsonFromTheGameGivesTheDialogCallback() throws Exception {
        // There is no login here. Pay JSON without mount and enterUI text that is no JSON must
        // give two dialog messages in total, and the second carries code 3.
        SdkRoot.pay("{\"tradeNo\":\"T3\"}");
        SdkRoot.enterUI("not json");

        assertTrue(GameHost.await(() -> GameHost.sent("OnDialogCallbackJson").size() == 2));
        assertEquals("{\"code\":3,\"msg\":\"初始化参数设置错误!\"}", GameHost.sent("OnDialogCallbackJson").get(1));
    }
}
