// Device stand-in for the start: runs the app under Robolectric from the launcher activity the manifest declares,
// with the real App and the shop server stand-in, and acts like a person with a phone on the commands it reads.
package app.valrelin.driver;

import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.valrelin.shopserver.ShopServer;

/**
 * Commands, one a line, from the file named by -Ddriver.commands or else from standard input:
 * {@code screen} (current activity and its visible views: id, class, text), {@code tap <id or text>[#n]},
 * {@code type <id>[#n] <text>}, {@code action} (the keyboard's action key), {@code back}, {@code scroll <id or text>[#n]},
 * {@code scroll <list-id> <n>}, {@code swipe <id or text>[#n] [left|right|up|down]}, {@code drag <id or text>[#n] <id or text>[#n]},
 * {@code restart}, {@code contact <name> <number>}, {@code location <latitude> <longitude>}, {@code pick <file>},
 * {@code wait <ms>}, {@code shot <file.png>}
 * (where the machine can draw). A common phone's screen: 360x640 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {Phone.Back.class, Phone.Toasts.class})
public class Driver {

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = ShopServer.start(Integer.getInteger("driver.port", 0));
        String base = "http://127.0.0.1:" + port;
        System.setProperty("SHOP_SUPPORT_URL", base + ShopServer.SHOP_PATH);
        System.setProperty("LIVE_SERVER_URL", base + ShopServer.LIVE_PATH);
        System.setProperty("MOBILE_URL", base + ShopServer.WEB_PATH);
    }

    @Test
    public void run() throws Exception {
        System.out.println("shop server stand-in on 127.0.0.1:" + port);
        Phone phone = new Phone();
        phone.launch();
        String file = System.getProperty("driver.commands");
        BufferedReader in = new BufferedReader(new InputStreamReader(
                file == null || file.isEmpty() ? System.in : new FileInputStream(file), "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                command(phone, line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            phone.settle(1000);
        }
        phone.close();
        ShadowContentResolver.getProvider(ContactsContract.AUTHORITY_URI).shutdown();
        ShadowContentResolver.getProvider(Uri.parse("content://sms")).shutdown();
        ShopServer.stop();
    }

    private static void command(Phone phone, String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "screen":
                System.out.print(phone.screen());
                break;
            case "tap":
                if (!phone.tap(line.substring(4).trim())) {
                    System.out.println("nothing to tap: " + line.substring(4).trim());
                }
                break;
            case "type":
                if (!phone.type(parts[1], parts.length > 2 ? parts[2] : "")) {
                    System.out.println("no text field: " + parts[1]);
                }
                break;
            case "back":
                phone.back();
                break;
            case "scroll":
                if (!phone.scroll(line.substring(6).trim())) {
                    System.out.println("not found by scrolling: " + line.substring(6).trim());
                }
                break;
            case "swipe":
                Matcher swipe = Pattern.compile("(.+?)(?:\\s+(left|right|up|down))?").matcher(line.substring(5).trim());
                if (!swipe.matches() || !phone.swipe(swipe.group(1), swipe.group(2) != null ? swipe.group(2) : "left")) {
                    System.out.println("nothing to swipe: " + line.substring(5).trim());
                }
                break;
            case "action":
                if (!phone.action()) {
                    System.out.println("no text field has the focus");
                }
                break;
            case "drag":
                if (parts.length < 3 || !phone.drag(parts[1], parts[2])) {
                    System.out.println("nothing to drag: " + line.substring(4).trim());
                }
                break;
            case "restart":
                phone.restart();
                break;
            case "contact":
                if (parts.length < 3) {
                    System.out.println("contact <name> <number>");
                } else {
                    phone.contact(parts[1], parts[2]);
                }
                break;
            case "location":
                phone.location(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
                break;
            case "pick":
                File file = new File(line.substring(4).trim()).getAbsoluteFile();
                if (file.isFile()) {
                    phone.pick(file);
                } else {
                    System.out.println("no file: " + file);
                }
                break;
            case "wait":
                phone.settle(Long.parseLong(parts[1]));
                break;
            case "shot":
                phone.shot(parts[1]);
                break;
            default:
                System.out.println("commands: screen, tap <id or text>[#n], type <id>[#n] <text>, action, back, scroll <id or text>[#n],"
                        + " scroll <list-id> <n>, swipe <id or text>[#n] [left|right|up|down], drag <id or text>[#n] <id or text>[#n],"
                        + " restart, contact <name> <number>, location <latitude> <longitude>, pick <file>, wait <ms>, shot <file.png>");
        }
    }
}
