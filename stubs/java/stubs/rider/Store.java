package stubs.rider;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): what the server keeps between requests,
 * JSON documents in named collections, each under an id.
 */
public final class Store {

  private final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();
  private long lastId;

  public synchronized JsonObject get(String collection, String id) {
    JsonObject found = documents(collection).get(id);
    return found == null ? null : found.deepCopy();
  }

  public synchronized void put(String collection, String id, JsonObject document) {
    documents(collection).put(id, document.deepCopy());
  }

  public synchronized JsonObject remove(String collection, String id) {
    return documents(collection).remove(id);
  }

  public synchronized List<JsonObject> list(String collection) {
    List<JsonObject> copies = new ArrayList<>();
    for (JsonObject document : documents(collection).values()) {
      copies.add(document.deepCopy());
    }
    return copies;
  }

  /** A new id, unique in this server's lifetime. */
  public synchronized String newId() {
    return Long.toString(++lastId);
  }

  private Map<String, JsonObject> documents(String collection) {
    return collections.computeIfAbsent(collection, name -> new LinkedHashMap<>());
  }
}
