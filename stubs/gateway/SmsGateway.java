// Stand-in for the SMS gateway that the app sends its verification codes through (none can be had
// here): an HTTP server on 127.0.0.1 that takes GET ?to=<number>&text=<message> and keeps each
// message it receives, by number. The app finds it through the "sms.gateway" setting.
package gateway;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsGateway {
    private final HttpServer server;
    private final Map<String, List<String>> messages = new HashMap<>();

    public SmsGateway(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sms", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            int status = query.containsKey("to") && query.containsKey("text") ? 200 : 400;
            if (status == 200) synchronized (messages) {
                messages.computeIfAbsent(query.get("to"), k -> new ArrayList<>()).add(query.get("text"));
            }
            byte[] body = (status == 200 ? "SENT" : "to and text are required").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sms";
    }

    /** The messages sent to this number so far, oldest first. */
    public List<String> messagesTo(String number) {
        synchronized (messages) {
            return new ArrayList<>(messages.getOrDefault(number, new ArrayList<>()));
        }
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return query;
    }
}
