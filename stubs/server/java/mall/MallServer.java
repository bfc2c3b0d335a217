// Stand-in for the shop's server (which can't be had here): the HTTP/HTTPS listener on the loopback; answers and state are in Mall.
package mall;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop's server (mall.example, shop.example, shop-api.example, demo.example),
 * which can't be had here. It listens on the loopback only: http (port 80) and https (port 443,
 * with the keystore named by -Dmall.keystore, password -Dmall.keystore.password, default
 * "changeit"). The answers and the state kept in memory are in {@link Mall}; the seed data is
 * stubs/server/seed.json (or -Dmall.seed). Pictures under /img/ are drawn here, uploads are
 * served back under /uploads/.
 */
public final class MallServer implements AutoCloseable {
    private static MallServer running;

    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    private final Mall mall;
    private final ExecutorService pool;
    private HttpServer http;
    private HttpsServer https;
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, String> schemes = new ConcurrentHashMap<>();

    private MallServer(Mall mall) {
        this.mall = mall;
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Starts the server with a fresh state from the seed, or returns the one already running.
     * A port below 0 leaves that protocol off; https is left off too when no keystore is given.
     */
    public static synchronized MallServer start(int httpPort, int httpsPort) {
        // Each Robolectric sandbox loads this class anew: a server that another one started stops first,
        // also when this sandbox's own server was stopped so by another one since.
        if (running != null && System.getProperties().get("mall.server") == running) return running;
        Object other = System.getProperties().get("mall.server");
        if (other instanceof AutoCloseable) {
            try {
                ((AutoCloseable) other).close();
            } catch (Exception ignored) {
                // already stopped
            }
        }
        MallServer s = new MallServer(new Mall());
        try {
            InetAddress lo = InetAddress.getByName(System.getProperty("mall.ip", "127.0.0.1"));
            if (httpPort >= 0) {
                s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
                s.http.createContext("/", s::handle);
                s.http.setExecutor(s.pool);
                s.http.start();
            }
            String ks = System.getProperty("mall.keystore");
            if (httpsPort >= 0 && ks != null) {
                char[] pw = System.getProperty("mall.keystore.password", "changeit").toCharArray();
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(KeyStore.getInstance(new File(ks), pw), pw);
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(kmf.getKeyManagers(), null, null);
                s.https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
                s.https.setHttpsConfigurator(new HttpsConfigurator(ctx));
                s.https.createContext("/", s::handle);
                s.https.setExecutor(s.pool);
                s.https.start();
            } else if (httpsPort >= 0) {
                System.err.println("mall: no -Dmall.keystore given, https is off");
            }
        } catch (Exception e) {
            s.close();
            throw new IllegalStateException("mall server could not start: " + e, e);
        }
        running = s;
        System.getProperties().put("mall.server", s);
        return s;
    }

    /** Puts the running server's state back to the seed, and forgets how calls came. */
    public static synchronized void reset() {
        if (running == null) return;
        running.mall.load();
        running.schemes.clear();
    }

    /** How the last call of an API path (what follows "/api/") came: "https", "http", or null if none since the reset. */
    public static String scheme(String api) {
        return running == null ? null : running.schemes.get(api);
    }

    @Override
    public void close() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 80, args.length > 1 ? Integer.parseInt(args[1]) : 443);
        System.out.println("mall: listening on " + System.getProperty("mall.ip", "127.0.0.1") + ", http " + (s.http == null ? -1 : s.http.getAddress().getPort())
                + ", https " + (s.https == null ? -1 : s.https.getAddress().getPort()));
    }

    // ---------------------------------------------------------------- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", picture(path.substring(5)));
            } else if (path.startsWith("/uploads/")) {
                byte[] u = mall.upload(path.substring(9));
                String type = URLConnection.guessContentTypeFromName(path);
                if (u == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type == null ? "application/octet-stream" : type, u);
            } else if (path.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>Terms</title></head><body>"
                        + "<h3>User agreement and privacy policy</h3><p>This demo mall keeps your data in memory only.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                int at = path.indexOf("/api/");
                Mall.Req r = new Mall.Req();
                parseForm(ex.getRequestURI().getRawQuery(), r.p);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/form-data")) parseMultipart(body, ct, r);
                else parseForm(new String(body, StandardCharsets.UTF_8), r.p);
                String api = at < 0 ? path : path.substring(at + 5);
                schemes.put(api, ex instanceof HttpsExchange ? "https" : "http");
                String answer = mall.answer(api, r);
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Reads the part named "file", the one part that the app's uploads send, into r.file and r.fileName. */
    private static void parseMultipart(byte[] body, String ct, Mall.Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1), head = "name=\"file\"; filename=\"";
        int at = s.indexOf(head), from = s.indexOf("\r\n\r\n", at) + 4, to = s.indexOf("\r\n--" + ct.substring(ct.indexOf("boundary=") + 9), from);
        if (at < 0 || to < 0) return;
        r.fileName = s.substring(at + head.length(), s.indexOf('"', at + head.length()));
        r.file = Arrays.copyOfRange(body, from, to);
    }

    /** A small solid picture whose colour follows from its name. */
    private synchronized byte[] picture(String name) throws IOException {
        byte[] b = pictures.get(name);
        if (b == null) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int h = name.hashCode();
            Color c = Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.85f);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(c);
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            pictures.put(name, b);
        }
        return b;
    }
}
