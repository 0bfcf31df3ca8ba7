/*
 * Answers the sign-in, registration and WeChat sns calls from in-memory maps that the standin.test
 * endpoints also fill, so users, codes and tokens last only as long as the process, and a token
 * issued here is never expired or revoked.
 */
package com.valbevio.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the sign-in and portal services: api.example, api.service.example, portal.example and WeChat's
 * sns endpoints (api.weixin.qq.com). Answers {success, msg, data} as the sign-in screens parse it, oauth/token as
 * an OAuth server does. Tests: standin.test/portal/sms?mobile= (the code sent), /portal/user?mobile=&password=
 * (a registered user), /portal/wxcode[?unionid=] (the code WeChat hands the app for that WeChat user).
 */
final class Portal {
  /** Sign-in users by mobile, in the fields of LoginNewBean plus their password. */
  static final Map<String, JsonObject> users = new LinkedHashMap<>();
  static final Map<String, JsonObject> companies = new LinkedHashMap<>();
  /** SMS codes by mobile, users' mobiles by token, WeChat unionids by auth code and by WeChat token. */
  static final Map<String, String> sms = new HashMap<>(), tokens = new HashMap<>(), wxCodes = new HashMap<>(),
      wxTokens = new HashMap<>();
  static final Random RND = new Random();

  static Object handle(Server.Req r) {
    if (Erp.erp(r)) return null;
    if (r.host.equals("standin.test")) return test(r);
    if (r.host.equals("api.weixin.qq.com")) return weChat(r);
    if (r.path.endsWith("/protocol/missive/info/detail/code")) {
      JsonObject text = Erp.seed.getAsJsonObject("agreements").getAsJsonObject(r.p("code"));
      return text == null ? reply(false, "协议不存在", null) : reply(true, "", text);
    }
    if (r.host.equals("portal.example")) {
      JsonElement page = Erp.seed.getAsJsonObject("pages").get(r.path);
      return page == null ? null : new Server.Reply(200, "text/html; charset=utf-8", page.getAsString().getBytes(StandardCharsets.UTF_8));
    }
    if (!r.host.startsWith("api.")) return null;
    JsonObject b = r.text().startsWith("{") ? r.json() : new JsonObject();
    String m = s(b, "mobile");
    JsonObject user = m == null ? null : users.get(m);
    boolean codeOk = m != null && sms.containsKey(m) && sms.get(m).equals(s(b, "smsCode"));
    switch (r.path.replaceFirst("^/(service-)?itsd/", "")) {
      case "userRegister/sendSmsCode":
        if (m == null || !m.matches("1[3-9]\\d{9}")) return reply(false, "手机号码格式错误", null);
        sms.put(m, String.format("%06d", RND.nextInt(1000000)));
        return reply(true, "验证码已发送", null);
      case "userRegister/checkSmsCode":
        return reply(true, "", !codeOk ? "INVALID_SMS_CODE" : user != null ? "MOBILE_EXISTED" : null);
      case "oauth/token": return token(r);
      case "userBase/currentUser": {
        String auth = r.headers.getOrDefault("authorization", r.p("Authorization"));
        JsonObject u = auth == null ? null : users.get(tokens.get(auth.replaceFirst("^Bearer ", "")));
        if (u == null) return status(401, "{\"error\":\"invalid_token\"}");
        JsonObject d = u.deepCopy();
        d.remove("password");
        return reply(true, "", d);
      }
      case "userRegister/findOrCreateEnterpriseByName":
        return reply(true, "", companies.computeIfAbsent(r.p("enterpriseName"), n -> {
          JsonObject c = new JsonObject();
          c.addProperty("id", String.valueOf(companies.size() + 1));
          c.addProperty("eiName", n);
          c.addProperty("eiUnifiedSocialCreditCode", String.format("91110000%010d", companies.size() + 1));
          return c;
        }));
      case "userRegister/save":
        if (!codeOk) return reply(false, "验证码错误", null);
        if (user != null) return reply(false, "该手机号已注册", null);
        user = addUser(m, s(b, "password"));
        user.addProperty("uiEnterpriseId", s(b, "enterpriseId"));
        user.addProperty("uiEnterpriseCode", s(b, "enterpriseCode"));
        user.addProperty("uiEnterpriseName", s(b, "enterpriseName"));
        return reply(true, "注册成功", null);
      case "userRegister/resetPasswordBySms":
        if (!codeOk) return reply(false, "验证码错误", null);
        if (user == null) return reply(false, "该手机号未注册", null);
        user.addProperty("password", s(b, "password"));
        return reply(true, "密码已重置", null);
      case "userRegister/checkBindStatus":
        return reply(true, "", byUnionId(s(b, "credentialKey")) != null);
      case "userRegister/bindSecretKey":
        if (!codeOk) return reply(false, "验证码错误", null);
        if (user == null) return reply(false, "该手机号未注册", null);
        user.addProperty("uiWechatUnionId", s(b, "credentialKey"));
        return reply(true, "绑定成功", true);
      default: return null;
    }
  }

  /** The password grant; username is {loginType, username, password}: PASSWORD, SMS (code) or WECHAT (unionid). */
  static Object token(Server.Req r) {
    // Only username and password are read: grant_type and the client's credentials are never
    // checked, unlike an OAuth server, which requires grant_type and rejects an unsupported one.
    JsonObject login = JsonParser.parseString(r.p("username")).getAsJsonObject();
    String type = s(login, "loginType"), name = s(login, "username"), pw = r.p("password");
    JsonObject u = type.equals("WECHAT") ? byUnionId(name) : users.get(name);
    if (u == null || !pw.equals(type.equals("PASSWORD") ? s(u, "password") : type.equals("SMS") ? sms.get(name) : name))
      return status(400, "{\"error\":\"invalid_grant\",\"error_description\":\"Bad credentials\"}");
    String token = UUID.randomUUID().toString();
    tokens.put(token, s(u, "uiMobile"));
    JsonObject t = new JsonObject();
    t.addProperty("access_token", token);
    t.addProperty("token_type", "bearer");
    t.addProperty("refresh_token", UUID.randomUUID().toString());
    // expires_in is a fixed figure only: the token stays in tokens and is accepted by
    // userBase/currentUser for as long as the process runs.
    t.addProperty("expires_in", 43199);
    t.addProperty("scope", "all");
    return t;
  }

  /** WeChat's sns: an auth code for a WeChat token, the token for the user's info. */
  static Object weChat(Server.Req r) {
    JsonObject o = new JsonObject();
    if (r.path.equals("/sns/oauth2/access_token")) {
      // Only code is read: appid, secret and grant_type are ignored, whereas WeChat checks them
      // before exchanging a code.
      String union = wxCodes.remove(r.p("code"));
      if (union == null) return error(o, 40029, "invalid code");
      String token = UUID.randomUUID().toString();
      wxTokens.put(token, union);
      o.addProperty("access_token", token);
      o.addProperty("expires_in", 7200);
      o.addProperty("refresh_token", UUID.randomUUID().toString());
      o.addProperty("openid", "o" + union);
      o.addProperty("scope", "snsapi_userinfo");
      o.addProperty("unionid", union);
      return o;
    }
    if (r.path.equals("/sns/userinfo")) {
      // The token alone selects the user, and the openid sent is not compared with it; the profile
      // is a fixed nickname with the openid and unionid derived from the test's unionid, not a
      // real WeChat profile.
      String union = wxTokens.get(r.p("access_token"));
      if (union == null) return error(o, 40001, "invalid credential");
      o.addProperty("openid", "o" + union);
      o.addProperty("nickname", "微信用户");
      o.addProperty("unionid", union);
      return o;
    }
    return null;
  }

  static Object test(Server.Req r) {
    switch (r.path) {
      case "/portal/sms": return sms.getOrDefault(r.p("mobile"), "");
      case "/portal/user": return s(addUser(r.p("mobile"), r.p("password")), "id");
      case "/portal/wxcode": {
        String code = UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, r.params.getOrDefault("unionid", "u" + UUID.randomUUID().toString().replace("-", "")));
        return code;
      }
      default: return null;
    }
  }

  static JsonObject addUser(String mobile, String password) {
    JsonObject u = new JsonObject();
    u.addProperty("id", String.valueOf(users.size() + 1));
    u.addProperty("uiMobile", mobile);
    u.addProperty("uiName", mobile);
    u.addProperty("password", password);
    users.put(mobile, u);
    return u;
  }

  static JsonObject byUnionId(String union) {
    for (JsonObject u : users.values()) if (union != null && union.equals(s(u, "uiWechatUnionId"))) return u;
    return null;
  }

  static String s(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  static JsonObject error(JsonObject o, int code, String msg) {
    o.addProperty("errcode", code);
    o.addProperty("errmsg", msg);
    return o;
  }

  static Server.Reply status(int status, String json) {
    return new Server.Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
  }

  static JsonObject reply(boolean success, String msg, Object data) {
    JsonObject o = new JsonObject();
    o.addProperty("success", success);
    o.addProperty("msg", msg);
    if (data != null) o.add("data", Server.GSON.toJsonTree(data));
    return o;
  }
}
