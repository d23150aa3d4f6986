// Stand-in for the wallpaper server, which can't be had: a small HTTP server on the loopback
// address that answers the app's form posts with the catalog of the type asked for, and serves
// the image and package files, from a data folder:
//   DATA/catalog/<type>.json  a JSON array: for a wallpaper type (1, 2, 3) its groups, each with
//                             id, index, name, icon and material (a list of materials); for the
//                             gift list (type -2) the materials themselves. Material fields as
//                             the app reads them: uniqid, name, small_image, big_image, data_url...
//   DATA/files/...            the files; catalog values that are not absolute addresses are
//                             taken as paths under files/ and sent as this server's addresses.
// A missing catalog answers an empty list. Start: java stubs.server.WallpaperServer DATA PORT
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WallpaperServer {
    private static final String[] FILE_FIELDS = {"icon", "small_image", "small_image_url", "big_image", "big_image_url", "data_url"};
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    public final File dataDir;
    public final HttpServer server;
    private final Random random = new Random();

    public WallpaperServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/files/", this::serveFile);
        server.createContext("/", this::serveCatalog);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: WallpaperServer DATA_FOLDER PORT");
            System.exit(2);
        }
        WallpaperServer server = new WallpaperServer(new File(args[0]), Integer.parseInt(args[1]));
        server.start();
        System.out.println("wallpaper server on http://127.0.0.1:" + server.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** A form post with the encrypted "data" field and the type in the query. */
    private void serveCatalog(HttpExchange exchange) throws IOException {
        String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = queryValue(exchange.getRequestURI().getRawQuery(), "type");
        if (!"POST".equals(exchange.getRequestMethod()) || queryValue(form, "data") == null || type == null) {
            send(exchange, 400, "text/plain", "expected a form post with data, and a type".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File catalog = new File(new File(dataDir, "catalog"), type + ".json");
        JsonArray items = catalog.isFile()
                ? JsonParser.parseString(new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()
                : new JsonArray();
        String filesBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        for (JsonElement item : items) {
            resolveFiles(item.getAsJsonObject(), filesBase);
            JsonElement materials = item.getAsJsonObject().get("material");
            if (materials != null && materials.isJsonArray()) {
                for (JsonElement material : materials.getAsJsonArray()) {
                    resolveFiles(material.getAsJsonObject(), filesBase);
                }
            }
        }
        // The app skips the first five characters of the data and base64-decodes the rest.
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            prefix.append((char) ('a' + random.nextInt(26)));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("server_time", System.currentTimeMillis() / 1000);
        reply.addProperty("data", prefix + Base64.getEncoder().encodeToString(items.toString().getBytes(StandardCharsets.UTF_8)));
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void resolveFiles(JsonObject object, String filesBase) {
        for (String field : FILE_FIELDS) {
            JsonElement value = object.get(field);
            if (value != null && value.isJsonPrimitive() && !value.getAsString().contains("://")) {
                object.addProperty(field, filesBase + value.getAsString());
            }
        }
    }

    /** A file under files/, whole or the byte range asked for. */
    private void serveFile(HttpExchange exchange) throws IOException {
        File root = new File(dataDir, "files").getCanonicalFile();
        String path = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
        if (matcher != null && matcher.matches() && !(matcher.group(1).isEmpty() && matcher.group(2).isEmpty())) {
            if (matcher.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(matcher.group(2)));
            } else {
                start = Long.parseLong(matcher.group(1));
                if (!matcher.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(matcher.group(2)));
                }
            }
            if (start >= length || start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = end - start + 1;
        exchange.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            while (count > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (read < 0) break;
                out.write(buffer, 0, read);
                count -= read;
            }
        }
    }

    private static String queryValue(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
