/*
 * Stand-in for the FCM legacy send endpoint (POST https://fcm.googleapis.com/fcm/send, which
 * model/Globals/VolleySing posts to): records every request (headers, JSON body) and answers in
 * the legacy JSON shape per recipient ("to"): a token registered with register() counts as
 * delivered (success, results[{message_id}]), any other gets failure with error "NotRegistered".
 * A request without an "Authorization: key=..." header gets 401, one without "to" or not JSON 400.
 */
package standin.net;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class FcmServer {

    public static final String HOST = "fcm.googleapis.com";
    public static final String PATH = "/fcm/send";

    /** One request as received. */
    public static class Received {
        public final Map<String, String> headers;
        public final String body;
        /** The recipient token and whether it was registered (delivered). */
        public final String to;
        public final boolean delivered;

        Received(Map<String, String> headers, String body, String to, boolean delivered) {
            this.headers = headers;
            this.body = body;
            this.to = to;
            this.delivered = delivered;
        }

        public JSONObject json() throws org.json.JSONException {
            return new JSONObject(body);
        }
    }

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong(System.currentTimeMillis());

    /** A device's registration token that the endpoint knows from now on. */
    public void register(String token) {
        tokens.add(token);
    }

    public void unregister(String token) {
        tokens.remove(token);
    }

    public List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The keystore holds the certificate for fcm.googleapis.com (alias "standin"). */
    public void start(File keystore, char[] password) throws IOException {
        LocalHttps.add(HOST, PATH, this::handle, keystore, password);
    }

    public void stop() {
        LocalHttps.remove(PATH);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            LocalHttps.reply(exchange, 405, "text/plain", "Method Not Allowed");
            return;
        }
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("key=") || auth.length() == 4) {
            received.add(new Received(headers, body, null, false));
            LocalHttps.reply(exchange, 401, "text/html", "<HTML><BODY>Unauthorized</BODY></HTML>");
            return;
        }
        String to;
        try {
            to = new JSONObject(body).optString("to", null);
        } catch (Exception e) {
            to = null;
        }
        if (to == null) {
            received.add(new Received(headers, body, null, false));
            LocalHttps.reply(exchange, 400, "text/plain", "JSON_PARSING_ERROR: Missing \"to\"");
            return;
        }
        boolean known = tokens.contains(to);
        received.add(new Received(headers, body, to, known));
        try {
            long id = messageIds.incrementAndGet();
            JSONObject result = new JSONObject();
            if (known)
                result.put("message_id", "0:" + id + "%" + Long.toHexString(to.hashCode() & 0xFFFFFFFFL));
            else
                result.put("error", "NotRegistered");
            JSONObject answer = new JSONObject()
                    .put("multicast_id", id)
                    .put("success", known ? 1 : 0)
                    .put("failure", known ? 0 : 1)
                    .put("canonical_ids", 0)
                    .put("results", new JSONArray().put(result));
            LocalHttps.reply(exchange, 200, "application/json", answer.toString());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
