package com.valbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in ERP server (see {@link Erp}): the engineer and technical-support requests (ADDAPPLY, listed
 * by SELAPPLY) and the fault flow's lists (fault products, fault forms, open cities, the server date).
 */
final class Requests {
  /** The requests, newest first, in the fields of NotStandardBean (plus attachment_size: the bytes of the file sent). */
  static final List<JsonObject> applies = new ArrayList<>();
  static final Map<String, String> NAMES = Map.of("1", "现场技术支持服务", "2", "设备维修服务", "3", "设备租赁服务",
      "4", "设备采购服务", "5", "故障处理服务", "7", "设备安装调试服务", "9", "设备巡检服务", "10", "售前支持服务", "11", "其他服务");
  /** The server date, "yyyy-MM-dd HH:mm:ss", as a test sets it at standin.test/clock?at=; empty: the real time. */
  static String clock = "";

  static Object handle(Server.Req r) {
    if (r.host.equals("standin.test") && r.path.equals("/applies")) return mine(r.p("wc_customer_id"));
    if (r.host.equals("standin.test") && r.path.equals("/clock")) return clock = r.p("at");
    if (!Erp.erp(r)) return null;
    switch (r.path.substring(1).toUpperCase() + "." + r.p("fun")) {
      case "SERVICE.ADDAPPLY": return apply(r);
      case "SERVICE.SELAPPLY": return Erp.data(mine(r.p("wc_customer_id")));
      case "SERVICE.SERIESFAULT": return rows("fault_products", "brand_id", r.p("brand_id"), "category_id", r.p("category_id"));
      case "CUSTOMER.FAULT_FORM": return rows("fault_forms", "fault_id", r.p("fault_id"));
      case "ENGINEER.OPENCITY": return Erp.data(Erp.seed.get("areas"));
      case "FAULT.GETSYSDATE": {
        JsonObject o = new JsonObject();
        String[] now = (clock.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : clock).split(" ");
        o.addProperty("date", now[0]);
        o.addProperty("time", now[1]);
        return Erp.data(o);
      }
      default: return null;
    }
  }

  /**
   * A request in any of its shapes: flat form fields (NotStandard), jsonDetails (a bare object) or jsonDetail
   * ({"Data":[object]}), with an optional file. Those sent as JSON are service orders too and get an order number.
   */
  static Object apply(Server.Req r) {
    JsonObject u = Account.users.get(r.p("wc_customer_id")), a = new JsonObject();
    if (u == null) return Erp.refuse("请重新登录");
    String json = r.p("jsonDetails") != null ? r.p("jsonDetails") : r.p("jsonDetail");
    if (json == null) {
      for (String k : new String[] {"apply_title", "apply_memo", "apply_mode", "opt_user_id", "opt_user_name"}) a.addProperty(k, r.p(k));
      if (s(a, "apply_title").isEmpty() || s(a, "apply_memo").isEmpty()) return Erp.refuse("请输入标题和内容");
    } else {
      JsonElement e = JsonParser.parseString(json);
      if (e.getAsJsonObject().has("Data")) e = e.getAsJsonObject().getAsJsonArray("Data").get(0);
      a = e.getAsJsonObject();
      if (s(a, "APPLY_NAME").isEmpty() || s(a, "APPLY_PHONE").isEmpty()) return Erp.refuse("请填写联系人和电话");
    }
    String mode = s(a, "apply_mode"), name = NAMES.getOrDefault(mode, "定制服务");
    if (s(a, "apply_title").isEmpty()) a.addProperty("apply_title", name);
    a.addProperty("id", String.valueOf(applies.size() + 1));
    a.add("wc_customer_id", u.get("id"));
    a.addProperty("create_time", Orders.now());
    for (byte[] f : r.files.values()) { // the one file sent, its name in the field filename
      a.addProperty("attachment_name", r.p("filename"));
      a.addProperty("attachment_size", f.length);
    }
    applies.add(0, a);
    JsonObject answer = new JsonObject();
    answer.addProperty("result", "1");
    answer.addProperty("Message", "申请已提交，我们会尽快与您联系");
    if (json == null) return Erp.data(answer);
    JsonObject o = new JsonObject(); // awaiting the company's quote: means_status 0 hides the pay button
    o.addProperty("product_type", mode);
    o.addProperty("service_name", name);
    o.addProperty("product_count", "1");
    for (String k : new String[] {"pro_name", "schedule_name", "customer_desc"}) o.add(k, a.get("apply_memo"));
    o.add("incept_name", a.get("APPLY_NAME"));
    o.add("incept_phone", a.get("APPLY_PHONE"));
    o.add("incept_address", a.get("SERVICE_ADDRESS"));
    o.addProperty("order_status", "1");
    o.addProperty("means_status", "0");
    o.addProperty("mean_status", "待确认");
    o.addProperty("orders_status", "待确认");
    o.addProperty("wa_apply_id", s(a, "id"));
    o.add("wc_customer_id", u.get("id"));
    o.add("opt_user_id", u.get("id"));
    o.add("opt_user_name", u.get("nickname"));
    answer.add("order_no", Orders.add(o).get("order_no"));
    a.add("order_no", o.get("order_no"));
    return Erp.data(answer);
  }

  static JsonArray mine(String customer) {
    JsonArray out = new JsonArray();
    for (JsonObject a : applies) if (s(a, "wc_customer_id").equals(customer)) out.add(a);
    return out;
  }

  /** The seed table's rows whose fields equal the values sent (field, value pairs; a missing value matches all). */
  static JsonObject rows(String table, String... fieldValue) {
    JsonArray out = new JsonArray();
    for (JsonElement e : Erp.seed.getAsJsonArray(table)) {
      boolean ok = true;
      for (int i = 0; i < fieldValue.length; i += 2)
        ok &= fieldValue[i + 1] == null || fieldValue[i + 1].isEmpty() || fieldValue[i + 1].equals(s(e.getAsJsonObject(), fieldValue[i]));
      if (ok) out.add(e);
    }
    return Erp.data(out);
  }

  static String s(JsonObject o, String field) {
    return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
  }
}
