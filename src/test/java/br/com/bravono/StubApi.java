package br.com.bravono;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.bravono.host.LocalServices;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.repositories.customer.CustomerRepository;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;

import stubs.bravono.BravonoServer;

/** Test helper: the API stand-in with a signed-in customer and an area, and waiting for the app's answers. */
public final class StubApi {

    private StubApi() {
    }

    public static BravonoServer server() {
        return BravonoServer.start();
    }

    /**
     * Signs a new customer up on the stand-in and makes it the app's signed-in customer; returns its token.
     * Also hands the location service's binder to the screens that bind it, as Android does.
     */
    public static String signIn() {
        LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class);
        String email = "rider-" + UUID.randomUUID() + "@example.com";
        JsonObject sent = call("POST", "/customer", null, "email", email, "name", "Rider", "phone", "11999990000",
                "password", "Secret123", "country", "BR").getAsJsonObject().getAsJsonObject("customer");
        Customer customer = new Customer();
        customer.id = sent.get("id").getAsString();
        customer.email = email;
        customer.name = "Rider";
        customer.token = sent.get("token").getAsString();
        CustomerRepository.getInstance().saveCustomer(customer);
        return customer.token;
    }

    /** Makes the area (the API's area JSON) the current one, as the area lookup does. */
    public static void enterArea(String areaJson) {
        AreaManager.getInstance().setArea(null);
        AreaManager.getInstance().setArea(new Gson().fromJson(areaJson, Area.class));
    }

    /** A ride of the customer with the token, requested, taken by a driver and finished on the stand-in; its id. */
    public static String finishedRide(String token) {
        return finishedRide(token, "payment_method", "money", "fare_estimate", "25.5");
    }

    /** A ride as above, its request sending the pick-up and the fields given (name, value, ...). */
    public static String finishedRide(String token, String... sent) {
        server().rides.putDriver(JsonParser.parseString("{\"name\":\"Joao\",\"phone\":\"11988887777\",\"rating\":4.8,"
                + "\"lat\":-23.55,\"lng\":-46.65,\"car\":{\"model\":\"Prius\",\"license_plate\":\"ABC1234\"}}").getAsJsonObject());
        String[] form = Stream.concat(Stream.of("geohash", "6gyf4bf8m", "address[street]", "Rua Augusta", "address[number]", "100"),
                Stream.of(sent)).toArray(String[]::new);
        String id = call("POST", "/ride-request", token, form).getAsJsonObject().get("ride_request_id").getAsString();
        for (int i = 0; i < 3; i++) {
            call("GET", "/ride/customer/" + id, token);
        }
        server().rides.moveOn(id); // the driver ends the trip
        return id;
    }

    /** A form request to the stand-in as the customer with the token (or none); the answer's JSON. */
    public static JsonElement call(String method, String path, String token, String... form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("X-ET", token);
            }
            if (form.length > 0) {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < form.length; i += 2) {
                    body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=')
                            .append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return answer.isEmpty() ? new JsonObject() : JsonParser.parseString(answer);
        } catch (Exception e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
