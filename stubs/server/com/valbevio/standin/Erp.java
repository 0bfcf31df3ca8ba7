package com.valbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the company's ERP server (ConstantUrl: http://203.0.113.10:13809/SEGMENT? with a form field fun).
 * Every answer is {"Data":[...]}; a refusal is {"Data":[{"result":"0","Message":...}]}.
 */
final class Erp {
  static JsonObject seed = load();

  static JsonObject load() {
    try {
      return JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  static boolean erp(Server.Req r) { return r.host.equals("203.0.113.10"); }

  static Object handle(Server.Req r) {
    if (!erp(r)) return null;
    String seg = r.path.substring(1).toUpperCase(), fun = r.p("fun");
    if (r.path.startsWith("/download/")) return new Server.Reply(200, "application/vnd.android.package-archive", new byte[4096]);
    switch (seg + "." + fun) {
      case "COMMON.AD": return data(seed.getAsJsonArray("ads"));
      case "COMMON.VERSION": return data(seed.get("version"));
      default: return null;
    }
  }

  static JsonObject data(JsonElement... rows) {
    JsonArray a = new JsonArray();
    for (JsonElement e : rows) if (e.isJsonArray()) a.addAll(e.getAsJsonArray()); else a.add(e);
    JsonObject o = new JsonObject();
    o.add("Data", a);
    return o;
  }

  static JsonObject refuse(String message) {
    JsonObject row = new JsonObject();
    row.addProperty("result", "0");
    row.addProperty("Message", message);
    return data(row);
  }
}
