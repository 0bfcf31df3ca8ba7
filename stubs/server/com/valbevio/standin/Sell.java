package com.valbevio.standin;

/** Part of the stand-in ERP server (see {@link Erp}). */
final class Sell {
  static Object handle(Server.Req r) {
    return null;
  }
}
