package com.valbevio.standin;

import com.google.gson.JsonObject;

/**
 * Stand-in for the sign-in and portal services: api.example, api.service.example, portal.example and WeChat's
 * sns endpoints (api.weixin.qq.com). Answers {success, msg, data} as the sign-in screens parse it.
 */
final class Portal {
  static Object handle(Server.Req r) {
    if (Erp.erp(r)) return null;
    if (r.path.endsWith("/protocol/missive/info/detail/code")) {
      JsonObject text = Erp.seed.getAsJsonObject("agreements").getAsJsonObject(r.p("code"));
      return text == null ? reply(false, "协议不存在", null) : reply(true, "", text);
    }
    return null;
  }

  static JsonObject reply(boolean success, String msg, Object data) {
    JsonObject o = new JsonObject();
    o.addProperty("success", success);
    o.addProperty("msg", msg);
    if (data != null) o.add("data", Server.GSON.toJsonTree(data));
    return o;
  }
}
