package com.valbevio.standin;

/** Part of the stand-in ERP server (see {@link Erp}). */
final class Requests {
  static Object handle(Server.Req r) {
    return null;
  }
}
