// Stand-in for bKash's tokenized checkout gateway (a billing service that can't be had here): an
// HTTP server on 127.0.0.1 that answers token/grant, create, payment/status and execute the way the
// app reads them, and serves the payment page that the app's WebView opens. It answers unpaid: a
// payment is "Complete" and executes with statusCode "0000" only after markPaid, which only a test
// calls. The app finds it through the "bkash.gateway" setting.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BkashGateway {
    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    private final Set<String> created = new HashSet<>();
    private final Set<String> paid = new HashSet<>();

    public BkashGateway(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (JSONException e) {
                send(exchange, 400, "text/plain", String.valueOf(e));
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/checkout";
    }

    /** What the payer does on the bKash page; no run of the app can do it. */
    public synchronized void markPaid(String paymentId) {
        paid.add(paymentId);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException, JSONException {
        String call = exchange.getRequestURI().getPath().replaceFirst("^/checkout/", "");
        if (call.equals("pay")) {
            String id = SmsGateway.query(exchange.getRequestURI().getRawQuery()).get("paymentID");
            send(exchange, 200, "text/html", "<html><body><h1>bKash stand-in</h1><p>Payment " + id + "</p></body></html>");
            return;
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject request = new JSONObject(text.isEmpty() ? "{}" : text);
        JSONObject response = new JSONObject();
        if (call.equals("token/grant")) {
            boolean known = !request.optString("app_key").isEmpty() && !request.optString("app_secret").isEmpty();
            String token = known ? UUID.randomUUID().toString() : "";
            if (known) tokens.add(token);
            response.put("id_token", token).put("token_type", "Bearer").put("expires_in", 3600)
                    .put("statusCode", known ? "0000" : "2001").put("statusMessage", known ? "Successful" : "Invalid App Key");
            send(exchange, 200, "application/json", response.toString());
            return;
        }
        if (!tokens.contains(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "application/json", "{\"message\":\"Unauthorized\"}");
            return;
        }
        String id = request.optString("paymentID");
        switch (call) {
            case "create":
                id = "TR" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                created.add(id);
                response.put("statusCode", "0000").put("statusMessage", "Successful").put("paymentID", id)
                        .put("bkashURL", baseUrl() + "/pay?paymentID=" + id).put("amount", request.optString("amount"));
                break;
            case "payment/status":
                response.put("paymentID", id).put("verificationStatus", paid.contains(id) ? "Complete" : "Incomplete");
                break;
            case "execute":
                if (paid.contains(id)) response.put("statusCode", "0000").put("statusMessage", "Successful")
                        .put("paymentID", id).put("trxID", "TRX" + Math.abs(id.hashCode())).put("transactionStatus", "Completed");
                else response.put("statusCode", created.contains(id) ? "2056" : "2023")
                        .put("statusMessage", created.contains(id) ? "Invalid Payment State" : "Invalid Payment ID");
                break;
            default:
                send(exchange, 404, "application/json", "{\"message\":\"Not Found\"}");
                return;
        }
        send(exchange, 200, "application/json", response.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
