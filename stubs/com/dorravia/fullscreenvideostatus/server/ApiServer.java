/*
 * Stands in for the video API server behind SplashActivity.BASE_URL (the calls of model.APIInterface
 * and Data.APIInterface). It listens on 127.0.0.1 and serves catalogue.json: a token per server,
 * the categories and the video pages (only with "Bearer <token>"), the video list address, the
 * more-apps list, and generated video, thumbnail and icon bytes.
 */
package com.dorravia.fullscreenvideostatus.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Paths: token, categories, video-api, videos?page=&cat_id= (cat_id 0 is every video; pages count
 * from 1), more-apps?developer=, video/<id>.mp4, thumb/<id>.png, icon/<package>.png. A video's id
 * is its position in the catalogue.
 */
public class ApiServer {
    public static final int PAGE_SIZE = 4;
    static final Gson GSON = new Gson();

    static class Catalogue {
        List<Category> categories;
        Map<String, List<App>> moreApps;
    }

    static class Category {
        int indexNumber;
        String category;
        List<String> videos;
    }

    static class App {
        String name;
        String packageName;
    }

    final Catalogue catalogue;
    final String token = UUID.randomUUID().toString();
    final List<String> titles = new ArrayList<>();
    final List<Integer> categoryOf = new ArrayList<>();
    final HttpServer server;
    final ExecutorService executor = Executors.newCachedThreadPool();

    ApiServer(int port) throws IOException {
        catalogue = readCatalogue();
        for (Category category : catalogue.categories) {
            for (String title : category.videos) {
                titles.add(title);
                categoryOf.add(category.indexNumber);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on any free port. */
    public static ApiServer start() throws IOException {
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The address to put in SplashActivity.BASE_URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // Read from the class path, else from the stubs folder of the working directory.
    static Catalogue readCatalogue() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            in = new FileInputStream("stubs/com/dorravia/fullscreenvideostatus/server/catalogue.json");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Catalogue.class);
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        boolean authorized = ("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"));
        if (path.equals("/token")) {
            json(exchange, 200, obj("token", token));
        } else if (path.equals("/video-api")) {
            json(exchange, 200, obj("data", List.of(obj("videoStatusAPI", baseUrl() + "videos"))));
        } else if (path.equals("/more-apps")) {
            List<Object> apps = new ArrayList<>();
            for (App app : catalogue.moreApps.getOrDefault(query.get("developer"), List.of())) {
                apps.add(obj("name", app.name, "packageName", app.packageName, "icon", baseUrl() + "icon/" + app.packageName + ".png"));
            }
            json(exchange, 200, obj("DATA", apps));
        } else if ((path.equals("/categories") || path.equals("/videos")) && !authorized) {
            json(exchange, 401, obj("message", "Unauthorized"));
        } else if (path.equals("/categories")) {
            List<Object> data = new ArrayList<>();
            for (Category category : catalogue.categories) {
                data.add(obj("category", category.category, "indexNumber", category.indexNumber));
            }
            json(exchange, 200, obj("totalCategory", data.size(), "data", data));
        } else if (path.equals("/videos")) {
            json(exchange, 200, page(query.get("cat_id"), number(query.get("page"))));
        } else if (path.matches("/video/\\d{1,6}\\.mp4") && id(path) < titles.size()) {
            send(exchange, 200, "video/mp4", video(id(path)));
        } else if (path.matches("/thumb/\\d{1,6}\\.png") && id(path) < titles.size()) {
            send(exchange, 200, "image/png", png(id(path) * 37));
        } else if (path.matches("/icon/[\\w.]+\\.png")) {
            send(exchange, 200, "image/png", png(path.hashCode()));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    Map<String, Object> page(String catId, int page) {
        List<Integer> ids = new ArrayList<>();
        for (int id = 0; id < titles.size(); id++) {
            if ("0".equals(catId) || String.valueOf(categoryOf.get(id)).equals(catId)) {
                ids.add(id);
            }
        }
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; page > 0 && i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
            int id = ids.get(i);
            data.add(obj("title", titles.get(id), "video", baseUrl() + "video/" + id + ".mp4", "thumb", baseUrl() + "thumb/" + id + ".png"));
        }
        int totalPages = (ids.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return obj("data", data, "recordsPage", PAGE_SIZE, "totalRecords", ids.size(), "totalPages", totalPages);
    }

    // An MP4 file type box and a free box of zeros; the size grows with the id.
    static byte[] video(int id) {
        ByteBuffer bytes = ByteBuffer.allocate(48 * 1024 + id * 1024);
        bytes.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp42".getBytes(StandardCharsets.US_ASCII));
        bytes.putInt(bytes.capacity() - 24).put("free".getBytes(StandardCharsets.US_ASCII));
        return bytes.array();
    }

    // A square of one colour chosen by the seed.
    static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, Color.HSBtoRGB((seed & 0xff) / 256f, 0.5f, 0.9f));
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static int id(String path) {
        return Integer.parseInt(path.substring(7, path.lastIndexOf('.')));
    }

    static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                map.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    static void json(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
