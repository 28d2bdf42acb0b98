package stubs.bravono;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the API server of the ride-era screens (br.com.bravono.endpoints), which can't be had.
 * A plain HTTP server on 127.0.0.1 with an ephemeral port that answers from what it is sent and what it
 * stored: sign-in (/session/customer, /session/validate, /session/device-login), the customer
 * (/customer, /customer/properties, /customer/pin, /customer/forgot), favourites
 * (/customer/favorites), the area of a geohash (/area/by-geohash/{geohash}), the global
 * configuration (/application/global, with the settings {@link #putSettings} stored) and the menu
 * (/application/menu, the drawer's entries {@link #putMenuItem} stored), and the pictures it links to (/photos/{name}: a driver's photo, a plain square of the colour
 * {@link #putPhoto} stored).
 * {@link #start()} puts its base URL in the system property {@value #BASE_URL_PROPERTY}, which
 * br.com.bravono.EasyApp reads as the API base URL. Areas are what {@link #putArea} stored.
 */
public final class BravonoServer {

    public static final String BASE_URL_PROPERTY = "bravono.api.baseUrl";

    private static BravonoServer running;

    private final HttpServer http;
    /** customers by e-mail */
    private final Map<String, JsonObject> customers = Collections.synchronizedMap(new LinkedHashMap<>());
    /** e-mail by session token (of this API and the older one under /v1) */
    private final Map<String, String> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> areas = new ArrayList<>();
    private final Map<String, JsonArray> favorites = new LinkedHashMap<>();
    private final List<String> passwordResets = new ArrayList<>();
    /** vouchers (stubs.bravono.PromotionRoutes) */
    public final PromotionRoutes promotions = new PromotionRoutes();
    /** rides, their status, rating and history, and the customers' cards (stubs.bravono.RideRoutes) */
    public final RideRoutes rides = new RideRoutes(areas, promotions);
    /** places by text, nearby and by link, and routes (stubs.bravono.PlaceRoutes) */
    public final PlaceRoutes places = new PlaceRoutes(rides);
    /** cards from the checkout (stubs.bravono.CheckoutRoutes); nearby drivers and chat messages (stubs.bravono.DriverRoutes) */
    public final CheckoutRoutes checkout = new CheckoutRoutes(rides);
    public final DriverRoutes drivers = new DriverRoutes(rides);
    /** the older API of the App-era screens, under /v1 (stubs.bravono.AppEraRoutes), with the same customers and sessions */
    public final AppEraRoutes appEra = new AppEraRoutes(customers, sessions);
    /** the drawer's entries from the API (title, url, icon_url) */
    private final JsonArray menu = new JsonArray();
    /** the pictures served under /photos/: their colour by file name */
    private final Map<String, Integer> photos = Collections.synchronizedMap(new LinkedHashMap<>());
    /** the global configuration's "settings" (visa_checkout_key, credit_cards_rules ...) */
    private JsonObject settings = new JsonObject();
    private long lastId;

    private BravonoServer(HttpServer http) {
        this.http = http;
    }

    public static synchronized BravonoServer start() {
        if (running == null) {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                BravonoServer server = new BravonoServer(http);
                http.createContext("/", server::serve);
                http.start();
                running = server;
                System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException("API server stand-in could not start", e);
            }
        }
        return running;
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.http.stop(0);
            System.clearProperty(BASE_URL_PROPERTY);
            running = null;
        }
    }

    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** The first of the areas (JSON with geohashes) one of whose geohashes the geohash starts with, or null. */
    static JsonObject areaAt(Iterable<JsonObject> areas, String geohash) {
        for (JsonObject area : areas) {
            for (JsonElement prefix : area.getAsJsonArray("geohashes")) {
                if (geohash != null && geohash.startsWith(prefix.getAsString())) {
                    return area;
                }
            }
        }
        return null;
    }

    /** Stores an area (the API's area JSON: code, name, geohashes ...) that geohash lookups answer with. */
    public synchronized void putArea(JsonObject area) {
        areas.add(area.deepCopy());
    }

    /** Stores the settings that the global configuration answers with. */
    public synchronized void putSettings(JsonObject settings) {
        this.settings = settings.deepCopy();
    }

    /** The customer stored under the e-mail, or null. */
    public synchronized JsonObject customer(String email) {
        JsonObject found = customers.get(email);
        return found == null ? null : found.deepCopy();
    }

    /**
     * Stores the fields (the API's customer JSON: name, password, is_pre_sign_up, is_corp ...) on the customer of
     * their e-mail, a new one when none is stored.
     */
    public synchronized void putCustomer(JsonObject fields) {
        String email = fields.get("email").getAsString();
        JsonObject customer = customers.computeIfAbsent(email, key -> newCustomer(key, "", "", ""));
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            customer.add(field.getKey(), field.getValue().deepCopy());
        }
    }

    /** Stores an entry of the drawer's menu (title, url of its page, icon_url) that /application/menu answers. */
    public synchronized void putMenuItem(JsonObject item) {
        menu.add(item.deepCopy());
    }

    /** Stores a picture (a plain square of the colour, 0xRRGGBB) served as PNG under the name; answers its URL. */
    public String putPhoto(String name, int rgb) {
        photos.put(name, rgb);
        return baseUrl() + "/photos/" + name;
    }

    /** The e-mails a password reset was asked for. */
    public synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/photos/")) {
            servePhoto(exchange, photos.get(exchange.getRequestURI().getPath().substring("/photos/".length())));
            return;
        }
        int status;
        String body;
        try {
            Map<String, String> params = params(exchange);
            String token = exchange.getRequestHeaders().getFirst("X-ET");
            Object[] answer;
            synchronized (this) {
                answer = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, token);
            }
            status = (Integer) answer[0];
            body = answer[1] == null ? "" : answer[1].toString();
        } catch (Exception e) {
            status = 500;
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void servePhoto(HttpExchange exchange, Integer rgb) throws IOException {
        if (rgb == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D painter = image.createGraphics();
        painter.setColor(new Color(rgb));
        painter.fillRect(0, 0, 96, 96);
        painter.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private Object[] answer(String method, String path, Map<String, String> p, String token) {
        String route = method + " " + (path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path);
        if (path.startsWith("/v1/")) {
            return appEra.answer(method, path.substring(3), p, token);
        }
        JsonObject session = token == null || sessions.get(token) == null ? null : customers.get(sessions.get(token));
        switch (route) {
            case "POST /session/customer": {
                JsonObject customer = p.containsKey("social") ? null : customers.get(p.get("email"));
                if (customer == null || !customer.get("password").getAsString().equals(p.get("password"))) {
                    return new Object[]{403, null};
                }
                return new Object[]{200, payload(signIn(customer))};
            }
            case "GET /session/validate":
                return new Object[]{session == null ? 403 : 200, new JsonObject()};
            case "GET /session/device-login":
            case "POST /session/device-login": {
                String device = "device-" + p.get("device_id");
                JsonObject customer = customers.get(device);
                if (customer == null) {
                    customer = newCustomer(device, "", "", "");
                    customers.put(device, customer);
                }
                return new Object[]{200, payload(signIn(customer))};
            }
            case "POST /customer": {
                String email = p.get("email");
                if (email == null || email.isEmpty() || customers.containsKey(email)) {
                    return new Object[]{412, null};
                }
                JsonObject customer = newCustomer(email, p.get("name"), p.get("phone"), p.get("password"));
                customer.addProperty("country_code", p.get("country"));
                for (String key : new String[]{"phone_ddi", "phone_number"}) { // the phone's dial code and number, when given apart
                    if (p.get(key) != null) {
                        customer.addProperty(key, p.get(key));
                    }
                }
                customer.addProperty("has_social_login", p.containsKey("social"));
                customer.addProperty("is_pv", "1".equals(p.get("is_pv")));
                customers.put(email, customer);
                return new Object[]{200, payload(signIn(customer))};
            }
            case "PUT /customer/properties":
                if (session == null) {
                    return new Object[]{403, null};
                }
                for (String key : new String[]{"name", "phone", "password"}) {
                    if (p.get(key) != null) {
                        session.addProperty(key, p.get(key));
                    }
                }
                if (p.get("country") != null) {
                    session.addProperty("country_code", p.get("country"));
                }
                if (p.get("phone") != null && !p.get("phone").equals(text(session, "phone_ddi") + text(session, "phone_number"))) {
                    session.remove("phone_ddi"); // the dial code and number kept apart were of the phone before
                    session.remove("phone_number");
                }
                session.addProperty("is_pv", "1".equals(p.get("is_pv")));
                session.remove("is_pre_sign_up"); // its data completed: signed up
                return new Object[]{200, payload(session)};
            case "PUT /customer/pin":
                if (session == null) {
                    return new Object[]{403, null};
                }
                session.addProperty("pin", p.get("pin"));
                return new Object[]{200, new JsonObject()};
            case "POST /customer/forgot":
                if (!customers.containsKey(p.get("email"))) {
                    return new Object[]{404, null};
                }
                passwordResets.add(p.get("email"));
                return new Object[]{200, new JsonObject()};
            case "GET /customer/favorites":
                return new Object[]{session == null ? 403 : 200, favoritesOf(session)};
            case "POST /customer/favorites": {
                if (session == null) {
                    return new Object[]{403, null};
                }
                JsonObject favorite = new JsonObject();
                favorite.addProperty("id", ++lastId);
                favorite.addProperty("type", p.get("type"));
                favorite.addProperty("name", p.get("name"));
                JsonObject address = new JsonObject();
                for (String key : new String[]{"street", "number", "reference", "neighborhood", "city", "state", "country"}) {
                    address.addProperty(key, p.get("address[" + key + "]"));
                }
                JsonObject location = new JsonObject();
                location.addProperty("latitude", Double.parseDouble(p.getOrDefault("address[location[lat]]", "0")));
                location.addProperty("longitude", Double.parseDouble(p.getOrDefault("address[location[lng]]", "0")));
                address.add("location", location);
                favorite.add("address", address);
                favoritesOf(session).add(favorite);
                return new Object[]{200, favoritesOf(session)};
            }
            case "GET /application/global": {
                if (session == null) {
                    return new Object[]{403, null};
                }
                JsonObject config = new JsonObject();
                config.add("customer", session.deepCopy());
                config.add("favorites", favoritesOf(session).deepCopy());
                config.add("settings", settings.deepCopy());
                return new Object[]{200, config};
            }
            case "GET /application/menu":
                return new Object[]{200, menu.deepCopy()};
            default:
                break;
        }
        if (method.equals("GET") && path.startsWith("/area/by-geohash/")) {
            JsonObject area = areaAt(areas, path.substring("/area/by-geohash/".length()));
            return area != null ? new Object[]{200, area} : new Object[]{404, null};
        }
        if (method.equals("DELETE") && path.startsWith("/customer/favorites/") && session != null) {
            JsonArray list = favoritesOf(session);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("id").getAsString().equals(path.substring(20))) {
                    list.remove(i);
                    return new Object[]{200, list};
                }
            }
        }
        Object[] voucher = promotions.answer(route, session);
        if (voucher != null) {
            return voucher;
        }
        Object[] place = places.answer(route, p);
        if (place != null) {
            return place;
        }
        Object[] mine = checkout.answer(route, p, session);
        mine = mine != null ? mine : drivers.answer(route, p, session);
        if (mine != null) {
            return mine;
        }
        Object[] ride = rides.answer(route, p, session);
        drivers.addMessaging(route, p, ride);
        return ride != null ? ride : new Object[]{404, null};
    }

    private JsonObject newCustomer(String email, String name, String phone, String password) {
        JsonObject customer = new JsonObject();
        customer.addProperty("id", Long.toString(++lastId));
        customer.addProperty("email", email);
        customer.addProperty("name", name);
        customer.addProperty("phone", phone);
        customer.addProperty("password", password);
        return customer;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /** A new session token for the customer. */
    private JsonObject signIn(JsonObject customer) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, customer.get("email").getAsString());
        customer.addProperty("token", token);
        return customer;
    }

    private JsonArray favoritesOf(JsonObject customer) {
        return customer == null ? new JsonArray()
                : favorites.computeIfAbsent(customer.get("email").getAsString(), email -> new JsonArray());
    }

    /** The customer payload: {"customer": {... without the password}}. */
    private static JsonObject payload(JsonObject customer) {
        JsonObject copy = customer.deepCopy();
        copy.remove("password");
        JsonObject payload = new JsonObject();
        payload.add("customer", copy);
        return payload;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String raw : new String[]{query, form}) {
            if (raw == null || raw.isEmpty() || raw.startsWith("{")) {
                continue;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
