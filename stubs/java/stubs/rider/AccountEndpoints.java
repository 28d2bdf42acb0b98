package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.TreeSet;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in rider's account settings.
 * Accessibility: the rider's options are kept per user; a read answers one entry per option the app
 * says it supports (off until the rider turns it on); a write stores the states sent.
 * Password: a change is checked against the account's current password. Mobile data: the phone
 * countries. Labels: the user's journey labels and a label's spending this month. Invitations: the
 * friends the user invited. Preferences: those of collection {@value #PREFERENCE_OPTIONS} (by id), and
 * the user's values. Trusted contacts: the user's, added (name and mobile number required) and deleted.
 * Company: the user's company account, saved whole (a name required) and read back.
 */
public final class AccountEndpoints implements RiderEndpoints {

  static final String ACCESSIBILITY = "accessibility";
  static final String LABELS = "labels";
  static final String INVITATIONS = "invitations";
  static final String PREFERENCE_OPTIONS = "preference_options";
  static final String PREFERENCES = "preferences";
  static final String TRUSTED_CONTACTS = "trusted_contacts";
  static final String COMPANIES = "companies";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v1/user/accessibility", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject saved = saved(store, user);
          JsonArray options = new JsonArray();
          String supported = request.query.get("supported_preferences");
          for (String id : supported == null || supported.isEmpty() ? new String[0] : supported.split(",")) {
            JsonObject option = new JsonObject();
            option.addProperty("id", id);
            option.addProperty("enabled", saved.has(id) && saved.get(id).getAsBoolean());
            options.add(option);
          }
          return Response.data(options);
        })
        .on("GET", "/rider/api/mobile_data", AccountEndpoints::mobileData)
        .on("GET", "/rider/api/user/labels", AccountEndpoints::labels)
        .on("GET", "/rider/api/invitations/list", AccountEndpoints::invitations)
        .on("GET", "/api/user/preferences/options", (request, store) -> {
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          JsonArray options = new JsonArray();
          store.list(PREFERENCE_OPTIONS).forEach(options::add);
          return Response.json(200, options);
        })
        .on("GET", "/api/user/preferences", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          return user == null ? Response.status(401, "not authorized") : Response.json(200, preferences(store, user));
        })
        .on("POST", "/api/user/preferences", AccountEndpoints::savePreferences)
        .on("GET", "/rider/api/v1/user/micro/account/form", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject company = store.get(COMPANIES, user.get("id").getAsString());
          return Response.data(company == null ? new JsonObject() : company);
        })
        .on("PATCH", "/rider/api/v1/user/micro/account", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject company = request.json().getAsJsonObject();
          if (!company.has("name") || company.get("name").getAsString().trim().isEmpty()) {
            return Response.status(422, "name is required");
          }
          store.put(COMPANIES, user.get("id").getAsString(), company);
          return Response.empty(204);
        })
        .on("GET", "/rider/v1/safety/trusted_contacts", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonArray contacts = new JsonArray();
          for (JsonObject contact : store.list(TRUSTED_CONTACTS)) {
            if (contact.remove("userId").getAsString().equals(user.get("id").getAsString())) {
              contacts.add(contact);
            }
          }
          return Response.json(200, contacts);
        })
        .on("POST", "/rider/v1/safety/trusted_contacts", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject contact = request.json().getAsJsonObject();
          for (String field : new String[] {"name", "mobile_country_code", "mobile_number"}) {
            if (!contact.has(field) || contact.get(field).getAsString().trim().isEmpty()) {
              return Response.status(422, field + " is required");
            }
          }
          contact.addProperty("id", store.newId());
          JsonObject stored = contact.deepCopy();
          stored.add("userId", user.get("id"));
          store.put(TRUSTED_CONTACTS, contact.get("id").getAsString(), stored);
          return Response.json(201, contact);
        })
        .on("DELETE", "/rider/v1/safety/trusted_contacts/{id}", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject contact = store.get(TRUSTED_CONTACTS, request.params.get("id"));
          if (contact == null || !contact.get("userId").getAsString().equals(user.get("id").getAsString())) {
            return Response.status(404, "no such trusted contact");
          }
          store.remove(TRUSTED_CONTACTS, request.params.get("id"));
          return Response.empty(204);
        })
        .on("GET", "/rider/api/user/labels/{id}", AccountEndpoints::labelExpense)
        .on("PUT", "/rider/api/v1/user/accessibility", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject saved = saved(store, user);
          for (JsonElement option : request.json().getAsJsonArray()) {
            JsonObject fields = option.getAsJsonObject();
            saved.add(fields.get("id").getAsString(), fields.get("enabled"));
          }
          store.put(ACCESSIBILITY, user.get("id").getAsString(), saved);
          return Response.empty(204);
        });
  }

  /**
   * The phone countries: every region libphonenumber knows, by ISO code, English name and calling
   * code; the detected (and preferred) one is the signed-in user's country, when it is known.
   */
  static Response mobileData(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    String detected = user != null && user.has("country") ? user.get("country").getAsString() : "";
    PhoneNumberUtil phoneNumbers = PhoneNumberUtil.getInstance();
    JsonArray all = new JsonArray();
    JsonArray preferred = new JsonArray();
    for (String region : new TreeSet<>(phoneNumbers.getSupportedRegions())) {
      JsonObject country = new JsonObject();
      country.addProperty("code", region);
      country.addProperty("name", new Locale("", region).getDisplayCountry(Locale.ENGLISH));
      country.addProperty("prefix", String.valueOf(phoneNumbers.getCountryCodeForRegion(region)));
      country.addProperty("flagUrl", "");
      all.add(country);
      if (region.equals(detected)) {
        preferred.add(country);
      }
    }
    JsonObject data = new JsonObject();
    data.addProperty("detectedCode", detected);
    data.add("allCountries", all);
    data.add("preferredCountries", preferred);
    return Response.data(data);
  }

  /**
   * The signed-in user's journey labels: those of collection {@value #LABELS} whose {@code userId} is
   * the user's, each with its limit unless {@code with_limits=false}.
   */
  static Response labels(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    boolean withLimits = !"false".equals(request.query.get("with_limits"));
    JsonArray labels = new JsonArray();
    for (JsonObject label : store.list(LABELS)) {
      if (label.get("userId").getAsString().equals(user.get("id").getAsString())) {
        JsonObject entry = new JsonObject();
        entry.add("id", label.get("id"));
        entry.add("name", label.get("name"));
        if (withLimits && label.has("limit")) {
          entry.add("limit", label.get("limit"));
        }
        labels.add(entry);
      }
    }
    JsonObject data = new JsonObject();
    data.add("labels", labels);
    return Response.data(data);
  }

  /**
   * A label's spending in the current month: the user's journeys (collection
   * {@value HistoryEndpoints#JOURNEYS}) with that {@code labelId} that started this month, oldest
   * first, and the sum of their {@code price}s.
   */
  static Response labelExpense(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    String userId = user.get("id").getAsString();
    JsonObject label = store.get(LABELS, request.params.get("id"));
    if (label == null || !label.get("userId").getAsString().equals(userId)) {
      return Response.status(404, "no such label");
    }
    YearMonth period = YearMonth.now();
    List<JsonObject> journeys = new ArrayList<>();
    for (JsonObject journey : store.list(HistoryEndpoints.JOURNEYS)) {
      if (userId.equals(journey.get("riderId").getAsString()) && journey.has("labelId")
          && journey.get("labelId").getAsString().equals(label.get("id").getAsString())
          && journey.get("startAt").getAsString().startsWith(period.toString())) {
        journeys.add(journey);
      }
    }
    journeys.sort(Comparator.comparing(journey -> journey.get("startAt").getAsString()));
    BigDecimal total = BigDecimal.ZERO;
    JsonArray items = new JsonArray();
    for (JsonObject journey : journeys) {
      BigDecimal price = journey.get("price").getAsBigDecimal();
      total = total.add(price);
      JsonObject item = new JsonObject();
      item.add("id", journey.get("id"));
      item.addProperty("date", journey.get("startAt").getAsString());
      item.addProperty("description", journey.get("startName").getAsString() + " → " + journey.get("endName").getAsString());
      item.addProperty("amount", HistoryEndpoints.priceFormatted(price));
      items.add(item);
    }
    JsonObject data = new JsonObject();
    data.add("id", label.get("id"));
    data.addProperty("period", period.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + period.getYear());
    data.addProperty("total", HistoryEndpoints.priceFormatted(total));
    data.add("journeys", items);
    return Response.data(data);
  }

  /**
   * The friends the signed-in user invited: collection {@value #INVITATIONS} whose {@code inviterId}
   * is the user's, each with its name and whether it joined.
   */
  static Response invitations(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonArray invitations = new JsonArray();
    for (JsonObject invitation : store.list(INVITATIONS)) {
      if (invitation.get("inviterId").getAsString().equals(user.get("id").getAsString())) {
        JsonObject entry = new JsonObject();
        entry.add("name", invitation.get("name"));
        entry.addProperty("joined", invitation.has("joined") && invitation.get("joined").getAsBoolean());
        invitations.add(entry);
      }
    }
    JsonObject data = new JsonObject();
    data.add("invitations", invitations);
    return Response.data(data);
  }

  /** The user's preference values as last saved ({@code {"values": {}}} before any). */
  private static JsonObject preferences(Store store, JsonObject user) {
    JsonObject saved = store.get(PREFERENCES, user.get("id").getAsString());
    if (saved == null) {
      saved = new JsonObject();
      saved.add("values", new JsonObject());
    }
    return saved;
  }

  /**
   * Saves the values sent for preferences that collection {@value #PREFERENCE_OPTIONS} offers (a
   * toggle's "true" or "false", a selection's choice id; anything else gets 422) and answers them.
   */
  static Response savePreferences(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonObject values = request.json().getAsJsonObject().getAsJsonObject("values");
    for (Map.Entry<String, JsonElement> value : values.entrySet()) {
      JsonObject option = store.get(PREFERENCE_OPTIONS, value.getKey());
      if (option == null || !accepts(option, value.getValue().getAsString())) {
        return Response.status(422, "no such value for " + value.getKey());
      }
    }
    JsonObject saved = new JsonObject();
    saved.add("values", values);
    store.put(PREFERENCES, user.get("id").getAsString(), saved);
    return Response.json(200, saved);
  }

  private static boolean accepts(JsonObject option, String value) {
    String type = option.get("type").getAsString();
    if (type.equals("toggle") || type.equals("action")) {
      return value.equals("true") || value.equals("false");
    }
    if (type.equals("selection")) {
      for (JsonElement choice : option.getAsJsonArray("choices")) {
        if (choice.getAsJsonObject().get("id").getAsString().equals(value)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A password change (PATCH of the user with {@code current_password}, {@code password} and
   * {@code password_confirmation}): refused with 422 unless the current password is the account's and
   * the confirmation repeats the new one; else the account's password becomes the new one.
   */
  static Response changePassword(Request request, Store store, JsonObject user) {
    JsonObject body = request.json().getAsJsonObject();
    String username = user.has("email") ? user.get("email").getAsString() : "";
    JsonObject account = store.get(UserEndpoints.ACCOUNTS, username);
    if (account == null || !account.get("user_id").getAsString().equals(user.get("id").getAsString())
        || !account.get("password").getAsString().equals(body.get("current_password").getAsString())) {
      return Response.status(422, "wrong current password");
    }
    String password = body.get("password").getAsString();
    if (password.isEmpty() || !password.equals(body.get("password_confirmation").getAsString())) {
      return Response.status(422, "the new password and its confirmation differ");
    }
    account.addProperty("password", password);
    store.put(UserEndpoints.ACCOUNTS, username, account);
    return Response.empty(204);
  }

  private static JsonObject saved(Store store, JsonObject user) {
    JsonObject saved = store.get(ACCESSIBILITY, user.get("id").getAsString());
    return saved == null ? new JsonObject() : saved;
  }
}
