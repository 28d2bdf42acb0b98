package stubs.rider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.UUID;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): accounts, authorizations and the user.
 * An authorization request with an unknown username opens an account with that password; later
 * requests must send the same password. An empty password is refused as a wrong one. Each access token stands for one user until it is deleted
 * or refreshed.
 */
public final class UserEndpoints implements RiderEndpoints {

  static final String ACCOUNTS = "accounts";
  static final String TOKENS = "tokens";
  static final String USERS = "users";

  @Override
  public void install(RiderServer server) {
    server
        .on("POST", "/auth/api/authorization", (request, store) -> authorize(request, store))
        .on("DELETE", "/auth/api/authorization", (request, store) -> {
          String token = token(request);
          return token != null && store.remove(TOKENS, token) != null
              ? Response.empty(204) : Response.status(401, "not authorized");
        })
        .on("POST", "/rider/api/user/refresh_token", (request, store) -> refresh(request, store))
        .on("GET", "/rider/api/user", (request, store) -> {
          JsonObject user = user(request, store);
          return user == null ? Response.status(401, "not authorized") : Response.data(user);
        })
        .on("PATCH", "/rider/api/user", (request, store) -> {
          JsonObject user = user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          if (request.json().getAsJsonObject().has("current_password")) {
            return AccountEndpoints.changePassword(request, store, user);
          }
          for (Map.Entry<String, JsonElement> field : request.json().getAsJsonObject().entrySet()) {
            if (!field.getKey().equals("id")) {
              user.add(field.getKey(), field.getValue());
            }
          }
          store.put(USERS, user.get("id").getAsString(), user);
          return Response.json(200, user);
        });
  }

  private static Response authorize(Request request, Store store) {
    JsonObject body = request.json().getAsJsonObject();
    String username = body.get("username").getAsString();
    String password = body.get("password").getAsString();
    JsonObject account = store.get(ACCOUNTS, username);
    if (password.isEmpty()) {
      return Response.status(401, "wrong username or password");
    }
    if (account == null) {
      String userId = store.newId();
      account = new JsonObject();
      account.addProperty("password", password);
      account.addProperty("user_id", userId);
      store.put(ACCOUNTS, username, account);
      JsonObject user = new JsonObject();
      user.addProperty("id", userId);
      user.addProperty("email", username);
      store.put(USERS, userId, user);
    } else if (!account.get("password").getAsString().equals(password)) {
      return Response.status(401, "wrong username or password");
    }
    return Response.json(200, issue(store, account.get("user_id").getAsString()));
  }

  private static Response refresh(Request request, Store store) {
    String refreshToken = request.json().getAsJsonObject().get("refresh_token").getAsString();
    for (JsonObject token : store.list(TOKENS)) {
      if (token.get("refresh_token").getAsString().equals(refreshToken)) {
        store.remove(TOKENS, token.get("access_token").getAsString());
        return Response.data(issue(store, token.get("user_id").getAsString()));
      }
    }
    return Response.status(401, "unknown refresh token");
  }

  static JsonObject issue(Store store, String userId) {
    JsonObject token = new JsonObject();
    token.addProperty("token_type", "Bearer");
    token.addProperty("access_token", UUID.randomUUID().toString());
    token.addProperty("refresh_token", UUID.randomUUID().toString());
    token.addProperty("expires_in", 30 * 24 * 3600);
    token.addProperty("user_id", userId);
    store.put(TOKENS, token.get("access_token").getAsString(), token);
    JsonObject answer = token.deepCopy();
    answer.remove("user_id");
    return answer;
  }

  /** The access token the request's Authorization header carries ("Bearer TOKEN"), or null. */
  static String token(Request request) {
    String header = request.header("Authorization");
    if (header == null) {
      return null;
    }
    int space = header.indexOf(' ');
    return space < 0 ? header : header.substring(space + 1).trim();
  }

  /** The user the request's access token stands for, or null. */
  static JsonObject user(Request request, Store store) {
    String token = token(request);
    JsonObject authorization = token == null ? null : store.get(TOKENS, token);
    return authorization == null ? null : store.get(USERS, authorization.get("user_id").getAsString());
  }
}
