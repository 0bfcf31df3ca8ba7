/*
 * Loads the seed JSON from a fixed path when the class loads and tells ERP requests apart by host
 * name. It serves downloads of zero bytes, one-colour PNG images, plain pages, ads and the version
 * record. data() wraps rows in {"Data":[...]}, adding the items of any array and not the array
 * itself, and refuse() fills that wrapper with a result "0" row.
 */
package com.valbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;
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
    if (r.host.equals("standin.test") && r.path.equals("/version")) { // a test publishes another version
      seed.getAsJsonObject("version").addProperty("app_version", r.p("app_version"));
      return seed.get("version");
    }
    if (!erp(r)) return null;
    if (r.path.startsWith("/download/")) return new Server.Reply(200, "application/vnd.android.package-archive", new byte[40960]);
    if (r.path.startsWith("/img/")) return new Server.Reply(200, "image/png", image(r.path));
    if (r.path.startsWith("/page/")) return new Server.Reply(200, "text/html; charset=utf-8", ("<html><body>" + r.path
        + "</body></html>").getBytes(StandardCharsets.UTF_8));
    String seg = r.path.substring(1).toUpperCase(), fun = r.p("fun");
    switch (seg + "." + fun) {
      case "COMMON.AD": { // the ads of the position OBJECT_TYPE (1: the home banner)
        JsonArray ads = new JsonArray();
        if ("1".equals(r.p("OBJECT_TYPE"))) ads = seed.getAsJsonArray("ads");
        return data(ads);
      }
      case "COMMON.VERSION": return data(seed.get("version"));
      default: return null;
    }
  }

  /** A plain picture for an image URL: one solid colour, told apart by the name. */
  static byte[] image(String name) {
    BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
    g.fillRect(0, 0, 64, 32);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(img, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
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
