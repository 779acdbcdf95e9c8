/*
 * Stand-in for the goods server behind the URLs in com.ixleria.plugins.util.Common: the ads and
 * product bars of an app (goods/goodsinfo), one-time and general exchange codes
 * (goods/use_exchange_code, goods/use_general_code), the download counter (count) and the images.
 * It is not that service: a small program on the JDK's HTTP server over the data file goods.txt and
 * the PNGs in images/ beside this file, listening on 127.0.0.1.
 * Run it from the project's root: java stubs/goodsserver/GoodsServer.java PORT
 */
package goodsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public class GoodsServer {

    /** Exchange results, as ExchangeCodeDialog reads them. */
    static final int SUCCESS = 0, USED = 1, INVALID = 2, NOT_EXISTS = 3;

    private static final File DIR = new File("stubs/goodsserver");

    /** The data file's records, each split at "|". */
    private final List<String[]> records = new ArrayList<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final HttpServer server;

    public GoodsServer(int port) throws IOException {
        for (String line : Files.readAllLines(new File(DIR, "goods.txt").toPath(), UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/goods/goodsinfo", ex -> reply(ex,
                goodsInfo(params(ex).get("app_id"), "http://" + ex.getRequestHeaders().getFirst("Host"))));
        server.createContext("/goods/use_exchange_code", ex -> reply(ex, exchange(params(ex), "once")));
        server.createContext("/goods/use_general_code", ex -> reply(ex, exchange(params(ex), "general")));
        server.createContext("/count", ex -> reply(ex, count(params(ex))));
        server.createContext("/images/", this::image);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How often a download of downapp from fromapp was counted. */
    public synchronized int counted(String downapp, String fromapp) {
        return counts.getOrDefault(downapp + "|" + fromapp, 0);
    }

    /** {"ads":[ad...],"bars":[{"name":bar,"products":[product...]}...]}, "{base}" in the data made this server's address. */
    private String goodsInfo(String appId, String base) {
        List<String> ads = new ArrayList<>();
        Map<String, List<String>> bars = new LinkedHashMap<>();
        for (String[] record : records) {
            if (record[0].equals("ad") && record[1].equals(appId)) {
                ads.add(record[2]);
            } else if (record[0].equals("product") && record[1].equals(appId)) {
                bars.computeIfAbsent(record[2], bar -> new ArrayList<>()).add(record[3]);
            }
        }
        List<String> barList = new ArrayList<>();
        bars.forEach((name, products) ->
                barList.add("{\"name\":\"" + name + "\",\"products\":[" + String.join(",", products) + "]}"));
        return ("{\"ads\":[" + String.join(",", ads) + "],\"bars\":[" + String.join(",", barList) + "]}")
                .replace("{base}", base);
    }

    /** {"result":n}, with "goods" on success; a one-time code works once, a general one always. */
    private synchronized String exchange(Map<String, String> params, String kind) {
        for (String[] record : records) {
            if (record[0].equals("code") && record[2].equals(params.get("code")) && record[3].equals(kind)) {
                int result = !record[1].equals(params.get("app_id")) ? INVALID
                        : kind.equals("once") && !usedCodes.add(record[2]) ? USED : SUCCESS;
                return "{\"result\":" + result + (result == SUCCESS ? ",\"goods\":\"" + record[4] + "\"" : "") + "}";
            }
        }
        return "{\"result\":" + NOT_EXISTS + "}";
    }

    private synchronized String count(Map<String, String> params) {
        int total = counts.merge(params.get("downapp") + "|" + params.get("fromapp"), 1, Integer::sum);
        return "{\"count\":" + total + "}";
    }

    private void image(HttpExchange ex) throws IOException {
        File file = new File(DIR, ex.getRequestURI().getPath());
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, "image/png", Files.readAllBytes(file.toPath()));
    }

    /** The parameters of the query and of a form body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        send(ex, "application/json; charset=utf-8", json.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        GoodsServer server = new GoodsServer(Integer.parseInt(args[0]));
        System.out.println("goods server on http://127.0.0.1:" + server.getPort());
    }
}
