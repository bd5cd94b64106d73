// Stand-in for the servers this SDK talks to, which can't be had here: the native-ad server
// (/apiNative/v1), its show and click report URLs (/report/...), the full-screen plaque-video
// endpoint (/apiPlaqueVideo/v1), the agreement-config endpoint (/getMmparam/v1) and the icon,
// image, video and apk files the ads name (/files/...). It answers on 127.0.0.1 from stubs/ads.json
// and the files in stubs/files/, reading what each request asks for: the placement and the count.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class AdServerStub {
    public final String base;
    /** Path and query of every request, then a space and its body where it has one, in the order received. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final File dir;
    private final JSONObject data;

    public AdServerStub(File stubsDir, int port) throws IOException, org.json.JSONException {
        dir = stubsDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String logo = Base64.getEncoder().encodeToString(Files.readAllBytes(new File(dir, "files/logo.png").toPath()));
        String text = new String(Files.readAllBytes(new File(dir, "ads.json").toPath()), StandardCharsets.UTF_8);
        data = new JSONObject(text.replace("${base}", base).replace("${logo}", logo));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Points the SDK's server URLs (the settings the README names) at this server. */
    public void pointSdkHere() {
        System.setProperty("appunion.nativeUrl", base + "/apiNative/v1");
        System.setProperty("appunion.plaqueVideoUrl", base + "/apiPlaqueVideo/v1");
        System.setProperty("appunion.plaqueVideoUrlGoogle", base + "/en/apiPlaqueVideo/v1");
        System.setProperty("appunion.agreementUrl", base + "/getMmparam/v1");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add((query == null ? path : path + "?" + query) + (body.isEmpty() ? "" : " " + body));
        try {
            if (path.endsWith("/apiNative/v1")) {
                JSONObject ask = new JSONObject(decode(param(query, "value")));
                JSONArray ads = data.getJSONObject("native").optJSONArray(ask.getString("placementId"));
                if (ads == null) {
                    send(exchange, 200, "{\"code\":1,\"msg\":\"no ad for this placement\",\"data\":[]}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JSONArray answer = new JSONArray();
                for (int i = 0; i < ads.length() && i < ask.getInt("count"); i++) {
                    answer.put(ads.get(i));
                }
                send(exchange, 200, new JSONObject().put("code", 0).put("data", answer).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/apiPlaqueVideo/v1")) {
                Object answer = data.getJSONObject("plaqueVideo").opt(new JSONObject(decode(param(query, "v"))).getString("placementId"));
                sendData(exchange, answer);
            } else if (path.endsWith("/getMmparam/v1")) {
                sendData(exchange, data.getJSONObject("agreement").opt(param(query, "appid")));
            } else if (path.startsWith("/report/")) {
                send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && new File(dir, path).isFile()) {
                send(exchange, 200, Files.readAllBytes(new File(dir, path).toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        throw new IllegalArgumentException("no " + name + " in the request");
    }

    /** The SDK sends URL-encoded standard Base64 in the query. */
    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(URLDecoder.decode(base64, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    private static void sendData(HttpExchange exchange, Object answer) throws IOException {
        if (answer == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        AdServerStub stub = new AdServerStub(new File(args.length > 1 ? args[1] : "stubs"), args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("ad-server stand-in on " + stub.base);
    }
}
