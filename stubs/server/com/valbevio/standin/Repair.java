package com.valbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in ERP server (see {@link Erp}): the shared catalogue (brands, categories, series, repair
 * products, models, service categories, faults, SLA types, repair centres) and its lookups for order lines.
 */
final class Repair {
  static final int PAGE = 20; // the list screens count 20 rows a page

  static Object handle(Server.Req r) {
    if (!Erp.erp(r)) return null;
    switch (r.path.substring(1).toUpperCase() + "." + r.p("fun")) {
      case "CUSTOMER.GETBRAND": { // brands of serviceType, in groups of 4 (a grid row each)
        List<JsonObject> brands = rows("brands", r, "serviceType", "use_field");
        JsonArray groups = new JsonArray();
        for (int i = 0; i < brands.size(); i += 4) {
          JsonObject g = new JsonObject();
          g.add("item", Server.GSON.toJsonTree(brands.subList(i, Math.min(i + 4, brands.size()))));
          groups.add(g);
        }
        return Erp.data(groups);
      }
      case "WP.BRAND": return page(rows("brands", r, "serviceType", "use_field"), r);
      case "WP.category": return page(rows("categories", r, "BRAND_ID", "brands"), r);
      case "WP.SERIES": return page(rows("series", r, "category_id", "category_id", "brand_id", "brand_id"), r);
      case "GOOD.SEARCHFIX": { // every ";;"-separated word of PRONAME in the brand, category, series or name
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : rows("products", r, "wp_series_id", "wp_series_id")) {
          p = product("2", s(p, "id"));
          String text = s(p, "brand_fname") + s(p, "category_name") + s(p, "series_name") + s(p, "product_name");
          if (r.p("PRONAME") == null || Arrays.stream(r.p("PRONAME").split(";;")).allMatch(text::contains)) found.add(p);
        }
        return page(found, r);
      }
      case "GOOD.RE_CENTER": { // the centres that repair the categories of every product in idList
        List<JsonObject> centers = rows("centers", r);
        for (String id : r.p("idList").split(",")) {
          JsonObject p = product("2", id);
          centers.removeIf(c -> p == null || !in(s(p, "category_id"), s(c, "categories")));
        }
        return data(centers);
      }
      case "SERVICE.SLATYPE": return data(rows("sla_types", r, "PRODUCT_TYPE", "product_type"));
      case "SERVICE.MODEL": { // RENT_FALG 1: models for rent, 2: for sale
        List<JsonObject> models = rows("models", r, "wp_series_id", "wp_series_id");
        String price = "1".equals(r.p("RENT_FALG")) ? "rent_current_price" : "sale_current_price";
        models.removeIf(m -> !m.has(price));
        return page(models, r);
      }
      case "GOOD.Service_category": return data(rows("service_categories", r));
      case "GOOD.Fault": return data(rows("faults", r, "fault_type", "fault_type", "category_id", "category_id"));
      case "SERVICE.PRO": { // the fault-handling price of a service category
        JsonObject c = byId("service_categories", r.p("WP_SERVICE_CATEGORY_ID"));
        if (c == null) return data(List.of());
        JsonObject p = new JsonObject();
        p.addProperty("id", s(c, "id"));
        p.addProperty("wp_service_category_id", s(c, "id"));
        p.addProperty("service_name", s(c, "category_name"));
        p.addProperty("current_price", s(c, "current_price"));
        return page(List.of(p), r);
      }
      default: return null;
    }
  }

  /**
   * The catalogue row an order line names: a repair product (2, with its brand, category and series), a model
   * (3 rent, 4 sell) or a service category (5); null for another type or an unknown id. The copy also holds
   * pro_name and unit_price (repair and service: current_price, rent: deposit, sell: sale_current_price).
   */
  static JsonObject product(String type, String id) {
    String table = "2".equals(type) ? "products" : "3".equals(type) || "4".equals(type) ? "models"
        : "5".equals(type) ? "service_categories" : null;
    JsonObject row = table == null ? null : byId(table, id);
    if (row == null) return null;
    row = row.deepCopy();
    if (table.equals("products")) {
      JsonObject series = byId("series", s(row, "wp_series_id")), category = byId("categories", s(series, "category_id"));
      row.addProperty("brand_id", s(series, "brand_id"));
      row.addProperty("category_id", s(series, "category_id"));
      row.addProperty("brand_fname", s(byId("brands", s(series, "brand_id")), "brand_fname"));
      row.addProperty("category_name", s(category, "category_name"));
      row.addProperty("series_name", s(series, "series_name"));
      row.addProperty("element_name", s(row, "current_price").isEmpty() ? "" : "¥" + s(row, "current_price"));
    }
    row.addProperty("pro_name", s(row, table.equals("products") ? "product_name" : table.equals("models") ? "model_name" : "category_name"));
    String price = s(row, "3".equals(type) ? "deposit" : "4".equals(type) ? "sale_current_price" : "current_price");
    row.addProperty("unit_price", price.isEmpty() ? 0 : Double.parseDouble(price));
    return row;
  }

  /** An order line's sum (the ADDORDER item's product_type, product_id, product_count, sla_type_id). */
  static double sum(JsonObject line) {
    JsonObject p = product(s(line, "product_type"), s(line, "product_id")), sla = byId("sla_types", s(line, "sla_type_id"));
    String count = s(line, "product_count"), rate = s(sla, "price_rate");
    return p == null ? 0 : p.get("unit_price").getAsDouble() * (count.isEmpty() ? 1 : Integer.parseInt(count))
        * (rate.isEmpty() ? 1 : Double.parseDouble(rate));
  }

  static JsonObject sla(String id) { return byId("sla_types", id); }

  static JsonObject center(String id) { return byId("centers", id); }

  static JsonObject byId(String table, String id) {
    for (JsonElement e : Erp.seed.getAsJsonArray(table)) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
    return null;
  }

  /** The rows of a seed table whose field (a value or a comma list) holds each sent parameter (param, field pairs). */
  static List<JsonObject> rows(String table, Server.Req r, String... paramField) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : Erp.seed.getAsJsonArray(table)) {
      boolean ok = true;
      for (int i = 0; i < paramField.length; i += 2) {
        String v = r.p(paramField[i]);
        ok &= v == null || v.isEmpty() || in(v, s(e.getAsJsonObject(), paramField[i + 1]));
      }
      if (ok) out.add(e.getAsJsonObject());
    }
    return out;
  }

  /** Page N (20 rows) of the list; all of it when no N is sent. */
  static JsonObject page(List<JsonObject> rows, Server.Req r) {
    String n = r.p("N");
    if (n == null || n.isEmpty()) return data(rows);
    int from = Math.min((Integer.parseInt(n) - 1) * PAGE, rows.size());
    return data(rows.subList(from, Math.min(from + PAGE, rows.size())));
  }

  static JsonObject data(List<JsonObject> rows) { return Erp.data(Server.GSON.toJsonTree(rows)); }

  static boolean in(String value, String list) { return Arrays.asList(list.split(",")).contains(value); }

  static String s(JsonObject o, String field) {
    return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
  }
}
