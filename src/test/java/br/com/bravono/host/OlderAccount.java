package br.com.bravono.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import br.com.bravono.App;

import com.github.davidmoten.geo.GeoHash;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the older version's API holds for the start command's known account, as a customer who used the app
 * before would have: two favourites, finished rides in this month and the two before (none rated yet, this
 * month's still to pay), a card and its company (corporate, with the company's form); a pre-signed-up account; what it
 * holds where the device is; and what the G1 home handed its screens.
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
    driver.addProperty("photo", api.putPhoto("carlos.png", 0xEF6C00)); // his photo as the API links it: an orange square
    String[][] rides = {{"Avenida Paulista", "-23.5614", "-46.6559", "money", "18.50"},
        {"Rua Augusta", "-23.5534", "-46.6577", "money", "12.00"}, {"Rua Oscar Freire", "-23.5627", "-46.6693", "money", "22.30"}};
    LocalDateTime now = LocalDateTime.now();
    LocalDateTime hourAgo = now.minusHours(1).getMonth() == now.getMonth() ? now.minusHours(1) : now; // still this month
    for (int month = 0; month < rides.length; month++) {
      Map<String, String> sent = new LinkedHashMap<>();
      sent.put("geohash", GeoHash.encodeHash(Double.parseDouble(rides[month][1]), Double.parseDouble(rides[month][2])));
      sent.put("address[street]", rides[month][0]);
      sent.put("payment_method", rides[month][3]);
      sent.put("fare_estimate", rides[month][4]);
      String created = hourAgo.minusMonths(month).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
      api.rides.putFinishedRide(email, created, sent, driver);
      String id = api.appEra.putFinishedRide(email, created, rides[month][0], driver); // the App era's history lists it too
      if (month == 0) {
        // this month's ride is still to be paid with the customer's Visa, and the voucher EASY10 takes 10% off
        api.appEra.putCard(email, json("{cc_flag: 'visa', cc_number: '4242', cc_name: 'RIDER'}"));
        api.appEra.putPayment(email, json("{payment_id: 'pay-" + id + "', payment_type: 'credit', currency_symbol: 'R$', ride: {id: '"
            + id + "', value: '18.50', final_value: '18.50', area_code: 'HOST'}, driver: {name: 'Carlos Souza', phone: '5511912345678',"
            + " photo: '" + driver.get("photo").getAsString() + "', car: {model: 'Prius', license_plate: 'ABC-1234'}}}"));
        api.appEra.putVoucher("EASY10", json("{id: 'easy10', name: 'Easy 10', charge: {value: 0.1, type: 'percent'}}"));
      }
    }
    // the account rides for its company too: a corporate ride answers the company's form, its cost centre
    api.putCustomer(json("{email: '" + email + "', is_corp: true}"));
    api.rides.putCompanyParams(JsonParser.parseString("[{param_id: 'cost_center', param_name: 'Cost centre', param_desc:"
        + " 'Choose one', param_type_domain: 'options', is_editable: true, is_mandatory: true, param_options: [{opt_id: 'sales',"
        + " opt_name: 'Sales'}, {opt_id: 'support', opt_name: 'Support'}]}]").getAsJsonArray());
    // and someone its company signed up, who completes the data (password, phone) at the first sign-in
    api.putCustomer(json("{email: 'invited@example.com', password: 'welcome', name: 'Marina Costa', is_pre_sign_up: '1'}"));
    // the drawer's entry the API gives (/application/menu): a page of safety tips, with its icon
    api.putMenuItem(json("{title: 'Safety tips', url: 'https://example.com/safety', icon_url: '" + api.putPhoto("safety.png", 0xC62828) + "'}"));
    System.out.println("[start] older API: 2 favourites, " + rides.length + " finished rides (this month's to pay, R$ 18.50), a Visa"
        + " card and the voucher EASY10 of " + email + ", corporate (cost centre Sales or Support); pre-signed-up:"
        + " invited@example.com / welcome");
  }

  /**
   * The area's services (Taxi and Black, paid in cash, by card to the driver or by a stored card in the app), a
   * taxi 200 m north of the device that takes the rides requested and one 3 km north, and two places around Avenida
   * Paulista (the places at a point are the stored ones); for the App era, the area HOST there with its tariff (Bela
   * Vista and Pinheiros), its promotion Night rides (the feed G1's searching screen shows), the address at the device
   * and a partner company's taxi (Rapido Taxi) that a searching ride can be handed to.
   */
  static void area(stubs.bravono.BravonoServer api, double lat, double lng) {
    String payments = ", payment_methods: [{method: 'money', translation: 'Cash'}, {method: 'credit_card', translation: 'Card'},"
        + " {method: 'epay', translation: 'Card in the app'}, {method: 'corporate', translation: 'Corporate'}]}";
    // the options a ride of the service may ask for (the filters screen's extras; the request sends each one chosen as name=param)
    String extras = ", extra_filters: [{name: 'air_conditioning', param: '1', txt: 'Air conditioning'}, {name: 'pet', param: '1',"
        + " txt: 'Pet on board'}, {name: 'child_seat', param: '1', txt: 'Child seat'}]";
    // and the service the app's links ask for ("regular"), which offers a one-tap ride from Work (Rua Augusta 500) Home
    // (Avenida Paulista 1000), made around Work
    String oneTap = ", pickup: {name: 'Work', address: 'Rua Augusta', number: '500', city: 'Sao Paulo', geohash: '"
        + GeoHash.encodeHash(-23.5534, -46.6577) + "', location: {lat: -23.5534, lng: -46.6577}}, destination: {name: 'Home',"
        + " address: 'Avenida Paulista', number: '1000', city: 'Sao Paulo', geohash: '" + GeoHash.encodeHash(-23.5614, -46.6559)
        + "', location: {lat: -23.5614, lng: -46.6559}}";
    api.rides.putServices(Arrays.asList(json("{param: 'taxi', description: 'Taxi', base_fare: 5, per_km: 2, surge_multiplier: 1" + extras + payments),
        json("{param: 'black', description: 'Black', base_fare: 9, per_km: 3, surge_multiplier: 1" + payments),
        json("{param: 'regular', description: 'BravoNo', base_fare: 4, per_km: 2, surge_multiplier: 1" + oneTap + payments)));
    api.rides.putDriver(json("{name: 'Ana Lima', phone: '5511999990000', photo: '" + api.putPhoto("ana.png", 0x00897B) + "', rating: 4.9, lat: " + (lat + 0.002) + ", lng: " + lng
        + ", bearing: 90, service: 'taxi', car: {model: 'Corolla', license_plate: 'XYZ-9876', year: '2018', brand: 'Toyota',"
        + " color: 'silver'}}"));
    // and a taxi 3 km north (beyond the home's cars around), whom the step driver:Bruno Reis hands the followed ride
    api.rides.putDriver(json("{name: 'Bruno Reis', phone: '5511988880000', photo: '" + api.putPhoto("bruno.png", 0x3949AB) + "', rating: 4.7, lat: " + (lat + 0.027) + ", lng: " + lng
        + ", bearing: 180, service: 'taxi', car: {model: 'Onix', license_plate: 'BRA-2E19', year: '2020', brand: 'Chevrolet',"
        + " color: 'white'}}"));
    // a partner company, whom the step driver:Rapido Taxi hands the App era's ride while it is searching
    api.appEra.putDriver(json("{partner_name: 'Rapido Taxi', partner_logo: '', partner_ride_id: 'rapido-1', is_messaging_capable: false,"
        + " pin: '4321', car: {model: 'Spin', registration: 'RAP-1A23'}}"));
    api.places.putPlace(json("{Name: 'Museu de Arte', Type: 'Place', Link: 'masp', Address: {Street: 'Avenida Paulista',"
        + " Number: '1578', City: 'Sao Paulo'}, Location: {Latitude: -23.5614, Longitude: -46.6558}}"));
    api.places.putPlace(json("{Name: 'Parque Ibirapuera', Type: 'Place', Link: 'ibirapuera', Address: {Street:"
        + " 'Avenida Pedro Alvares Cabral', City: 'Sao Paulo'}, Location: {Latitude: -23.5874, Longitude: -46.6576}}"));
    api.appEra.putArea(json("{code: 'HOST', geohashes: " + areaGeohashes(lat, lng) + ", csymbol: 'R$',"
        + " payments: [{name: 'Adyen'}], is_tariff: 'true', decimal: true}"));
    api.appEra.putTariff("HOST", json("{districts: ['BELA VISTA', 'PINHEIROS'], zones: ['A', 'B'], schemes: [{origin: '0,0',"
        + " destination: ['1,1,25.50', '0,1,12.00']}], price_premium_cars: '40.00', link: ''}"));
    api.appEra.putAddress(lat, lng, "Avenida Paulista", "1578", "Bela Vista", "Sao Paulo", "SP", "BR");
    api.appEra.putPromotion("HOST", json("{id: 'night', name: 'Night rides', descr: 'R$ 5.00 off each ride from 10 pm to 6 am',"
        + " ecode: 'NIGHT', time_start: '22:00', time_end: '06:00', charge: {value: 5, type: 'absolute'}}"));
  }

  /**
   * The geohash prefixes of the area at the device's position, as an area spans a city: the device's cell first
   * (screens centre on an area's first prefix) and the eight around it, so that the account's rides and places lie in
   * the area that serves them (Rua Augusta is in the cell north of Avenida Paulista's).
   */
  static String areaGeohashes(double lat, double lng) {
    String cell = GeoHash.encodeHash(lat, lng).substring(0, 4);
    List<String> cells = new ArrayList<>(GeoHash.neighbours(cell));
    cells.add(0, cell);
    return "['" + String.join("', '", cells) + "']";
  }

  /**
   * What the G1 home (out of the build) gave the screens it opened: the signed-in customer as their "customer"
   * extra (its phone as its dial code and number) and, at the device's position, the current area it looked up
   * there: the older API's areas, then the address at the position, whose area becomes the current one.
   */
  static void asTheG1Home(Intent intent, String[] at) throws InterruptedException {
    if (!intent.hasExtra("customer")) {
      br.com.bravono.data.Customer customer = br.com.bravono.data.Customer.getFromPreferences();
      customer.dialCode = customer.phoneDdi; // its dial code and number apart, as the older API knows them
      customer.phone = customer.phoneNumber;
      intent.putExtra("customer", customer);
    }
    App app = App.getInstance();
    if (at != null) {
      app.loadArea();
      for (int tick = 0; tick < 50 && !app.isAreaInfoUpdated; tick++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
      }
      app.requestHandler.getSignedAddressFor(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim()),
          new Handler(Looper.getMainLooper()));
      for (int tick = 0; tick < 50 && app.getCurrentArea() == null; tick++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
      }
      System.out.println("[start] App era's current area: " + (app.getCurrentArea() == null ? "none" : app.getCurrentArea().code));
    }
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
