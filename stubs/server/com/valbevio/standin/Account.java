/*
 * Answers the account requests of the test server: login, name checks, SMS codes, registration,
 * password and mobile changes, area lookups, addresses, profile edits, the balance book and
 * recharge orders. handle joins the upper-cased path segment and the unchanged fun field into a
 * key such as "COMMON.Login". It returns a reply built by Erp.data or Erp.refuse, or null when the
 * request is not one it serves. All state sits in static maps and lists, filled from Erp.seed when
 * the class loads and then changed in place. A code is six random digits kept per mobile number,
 * and checkCode removes it once it matches. Users, addresses and book rows all take their ids from
 * the one counter next, which starts at 100.
 */
package com.valbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/** Part of the stand-in ERP server (see {@link Erp}): users, SMS codes, addresses, profiles and balances. */
final class Account {
  /** The users by id, each in the fields of the app's LoginBean. */
  static final Map<String, JsonObject> users = new LinkedHashMap<>();
  /** The SMS codes sent, by mobile number (tests read them at http://standin.test/sms?mobile=...). */
  static final Map<String, String> codes = new HashMap<>();
  /** The users' addresses in the fields of InceptAddressBean; wc_customer_id is the user's id. */
  static final List<JsonObject> addresses = new ArrayList<>();
  /** The balance transactions in the fields of IncomingBean (WASTEBOOK), newest first. */
  static final List<JsonObject> book = new ArrayList<>();
  static final Random RANDOM = new Random();
  static int next = 100;

  static {
    for (JsonElement u : Erp.seed.getAsJsonArray("users")) users.put(u.getAsJsonObject().get("id").getAsString(), u.getAsJsonObject().deepCopy());
    for (JsonElement b : Erp.seed.getAsJsonArray("wastebook")) book.add(b.getAsJsonObject().deepCopy());
  }

  static Object handle(Server.Req r) {
    if (r.host.equals("standin.test") && r.path.equals("/sms")) return codes.getOrDefault(r.p("mobile"), "");
    if (!Erp.erp(r)) return null;
    JsonObject u;
    switch (r.path.substring(1).toUpperCase() + "." + r.p("fun")) {
      case "COMMON.Login":
        u = find("nickname", r.p("username"));
        return u == null || !u.get("password").getAsString().equals(r.p("password")) ? Erp.refuse("用户名或密码错误") : Erp.data(u);
      case "COMMON.COMPARE": return find("nickname", r.p("username")) == null ? ok("用户名可用") : Erp.refuse("用户名已存在");
      case "COMMON.GTECODE": {
        JsonObject o = row("验证码已发送");
        o.addProperty("code", code(r.p("mobile")));
        return Erp.data(o);
      }
      case "USER.MOBILECODE":
        if (find("mobiletel", r.p("mobile")) != null) return Erp.refuse("该手机号已被绑定");
        code(r.p("mobile"));
        return ok("验证码已发送");
      case "COMMON.REGISTER": return register(JsonParser.parseString(r.p("jsonDetail")).getAsJsonObject());
      case "CUSTOMER.GETPHONEBYNAME":
        u = find("nickname", r.p("username"));
        if (u == null) return Erp.refuse("用户名不存在");
        JsonObject phone = new JsonObject();
        for (String k : new String[] {"nickname", "mobiletel", "token"}) phone.add(k, u.get(k));
        return Erp.data(phone);
      case "CUSTOMER.GETPHONECODE":
        u = find("token", r.p("userid"));
        if (u == null) return Erp.refuse("用户不存在");
        code(u.get("mobiletel").getAsString());
        return ok("发送成功");
      case "CUSTOMER.CONFIRMUSERCODE": return checkCode(r) ? ok("验证成功") : Erp.refuse("验证码错误");
      case "CUSTOMER.SETNEWPWD":
        u = find("token", r.p("userid"));
        if (u == null) return Erp.refuse("用户不存在");
        u.addProperty("password", r.p("NewPwd"));
        return ok("保存成功");
      case "USER.PASSWORD":
        u = users.get(r.p("user_id"));
        if (u == null || !u.get("password").getAsString().equals(r.p("old_pwd"))) return Erp.refuse("原密码错误");
        u.addProperty("password", r.p("new_pwd"));
        return ok("修改成功");
      case "USER.MOBILE":
        u = find("token", r.p("user_id"));
        if (u == null) return Erp.refuse("请重新登录");
        if (!checkCode(r)) return Erp.refuse("验证码错误");
        u.addProperty("mobiletel", r.p("mobile"));
        return ok("绑定成功");
      case "COMMON.GETPROVINCE": return Erp.data(areas(r.p("province_id"), null, "PROVINCE_SID"));
      case "COMMON.GETCITY": return Erp.data(areas(r.p("province_id"), r.p("city_id"), "CITY_SID"));
      case "COMMON.GETDISTRICT": return Erp.data(areas(null, r.p("city_id"), "AREA_SID"));
      case "CUSTOMER.SELADDRESS": return Erp.data(mine(addresses, r.p("wc_customer_id")));
      case "CUSTOMER.EDITADDRESS": return editAddress(r);
      case "CUSTOMER.DELADDRESS":
        return addresses.removeIf(a -> a.get("id").getAsString().equals(r.p("addressid"))) ? ok("删除成功") : Erp.refuse("地址不存在");
      case "CUSTOMER.INDUSTRY": return Erp.data(Erp.seed.get("industries"));
      case "CUSTOMER.GETINVEST": return Erp.data(Erp.seed.get("invests"));
      case "CUSTOMER.EDITCUSTOMER":
        u = find("token", r.p("userid"));
        if (u == null) return Erp.refuse("请重新登录");
        for (String k : new String[] {"company", "telphone", "address", "linkman", "email", "company_people_count"})
          if (r.p(k) != null) u.addProperty(k, r.p(k));
        district(u, r.p("district_id"));
        pick(u, "industries", r.p("wc_industry_id"), "wc_industry_id", "industry_name");
        pick(u, "invests", r.p("wc_invest_id"), "wc_invest_id", "invest_name");
        return ok("保存成功");
      case "COMMON.WASTEBOOK": return Erp.data(mine(book, r.p("USER_ID")));
      case "INCOME.RECHARGE": return recharge(r);
      default: return null;
    }
  }

  static JsonObject row(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("result", "1");
    o.addProperty("Message", message);
    return o;
  }

  static JsonObject ok(String message) { return Erp.data(row(message)); }

  static JsonObject find(String field, String value) {
    for (JsonObject u : users.values()) if (u.has(field) && u.get(field).getAsString().equals(value)) return u;
    return null;
  }

  static String code(String mobile) {
    String c = String.format("%06d", RANDOM.nextInt(1000000));
    codes.put(mobile, c);
    return c;
  }

  /** The code sent to r's mobile, used once. */
  static boolean checkCode(Server.Req r) {
    return r.p("code") != null && r.p("code").equals(codes.get(r.p("mobile"))) && codes.remove(r.p("mobile")) != null;
  }

  static Object register(JsonObject d) {
    String name = d.get("NICKNAME").getAsString();
    if (name.isEmpty() || find("nickname", name) != null) return Erp.refuse("用户名已存在");
    JsonObject u = new JsonObject();
    String id = String.valueOf(next++);
    u.addProperty("id", id);
    for (String k : new String[] {"NICKNAME", "PASSWORD", "COMPANY", "LINKMAN", "ADDRESS", "REALNAME"})
      if (d.has(k)) u.addProperty(k.toLowerCase(), d.get(k).getAsString());
    u.addProperty("mobiletel", d.get("MOBILETEL").getAsString());
    u.addProperty("money", "0.00");
    u.addProperty("token", Long.toHexString(RANDOM.nextLong()));
    u.addProperty("create_time", Orders.now());
    district(u, d.has("DISTRICT_ID") ? d.get("DISTRICT_ID").getAsString() : null);
    users.put(id, u);
    return ok("注册成功");
  }

  /** Rows of the seeded areas: provinces (level PROVINCE_SID), a province's cities or a city's districts, by the ids sent. */
  static JsonArray areas(String province, String city, String level) {
    JsonArray out = new JsonArray();
    for (JsonElement p : Erp.seed.getAsJsonArray("areas")) {
      JsonObject po = p.getAsJsonObject();
      if (!empty(province) && !province.equals(po.get("PROVINCE_SID").getAsString())) continue;
      if (level.equals("PROVINCE_SID")) { out.add(po); continue; }
      for (JsonElement c : po.getAsJsonArray("City")) {
        JsonObject co = c.getAsJsonObject();
        if (!empty(city) && !city.equals(co.get("CITY_SID").getAsString())) continue;
        if (level.equals("CITY_SID")) out.add(co); else if (!empty(city)) out.addAll(co.getAsJsonArray("Area"));
      }
    }
    return out;
  }

  /** Sets the user's province, city and district ids and names from a district id. */
  static void district(JsonObject u, String id) {
    for (JsonElement p : Erp.seed.getAsJsonArray("areas"))
      for (JsonElement c : p.getAsJsonObject().getAsJsonArray("City"))
        for (JsonElement a : c.getAsJsonObject().getAsJsonArray("Area"))
          if (a.getAsJsonObject().get("AREA_SID").getAsString().equals(id)) {
            u.add("province_id", p.getAsJsonObject().get("PROVINCE_SID"));
            u.add("provice_name", p.getAsJsonObject().get("PROVINCE_NAME"));
            u.add("city_id", c.getAsJsonObject().get("CITY_SID"));
            u.add("city_name", c.getAsJsonObject().get("CITY_NAME"));
            u.addProperty("district_id", id);
            u.add("area_name", a.getAsJsonObject().get("AREA_NAME"));
          }
  }

  /** Sets idField and nameField of the user from the seeded list's row with that id. */
  static void pick(JsonObject u, String list, String id, String idField, String nameField) {
    for (JsonElement e : Erp.seed.getAsJsonArray(list))
      if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
        u.addProperty(idField, id);
        u.add(nameField, e.getAsJsonObject().get(nameField));
      }
  }

  static JsonArray mine(List<JsonObject> rows, String userId) {
    JsonArray out = new JsonArray();
    for (JsonObject o : rows) if (o.get("wc_customer_id").getAsString().equals(userId)) out.add(o);
    return out;
  }

  /** Books a change of u's balance, newest first: type 1 in, 2 out, 3 an order paid (with its number and service). */
  static void booked(JsonObject u, String type, String kind, double money, JsonObject order) {
    JsonObject b = new JsonObject();
    b.addProperty("id", String.valueOf(next++));
    b.add("wc_customer_id", u.get("id"));
    b.addProperty("trans_type", type);
    b.addProperty("tran_type", kind);
    b.addProperty("trans_money", Orders.money(money));
    if (order != null) for (String k : new String[] {"order_no", "service_name"}) b.add(k, order.get(k));
    b.addProperty("create_time", Orders.now());
    book.add(0, b);
  }

  static boolean empty(String s) { return s == null || s.isEmpty(); }

  /** Id -100 adds an address; another id changes that address of the user. */
  static Object editAddress(Server.Req r) {
    JsonObject a = null;
    if ("-100".equals(r.p("Id"))) {
      a = new JsonObject();
      a.addProperty("id", String.valueOf(next++));
      a.addProperty("create_time", Orders.now());
      addresses.add(a);
    } else {
      for (JsonElement o : mine(addresses, r.p("wc_customer_id")))
        if (o.getAsJsonObject().get("id").getAsString().equals(r.p("Id"))) a = o.getAsJsonObject();
      if (a == null) return Erp.refuse("地址不存在");
    }
    for (Map.Entry<String, String> e : r.params.entrySet()) if (e.getKey().startsWith("incept_") || e.getKey().endsWith("_id")
        || e.getKey().equals("opt_user_name")) a.addProperty(e.getKey(), e.getValue());
    a.addProperty("update_time", Orders.now());
    JsonObject o = row("保存成功");
    o.add("id", a.get("id"));
    return Erp.data(o);
  }

  /** A recharge order of the user for money (product_type 1, unpaid), paid through PayActivity. */
  static Object recharge(Server.Req r) {
    JsonObject u = users.get(r.p("wc_customer_id"));
    if (u == null) return Erp.refuse("请重新登录");
    double money;
    try {
      money = Double.parseDouble(r.p("money"));
    } catch (RuntimeException e) {
      money = 0;
    }
    if (money <= 0) return Erp.refuse("充值金额不正确");
    String sum = String.format(Locale.ROOT, "%.2f", money);
    JsonObject o = new JsonObject();
    o.addProperty("product_type", "1");
    o.addProperty("pro_name", "余额充值");
    o.addProperty("service_name", "余额充值");
    o.addProperty("product_count", "1");
    for (String k : new String[] {"product_price", "order_sum", "pay_sum"}) o.addProperty(k, sum);
    o.addProperty("order_status", "1");
    o.addProperty("orders_status", "待支付");
    o.addProperty("wc_customer_id", u.get("id").getAsString());
    o.addProperty("opt_user_id", u.get("id").getAsString());
    o.add("opt_user_name", u.get("nickname"));
    Orders.add(o);
    JsonObject answer = new JsonObject();
    answer.add("order_no", o.get("order_no"));
    answer.addProperty("total_money", sum);
    return Erp.data(answer);
  }
}
