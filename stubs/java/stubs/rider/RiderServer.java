package stubs.rider;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;

/**
 * Stand-in for the rider backend (the rider API server the app's repositories call), which can't be had.
 * A plain HTTP server on 127.0.0.1 with an ephemeral port: each endpoint answers from what the request
 * sent and what earlier requests stored in its {@link Store}. Tests and the start command call
 * {@link #start()}; it puts its base URL in the system property {@value #BASE_URL_PROPERTY}, which the
 * app's environment reads as its API base URL.
 * Endpoints live in classes of this package that implement {@link RiderEndpoints} (one file per group;
 * every such class with a no-argument constructor is installed at start).
 */
public final class RiderServer {

  /** The system property holding the base URL (with a trailing slash) the app sends its API calls to. */
  public static final String BASE_URL_PROPERTY = "rider.api.baseUrl";

  /** Answers one request. */
  public interface Handler {
    Response handle(Request request, Store store) throws Exception;
  }

  private static RiderServer running;

  private final HttpServer http;
  private final Store store = new Store();
  private final List<Route> routes = new CopyOnWriteArrayList<>();

  private RiderServer(HttpServer http) {
    this.http = http;
  }

  /** Starts the server once (or returns the one running) with every endpoint group of this package. */
  public static synchronized RiderServer start() {
    if (running != null) {
      return running;
    }
    try {
      HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      RiderServer server = new RiderServer(http);
      http.createContext("/", server::serve);
      for (RiderEndpoints group : endpointGroups()) {
        group.install(server);
      }
      http.start();
      System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
      running = server;
      return server;
    } catch (IOException e) {
      throw new IllegalStateException("rider server stand-in could not start", e);
    }
  }

  /** Stops the running server and forgets what it stored. */
  public static synchronized void stopRunning() {
    if (running != null) {
      running.http.stop(0);
      System.clearProperty(BASE_URL_PROPERTY);
      running = null;
    }
  }

  public String baseUrl() {
    InetSocketAddress address = http.getAddress();
    return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
  }

  public Store store() {
    return store;
  }

  /** Adds an endpoint; {@code template} is a path such as {@code /rider/api/users/{id}}. */
  public RiderServer on(String method, String template, Handler handler) {
    routes.add(new Route(method, template, handler));
    return this;
  }

  private void serve(HttpExchange exchange) throws IOException {
    Response response;
    try {
      Request request = Request.from(exchange);
      JourneyEndpoints.moveOnOverTime(store);
      response = Response.status(404, "no endpoint for " + request.method + " " + request.path);
      for (Route route : routes) {
        Map<String, String> params = route.match(request.method, request.path);
        if (params != null) {
          request.params.putAll(params);
          response = route.handler.handle(request, store);
          break;
        }
      }
    } catch (Exception e) {
      response = Response.status(500, String.valueOf(e));
    }
    byte[] bytes = response.body == null ? new byte[0] : response.body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static List<RiderEndpoints> endpointGroups() throws IOException {
    String folder = RiderServer.class.getPackage().getName().replace('.', '/');
    URL self = RiderServer.class.getResource("RiderServer.class");
    List<String> names = new ArrayList<>();
    if ("jar".equals(self.getProtocol())) {
      Enumeration<JarEntry> entries = ((JarURLConnection) self.openConnection()).getJarFile().entries();
      for (JarEntry entry : Collections.list(entries)) {
        String name = entry.getName();
        if (name.startsWith(folder + "/") && name.indexOf('/', folder.length() + 1) < 0) {
          names.add(name.substring(folder.length() + 1));
        }
      }
    } else {
      String[] files = new File(URLDecoder.decode(self.getPath(), "UTF-8")).getParentFile().list();
      Collections.addAll(names, files == null ? new String[0] : files);
    }
    Collections.sort(names);
    List<RiderEndpoints> groups = new ArrayList<>();
    for (String name : names) {
      if (!name.endsWith(".class") || name.contains("$")) {
        continue;
      }
      try {
        Class<?> type = Class.forName(RiderServer.class.getPackage().getName() + "."
            + name.substring(0, name.length() - 6), true, RiderServer.class.getClassLoader());
        if (RiderEndpoints.class.isAssignableFrom(type) && !type.isInterface()
            && !Modifier.isAbstract(type.getModifiers())) {
          groups.add((RiderEndpoints) type.getDeclaredConstructor().newInstance());
        }
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("endpoint group " + name, e);
      }
    }
    return groups;
  }

  private static final class Route {
    final String method;
    final String[] parts;
    final Handler handler;

    Route(String method, String template, Handler handler) {
      this.method = method;
      this.parts = trim(template).split("/");
      this.handler = handler;
    }

    Map<String, String> match(String requestMethod, String path) {
      String[] given = trim(path).split("/");
      if (!method.equalsIgnoreCase(requestMethod) || given.length != parts.length) {
        return null;
      }
      Map<String, String> params = new LinkedHashMap<>();
      for (int i = 0; i < parts.length; i++) {
        if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
          params.put(parts[i].substring(1, parts[i].length() - 1), given[i]);
        } else if (!parts[i].equals(given[i])) {
          return null;
        }
      }
      return params;
    }

    private static String trim(String path) {
      String p = path.startsWith("/") ? path.substring(1) : path;
      return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }
  }

  /** One request as it arrived: method, path, path parameters, query, headers and body. */
  public static final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final String body;

    Request(String method, String path, String body) {
      this.method = method;
      this.path = path;
      this.body = body;
    }

    static Request from(HttpExchange exchange) throws IOException {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
      String raw = exchange.getRequestURI().getRawQuery();
      if (raw != null) {
        for (String pair : raw.split("&")) {
          int eq = pair.indexOf('=');
          String key = eq < 0 ? pair : pair.substring(0, eq);
          String value = eq < 0 ? "" : pair.substring(eq + 1);
          // A repeated key keeps each of its values, comma-separated.
          request.query.merge(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"), (a, b) -> a + "," + b);
        }
      }
      exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name, values.get(0)));
      return request;
    }

    public String param(String name) {
      return params.get(name);
    }

    public String header(String name) {
      return headers.get(name);
    }

    /** The body as JSON (JSON null when empty). */
    public JsonElement json() {
      return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    /** The caller's identity: its Authorization header, or "anonymous". */
    public String caller() {
      String authorization = header("Authorization");
      return authorization == null ? "anonymous" : authorization;
    }
  }

  /** A status and a JSON body. */
  public static final class Response {
    public final int status;
    public final String body;

    private Response(int status, String body) {
      this.status = status;
      this.body = body;
    }

    public static Response json(int status, JsonElement body) {
      return new Response(status, body == null ? null : body.toString());
    }

    /** The rider API's envelope: {@code {"data": ...}}. */
    public static Response data(JsonElement data) {
      JsonObject envelope = new JsonObject();
      envelope.add("data", data == null ? JsonNull.INSTANCE : data);
      return json(200, envelope);
    }

    /** An answer whose body is sent as it is (a page). */
    public static Response text(int status, String body) {
      return new Response(status, body);
    }

    public static Response empty(int status) {
      return new Response(status, null);
    }

    /** An error answer with the rider API's error shape: {@code {"error": {"message": ...}}}. */
    public static Response status(int status, String message) {
      JsonObject error = new JsonObject();
      error.addProperty("message", message);
      JsonObject body = new JsonObject();
      body.add("error", error);
      return json(status, body);
    }
  }
}
