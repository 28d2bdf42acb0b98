package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import stubs.outbox.Outbox;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): what the server knows of the known account
 * from its start, as it would of a rider's account, in the shapes its endpoints read. The start command
 * seeds it (tests start from an empty store and store what they need): the rider's phone (+55 11987654321,
 * Brazil) and invitation code (RIDER10) on the user, a voucher code (BEMVINDO), a credit code (RIDE10) for
 * its wallet in BRL, the loyalty programme (Silver, two partners, a discount to activate), two airline programmes, the subscription
 * offer, a meeting point (airport-t2, at the place Aeroporto de Guarulhos, Terminal 2), two past journeys (Home to Work,
 * Work to Parque Ibirapuera), the journey label and two consumption labels (Work, the first journey's; Personal, the second's), two invitations, the
 * preference options, two saved places (home and work), two feature flags for the dev preview, and a one-tap
 * code that WhatsApp sends to the rider's phone.
 */
public final class KnownAccount {

  private KnownAccount() {
  }

  /** Stores the known account's data for its user. */
  public static void seed(Store store, String userId) {
    JsonObject user = store.get(UserEndpoints.USERS, userId);
    user.addProperty("mobile_cc", "55");
    user.addProperty("mobile_num", "11987654321");
    user.addProperty("country", "BR");
    user.addProperty("invitations_active", true);
    JsonObject invitation = new JsonObject();
    invitation.addProperty("code", "RIDER10");
    invitation.addProperty("url", "https://example.com/i/RIDER10");
    invitation.addProperty("valueFormatted", "R$ 10");
    user.add("invitation", invitation);
    store.put(UserEndpoints.USERS, userId, user);

    JsonObject voucher = new JsonObject();
    voucher.addProperty("title", "15% off your next journeys");
    voucher.addProperty("subtitle", "On your next 3 journeys");
    voucher.add("details", strings("Valid until the end of the month"));
    JsonObject source = new JsonObject();
    source.addProperty("value", "code");
    voucher.add("source", source);
    store.put(DiscountEndpoints.DISCOUNT_CODES, "BEMVINDO", voucher);
    JsonObject credit = new JsonObject();
    credit.addProperty("code", "RIDE10");
    credit.addProperty("amount", 1000);
    credit.addProperty("currency", "BRL");
    store.put(PaymentEndpoints.CREDIT_CODES, "RIDE10", credit);
    JsonObject wallet = new JsonObject();
    wallet.addProperty("amount", 0);
    wallet.addProperty("currency", "BRL");
    store.put(PaymentEndpoints.CREDIT, userId, wallet);

    loyalty(store, userId);
    store.put(ProfileEndpoints.LOYALTY_PROGRAMS, "horizonte", named("horizonte", "Horizonte Miles"));
    store.put(ProfileEndpoints.LOYALTY_PROGRAMS, "ceu", named("ceu", "Céu Club"));
    JsonObject offer = new JsonObject();
    offer.addProperty("product_id", "go_monthly");
    offer.addProperty("title", "Go");
    offer.addProperty("description", "Save on every journey");
    offer.addProperty("price", "R$ 19,90 / month");
    offer.add("benefits", strings("10% off every journey", "No surge pricing"));
    store.put(GoEndpoints.GO_OFFERS, GoEndpoints.CURRENT, offer);
    JsonObject meetingPoint = new JsonObject();
    meetingPoint.addProperty("name", "Airport, Terminal 2, door 4");
    meetingPoint.add("instructions", strings("Take the lift to the arrivals level", "Wait by the yellow sign at door 4"));
    meetingPoint.addProperty("id", "airport-t2");
    meetingPoint.addProperty("latitude", -23.4322);
    meetingPoint.addProperty("longitude", -46.4692);
    store.put(HistoryEndpoints.MEETING_POINTS, "airport-t2", meetingPoint);
    // this month's, as the month's consumption counts them: two and one hours before the start
    java.time.LocalDateTime now = java.time.LocalDateTime.now().withSecond(0).withNano(0);
    String toWork = journey(store, userId, now.minusHours(2).toString().replace('T', ' '), "18.40", "Home", -23.5537, -46.6546, "Work", -23.5653, -46.6521);
    String toPark = journey(store, userId, now.minusHours(1).toString().replace('T', ' '), "24.90", "Work", -23.5653, -46.6521, "Parque Ibirapuera", -23.5874, -46.6576);
    JsonObject airport = named("airport", "Aeroporto de Guarulhos, Terminal 2");
    airport.addProperty("address", "Rod. Helio Smidt, Guarulhos");
    airport.addProperty("latitude", -23.4322);
    airport.addProperty("longitude", -46.4692);
    store.put(PlaceEndpoints.PLACES, "airport", airport);

    JsonObject label = named("cost_centre", "Cost centre");
    label.addProperty("type", "option");
    label.addProperty("mandatory", false);
    JsonObject marketing = named("mk", "Marketing");
    marketing.addProperty("description", "Campaigns");
    JsonObject sales = named("sl", "Sales");
    sales.addProperty("description", "Client visits");
    JsonArray options = new JsonArray();
    options.add(marketing);
    options.add(sales);
    label.add("options", options);
    store.put(LabelEndpoints.JOURNEY_LABELS, userId, label);
    for (String name : new String[] {"Work", "Personal"}) {
      JsonObject consumption = named(store.newId(), name);
      consumption.addProperty("userId", userId);
      store.put(AccountEndpoints.LABELS, consumption.get("id").getAsString(), consumption);
      JsonObject labelled = store.get(HistoryEndpoints.JOURNEYS, name.equals("Work") ? toWork : toPark);
      labelled.add("labelId", consumption.get("id"));
      store.put(HistoryEndpoints.JOURNEYS, labelled.get("id").getAsString(), labelled);
    }
    for (String name : new String[] {"Bia", "Caio"}) {
      JsonObject invited = new JsonObject();
      invited.addProperty("inviterId", userId);
      invited.addProperty("name", name);
      invited.addProperty("joined", name.equals("Bia"));
      store.put(AccountEndpoints.INVITATIONS, store.newId(), invited);
    }
    JsonObject reminders = named("ride_reminders", "Ride reminders");
    reminders.addProperty("type", "toggle");
    store.put(AccountEndpoints.PREFERENCE_OPTIONS, "ride_reminders", reminders);
    JsonObject language = named("language", "Language");
    language.addProperty("type", "selection");
    JsonArray choices = new JsonArray();
    choices.add(named("en", "English"));
    choices.add(named("pt", "Português"));
    language.add("choices", choices);
    store.put(AccountEndpoints.PREFERENCE_OPTIONS, "language", language);
    place(store, userId, "home", "Home", "Rua Augusta 100, São Paulo", -23.5537, -46.6546);
    place(store, userId, "work", "Work", "Avenida Paulista 900, São Paulo", -23.5653, -46.6521);
    for (String name : new String[] {"dark_map", "new_checkout"}) {
      JsonObject flag = new JsonObject();
      flag.addProperty("name", name);
      flag.addProperty("value", name.equals("dark_map"));
      store.put(VerificationEndpoints.FEATURE_FLAGS, name, flag);
    }

    String oneTap = Outbox.code(6);
    JsonObject code = new JsonObject();
    code.addProperty("user_id", userId);
    store.put(VerificationEndpoints.WHATSAPP_CODES, oneTap, code);
    Outbox.send("WhatsApp", "+55 11987654321", "Your sign-in code is " + oneTap);
  }

  /** Silver in the programme, with its benefits, next level, two partners (a cinema and a bookshop) and a discount. */
  private static void loyalty(Store store, String userId) {
    JsonObject status = new JsonObject();
    status.addProperty("enabled", true);
    status.addProperty("level", "SILVER");
    JsonArray benefits = new JsonArray();
    benefits.add(titled("Priority support"));
    status.add("benefits", benefits);
    store.put(LoyaltyEndpoints.LOYALTY, userId, status);
    JsonObject details = new JsonObject();
    details.addProperty("level", "SILVER");
    details.addProperty("programTitle", "Our partners");
    details.addProperty("title", "Rider Club");
    JsonObject subtitle = new JsonObject();
    subtitle.addProperty("text", "Ride more, get more");
    details.add("subtitle", subtitle);
    JsonObject challenge = titled("3 more journeys to Gold");
    challenge.addProperty("progress", 7);
    challenge.addProperty("goal", 10);
    details.add("nextChallenge", challenge);
    JsonObject items = new JsonObject();
    items.add("items", benefits);
    details.add("benefits", items);
    JsonObject gold = new JsonObject();
    gold.addProperty("level", "GOLD");
    JsonArray goldBenefits = new JsonArray();
    goldBenefits.add(titled("Free upgrades"));
    gold.add("benefits", goldBenefits);
    JsonArray levels = new JsonArray();
    levels.add(gold);
    JsonObject levelsBenefits = titled("Levels");
    levelsBenefits.addProperty("footer", "");
    levelsBenefits.add("levels", levels);
    details.add("levelsBenefits", levelsBenefits);
    JsonArray partners = new JsonArray();
    partners.add(partner(store, "cinema", "Cinema", "Cinema Paradiso", "Two tickets for one", "DISCOUNT", "2X1"));
    partners.add(partner(store, "books", "Bookshop", "Livraria Central", "10% off any book", "CODE", "READ10"));
    details.add("partnershipsList", partners);
    store.put(LoyaltyEndpoints.DETAILS, userId, details);
    JsonObject discount = titled("5% off every journey");
    discount.addProperty("description", "For Silver members, on every journey this month");
    discount.addProperty("activated", false);
    store.put(LoyaltyEndpoints.DISCOUNT, userId, discount);
  }

  /** Stores the partner's offer under its slug and answers its entry in the programme's list. */
  private static JsonObject partner(Store store, String slug, String title, String name, String description, String type, String data) {
    JsonObject offer = titled(title);
    offer.addProperty("name", name);
    offer.addProperty("description", description);
    offer.addProperty("type", type);
    offer.addProperty("data", data);
    JsonObject action = new JsonObject();
    action.addProperty("text", "Activate");
    action.addProperty("enabled", true);
    offer.add("action", action);
    store.put(LoyaltyEndpoints.PARTNERS, slug, offer);
    JsonObject entry = titled(title);
    entry.addProperty("partnerSlug", slug);
    entry.addProperty("logoUrl", "https://example.org/" + slug + ".png");
    return entry;
  }

  /**
   * Asset sharing around the device's position (the start command's start.location): the provider movo's
   * configuration (scooters and mopeds, the banner "Helmets included" and its help page), its geofence (a
   * square of about 2 km around the position), two scooters and a moped within 250 m, available, with the QR
   * codes CYD-S1, CYD-S2 and CYD-M1, the wallet's top-up options (10 and 20), and the home services Scooter
   * and Moped (with the QR reader) that the journey screen's category bar offers.
   */
  public static void assetSharing(Store store, double lat, double lon) {
    JsonObject supported = new JsonObject();
    for (String[] type : new String[][] {{"scooter", "Scooter"}, {"moped", "Moped"}}) {
      JsonObject asset = new JsonObject();
      asset.addProperty("name", type[1]);
      asset.addProperty("description", type[1] + " with a helmet");
      asset.addProperty("profile", "driving_license");
      asset.addProperty("formatted_name", type[1]);
      asset.add("icon", new JsonObject());
      asset.addProperty("image_url", "");
      asset.addProperty("supports_qr_reader", true);
      supported.add(type[0], asset);
      JsonObject service = HomeServiceEndpoints.service(type[1], type[1], false);
      service.addProperty("supportsQRReader", true);
      store.put(HomeServiceEndpoints.HOME_SERVICES, type[1], service);
    }
    JsonObject configuration = new JsonObject();
    configuration.addProperty("provider", "movo");
    configuration.addProperty("walking_distance_threshold", 500);
    configuration.add("supported_assets", supported);
    JsonObject detail = titled("Two helmets");
    detail.addProperty("subtitle", "In the top case of each moped");
    JsonObject banner = titled("Helmets included");
    banner.add("detail", detail);
    configuration.add("banner", banner);
    configuration.addProperty("support_url", "https://example.com/help/movo");
    store.put(AssetSearchEndpoints.CONFIGURATIONS, "movo", configuration);

    JsonArray square = new JsonArray();
    for (double[] corner : new double[][] {{-0.01, -0.01}, {-0.01, 0.01}, {0.01, 0.01}, {0.01, -0.01}}) {
      square.add(point(lat + corner[0], lon + corner[1]));
    }
    JsonObject area = new JsonObject();
    area.addProperty("exclude", false);
    area.add("polygon", square);
    JsonArray areas = new JsonArray();
    areas.add(area);
    JsonObject geofence = named("movo-area", "Movo area");
    geofence.addProperty("provider", "movo");
    geofence.add("center", point(lat, lon));
    geofence.add("areas", areas);
    store.put(AssetSearchEndpoints.GEOFENCES, "movo-area", geofence);

    sharedAsset(store, "scooter-1", "scooter", "CYD-S1", lat + 0.0010, lon + 0.0008);
    sharedAsset(store, "scooter-2", "scooter", "CYD-S2", lat - 0.0012, lon + 0.0015);
    sharedAsset(store, "moped-1", "moped", "CYD-M1", lat + 0.0005, lon - 0.0018);
    for (long amount : new long[] {1000, 2000}) {
      JsonObject option = new JsonObject();
      option.addProperty("id", "topup-" + amount / 100);
      option.addProperty("amount", amount);
      store.put(AssetSharingEndpoints.RECHARGE_OPTIONS, option.get("id").getAsString(), option);
    }
  }

  private static void sharedAsset(Store store, String id, String type, String qrCode, double lat, double lon) {
    JsonObject asset = named(id, id);
    asset.addProperty("type", type);
    asset.addProperty("provider", "movo");
    asset.addProperty("qr_code", qrCode);
    asset.addProperty("state", "available");
    asset.addProperty("lat", lat);
    asset.addProperty("lon", lon);
    store.put(AssetSharingEndpoints.ASSETS, id, asset);
  }

  private static JsonObject point(double lat, double lon) {
    JsonObject point = new JsonObject();
    point.addProperty("lat", lat);
    point.addProperty("lon", lon);
    return point;
  }

  private static void place(Store store, String userId, String type, String name, String address, double latitude, double longitude) {
    JsonObject place = named(store.newId(), name);
    place.addProperty("user_id", userId);
    place.addProperty("type", type);
    place.addProperty("address", address);
    place.addProperty("latitude", latitude);
    place.addProperty("longitude", longitude);
    store.put(UserLocationEndpoints.USER_LOCATIONS, place.get("id").getAsString(), place);
  }

  /** A past journey of the rider's history, ended at its drop-off, as a requested one joins it; answers its id. */
  private static String journey(Store store, String userId, String startAt, String price,
      String from, double fromLat, double fromLon, String to, double toLat, double toLon) {
    JsonObject journey = new JsonObject();
    journey.addProperty("id", store.newId());
    journey.addProperty("riderId", userId);
    journey.addProperty("startAt", startAt);
    journey.addProperty("price", new BigDecimal(price));
    journey.addProperty("priceFormatted", HistoryEndpoints.priceFormatted(new BigDecimal(price)));
    journey.addProperty("startName", from);
    journey.addProperty("endName", to);
    JsonArray stops = new JsonArray();
    stops.add(stop(from, fromLat, fromLon));
    stops.add(stop(to, toLat, toLon));
    journey.add("stops", stops);
    journey.addProperty("endState", "DROP_OFF");
    journey.addProperty("driverName", "Bruno Reis");
    store.put(HistoryEndpoints.JOURNEYS, journey.get("id").getAsString(), journey);
    return journey.get("id").getAsString();
  }

  private static JsonObject stop(String name, double latitude, double longitude) {
    JsonObject stop = new JsonObject();
    stop.addProperty("name", name);
    stop.addProperty("latitude", latitude);
    stop.addProperty("longitude", longitude);
    return stop;
  }

  private static JsonObject named(String id, String name) {
    JsonObject named = new JsonObject();
    named.addProperty("id", id);
    named.addProperty("name", name);
    return named;
  }

  private static JsonObject titled(String title) {
    JsonObject titled = new JsonObject();
    titled.addProperty("title", title);
    return titled;
  }

  private static JsonArray strings(String... texts) {
    JsonArray array = new JsonArray();
    for (String text : texts) {
      array.add(text);
    }
    return array;
  }
}
