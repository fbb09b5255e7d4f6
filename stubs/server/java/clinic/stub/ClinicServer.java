// Stand-in for the app's PHP back end (the real one can't be had): the HTTPS server.
package clinic.stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers the app's back-end paths on 127.0.0.1:443 for all its host names, one request at a
 * time. A path goes to the route named by its file name ("whole.php"), else to the route named
 * by its folder ("img" for /img/x.png). Usage: ClinicServer keystore.jks data-folder
 */
public final class ClinicServer {

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;

    private ClinicServer(Store store) {
        this.store = store;
        routes.put("img", ClinicServer::image);
        DoctorRoutes.register(routes);
        RecordRoutes.register(routes);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Store store = new Store(new File(args[1]));
        ClinicServer clinic = new ClinicServer(store);

        KeyStore ks = KeyStore.getInstance("JKS");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(args[0])) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", clinic::handle);
        server.setExecutor(null);
        server.start();
        System.out.println("stub ready");
        System.out.flush();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null && type.contains("x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            String[] parts = path.split("/");
            String name = parts.length > 0 ? parts[parts.length - 1] : "";
            String folder = parts.length > 1 ? parts[parts.length - 2] : "";
            params.put("_name", name);
            params.put("_path", path);
            System.err.println("stub: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + params);

            Route route = routes.get(name);
            if (route == null) route = routes.get(folder);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (store) {
                answer = route.answer(params, store);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof JSONArray || answer instanceof JSONObject) {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                String ct = params.get("_type");
                if (ct == null) ct = URLConnection.guessContentTypeFromName(name);
                send(ex, 200, ct == null ? "application/octet-stream" : ct, (byte[]) answer);
            } else {
                send(ex, 200, "text/html; charset=utf-8", String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** /img/<name>.png: a small solid PNG whose colour comes from the name. */
    private static Object image(Map<String, String> params, Store store) throws Exception {
        String name = params.get("_name");
        int h = name.hashCode();
        Color c = Color.getHSBColor((h & 0xffff) / 65536f, 0.45f + ((h >>> 16) & 0xff) / 1020f, 0.85f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        params.put("_type", "image/png");
        return out.toByteArray();
    }
}
