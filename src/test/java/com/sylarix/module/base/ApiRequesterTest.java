/*
 * Sends HTTP requests through ApiRequester to a ShopServer started once for the class on a free
 * loopback port, and checks what each send verb hands the callback. Answers arrive asynchronously
 * through the main looper, so the Recorder callback idles that looper until one of its callbacks
 * has run. The signed-post test also reads the server's store to confirm that the write happened.
 */
package com.sylarix.module.base;

import android.app.Application;
import android.os.Looper;

import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.valrelin.shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The requester's verbs against the shop server stand-in: the envelope it sends and the answers the callback gets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequesterTest {

    /**
     * Loopback base URL with the server's port, set once before any test and shared by all of
     * them.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server choose a free port; the value start returns is used as the port.
        base = "http://127.0.0.1:" + ShopServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        ShopServer.stop();
    }

    /**
     * The three fields stay null until their callback runs, which is what await checks for.
     */
    private static class Recorder extends ApiCallback<JsonResponse> {
        JsonResponse result;
        JsonResponse error;
        Integer status;

        Recorder() {
            super(RuntimeEnvironment.getApplication(), false);
        }

        @Override
        public void onResult(JsonResponse response) {
            result = response;
        }

        @Override
        public void onError(JsonResponse response) {
            error = response;
        }

        @Override
        public void onError(int statusCode) {
            status = statusCode;
        }

        Recorder await() throws InterruptedException {
            // Waits up to 30 seconds, idling the main looper every 20 ms so callbacks posted there
            // can run; the assertion fails the test on a timeout instead of leaving null fields
            // for later lines.
            long end = System.currentTimeMillis() + 30000;
            while (result == null && error == null && status == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("no answer", result != null || error != null || status != null);
            return this;
        }
    }

    private static ApiRequester requester() {
        return new ApiRequester(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void signedPostCarriesMethodParamsAndSign() throws Exception {
        ApiRequester requester = requester();
        JSONObject params = new JSONObject();
        params.put("GuiderId", 1024);
        params.put("TagName", "回头客");
        // sign adds the sign field to the same JSONObject, computed for that method name; only its
        // 32-character length is checked here.
        requester.sign(params, "ShopSupport.SubmitGuiderTag");
        assertEquals(32, params.getString(ApiRequester.KEY_SIGN).length());
        Recorder recorder = new Recorder();
        requester.postSigned(base + ShopServer.SHOP_PATH, "ShopSupport.SubmitGuiderTag", params, recorder);
        // The server answers with the new tag's id, which is then looked up in the server's tags
        // collection together with its name.
        int tagId = recorder.await().result.getInt("tagId");

        boolean found = false;
        for (com.google.gson.JsonElement tag : ShopServer.store().collection("tags")) {
            found |= tag.getAsJsonObject().get("tagId").getAsInt() == tagId
                    && "回头客".equals(tag.getAsJsonObject().get("tagName").getAsString());
        }
        assertTrue(found);
    }

    @Test
    public void formValuesTravelAsStrings() throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        form.put("GuiderId", "1024");
        form.put("PageIndex", "1");
        form.put("PageSize", "2");
        Recorder recorder = new Recorder();
        requester().postForm(base + ShopServer.SHOP_PATH, "ShopSupport.GetGuiderCustomerList", form, recorder);
        JsonResponse response = recorder.await().result;
        // Four customers exist in total, but a page size of 2 returns only two, so the total and
        // the list length differ.
        assertEquals(4, response.getTotal());
        assertEquals(2, response.getResultJson().getJSONArray("guiderCustomerList").length());
    }

    @Test
    public void unknownMethodIsAFailureWithAMessage() throws Exception {
        Recorder recorder = new Recorder();
        requester().post(base + ShopServer.SHOP_PATH, "ShopSupport.NoSuchCall", new JSONObject(), recorder);
        // An unknown method comes back through onError with code "001" and a message naming the
        // method, not as an HTTP status.
        assertEquals("001", recorder.await().error.getCode());
        assertTrue(recorder.error.getMessage().contains("NoSuchCall"));
    }

    @Test
    public void liveApiPostsToTheFullAddress() throws Exception {
        JSONObject params = new JSONObject();
        params.put("tmallShopId", "1");
        params.put("liveId", "301");
        Recorder recorder = new Recorder();
        // postToUrl uses the URL as given, here the live path plus the method name, while the
        // other verbs take the method separately.
        requester().postToUrl(base + ShopServer.LIVE_PATH + "getLiveStatus", params, recorder);
        assertTrue(recorder.await().result.isCode000());
    }
}
