// Stand-in for the vendor's shop server (ShopSupport RPC endpoint, live API, H5 pages): answers the app from a JSON seed.
package app.valrelin.shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * One process on 127.0.0.1. POST {@value #SHOP_PATH}: a JSON body with "Method": "ShopSupport.&lt;Name&gt;" and the
 * flat UpperCamel params. POST {@value #LIVE_PATH}&lt;path&gt;: the live API, lowerCamel params. Both answer
 * {"Code","Message","Result"} with Result a JSON text. GET {@value #WEB_PATH}...: a small H5 page; {@value #WEB_PATH}/video/...: a
 * video (the one POSTed there by the short-video uploader stand-in, else an empty MP4).
 * <p>
 * Usage: {@code java -cp ... app.valrelin.shopserver.ShopServer [port] [seed.json]} (port 8090 by default;
 * the built-in seed unless a file is given). From a test: {@code int port = ShopServer.start(0); ... ShopServer.stop();}
 */
public class ShopServer {

    public static final int DEFAULT_PORT = 8090;
    public static final String SHOP_PATH = "/shopSupport";
    public static final String LIVE_PATH = "/live/";
    public static final String WEB_PATH = "/m";

    private static HttpServer server;
    private static Store store;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String seed = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : null;
        port = start(port, seed);
        String base = "http://127.0.0.1:" + port;
        System.out.println("[shopserver] listening on " + base);
        System.out.println("[shopserver] SHOP_SUPPORT_URL=" + base + SHOP_PATH + "  LIVE_SERVER_URL=" + base + LIVE_PATH
                + "  MOBILE_URL=" + base + WEB_PATH);
    }

    /** Starts with the built-in seed on port (0 = a free port); returns the port. */
    public static int start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts with the given seed JSON text (null = the built-in seed); returns the port. */
    public static synchronized int start(int port, String seedJson) throws IOException {
        stop();
        store = new Store(seedJson != null ? seedJson : resource("seed.json"), resource("routes.txt"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ShopServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            server = null;
        }
    }

    /** The data the server holds now (for tests). */
    public static Store store() {
        return store;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            boolean video = path.startsWith(WEB_PATH + "/video/");
            if (video && "POST".equals(exchange.getRequestMethod())) {
                // the short-video uploader stand-in puts a video under the seed's video domain: kept, served at that path
                store.keep(path, readBytes(exchange.getRequestBody()));
                send(exchange, "application/json; charset=utf-8", "{}");
                return;
            }
            byte[] uploaded = store.upload(path);
            if ("GET".equals(exchange.getRequestMethod()) && uploaded != null) {
                // an uploaded picture is served as it was sent (JPEG, or a picked file as it is: a PNG starts 0x89 "PNG"), a video as a video
                send(exchange, video ? "video/mp4" : uploaded.length > 3 && uploaded[1] == 'P' && uploaded[2] == 'N' ? "image/png" : "image/jpeg", uploaded);
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && video) {
                send(exchange, "video/mp4", video());
                return;
            }
            String shortened = "GET".equals(exchange.getRequestMethod()) && path.startsWith("/t/") ? store.shortened(path) : null;
            if (shortened != null) {
                // a short link leads to the address it was made for
                exchange.getResponseHeaders().set("Location", shortened);
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && (path.endsWith(".png") || path.endsWith(".jpg"))) {
                send(exchange, "image/png", picture());
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && !path.startsWith(SHOP_PATH) && !path.startsWith(LIVE_PATH)) {
                String page = "<html><head><meta charset=\"utf-8\"></head><body><p>" + path + "</p></body></html>";
                send(exchange, "text/html; charset=utf-8", page);
                return;
            }
            JsonObject params = parseBody(readAll(exchange.getRequestBody()));
            String name;
            if (path.startsWith(LIVE_PATH)) {
                name = path.substring(LIVE_PATH.length());
            } else {
                name = params.has("Method") ? params.get("Method").getAsString() : "";
                if (name.startsWith("ShopSupport.")) {
                    name = name.substring("ShopSupport.".length());
                }
            }
            JsonObject answer = store.call(name, params, base);
            String shown = params.toString();
            shown = shown.length() > 500 ? shown.substring(0, 500) + "..." : shown;
            System.out.println("[shopserver] " + name + " " + shown + " -> " + answer.get("Code").getAsString()
                    + " " + answer.get("Message").getAsString());
            send(exchange, "application/json; charset=utf-8", answer.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject answer = Store.answer("001", "stand-in error: " + e, null);
            send(exchange, "application/json; charset=utf-8", answer.toString());
        }
    }

    /** A JSON object, or a form (a=b&amp;c=d) read as string values. */
    static JsonObject parseBody(String body) {
        String text = body.trim();
        if (text.startsWith("{")) {
            return new JsonParser().parse(text).getAsJsonObject();
        }
        JsonObject params = new JsonObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    private static volatile byte[] picture;

    /** A picture that nobody uploaded is the same grey square, made once. */
    private static byte[] picture() throws IOException {
        if (picture != null) {
            return picture;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0xcccccc);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        picture = out.toByteArray();
        return picture;
    }

    private static volatile byte[] video;

    /** A video that nobody uploaded is the same empty MP4 (ftyp, and a moov with its mvhd: no tracks), made once. */
    private static byte[] video() throws IOException {
        if (video != null) {
            return video;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(24);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        out.writeBytes("isommp41");
        out.writeInt(116);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        // version and flags, created, modified, timescale 1000, duration 0, rate 1.0, volume 1.0, reserved
        out.write(new byte[12]);
        out.writeInt(1000);
        out.writeInt(0);
        out.writeInt(0x10000);
        out.writeShort(0x100);
        out.write(new byte[10]);
        // the unity matrix, pre-defined, next track id
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            out.writeInt(m);
        }
        out.write(new byte[24]);
        out.writeInt(1);
        video = bytes.toByteArray();
        return video;
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        send(exchange, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/" + name)) {
            if (in == null) {
                throw new IOException("missing resource shopserver/" + name);
            }
            return readAll(in);
        }
    }
}
