package stubs.checkout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import stubs.outbox.Outbox;

/**
 * Stand-in for the checkout SDK's servers (account sign-in and tokens, wallet payment instruments,
 * card metadata, address look-up, tracking and logging), which can't be had. A plain HTTP server on
 * 127.0.0.1 with an ephemeral port; the merchant's Profile names {@link #baseUrl()} as its
 * environment, and {@link #start()} also puts it in the system property {@value #BASE_URL_PROPERTY}.
 * It answers from what it is sent and what it stores: accounts (added with {@link #addAccount}),
 * sessions, each account's payment instruments and addresses (a new account's first card and its
 * billing address come with its sign-up), the checkouts (intents) it opened,
 * and the tracking calls it received. A caller is the account of its session's bearer token or,
 * on a card call that sends none, the account whose signed-in session opened the checkout (intent)
 * the call names, or else the account its X-THMID header names while that account has a signed-in
 * session (a card's delete names no checkout). An address added or changed is kept on the account's wallet. A card added or
 * changed is kept as a wallet card (its number Luhn-checked, shown by its last four digits, named
 * by its brand and those digits, with
 * the billing address named by its id). An account added with a challenge ({@link #challenge}) is
 * challenged on every password sign-in: its session is not signed in (its calls are the
 * challenge's alone) until the challenge passes: a one-time code (sent through the
 * {@link stubs.outbox.Outbox}, and only the newest one sent passes), the account's security
 * questions (only the answers stored with them pass, compared without case or separators), or its
 * card and address details (confirmed on the device: that session is signed in). A confirmed checkout's
 * payment data (the intent, the card's number, expiry, brand and name) is XOR-ed with a key of that
 * call and Base64-coded (the real service's encryption can't be had).
 * A password reset mails the account a one-time code (through {@link Outbox}, as the other
 * stand-ins send theirs); once the code is checked, the reset sets the new password of the account
 * the call names (its X-THMID header, where the client puts the name it verified).
 */
public final class CheckoutServer {
  public static final String BASE_URL_PROPERTY = "checkout.baseUrl";
  private static final Gson GSON = new Gson();
  private static CheckoutServer running;

  private final HttpServer http;
  private final Map<String, String> passwords = new LinkedHashMap<>();
  private final Map<String, String> sessions = new LinkedHashMap<>();
  /** the reset code last mailed to each account, until it is checked */
  private final Map<String, String> resetCodes = new LinkedHashMap<>();
  /** the accounts whose reset code was checked, until their new password is set */
  private final Set<String> verifiedResets = new HashSet<>();
  private final Map<String, JsonArray> instruments = new LinkedHashMap<>();
  private final Map<String, JsonArray> addresses = new LinkedHashMap<>();
  private final Map<String, String> intents = new LinkedHashMap<>();
  /** the full card number of each payment instrument, which only the encrypted payment data carries */
  private final Map<String, String> cardNumbers = new LinkedHashMap<>();
  private final List<String> tracked = new ArrayList<>();
  /** the challenge each challenged account gets, and the answers of its questions (by question) */
  private final Map<String, Challenge> challenges = new LinkedHashMap<>();
  private final Map<String, Map<String, String>> answers = new LinkedHashMap<>();
  /** the sessions whose challenge hasn't passed yet, with the challenge's step, and the code each was sent */
  private final Map<String, String> challenged = new LinkedHashMap<>();
  private final Map<String, String> codes = new LinkedHashMap<>();

  /** The challenges a sign-in can get: a one-time code, security questions, or the account's details. */
  public enum Challenge { CODE, QUESTIONS, DETAILS }

  private CheckoutServer(HttpServer http) {
    this.http = http;
  }

  /** Starts the server once (or returns the one running). */
  public static synchronized CheckoutServer start() {
    if (running == null) {
      try {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        CheckoutServer server = new CheckoutServer(http);
        http.createContext("/", server::serve);
        http.start();
        running = server;
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
      } catch (IOException e) {
        throw new IllegalStateException("checkout server stand-in could not start", e);
      }
    }
    return running;
  }

  public String baseUrl() {
    InetSocketAddress address = http.getAddress();
    return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
  }

  /** Stores an account that can sign in, with one card (billed in Brazil, at an address it bills and ships to, expiring in three years) in its wallet. */
  public synchronized void addAccount(String username, String password, String cardNumber) {
    passwords.put(username, password);
    JsonObject card = new JsonObject();
    card.addProperty("id", UUID.randomUUID().toString());
    number(card, cardNumber);
    card.addProperty("preferred", true);
    JsonObject expiry = new JsonObject();
    expiry.addProperty("month", "12");
    expiry.addProperty("year", String.valueOf(java.time.Year.now().getValue() + 3));
    card.add("expiry", expiry);
    JsonObject billing = new JsonObject();
    billing.addProperty("id", UUID.randomUUID().toString());
    billing.addProperty("name", username);
    billing.addProperty("line1", "Rua A, 1");
    billing.addProperty("city", "Sao Paulo");
    billing.addProperty("postalCode", "01000-000");
    billing.addProperty("countryCode", "BR");
    billing.addProperty("billable", true);
    billing.addProperty("shippable", true);
    card.add("billingAddress", billing);
    instruments.computeIfAbsent(username, k -> new JsonArray()).add(card);
    addresses.computeIfAbsent(username, k -> new JsonArray());
  }

  /**
   * Challenges the account's password sign-ins with that challenge; for QUESTIONS, the questions and
   * their answers in turn ("Your first pet's name?", "Rex", ...).
   */
  public synchronized void challenge(String username, Challenge challenge, String... questionsAndAnswers) {
    challenges.put(username, challenge);
    Map<String, String> stored = new LinkedHashMap<>();
    for (int i = 0; i + 1 < questionsAndAnswers.length; i += 2) {
      stored.put(questionsAndAnswers[i], questionsAndAnswers[i + 1]);
    }
    answers.put(username, stored);
  }

  /** The tracking and log calls received so far (method and path, or the posted body). */
  public synchronized List<String> tracked() {
    return new ArrayList<>(tracked);
  }

  private void serve(HttpExchange exchange) throws IOException {
    int status;
    String body;
    try {
      String method = exchange.getRequestMethod();
      String path = exchange.getRequestURI().getRawPath();
      String sent = read(exchange.getRequestBody());
      synchronized (this) {
        Object[] answer = answer(method, path, query(exchange.getRequestURI().getRawQuery()), sent,
            exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestHeaders().getFirst("X-THMID"));
        status = (Integer) answer[0];
        body = GSON.toJson((JsonElement) answer[1]);
      }
    } catch (RuntimeException e) {
      status = 500;
      body = error("VMG-00299", String.valueOf(e)).toString();
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private Object[] answer(String method, String path, Map<String, String> query, String sent, String authorization, String thmId) {
    String token = authorization == null ? null : authorization.replace("Bearer ", "");
    String user = token == null ? null : sessions.get(token);
    String step = token == null ? null : challenged.get(token);
    if (step != null) {
      Object[] answer = challengeStep(token, step, sessions.get(token), path, sent);
      if (answer != null) {
        return answer;
      }
      user = null; // a challenged session is not signed in
    }
    if (path.equals("/apps/vxo-mobile/oauth2/token") && method.equals("POST")) {
      Map<String, String> form = query(sent);
      String username = form.get("username");
      if ("password".equals(form.get("grant_type"))) {
        if (username == null || !form.get("password").equals(passwords.get(username))) {
          return new Object[] {401, error("VMG-00215", "invalid username or password")};
        }
        return challenges.containsKey(username) ? new Object[] {200, challenged(username)}
            : new Object[] {200, session(username, "LOGIN_SUCCESS")};
      }
      return user == null ? new Object[] {401, error("VMG-00299", "no session")} : new Object[] {200, session(user, "LOGIN_SUCCESS")};
    }
    if (path.startsWith("/apps/vxo-mobile/oauth2/token/")) {
      return new Object[] {401, error("VMG-00208", "no challenge to answer")};
    }
    if (path.startsWith("/wallet-services-web/pi/account/")) {
      JsonObject request = sent.startsWith("{") ? JsonParser.parseString(sent).getAsJsonObject() : new JsonObject();
      if (user == null && request.has("intentId")) {
        user = intents.get(request.get("intentId").getAsString());
      }
      for (Map.Entry<String, String> session : sessions.entrySet()) {
        if (user == null && session.getValue().equals(thmId) && !challenged.containsKey(session.getKey())) {
          user = thmId; // a call naming no checkout (a card's delete): the signed-in account its X-THMID names
        }
      }
      if (user == null) {
        return new Object[] {403, error("VMG-00299", "not signed in")};
      }
      JsonObject answer = paymentInstruments(user, method, path, request);
      return answer == null ? new Object[] {422, error("VMG-00250", "invalid card")} : new Object[] {200, answer};
    }
    if (path.startsWith("/wallet-services-web/address/account/")) {
      if (user == null) {
        return new Object[] {403, error("VMG-00299", "not signed in")};
      }
      return new Object[] {200, address(user, JsonParser.parseString(sent).getAsJsonObject())};
    }
    if (path.equals("/wallet-services-web/checkout/wallet")) {
      if (user == null) {
        return new Object[] {403, error("VMG-00299", "not signed in")};
      }
      String intentId = UUID.randomUUID().toString();
      intents.put(intentId, user);
      JsonObject wallet = new JsonObject();
      wallet.add("cards", instruments.computeIfAbsent(user, k -> new JsonArray()));
      wallet.add("addresses", addresses.computeIfAbsent(user, k -> new JsonArray()));
      JsonObject config = new JsonObject();
      config.addProperty("intentId", intentId);
      wallet.add("sessionConfig", config);
      JsonObject purchase = new JsonObject();
      purchase.addProperty("intentId", intentId);
      wallet.add("purchaseInfo", purchase);
      return new Object[] {200, wallet};
    }
    if (path.startsWith("/wallet-services-web/intent/")) {
      String intentId = path.substring("/wallet-services-web/intent/".length());
      if (user == null || !user.equals(intents.get(intentId))) {
        return new Object[] {404, error("VMG-00404", "no such checkout")};
      }
      if (method.equals("DELETE")) {
        intents.remove(intentId);
        return new Object[] {200, new JsonObject()};
      }
      return new Object[] {200, confirm(user, intentId, JsonParser.parseString(sent).getAsJsonObject())};
    }
    if (path.equals("/consumer-api/v1/account") && method.equals("POST")) {
      Map<String, String> form = query(sent);
      String username = form.get("username");
      if (passwords.containsKey(username)) {
        return new Object[] {409, error("VMG-00210", "account exists")};
      }
      String sentCard = form.get("paymentInstrument");
      if (sentCard != null && sentCard.startsWith("{") && !enrolCard(username, JsonParser.parseString(sentCard).getAsJsonObject())) {
        return new Object[] {422, error("VMG-00250", "invalid card")};
      }
      passwords.put(username, form.get("password"));
      return new Object[] {201, new JsonObject()};
    }
    if ((path.startsWith("/consumer-api/v1/account/forgotPassword") || path.matches("/consumer-api/v1/account/[^/]+/resetPassword")) && method.equals("POST")) {
      return passwordReset(path, JsonParser.parseString(sent).getAsJsonObject(), thmId);
    }
    if (path.equals("/cardMetadataSvc/cardBins")) {
      JsonObject bins = new JsonObject();
      JsonArray list = new JsonArray();
      for (JsonArray cards : instruments.values()) {
        for (JsonElement card : cards) {
          list.add(card.getAsJsonObject().get("cardBrand").getAsString());
        }
      }
      bins.add("cardBins", list);
      return new Object[] {200, bins};
    }
    if (path.startsWith("/place/") || path.startsWith("/geocode/")) {
      return new Object[] {200, places(query.get("input"))};
    }
    if (path.startsWith("/ddm/activity/") || path.equals("/logging")) {
      tracked.add(path.equals("/logging") ? sent : method + " " + path);
      return new Object[] {200, new JsonObject()};
    }
    return new Object[] {404, error("VMG-00404", "no endpoint for " + method + " " + path)};
  }

  /**
   * A challenged sign-in's answer: a session that is not signed in, and the scope that names the
   * challenge (the code's request, the questions' 2FA, or the two wallet services whose details are
   * confirmed, for which the session is signed in).
   */
  private JsonObject challenged(String username) {
    Challenge challenge = challenges.get(username);
    JsonObject answer = session(username, "CHALLENGE");
    String token = answer.get("access_token").getAsString();
    if (challenge == Challenge.CODE) {
      challenged.put(token, "send code");
      answer.addProperty("scope", "/apps/vxo-mobile/oauth2/token/2fa/challenge");
    } else if (challenge == Challenge.QUESTIONS) {
      challenged.put(token, "answer questions");
      answer.addProperty("scope", "/apps/vxo-mobile/oauth2/token/2fa");
      JsonObject info = new JsonObject();
      info.addProperty("infoText", "Answer your security questions to sign in.");
      JsonArray questions = new JsonArray();
      for (String question : answers.get(username).keySet()) {
        JsonObject asked = new JsonObject();
        asked.addProperty("id", "q" + questions.size());
        asked.addProperty("question", question);
        questions.add(asked);
      }
      info.add("questions", questions);
      answer.add("challengeInfo", info);
    } else {
      answer.addProperty("scope", "/wallet-services-web/checkout /wallet-services-web/pi");
    }
    return answer;
  }

  /**
   * A challenged session's call to its challenge, or null for any other call: the code sent (again)
   * to the account's email, the code checked (only the newest passes), the answers checked (each
   * question's stored answer, without case or separators). A passed challenge gives a signed-in
   * session; the challenged one ends.
   */
  private Object[] challengeStep(String token, String step, String user, String path, String sent) {
    if (path.equals("/apps/vxo-mobile/oauth2/token/2fa/challenge") && !step.equals("answer questions")) {
      String code = Outbox.code(6);
      Outbox.send("Email", user, "Your checkout sign-in code is " + code);
      end(token);
      JsonObject answer = session(user, "SUCCESS");
      String next = answer.get("access_token").getAsString();
      challenged.put(next, "check code");
      codes.put(next, code);
      return new Object[] {201, answer};
    }
    if (path.equals("/apps/vxo-mobile/oauth2/token/2fa") && step.equals("check code")) {
      JsonObject request = JsonParser.parseString(sent).getAsJsonObject();
      if (!request.has("code") || !request.get("code").getAsString().equals(codes.get(token))) {
        return new Object[] {400, error("VMG-00214", "the code is wrong")};
      }
      end(token);
      return new Object[] {200, session(user, "SUCCESS")};
    }
    if (path.equals("/apps/vxo-mobile/oauth2/token/challenge") && step.equals("answer questions")) {
      Map<String, String> sentAnswers = new LinkedHashMap<>();
      for (JsonElement each : JsonParser.parseString(sent).getAsJsonArray()) {
        JsonObject answer = each.getAsJsonObject();
        if (answer.has("questionId") && answer.has("answer")) {
          sentAnswers.put(answer.get("questionId").getAsString(), answer.get("answer").getAsString());
        }
      }
      int i = 0;
      for (String stored : answers.get(user).values()) {
        String given = sentAnswers.get("q" + i++);
        if (given == null || !plain(given).equals(plain(stored))) {
          return new Object[] {401, error("VMG-00217", "the answers are wrong")};
        }
      }
      end(token);
      return new Object[] {200, session(user, "LOGIN_SUCCESS")};
    }
    return null;
  }

  /** Ends a session. */
  private void end(String token) {
    sessions.remove(token);
    challenged.remove(token);
    codes.remove(token);
  }

  /** An answer as compared: its letters and digits, in lower case. */
  private static String plain(String answer) {
    return answer.replaceAll("[^\\p{L}\\p{N}]", "").toLowerCase(java.util.Locale.ROOT);
  }

  /**
   * The password-reset routes: a reset request for a known account mails it a new six-digit code (an
   * unknown one is refused), the code's check accepts only that code, and the reset then stores the
   * new password of the account checked.
   */
  private Object[] passwordReset(String path, JsonObject request, String user) {
    String username = request.has("userName") ? request.get("userName").getAsString() : null;
    if (path.equals("/consumer-api/v1/account/forgotPassword")) {
      if (!passwords.containsKey(username)) {
        return new Object[] {404, error("VMG-00404", "no account with that email")};
      }
      String code = Outbox.code(6);
      resetCodes.put(username, code);
      Outbox.send("Email", username, "Your password reset code is " + code);
      return new Object[] {200, new JsonObject()};
    }
    if (path.equals("/consumer-api/v1/account/forgotPassword/verifyToken")) {
      if (username == null || !request.has("token") || !request.get("token").getAsString().equals(resetCodes.get(username))) {
        return new Object[] {400, error("VMG-00217", "wrong code")};
      }
      resetCodes.remove(username);
      verifiedResets.add(username);
      JsonObject answer = new JsonObject();
      answer.addProperty("status", "SUCCESS");
      return new Object[] {200, answer};
    }
    if (!verifiedResets.remove(user) || !request.has("newPassword")) {
      return new Object[] {403, error("VMG-00299", "no checked reset code")};
    }
    passwords.put(user, request.get("newPassword").getAsString());
    JsonObject answer = new JsonObject();
    answer.addProperty("status", "SUCCESS");
    return new Object[] {200, answer};
  }

  /** Confirms a checkout: the chosen card's payment data, encrypted under a key of this call. */
  private JsonObject confirm(String user, String intentId, JsonObject choice) {
    JsonObject card = null;
    String cardId = choice.has("paymentInstrumentId") && !choice.get("paymentInstrumentId").isJsonNull()
        ? choice.get("paymentInstrumentId").getAsString() : null;
    for (JsonElement each : instruments.computeIfAbsent(user, k -> new JsonArray())) {
      if (each.getAsJsonObject().get("id").getAsString().equals(cardId)) {
        card = each.getAsJsonObject();
      }
    }
    if (card == null) {
      throw new IllegalArgumentException("no such card: " + cardId);
    }
    String key = UUID.randomUUID().toString().replace("-", "");
    JsonObject payment = new JsonObject();
    payment.addProperty("intentId", intentId);
    payment.addProperty("paymentInstrumentId", cardId);
    payment.addProperty("accountNumber", cardNumbers.get(cardId));
    payment.add("expiry", card.get("expiry"));
    payment.add("brand", card.get("cardName"));
    payment.add("nameOnCard", card.has("cardHolder") ? card.get("cardHolder") : card.getAsJsonObject("billingAddress").get("name"));
    byte[] plain = payment.toString().getBytes(StandardCharsets.UTF_8);
    byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i < plain.length; i++) {
      plain[i] ^= keyBytes[i % keyBytes.length];
    }
    JsonObject answer = new JsonObject();
    answer.addProperty("encPaymentData", Base64.getEncoder().encodeToString(plain));
    answer.addProperty("encKey", key);
    JsonObject instrument = new JsonObject();
    instrument.addProperty("lastFourDigits", card.get("lastFour").getAsString());
    JsonObject brand = new JsonObject();
    brand.addProperty("brand", card.get("cardName").getAsString());
    brand.addProperty("type", "CREDIT");
    instrument.add("card", brand);
    answer.add("partialPaymentInstrument", instrument);
    return answer;
  }

  private JsonObject session(String username, String status) {
    String token = UUID.randomUUID().toString();
    sessions.put(token, username);
    JsonObject answer = new JsonObject();
    answer.addProperty("access_token", token);
    answer.addProperty("sessionKey", token);
    answer.addProperty("expires_in", 900);
    answer.addProperty("expiresIn", 900);
    answer.addProperty("deviceID", "device-" + Math.abs(username.hashCode()));
    answer.addProperty("status", status);
    return answer;
  }

  /** The account's cards after the call, or null for a card it refuses (an invalid number, no expiry). */
  private JsonObject paymentInstruments(String user, String method, String path, JsonObject request) {
    JsonArray cards = instruments.computeIfAbsent(user, k -> new JsonArray());
    String id = path.matches(".*/paymentinstrument/[^/]+$") ? path.substring(path.lastIndexOf('/') + 1) : null;
    JsonObject answer = new JsonObject();
    if (method.equals("POST") || method.equals("PUT")) {
      JsonObject card = card(user, id, request.getAsJsonObject("paymentInstrument"),
          request.has("billingAddressId") ? request.get("billingAddressId").getAsString() : null);
      if (card == null) {
        return null;
      }
      remove(cards, id);
      cards.add(card);
      answer.add("paymentInstrument", card);
    } else if (method.equals("DELETE")) {
      answer.addProperty("deleted", remove(cards, id));
    }
    answer.add("paymentInstruments", cards);
    answer.add("addresses", addresses.computeIfAbsent(user, k -> new JsonArray()));
    return answer;
  }

  /**
   * The wallet card a create (id null) or an update (the stored card's id) makes from the card sent:
   * its number (kept whole for the payment data), expiry, holder (the name sent, URL-coded, or an update's holder) and
   * preference, and the account's billing address of that id.
   */
  private JsonObject card(String user, String id, JsonObject sent, String billingAddressId) {
    JsonObject card = new JsonObject();
    for (JsonElement each : instruments.computeIfAbsent(user, k -> new JsonArray())) {
      if (each.getAsJsonObject().get("id").getAsString().equals(id)) {
        card = each.getAsJsonObject().deepCopy();
      }
    }
    card.addProperty("id", id != null ? id : UUID.randomUUID().toString());
    String number = sent.has("cardNumber") ? sent.get("cardNumber").getAsString() : cardNumbers.get(id);
    if (number == null || !luhn(number) || !sent.has("expiry")) {
      return null;
    }
    number(card, number);
    card.add("expiry", sent.get("expiry"));
    card.addProperty("preferred", sent.has("preferred") && sent.get("preferred").getAsBoolean());
    if (sent.has("name")) {
      card.addProperty("cardHolder", URLDecoder.decode(sent.get("name").getAsString().replace(" ", "+"), StandardCharsets.UTF_8));
    } else if (sent.has("cardHolder")) {
      card.addProperty("cardHolder", sent.get("cardHolder").getAsString());
    }
    for (JsonElement address : addresses.computeIfAbsent(user, k -> new JsonArray())) {
      if (address.getAsJsonObject().get("id").getAsString().equals(billingAddressId)) {
        card.add("billingAddress", address);
      }
    }
    return card;
  }

  /**
   * Puts a new account's card in its wallet: its billing address, stored as the account's address,
   * and the card made from it (false, and nothing stored, for a card it refuses).
   */
  private boolean enrolCard(String user, JsonObject sent) {
    String addressId = sent.has("billingAddress") ? address(user, sent.getAsJsonObject("billingAddress")).get("id").getAsString() : null;
    JsonObject card = card(user, null, sent, addressId);
    if (card == null) {
      addresses.remove(user);
      return false;
    }
    card.addProperty("preferred", true);
    instruments.computeIfAbsent(user, k -> new JsonArray()).add(card);
    return true;
  }

  /**
   * Stores an address sent on the account's wallet: a new one (no id) gets an id, one with an id
   * takes the place of the account's address of that id, and the cards billed to it show it. It
   * bills and ships when complete (a line, city, postal code and country).
   */
  private JsonObject address(String user, JsonObject sent) {
    JsonArray list = addresses.computeIfAbsent(user, k -> new JsonArray());
    String id = sent.has("id") ? sent.get("id").getAsString() : UUID.randomUUID().toString();
    remove(list, id);
    sent.addProperty("id", id);
    boolean complete = true;
    for (String field : new String[] {"line1", "city", "postalCode", "countryCode"}) {
      complete &= sent.has(field) && !sent.get(field).getAsString().isEmpty();
    }
    sent.addProperty("complete", complete);
    sent.addProperty("billable", complete);
    sent.addProperty("shippable", complete);
    list.add(sent);
    for (JsonElement card : instruments.computeIfAbsent(user, k -> new JsonArray())) {
      JsonObject billing = card.getAsJsonObject().getAsJsonObject("billingAddress");
      if (billing != null && id.equals(billing.get("id").getAsString())) {
        card.getAsJsonObject().add("billingAddress", sent);
      }
    }
    return sent;
  }

  /** Gives the card its number: kept whole here, shown by its last four digits and its brand, which name it (its display name). */
  private void number(JsonObject card, String cardNumber) {
    cardNumbers.put(card.get("id").getAsString(), cardNumber);
    card.addProperty("lastFour", cardNumber.substring(cardNumber.length() - 4));
    card.addProperty("cardName", cardNumber.startsWith("4") ? "VISA" : "MASTERCARD");
    card.addProperty("displayName", (cardNumber.startsWith("4") ? "Visa " : "MasterCard ") + card.get("lastFour").getAsString());
    card.addProperty("accepted", true);
    JsonObject details = new JsonObject();
    details.addProperty("brand", card.get("cardName").getAsString());
    details.addProperty("category", "CREDIT");
    details.addProperty("cardType", "CREDIT");
    card.add("cardDetails", details);
    JsonObject product = new JsonObject();
    product.addProperty("value", "CLASSIC");
    card.add("cardProduct", product);
  }

  private static boolean luhn(String number) {
    if (!number.matches("\\d{13,19}")) {
      return false;
    }
    int sum = 0;
    for (int i = 0; i < number.length(); i++) {
      int digit = number.charAt(number.length() - 1 - i) - '0';
      sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
    }
    return sum % 10 == 0;
  }

  private static boolean remove(JsonArray cards, String id) {
    for (int i = 0; id != null && i < cards.size(); i++) {
      if (id.equals(cards.get(i).getAsJsonObject().get("id").getAsString())) {
        cards.remove(i);
        return true;
      }
    }
    return false;
  }

  private JsonObject places(String input) {
    JsonArray predictions = new JsonArray();
    for (JsonArray list : addresses.values()) {
      for (JsonElement address : list) {
        String line = address.getAsJsonObject().has("line1") ? address.getAsJsonObject().get("line1").getAsString() : "";
        if (input == null || line.toLowerCase().contains(input.toLowerCase())) {
          JsonObject prediction = new JsonObject();
          prediction.addProperty("description", line);
          predictions.add(prediction);
        }
      }
    }
    JsonObject answer = new JsonObject();
    answer.add("predictions", predictions);
    answer.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
    return answer;
  }

  private static JsonObject error(String code, String message) {
    JsonObject detail = new JsonObject();
    detail.addProperty("location", code);
    detail.addProperty("message", message);
    JsonArray details = new JsonArray();
    details.add(detail);
    JsonObject error = new JsonObject();
    error.addProperty("message", message);
    error.add("details", details);
    return error;
  }

  private static Map<String, String> query(String encoded) {
    Map<String, String> fields = new LinkedHashMap<>();
    if (encoded != null && !encoded.isEmpty()) {
      for (String pair : encoded.split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
              URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      }
    }
    return fields;
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    in.transferTo(bytes);
    return bytes.toString(StandardCharsets.UTF_8);
  }
}
