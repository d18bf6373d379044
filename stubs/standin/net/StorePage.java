/*
 * Stand-in for the store page that MainActivity's update check reads
 * (https://play.google.com/store/apps/details?id=<package>&hl=it, Jsoup, selector
 * ".hAyfc .htlgb", 8th match, own text): serves an app details page with an
 * "additional information" list whose 8th ".hAyfc .htlgb" element holds the version set with
 * setVersion for that package; an unknown package gets 404. Records each request's query.
 */
package standin.net;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StorePage {

    public static final String HOST = "play.google.com";
    public static final String PATH = "/store/apps/details";

    private final Map<String, String> versions = new ConcurrentHashMap<>();
    private final List<String> queries = new CopyOnWriteArrayList<>();

    /** The current version the page shows for a package. */
    public void setVersion(String packageName, String version) {
        versions.put(packageName, version);
    }

    /** Query strings of the requests so far. */
    public List<String> queries() {
        return new ArrayList<>(queries);
    }

    /** The keystore holds the certificate for play.google.com (alias "standin"). */
    public void start(File keystore, char[] password) throws IOException {
        LocalHttps.add(HOST, PATH, this::handle, keystore, password);
    }

    public void stop() {
        LocalHttps.remove(PATH);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        queries.add(query);
        String id = null;
        if (query != null)
            for (String pair : query.split("&"))
                if (pair.startsWith("id="))
                    id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
        String version = id == null ? null : versions.get(id);
        if (version == null) {
            LocalHttps.reply(exchange, 404, "text/html", "<html><body>Not Found</body></html>");
            return;
        }
        String[][] rows = {
                {"Aggiornata", "1 gennaio 2020"},
                {"Dimensioni", "Varia in base al dispositivo"},
                {"Installazioni", "1.000+"},
                {"Versione corrente", version},
                {"Requisiti Android", "4.4 e versioni successive"},
        };
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>")
                .append(id).append("</title></head><body><div class=\"info\">");
        // Each row: a label and a value span holding a nested value span, so row n gives the
        // ".hAyfc .htlgb" matches 2n (outer) and 2n+1 (inner, own text = value).
        for (String[] row : rows)
            page.append("<div class=\"hAyfc\"><div class=\"label\">").append(row[0])
                    .append("</div><span class=\"htlgb\"><div><span class=\"htlgb\">")
                    .append(row[1]).append("</span></div></span></div>");
        page.append("</div></body></html>");
        LocalHttps.reply(exchange, 200, "text/html", page.toString());
    }
}
