package br.com.bravono.host;

import com.github.davidmoten.geo.GeoHash;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the older version's API holds for the start command's known account, as a customer who used the app
 * before would have: two favourites and finished rides in this month and the two before (none rated yet); and
 * what it holds where the device is.
 * Not a test: the start runner calls it once the account is opened.
 */
final class OlderAccount {

  private OlderAccount() {
  }

  static void fill(stubs.bravono.BravonoServer api, String email) {
    api.appEra.putFavorite(email, place("Home", "Avenida Paulista", "1000", -23.5614, -46.6559));
    api.appEra.putFavorite(email, place("Work", "Rua Augusta", "500", -23.5534, -46.6577));
    JsonObject driver = JsonParser.parseString("{name: 'Carlos Souza', phone: '5511912345678', rating: 4.8, lat: -23.56,"
        + " lng: -46.65, car: {model: 'Prius', license_plate: 'ABC-1234', year: '2015', brand: 'Toyota', color: 'white'}}")
        .getAsJsonObject();
    String[][] rides = {{"Avenida Paulista", "-23.5614", "-46.6559", "money", "18.50"},
        {"Rua Augusta", "-23.5534", "-46.6577", "money", "12.00"}, {"Rua Oscar Freire", "-23.5627", "-46.6693", "money", "22.30"}};
    for (int month = 0; month < rides.length; month++) {
      Map<String, String> sent = new LinkedHashMap<>();
      sent.put("geohash", GeoHash.encodeHash(Double.parseDouble(rides[month][1]), Double.parseDouble(rides[month][2])));
      sent.put("address[street]", rides[month][0]);
      sent.put("payment_method", rides[month][3]);
      sent.put("fare_estimate", rides[month][4]);
      String created = LocalDateTime.now().minusHours(1).minusMonths(month).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
      api.rides.putFinishedRide(email, created, sent, driver);
    }
    System.out.println("[start] older API: 2 favourites and " + rides.length + " finished rides of " + email);
  }

  /**
   * The area's services (Taxi and Black, paid in cash or by card), a taxi 200 m north of the device that takes
   * the rides requested, and two places around Avenida Paulista (the places at a point are the stored ones).
   */
  static void area(stubs.bravono.BravonoServer api, double lat, double lng) {
    String payments = ", payment_methods: [{method: 'money', translation: 'Cash'}, {method: 'credit_card', translation: 'Card'}]}";
    api.rides.putServices(Arrays.asList(json("{param: 'taxi', description: 'Taxi', base_fare: 5, per_km: 2" + payments),
        json("{param: 'black', description: 'Black', base_fare: 9, per_km: 3" + payments)));
    api.rides.putDriver(json("{name: 'Ana Lima', phone: '5511999990000', photo: 'ana.png', rating: 4.9, lat: " + (lat + 0.002) + ", lng: " + lng
        + ", bearing: 90, service: 'taxi', car: {model: 'Corolla', license_plate: 'XYZ-9876', year: '2018', brand: 'Toyota',"
        + " color: 'silver'}}"));
    api.places.putPlace(json("{Name: 'Museu de Arte', Type: 'Place', Link: 'masp', Address: {Street: 'Avenida Paulista',"
        + " Number: '1578', City: 'Sao Paulo'}, Location: {Latitude: -23.5614, Longitude: -46.6558}}"));
    api.places.putPlace(json("{Name: 'Parque Ibirapuera', Type: 'Place', Link: 'ibirapuera', Address: {Street:"
        + " 'Avenida Pedro Alvares Cabral', City: 'Sao Paulo'}, Location: {Latitude: -23.5874, Longitude: -46.6576}}"));
  }

  private static JsonObject json(String text) {
    return JsonParser.parseString(text).getAsJsonObject();
  }

  private static Map<String, String> place(String name, String street, String number, double lat, double lng) {
    Map<String, String> place = new LinkedHashMap<>();
    place.put("name", name);
    place.put("street", street);
    place.put("number", number);
    place.put("country", "BR");
    place.put("lat", Double.toString(lat));
    place.put("lng", Double.toString(lng));
    return place;
  }
}
