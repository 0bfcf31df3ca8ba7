package com.valbevio.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for every server the app calls: the ERP at ConstantUrl ({@link Erp}), the payment pass.do URLs, the
 * api.example / api.service.example / portal.example APIs and WeChat's sns endpoints ({@link Portal}). State lives
 * in memory, seeded from stubs/server/seed.json. Requests to http://standin.test/... are the tests' own API (e.g.
 * the SMS code the server "sent"), answered by the same parts.
 */
public final class Server {
  static final Gson GSON = new Gson();

  /** One request: its query and form or multipart fields in {@link #params}, uploaded files in {@link #files}. */
  public static final class Req {
    public final String method, host, path;
    public final Map<String, String> headers, params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final byte[] body;

    Req(String method, URI u, Map<String, String> headers, byte[] body) {
      this.method = method; this.host = u.getHost(); this.path = u.getRawPath(); this.headers = headers; this.body = body;
      form(u.getRawQuery());
      String type = headers.getOrDefault("content-type", "");
      if (type.startsWith("application/x-www-form-urlencoded")) form(text());
      else if (type.startsWith("multipart/")) multipart(type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
    }

    public String text() { return new String(body, StandardCharsets.UTF_8); }

    public JsonObject json() { return body.length == 0 ? new JsonObject() : JsonParser.parseString(text()).getAsJsonObject(); }

    public String p(String name) { return params.get(name); }

    void form(String s) {
      if (s == null || s.isEmpty()) return;
      for (String kv : s.split("&")) {
        int i = kv.indexOf('=');
        if (i > 0) params.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
      }
    }

    void multipart(String boundary) {
      String all = new String(body, StandardCharsets.ISO_8859_1);
      for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
        int end = part.indexOf("\r\n\r\n");
        if (end < 0) continue;
        String head = part.substring(0, end), value = part.substring(end + 4).replaceFirst("\r\n$", "");
        String name = head.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        if (head.contains("filename=")) files.put(name, bytes);
        else params.put(name, new String(bytes, StandardCharsets.UTF_8));
      }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
  }

  public static final class Reply {
    final int status; final String type; final byte[] body;

    Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

    static Reply json(Object o) {
      String s = o instanceof String ? (String) o : GSON.toJson(o instanceof JsonElement ? o : GSON.toJsonTree(o));
      return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }
  }

  /** The parts of the stand-in, each answering its own requests (null: not mine). */
  static final List<Function<Req, Object>> PARTS = List.of(Erp::handle, Account::handle, Requests::handle,
      Repair::handle, Sell::handle, Orders::handle, Pay::handle, Portal::handle);

  static synchronized Reply handle(Req r) {
    try {
      Object answer = null;
      for (int i = 0; answer == null && i < PARTS.size(); i++) answer = PARTS.get(i).apply(r);
      if (answer instanceof Reply) return (Reply) answer;
      return answer == null ? new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)) : Reply.json(answer);
    } catch (RuntimeException e) {
      e.printStackTrace();
      return new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }
}
