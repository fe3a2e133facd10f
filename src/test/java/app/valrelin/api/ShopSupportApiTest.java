/*
 * Runs real login requests against a local ShopServer. The server starts once, its address goes
 * into a system property before the app reads it, and each test calls login, which pumps the main
 * looper until one of three callback paths fills an Outcome. The tests cover a good answer, a
 * server-side error message and a closed port.
 */
package app.valrelin.api;

import android.os.Looper;

import com.sylarix.androidframe.common.text.security.EncryptUtils;
import com.sylarix.androidframe.utils.ConfigUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A call from ShopSupportApi through ApiRequester (Volley) to the shop server stand-in and back into an ApiCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShopSupportApiTest {

    /**
     * Set once in startServer and reused to build the expected URLs.
     */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned port is built into the address below and into the assertions.
        port = ShopServer.start(0);
        // App.onCreate reads the address from this setting.
        System.setProperty(ConfigUtils.SHOP_SUPPORT_URL, "http://127.0.0.1:" + port + ShopServer.SHOP_PATH);
    }

    @AfterClass
    public static void stopServer() {
        ShopServer.stop();
        // Cleared so the address does not carry over into other test classes run in the same JVM.
        System.clearProperty(ConfigUtils.SHOP_SUPPORT_URL);
    }

    /** What reached the callback. */
    private static class Outcome {
        JsonResponse result;
        JsonResponse error;
        Integer status;

        /**
         * Done as soon as any one path has fired; each test then checks which one it was.
         */
        boolean done() {
            return result != null || error != null || status != null;
        }
    }

    private static Outcome login(String password) {
        final Outcome outcome = new Outcome();
        // Only the password differs between tests; every other argument is fixed.
        ShopSupportApi.getInstance().getGuiderMobileLogin("13800000000", password, "0", "86", new ApiCallback(App.getInstance()) {
            @Override
            public void onResult(JsonResponse response) {
                outcome.result = response;
            }

            @Override
            public void onError(JsonResponse response) {
                // super.onError is kept so the default toast appears, which
                // failureMessageReachesOnError checks; onError(int) does not call super.
                super.onError(response);
                outcome.error = response;
            }

            @Override
            public void onError(int statusCode) {
                outcome.status = statusCode;
            }
        });
        // Gives up after 30 seconds, polling every 20 ms, and the assertion below then fails with
        // "no answer".
        long end = System.currentTimeMillis() + 30000;
        while (!outcome.done() && System.currentTimeMillis() < end) {
            // Volley answers on the main looper; the request itself runs on its network thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it; the loop still runs until
                // done or timed out.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no answer", outcome.done());
        return outcome;
    }

    @Test
    public void loginAnswersTheGuider() throws Exception {
        // Confirms the app picked up the property before the answer is checked.
        assertEquals("http://127.0.0.1:" + port + ShopServer.SHOP_PATH, AppConfig.shopSupportUrl);
        Outcome outcome = login(EncryptUtils.encrypt("123456"));
        assertNull(outcome.error);
        assertEquals(1024, outcome.result.getInt("guiderId"));
        assertEquals("13800000000", outcome.result.getString("mobile"));
        // The expected value is built from the same port the server was started on.
        assertEquals("http://127.0.0.1:" + port + "/m", outcome.result.getString("ldyHtml5Url"));
    }

    @Test
    public void failureMessageReachesOnError() {
        Outcome outcome = login(EncryptUtils.encrypt("wrong"));
        assertNull(outcome.result);
        // The code and message come from the server's error reply and arrive through
        // onError(JsonResponse).
        assertEquals("001", outcome.error.getCode());
        assertEquals("账号或密码错误", outcome.error.getMessage());
        // The default onError shows the message.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownReachesOnErrorStatus() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, so nothing listens there when the request goes
        // out.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String address = AppConfig.shopSupportUrl;
        // Swapping the static address sends this login to the closed port, and finally restores it
        // so later tests reach the server again.
        AppConfig.shopSupportUrl = "http://127.0.0.1:" + closedPort + ShopServer.SHOP_PATH;
        try {
            Outcome outcome = login(EncryptUtils.encrypt("123456"));
            assertNull(outcome.result);
            // A refused connection arrives through onError(int) with ERROR_NETWORK, never as a
            // JsonResponse.
            assertEquals(Integer.valueOf(ApiCallback.ERROR_NETWORK), outcome.status);
        } finally {
            AppConfig.shopSupportUrl = address;
        }
    }
}
