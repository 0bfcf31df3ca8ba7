package com.valbevio.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** Part of the stand-in ERP server (see {@link Erp}): related products of the detail screens and the sale agreement. */
final class Sell {
  static Object handle(Server.Req r) {
    if (!Erp.erp(r)) return null;
    switch (r.path.substring(1).toUpperCase() + "." + r.p("fun")) {
      case "SERVICE.PROSET": return Repair.data(related(r.p("PRODUCT_TYPE"), r.p("PRODUCTID")));
      case "COMMON.abountus": { // the terms of a service (OBJECT_TYPE 9-15)
        JsonObject terms = Repair.byId("declares", r.p("OBJECT_TYPE"));
        return terms == null ? Erp.refuse("没有该协议") : Erp.data(terms);
      }
      default: return null;
    }
  }

  /**
   * The other priced products of the type in the same category (1: service products by service category, 2: repair
   * products and 4: models for sale by device category), each with a picture.
   */
  static List<JsonObject> related(String type, String id) {
    String table = "1".equals(type) ? "service_pros" : "2".equals(type) ? "products" : "4".equals(type) ? "models" : null;
    String price = "4".equals(type) ? "sale_current_price" : "current_price";
    JsonObject self = table == null ? null : Repair.byId(table, id);
    List<JsonObject> out = new ArrayList<>();
    if (self == null) return out;
    for (JsonElement e : Erp.seed.getAsJsonArray(table)) {
      JsonObject p = e.getAsJsonObject().deepCopy();
      if (Repair.s(p, "id").equals(id) || Repair.s(p, price).isEmpty() || !group(p).equals(group(self))) continue;
      if (!p.has("pic_path_s")) p.addProperty("pic_path_s", "http://203.0.113.10:13809/img/" + table + Repair.s(p, "id") + ".png");
      out.add(p);
    }
    return out;
  }

  static String group(JsonObject p) {
    return p.has("wp_service_category_id") ? Repair.s(p, "wp_service_category_id")
        : Repair.s(Repair.byId("series", Repair.s(p, "wp_series_id")), "category_id");
  }
}
