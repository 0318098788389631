// Stand-in for the SDK's server (a game's sign-in server), plain JDK, state kept in memory.
// Run: java stubs/server/SdkServer.java [port]   (default 8080, on loopback)
// Tests start it in-process with SdkServer.start(0) and mark orders paid with SdkServer.markPaid.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServer {
    /** One request as it arrived: its path, its X-Token header and its form fields. */
    public record Request(String path, String token, Map<String, String> params) {}

    public static final List<Request> requests = new CopyOnWriteArrayList<>();
    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SdkServer listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
        return server;
    }

    /** A test's own call: order/status answers paid for this order from now on. */
    public static void markPaid(String order) {
        paidOrders.add(order);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Request request = new Request(path, exchange.getRequestHeaders().getFirst("X-Token"), params);
        requests.add(request);
        System.out.println("SdkServer: " + request);
        String reply = switch (path) {
            case "user/register" -> register(params.getOrDefault("username", ""), params.getOrDefault("password", ""));
            case "order/status" -> paidOrders.contains(params.get("order"))
                    ? reply(200, "支付成功", "{\"status\":1}") : reply(200, "未支付", "{\"status\":0}");
            case "collect", "log/third" -> reply(200, "ok", "{}");
            default -> reply(404, "not found: " + path, "{}");
        };
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized String register(String username, String password) {
        if (username.isEmpty() || password.isEmpty()) {
            return reply(400, "用户名和密码不能为空", "{}");
        }
        if (passwords.putIfAbsent(username, password) != null) {
            return reply(401, "用户名已存在", "{}");
        }
        return reply(200, "注册成功", "{\"uid\":" + (10000 + passwords.size()) + "}");
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"time\":" + System.currentTimeMillis() / 1000 + ",\"data\":" + data + "}";
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
