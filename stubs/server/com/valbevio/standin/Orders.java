/*
 * Keeps every order in one list; add() gives each its id and an order_no of today's date plus that
 * id, then logs the submission. group maps product_type to one of four tables: 2 is repair, 5 is
 * fault, 7 and up is on-site and the rest is sell, rent or other. STEPS gives, for each group, the
 * status at which signing, resolving, engineer, quote and review are due, where 0 means never.
 * step and move set order_status and its TEXTS text, then log. handle finds an order by the last
 * id field present, matching either id or order_no. staff lets tests push an order forward and
 * answers 409 when the target status is not later. addOrder prices each row, and a visit hour
 * outside 9 to 20 costs 1.5 times. page returns PAGE rows of page N, counted from 1.
 */
package com.valbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in ERP server (see {@link Erp}): the orders of every kind, their states and details. Besides the
 * fields of MyOrderBean an order holds rows (its devices), logs, send and ship (tracking lines), process (the
 * engineer's progress), plan (the quote), reviews and engineer_id. Tests move an order as the staff would through
 * http://standin.test/order/{plan,engineer,ship,progress,move}?order_no=... (plan&price= also quotes an on-site request).
 */
final class Orders {
  static final List<JsonObject> orders = new ArrayList<>();
  static int next = 1;
  static final int PAGE = 5; // MyOrderActivity appends page N, OrderProgressActivity too

  static final int SIGN = 0, RESOLVE = 1, ENGINEER = 2, PLAN = 3, REVIEW = 4;
  /** By group (repair, sell/rent/other, fault, on-site services 7-11): the status at which each step above is due. */
  static final int[][] STEPS = {{9, 0, 0, 4, 10}, {3, 0, 0, 0, 4}, {0, 7, 4, 2, 8}, {0, 6, 3, 0, 7}};
  /** By group, the status texts (index: order_status; 0 stands for -1, cancelled). */
  static final String[][] TEXTS = {
      {"已取消", "待寄送设备", "已寄送", "已收货", "待确认方案", "已确认方案", "已终检", "待支付", "已支付", "待签收", "待评价", "已完成"},
      {"已取消", "待付款", "已付款", "待收货", "待评价", "已完成"},
      {"已取消", "待确认", "待付款", "已付款", "已派遣", "已沟通", "已到场", "待确认解决", "待评价", "已评价"},
      {"已取消", "待付款", "已付款", "已派遣", "已沟通", "服务中", "待确认完成", "待评价", "已完成"}};
  static final Map<String, String> SERVICES = Map.of("2", "设备维修服务", "3", "备件支持服务", "4", "二手设备购买",
      "5", "故障处理服务");
  static final Set<String> BY_ORDER = Set.of("ORDER.ORDERDETAIL", "DELIVERY.ORDERLOG", "DELIVERY.ORDERLINKER",
      "DELIVERY.ORDERINVOICE", "DELIVERY.ORDERCASE", "DELIVERY.REPAIRCENTER", "DELIVERY.SEND", "CUSTOMER.SELCEXPRESS",
      "SUPPLY.CUSSELSEEXPRESS", "SUPPLY.EXPRESS", "ORDER.SIGN", "WPMODEL.MODELSIGN", "ORDER.RESOLVE",
      "CUSTOMER.CONFIRMCASE", "RAISE.ADD", "RAISE.SEL", "FAULT.GETEBBYORDER", "ENGINEER.SELPROCESS");

  /** Stores a new order: gives it its id, order_no, create_time, status 1 unless set, and its first log. */
  static JsonObject add(JsonObject order) {
    int n = next++;
    order.addProperty("id", String.valueOf(n));
    order.addProperty("order_no", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", n));
    order.addProperty("create_time", now());
    if (!order.has("order_status")) order.addProperty("order_status", "1");
    if (!order.has("orders_status")) order.addProperty("orders_status", text(order, status(order)));
    if (!order.has("means_status")) order.addProperty("means_status", "1");
    order.add("logs", new JsonArray());
    log(order, "订单已提交");
    orders.add(order);
    return order;
  }

  static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

  static Object handle(Server.Req r) {
    if (r.host.equals("standin.test") && r.path.startsWith("/order/")) return staff(r);
    if (!Erp.erp(r)) return null;
    String fun = r.path.substring(1).toUpperCase() + "." + r.p("fun");
    if (fun.equals("ORDER.ADDORDER")) return addOrder(r);
    if (fun.equals("ORDER.SEL")) {
      List<JsonObject> mine = new ArrayList<>();
      for (JsonObject o : orders) if (s(o, "wc_customer_id").equals(r.p("wc_customer_id"))) mine.add(0, o);
      return page(mine, r.p("N"));
    }
    if (fun.equals("SUPPLY.EXPRESSCOMPANY")) return Erp.data(Erp.seed.get("express_companies"));
    if (fun.equals("RAISE.GETRAISETYPE")) {
      JsonArray out = new JsonArray();
      for (JsonElement t : Erp.seed.getAsJsonArray("review_types"))
        if (("," + s(t.getAsJsonObject(), "product_type") + ",").contains("," + r.p("product_type") + ",")) out.add(t);
      return Erp.data(out);
    }
    if (fun.equals("ENGINEER.CERT")) {
      JsonObject e = Repair.byId("engineers", r.p("userid"));
      return Erp.data(e == null ? new JsonArray() : e.get("certs"));
    }
    if (!BY_ORDER.contains(fun)) return null;
    String id = null;
    for (String k : new String[] {"orders_id", "ORDERID", "order_id", "orderid", "QO_ORDER_SCHEDULE_ID", "schedule_id"})
      if (r.p(k) != null) id = r.p(k);
    JsonObject o = find(id);
    if (o == null) return Erp.refuse("订单不存在");
    int g = group(o), st = status(o);
    switch (fun) {
      case "ORDER.ORDERDETAIL": return Erp.data(o.get("rows"));
      case "DELIVERY.ORDERLOG": return Erp.data(o.get("logs"));
      case "DELIVERY.ORDERLINKER": return Erp.data(o);
      case "DELIVERY.ORDERINVOICE": {
        JsonObject inv = o.has("invoice") ? o.getAsJsonObject("invoice") : new JsonObject();
        if (!inv.has("types")) inv.addProperty("types", "不开发票");
        return Erp.data(inv);
      }
      case "DELIVERY.ORDERCASE": return o.has("plan") ? Erp.data(o.get("plan")) : Erp.refuse("方案尚未给出");
      case "DELIVERY.REPAIRCENTER": {
        JsonObject c = Repair.center(s(o, "repair_center_id"));
        return c == null ? Erp.refuse("该订单没有维修中心") : Erp.data(c);
      }
      case "DELIVERY.SEND": {
        if (g != 0 || st != 1) return Erp.refuse("该订单不能寄送");
        String com = r.params.getOrDefault("EXPRESS_COM", ""), code = r.p("EXPRESS_CODE");
        o.addProperty("express_com", com);
        o.addProperty("express_code", code);
        if (!com.isEmpty()) o.add("send", lines("【" + com + "】已揽收，运单号 " + code, "快件运输中"));
        move(o, 2, com.isEmpty() ? "客户自行送修" : "客户已寄出设备：" + com + " " + code);
        return ok("提交成功");
      }
      case "CUSTOMER.SELCEXPRESS": return Erp.data(o.has("send") ? o.get("send") : new JsonArray());
      case "SUPPLY.CUSSELSEEXPRESS": case "SUPPLY.EXPRESS": return Erp.data(o.has("ship") ? o.get("ship") : new JsonArray());
      case "ORDER.SIGN": case "WPMODEL.MODELSIGN": return step(o, SIGN, "已签收") ? ok("签收成功") : Erp.refuse("该订单不能签收");
      case "ORDER.RESOLVE": return step(o, RESOLVE, "客户已确认完成") ? ok("确认成功") : Erp.refuse("该订单不能确认");
      case "CUSTOMER.CONFIRMCASE":
        if (g != 0 || st != 4) return Erp.refuse("该订单没有待确认的方案");
        if ("Y".equals(r.p("status"))) move(o, 5, "客户已同意方案");
        else move(o, -1, "客户已拒绝方案");
        return ok("Y".equals(r.p("status")) ? "已同意方案" : "已拒绝方案");
      case "RAISE.ADD": {
        if (STEPS[g][REVIEW] != st) return Erp.refuse("该订单不能评价");
        JsonArray reviews = new JsonArray();
        for (JsonElement e : JsonParser.parseString(r.p("jsonstr")).getAsJsonObject().getAsJsonArray("Data")) {
          JsonObject row = new JsonObject(), type = Repair.byId("review_types", s(e.getAsJsonObject(), "appraise_type_id"));
          row.addProperty("type_name", s(type, "type_name"));
          row.add("appraise_score", e.getAsJsonObject().get("appraise_score"));
          row.addProperty("appraise_content", r.p("appraise_content"));
          reviews.add(row);
        }
        o.add("reviews", reviews);
        move(o, st + 1, "客户已评价");
        return ok("评价成功");
      }
      case "RAISE.SEL": return page(list(o, "reviews"), r.p("N"));
      case "FAULT.GETEBBYORDER": {
        JsonObject e = Repair.byId("engineers", s(o, "engineer_id"));
        return Erp.data(e == null ? new JsonArray() : e);
      }
      case "ENGINEER.SELPROCESS": return page(list(o, "process"), r.p("N"));
      default: return null;
    }
  }

  /** ADDORDER: one order of the jsonDetail rows, priced from the catalogue. */
  static Object addOrder(Server.Req r) {
    JsonArray rows;
    try {
      rows = JsonParser.parseString(r.p("jsonDetail")).getAsJsonObject().getAsJsonArray("Data");
    } catch (RuntimeException e) {
      rows = null;
    }
    if (rows == null || rows.size() == 0) return Erp.refuse("请选择设备");
    JsonObject first = rows.get(0).getAsJsonObject(), user = Account.users.get(s(first, "wc_customer_id")), address = null;
    if (user == null) return Erp.refuse("请先登录");
    for (JsonObject a : Account.addresses)
      if (s(a, "id").equals(s(first, "customer_address_id")) && s(a, "wc_customer_id").equals(s(user, "id"))) address = a;
    if (address == null) return Erp.refuse("请选择收货地址");
    JsonObject o = new JsonObject();
    for (String k : address.keySet()) if (k.startsWith("incept_")) o.add(k, address.get(k));
    o.add("customer_address_id", address.get("id"));
    o.add("wc_customer_id", user.get("id"));
    o.add("opt_user_id", user.get("id"));
    o.add("opt_user_name", user.get("nickname"));
    String type = s(first, "product_type");
    o.addProperty("product_type", Integer.parseInt(type));
    o.addProperty("service_name", SERVICES.getOrDefault(type, ""));
    JsonArray lines = new JsonArray();
    double sum = 0;
    int count = 0;
    List<String> names = new ArrayList<>();
    for (JsonElement e : rows) {
      JsonObject row = e.getAsJsonObject(), line = new JsonObject(), sla = Repair.sla(s(row, "sla_type_id"));
      boolean fault = row.has("fault_display_id"); // a fault report names a fault product
      JsonObject p = fault ? Repair.byId("fault_products", s(row, "product_id")) : Repair.product(s(row, "product_type"), s(row, "product_id"));
      String visit = s(row, "visit_time");
      int hour = visit.length() < 13 ? -1 : Integer.parseInt(visit.substring(11, 13));
      double rate = hour < 0 ? (sla == null ? 1 : num(sla, "price_rate")) : hour > 8 && hour < 21 ? 1 : 1.5; // a visit hour: as the screen prices it
      double price = fault ? num(p, "current_price") * rate : p != null ? Repair.sum(row) : num(row, "price");
      int n = s(row, "product_count").isEmpty() ? 1 : Integer.parseInt(s(row, "product_count"));
      for (String k : new String[] {"product_id", "product_type", "sla_type_id"}) line.add(k, row.get(k));
      line.addProperty("product_count", String.valueOf(n));
      line.addProperty("pro_name", s(p, p != null && p.has("pro_name") ? "pro_name" : "product_name"));
      line.addProperty("sla_name", s(sla, "type_name"));
      line.addProperty("service_name", SERVICES.getOrDefault(s(row, "product_type"), ""));
      line.addProperty("price", money(price));
      lines.add(line);
      names.add(s(line, "pro_name"));
      sum += price;
      count += n;
      if (!o.has("sla_type_id") && sla != null) {
        o.add("sla_type_id", sla.get("id"));
        o.add("sla_name", sla.get("type_name"));
      }
      for (String k : new String[] {"REPAIR_TYPE", "REPAIR_CENTER_ID", "RENT_TIME", "customer_desc", "visit_time"})
        if (!s(row, k).isEmpty() && !o.has(k.toLowerCase())) o.add(k.toLowerCase(), row.get(k));
      if (fault) {
        o.addProperty("fault_name", s(Repair.byId("faults", s(row, "fault_display_id")), "fault_name"));
        o.addProperty("faultf_name", s(Repair.byId("fault_forms", s(row, "fault_form_id")), "faultf_name"));
      }
    }
    o.addProperty("center_name", s(Repair.center(s(o, "repair_center_id")), "center_name"));
    o.addProperty("fault_desc", s(o, "customer_desc"));
    o.add("rows", lines);
    o.addProperty("product_count", String.valueOf(count));
    o.addProperty("pro_name", String.join("、", names));
    o.addProperty("order_sum", money(sum));
    add(o);
    for (JsonElement l : lines) l.getAsJsonObject().add("order_no", o.get("order_no"));
    JsonObject answer = new JsonObject();
    answer.add("order_no", o.get("order_no"));
    answer.add("total_money", o.get("order_sum"));
    return Erp.data(answer);
  }

  /** The staff's side, for tests: quote, send an engineer, ship, report progress, or move to a later status. */
  static Object staff(Server.Req r) {
    JsonObject o = find(r.p("order_no"));
    if (o == null) return new Server.Reply(404, "text/plain", "no such order".getBytes(StandardCharsets.UTF_8));
    int g = group(o), st = status(o), to;
    switch (r.path) {
      case "/order/plan": {
        to = STEPS[g][PLAN];
        if (to == 0 && "0".equals(s(o, "means_status"))) { // an on-site request: its quote makes it payable
          o.addProperty("order_sum", money(Double.parseDouble(r.p("price"))));
          move(o, st, "已报价");
          return o;
        }
        JsonObject plan = new JsonObject();
        plan.add("model", o.get("pro_name"));
        plan.addProperty("serial_no", r.params.getOrDefault("sn", ""));
        plan.add("fault_desc", o.get("fault_desc"));
        plan.addProperty("check_info", r.params.getOrDefault("info", ""));
        plan.addProperty("price_memo", r.params.getOrDefault("memo", ""));
        plan.add("type_name", o.get("sla_name"));
        plan.add("fault_name", o.get("fault_name"));
        plan.addProperty("pay_sum", r.p("price"));
        if (to > st) {
          o.add("plan", plan);
          o.addProperty("order_sum", r.p("price"));
        }
        break;
      }
      case "/order/engineer": {
        to = STEPS[g][ENGINEER];
        JsonObject e = Repair.byId("engineers", r.params.getOrDefault("id", "101"));
        if (e == null) return null;
        if (to > st) {
          o.add("engineer_id", e.get("id"));
          list(o, "process").add(process("已派遣", "工程师" + s(e, "realname") + "已接单", null));
        }
        break;
      }
      case "/order/ship":
        to = STEPS[g][SIGN];
        if (to > st) o.add("ship", lines("【" + r.params.getOrDefault("com", "顺丰速运") + "】已揽收，运单号 "
            + r.params.getOrDefault("code", "SF" + s(o, "id")), "快件运输中"));
        break;
      case "/order/progress":
        list(o, "process").add(process(r.p("name"), r.p("memo"), r.p("file")));
        return o;
      case "/order/move": to = Integer.parseInt(r.p("status")); break;
      default: return null;
    }
    if (to <= st) return new Server.Reply(409, "text/plain", "not allowed".getBytes(StandardCharsets.UTF_8));
    move(o, to, null);
    return o;
  }

  static JsonObject find(String id) {
    for (JsonObject o : orders) if (s(o, "id").equals(id) || s(o, "order_no").equals(id)) return o;
    return null;
  }

  static int status(JsonObject o) { return Integer.parseInt(s(o, "order_status")); }

  static int group(JsonObject o) {
    int t = Integer.parseInt(s(o, "product_type"));
    return t == 2 ? 0 : t == 5 ? 2 : t >= 7 ? 3 : 1;
  }

  static String text(JsonObject o, int status) {
    String[] t = TEXTS[group(o)];
    return status < t.length ? t[Math.max(status, 0)] : "";
  }

  /** Moves the order to status (-1: cancelled) and logs memo (or the status text). */
  static void move(JsonObject o, int status, String memo) {
    o.addProperty("order_status", String.valueOf(status));
    o.addProperty("orders_status", text(o, status));
    o.addProperty("means_status", "1");
    o.addProperty("update_time", now());
    log(o, memo == null ? text(o, status) : memo);
  }

  /** When the order is at the status where the step is due, moves it one on and logs memo. */
  static boolean step(JsonObject o, int what, String memo) {
    int due = STEPS[group(o)][what];
    if (due == 0 || status(o) != due) return false;
    move(o, due + 1, memo);
    return true;
  }

  static void log(JsonObject o, String memo) {
    JsonObject l = new JsonObject();
    l.addProperty("create_time", now());
    l.addProperty("opt_memo", memo);
    l.add("order_id", o.get("id"));
    o.getAsJsonArray("logs").add(l);
  }

  static JsonArray list(JsonObject o, String key) {
    if (!o.has(key)) o.add(key, new JsonArray());
    return o.getAsJsonArray(key);
  }

  /** Tracking lines (time, context). */
  static JsonArray lines(String... contexts) {
    JsonArray a = new JsonArray();
    for (String c : contexts) {
      JsonObject l = new JsonObject();
      l.addProperty("time", now());
      l.addProperty("context", c);
      a.add(l);
    }
    return a;
  }

  static JsonObject process(String name, String memo, String file) {
    JsonObject p = new JsonObject();
    p.addProperty("processing_name", name);
    p.addProperty("processing_memo", memo);
    p.addProperty("update_time", now());
    p.addProperty("attachment_name", file == null ? "" : file);
    p.addProperty("attachment_url", file == null ? "" : "http://203.0.113.10:13809/download/" + file);
    return p;
  }

  static JsonObject page(Iterable<?> rows, String n) {
    List<Object> all = new ArrayList<>();
    rows.forEach(all::add);
    int from = Math.min((n == null || n.isEmpty() ? 0 : Integer.parseInt(n) - 1) * PAGE, all.size());
    return Erp.data(Server.GSON.toJsonTree(all.subList(from, Math.min(from + PAGE, all.size()))));
  }

  static JsonObject ok(String message) {
    JsonObject row = new JsonObject();
    row.addProperty("result", "1");
    row.addProperty("Message", message);
    return Erp.data(row);
  }

  static double num(JsonObject o, String field) { return s(o, field).isEmpty() ? 0 : Double.parseDouble(s(o, field)); }

  static String money(double m) { return String.format(Locale.ROOT, "%.2f", m); }

  static String s(JsonObject o, String field) {
    return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
  }
}
