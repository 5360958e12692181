package appserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import javax.net.ssl.SSLContext;

/** Stand-in for the app's server, for tests and the example: stubs/www and an API on stubs/seed.json. */
public class AppServer {
    private static Map<String, List<Map<String, String>>> data;
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static int nextId = 100;

    public static void start() throws Exception {
        if (System.getProperty("appserver.started") != null) {
            return;
        }
        String store = "target/appserver.p12";
        if (!new File(store).exists()) {
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-dname", "CN=app.example",
                    "-ext", "SAN=dns:app.example", "-validity", "3650", "-keystore", store, "-storepass", "stand-in").inheritIO().start().waitFor();
        }
        for (String kind : new String[] {"keyStore", "trustStore"}) {
            System.setProperty("javax.net.ssl." + kind, store);
            System.setProperty("javax.net.ssl." + kind + "Password", "stand-in");
        }
        data = new Gson().fromJson(Files.readString(Path.of("stubs/seed.json")), new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", AppServer::handle);
        server.start();
        System.setProperty("appserver.started", "true");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/\\w+api/api/", "");
        Map<String, String> in = new HashMap<>();
        String form = exchange.getRequestURI().getRawQuery() + "&" + (path.endsWith("upload") ? "" : new String(body, UTF_8));
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                in.put(URLDecoder.decode(keyValue[0], UTF_8), URLDecoder.decode(keyValue[1], UTF_8));
            }
        }
        Object reply;
        // A request it cannot meet (unknown id, missing field) ends here, and gets 404.
        try {
            reply = answer(path, in, body);
        } catch (RuntimeException e) {
            reply = null;
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : new Gson().toJson(reply).getBytes(UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static Object answer(String path, Map<String, String> in, byte[] body) throws IOException {
        List<Map<String, String>> messages = data.get("messages");
        List<Map<String, String>> channels = data.get("channels");
        Map<String, String> message = find(messages, "id", in.get("id"));
        String user = in.get("userId");
        return switch (path) {
            case "getAppMessageBoradDomain", "getAppMessageBoradLeaderList", "getAppMessageBoradDeptList",
                    "getAppMessageBoardType", "integral/rule/display" -> Map.of("list", data.get(path));
            case "getAppMessageBoradList" -> Map.of("list", messages);
            case "getAppMessageBoradSearchList" -> Map.of("list", messages.stream()
                    .filter(m -> (m.get("title") + " " + m.get("content")).contains(in.get("keyword"))).toList());
            case "getAppMessageBoradContent" -> Map.of("data", message);
            case "addAppMessageBorad", "editAppMessageBorad" -> {
                if (in.get("title").isEmpty()) {
                    yield null;
                }
                if (path.startsWith("add")) {
                    in.put("id", String.valueOf(nextId++));
                    messages.add(message = new HashMap<>());
                }
                message.putAll(in);
                yield Map.of("id", message.get("id"));
            }
            case "appMessageBoradStatistics" -> {
                Map<String, Integer> counts = new HashMap<>(Map.of("total", messages.size()));
                messages.forEach(m -> counts.merge(String.valueOf(m.get("type")), 1, Integer::sum));
                yield Map.of("data", counts);
            }
            case "app/image/upload" -> {
                String text = new String(body, ISO_8859_1);
                int header = text.indexOf("name=\"file\"");
                if (header < 0) {
                    yield null;
                }
                int start = text.indexOf("\r\n\r\n", header) + 4;
                uploads.put("/upload/" + nextId, Arrays.copyOfRange(body, start, text.indexOf("\r\n" + text.split("\r\n")[0], start)));
                yield Map.of("url", "https://app.example/upload/" + nextId++);
            }
            case "config/site/getSiteInfo" -> data.get("site").get(0);
            case "config/appTpl/getClienttplData" -> Map.of("data", data.get("appConfig").get(0));
            case "config/channel/getChannelList" -> Map.of("list", filter(channels, "parentId", in.get("parentId")));
            case "config/channel/getChannelById" -> Map.of("data", find(channels, "id", in.get("id")));
            case "config/channel/getChildChannelListByCode" ->
                    Map.of("children", filter(channels, "parentId", find(channels, "code", in.get("code")).get("id")));
            case "member/subscribe" -> add("subscriptions", Map.of("userId", user, "channelId", in.get("channelId")));
            case "integral/detail/list" -> Map.of("list", filter(data.get("points"), "userId", user));
            case "integral/user/query" -> Map.of("data", Map.of("total",
                    filter(data.get("points"), "userId", user).stream().mapToInt(p -> Integer.parseInt(p.get("points"))).sum()));
            case "operation/statistics/openApp" -> add("points", Map.of("userId", user, "rule", "openApp",
                    "points", find(data.get("integral/rule/display"), "code", "openApp").get("points")));
            default -> {
                if (path.startsWith("deleteAppMessageBorad/")) {
                    yield messages.remove(find(messages, "id", path.substring(22))) ? Map.of() : null;
                }
                File file = new File("stubs/www" + path);
                yield uploads.getOrDefault(path, file.isFile() ? Files.readAllBytes(file.toPath()) : null);
            }
        };
    }

    private static Map<String, String> add(String kind, Map<String, String> record) {
        data.get(kind).add(record);
        return record;
    }

    private static List<Map<String, String>> filter(List<Map<String, String>> items, String key, String value) {
        return items.stream().filter(item -> value != null && value.equals(item.get(key))).toList();
    }

    private static Map<String, String> find(List<Map<String, String>> items, String key, String value) {
        return filter(items, key, value).stream().findFirst().orElse(null);
    }
}
