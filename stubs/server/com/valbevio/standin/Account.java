package com.valbevio.standin;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the stand-in ERP server (see {@link Erp}): users, SMS codes, addresses, profiles and balances. */
final class Account {
  /** The users by id, each in the fields of the app's LoginBean. */
  static final Map<String, JsonObject> users = new LinkedHashMap<>();

  static Object handle(Server.Req r) {
    return null;
  }
}
