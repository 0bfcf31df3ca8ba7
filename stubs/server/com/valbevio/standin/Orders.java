package com.valbevio.standin;

import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Part of the stand-in ERP server (see {@link Erp}): the orders of every kind, their states and details. */
final class Orders {
  static final List<JsonObject> orders = new ArrayList<>();
  static int next = 1;

  /** Stores a new order: gives it its id, order_no and create_time. */
  static JsonObject add(JsonObject order) {
    int n = next++;
    order.addProperty("id", String.valueOf(n));
    order.addProperty("order_no", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", n));
    order.addProperty("create_time", now());
    orders.add(order);
    return order;
  }

  static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

  static Object handle(Server.Req r) {
    return null;
  }
}
