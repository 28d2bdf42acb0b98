/*
 * Exercises the application's per-user dependency graphs and how they handle a refused refresh
 * token. getOrCreateUserComponent keeps one graph per user until clearUsers drops them. The
 * refresh tests sign in against RiderServer over HTTP and register a graph. They then subscribe to
 * the session publisher's requests, publish RefreshTokenInvalid on the app's event bus, and read
 * the TokenRefresh requests that this one event produces.
 */
package com.cydaza.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization;
import com.cydaza.rider.domain.user.DomainUser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import ek.AccessToken;
import ek.RefreshTokenPayload;
import ek.SessionEvents;
import io.reactivex.observers.TestObserver;
import java.util.Date;
import kg.Environment;
import ln.ApplicationComponent;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import q9.TokenRefresh;
import stubs.rider.RiderServer;
import xm.UserSession;

/** The per-user graphs the application keeps, and the token refresh they run. */
@RunWith(RobolectricTestRunner.class)
public class RiderApplicationTest {
  private final RiderApplication app = (RiderApplication) RuntimeEnvironment.getApplication();
  private final DomainUser user = new Gson().fromJson("{\"id\":\"u1\",\"email\":\"rider@example.com\"}", DomainUser.class);

  @After
  public void stopServer() {
    // Stops the server that either refresh test starts; the first test never starts one.
    RiderServer.stopRunning();
  }

  @Test
  public void oneUserGraphPerUserUntilUsersAreCleared() {
    OAuthAuthorization authorization = new OAuthAuthorization("Bearer", new Date(), "access", "refresh");
    ApplicationComponent graph = app.getOrCreateUserComponent(user, authorization);
    assertSame(graph, app.getOrCreateUserComponent(user, authorization));
    // cache() has to hand back one instance per graph, not a new one on each call.
    assertSame(graph.cache(), graph.cache());
    RiderApplication.Companion.clearUsers(app);
    // After clearUsers, the same user gets a fresh graph.
    assertNotSame(graph, app.getOrCreateUserComponent(user, authorization));
  }

  @Test
  public void refusedRefreshTokenPublishesARefreshRequestAndRefreshes() throws Exception {
    RiderServer.start();
    JsonObject tokens = authorize();
    OAuthAuthorization authorization = new OAuthAuthorization("Bearer", new Date(),
        tokens.get("access_token").getAsString(), tokens.get("refresh_token").getAsString());
    app.getOrCreateUserComponent(user, authorization);
    // The observer subscribes before the event is published, since a TestObserver only records
    // requests emitted after it subscribes.
    TestObserver<TokenRefresh.Request> requests = app.appComponent.sessionPublisher().requests().test();

    app.appComponent.eventBus().publish(new SessionEvents.RefreshTokenInvalid(new RefreshTokenPayload(
        new UserSession(user, authorization), "client", "es", "1.0", new AccessToken("abcdefghij"))));

    // get(0) throws if nothing was emitted, so the request has to be published before publish
    // returns.
    TokenRefresh.Request request = requests.values().get(0);
    assertEquals("u1", request.getUserId());
    // The ten-character token "abcdefghij" comes out as its first four and last four characters
    // with "**" between them.
    assertEquals("abcd**ghij", request.getAccessToken());
    assertEquals(TokenRefresh.Reason.REFRESH_TOKEN, request.getReason());
    // the server took the refresh token: it is spent now
    assertEquals(401, post("rider/api/user/refresh_token", "{\"refresh_token\":\"" + authorization.getRefreshToken() + "\"}").code());
  }

  @Test
  public void oneRefusedRefreshTokenRefreshesOnceWithTwoUsersStored() throws Exception {
    RiderServer.start();
    JsonObject tokens = authorize();
    OAuthAuthorization authorization = new OAuthAuthorization("Bearer", new Date(),
        tokens.get("access_token").getAsString(), tokens.get("refresh_token").getAsString());
    app.getOrCreateUserComponent(user, authorization);
    // A second user, u2, gets its own graph with the same tokens, while the event names only u1.
    app.getOrCreateUserComponent(new Gson().fromJson("{\"id\":\"u2\"}", DomainUser.class), authorization);
    TestObserver<TokenRefresh.Request> requests = app.appComponent.sessionPublisher().requests().test();

    app.appComponent.eventBus().publish(new SessionEvents.RefreshTokenInvalid(new RefreshTokenPayload(
        new UserSession(user, authorization), "client", "es", "1.0", new AccessToken("abcdefghij"))));

    // One event gives one request even though two user graphs are stored.
    assertEquals(1, requests.valueCount());
  }

  private static JsonObject authorize() throws Exception {
    // The try-with-resources closes the response once its body is read as the token JSON holding
    // access_token and refresh_token.
    try (Response response = post("auth/api/authorization", "{\"username\":\"rider@example.com\",\"password\":\"secret\"}")) {
      return JsonParser.parseString(response.body().string()).getAsJsonObject();
    }
  }

  private static Response post(String path, String json) throws Exception {
    // Paths are given without a leading slash, so the base URL has to end with one. execute runs
    // the call synchronously and leaves closing the response to the caller.
    return new OkHttpClient().newCall(new Request.Builder().url(new Environment().baseUrl() + path)
        .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute();
  }
}
