package com.valbevio.standin;

import static com.valbevio.standin.Orders.ok;
import static com.valbevio.standin.Orders.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in ERP server (see {@link Erp}): payment. The pay methods enabled (GETPAY), the order to pay
 * (PAYORDER), the Alipay, WeChat Pay and UnionPay order services (http://203.0.113.10/.../appPay/pass.do), balance
 * pay with a code sent to the user, remittance and invoice forms. Tests: standin.test/pay/code?mobile= (the code
 * sent), /pay/balance?mobile=[&money=] (a user's balance, set as the company's staff would credit it),
 * /pay/types?ids=1,2 (the pay methods enabled), /pay/expert?mobile=&sum= (an expert service order, agreed by phone).
 */
final class Pay {
  /** By order group (see {@link Orders#STEPS}): the status at which the payment is due. */
  static final int[] PAY = {7, 1, 2, 1};
  /** The pay methods enabled (ids of seed pay_types), the balance-pay codes by user id. */
  static String enabled = "1,2,3,4,5";
  static final Map<String, String> codes = new HashMap<>();
  static final Random RND = new Random();

  static Object handle(Server.Req r) {
    if (r.host.equals("standin.test") && r.path.startsWith("/pay/")) return test(r);
    if (!Erp.erp(r)) return null;
    String no = r.p("order_no"), id = r.p("order_id");
    JsonObject o = unpaid(no, id), a = new JsonObject();
    if (r.path.endsWith("/appPay/pass.do")) { // the order with the pay service: its trade for the pay SDK
      a.addProperty("return_code", o == null ? "FAIL" : "SUCCESS");
      if (o == null) a.addProperty("return_msg", "订单不存在或已支付");
      else if (r.path.startsWith("/alipay4Mobile/")) a.addProperty("pay_info", "partner=\\\"2088000000000000\\\"&out_trade_no=\\\""
          + s(o, "order_no") + "\\\"&total_fee=\\\"" + s(o, "order_sum") + "\\\"&service=\\\"mobile.securitypay.pay\\\"");
      else if (r.path.startsWith("/wxPay/")) {
        a.addProperty("appid", "wx0000000000000000");
        a.addProperty("partnerid", "1900000000");
        a.addProperty("prepayid", "wx" + s(o, "order_no"));
        a.addProperty("package", "Sign=WXPay");
        a.addProperty("noncestr", Long.toHexString(RND.nextLong()));
        a.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // This sign is random. WeChat Pay checks a sign computed over these fields with the
        // merchant's key, so it would refuse this one.
        a.addProperty("sign", Long.toHexString(RND.nextLong()).toUpperCase());
      } else if (r.path.startsWith("/unionPay/")) a.addProperty("tn", String.format("%021d", RND.nextLong() & Long.MAX_VALUE));
      else return null;
      return a;
    }
    JsonObject u = Account.users.get(r.p("user_id"));
    switch (r.path.substring(1).toUpperCase() + "." + r.p("fun")) {
      case "COMMON.GETPAY": {
        JsonArray rows = new JsonArray();
        for (JsonElement e : Erp.seed.getAsJsonArray("pay_types"))
          if (Repair.in(s(e.getAsJsonObject(), "id"), enabled)) rows.add(e);
        return Erp.data(rows);
      }
      case "DELIVERY.PAYORDER": {
        JsonObject order = Orders.find(no != null ? no : r.p("ORDERID"));
        return order == null ? Erp.refuse("订单不存在") : Erp.data(order);
      }
      case "CUSTOMER.GETPATCODE":
        if (u == null) return Erp.refuse("用户不存在");
        if (o == null) return Erp.refuse("订单不存在或已支付");
        codes.put(s(u, "id"), String.format("%06d", RND.nextInt(1000000)));
        return ok("验证码已发送至" + s(u, "mobiletel"));
      case "CUSTOMER.BALANCEPAY": {
        if (u == null) return Erp.refuse("用户不存在");
        if (!r.p("Code").equals(codes.get(s(u, "id")))) return Erp.refuse("验证码错误");
        if (o == null) return Erp.refuse("订单不存在或已支付");
        double money = Orders.num(u, "money"), sum = Orders.num(o, "order_sum");
        if (money < sum) return Erp.refuse("余额不足");
        u.addProperty("money", Orders.money(money - sum));
        Account.booked(u, "3", "服务费用", sum, o);
        codes.remove(s(u, "id"));
        o.addProperty("gp_pay_type_id", "4");
        o.addProperty("pay_sum", s(o, "order_sum"));
        o.addProperty("paytime", Orders.now());
        Orders.move(o, Orders.status(o) + 1, "余额支付");
        return ok("支付成功");
      }
      case "CUSTOMER.COMMITPAY": { // a remittance the staff will confirm: the order shows its state, not pay
        o = unpaid(r.p("orderno"), null);
        if (o == null) return Erp.refuse("订单不存在或已支付");
        JsonObject remit = new JsonObject();
        r.params.forEach(remit::addProperty);
        o.add("remittance", remit);
        o.addProperty("means_status", "0");
        o.addProperty("mean_status", "汇款确认中");
        Orders.log(o, "客户已提交汇款确认单");
        return ok("提交成功");
      }
      case "DELIVERY.INVOCICE": {
        o = Orders.find(no);
        if (o == null) return Erp.refuse("订单不存在");
        JsonObject inv = JsonParser.parseString(r.p("jsonStr")).getAsJsonObject();
        boolean company = "0".equals(s(inv, "type"));
        inv.addProperty("types", company ? "公司" : "个人");
        o.add("invoice", inv);
        o.addProperty("invoice_flag", "1");
        o.addProperty("invoice_title", s(inv, company ? "taitou" : "recipient"));
        return ok("提交成功");
      }
      default: return null;
    }
  }

  static Object test(Server.Req r) {
    JsonObject u = Account.find("mobiletel", r.p("mobile"));
    switch (r.path) {
      case "/pay/types": enabled = r.p("ids"); return enabled;
      case "/pay/code": return u == null ? null : codes.get(s(u, "id"));
      case "/pay/balance":
        if (u != null && r.p("money") != null) {
          double change = Double.parseDouble(r.p("money")) - Orders.num(u, "money");
          if (change != 0) Account.booked(u, change > 0 ? "1" : "2", change > 0 ? "余额充值" : "余额扣减", Math.abs(change), null);
          u.addProperty("money", r.p("money"));
        }
        return u == null ? null : s(u, "money");
      case "/pay/expert": {
        if (u == null) return null;
        JsonObject o = new JsonObject();
        o.add("wc_customer_id", u.get("id"));
        o.addProperty("product_type", 8);
        o.addProperty("service_name", "专家顾问服务");
        o.addProperty("product_detail", "核心交换机");
        o.addProperty("customer_desc", "网络架构咨询");
        o.addProperty("arrived_time", Orders.now());
        o.addProperty("woke_period", "1天");
        o.addProperty("order_sum", r.p("sum"));
        return s(Orders.add(o), "order_no");
      }
      default: return null;
    }
  }

  /** The order numbered no (else the one of id) while its payment is due. */
  static JsonObject unpaid(String no, String id) {
    JsonObject o = Orders.find(no != null && !no.isEmpty() ? no : id);
    return o != null && Orders.status(o) == PAY[Orders.group(o)] ? o : null;
  }
}
