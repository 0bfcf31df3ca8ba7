package com.valbevio.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the network between the app and its servers: an HTTP proxy on 127.0.0.1:${http.proxyPort} (JDK only).
 * A request in absolute form (POST http://203.0.113.10:13809/common? HTTP/1.1) it answers itself; after CONNECT
 * host:443 it answers 200, speaks TLS with its own certificate (the key store named by javax.net.ssl.trustStore,
 * which keytool makes here when absent) and answers the requests inside the tunnel. {@link Server} makes the
 * answers; keep-alive throughout.
 */
public final class StandIn {
  static final String SAN = "san=dns:api.example,dns:api.service.example,dns:portal.example,dns:api.weixin.qq.com";

  interface Task { void run() throws Exception; }

  /** Once per JVM: Robolectric loads this class again in each sandbox, so the flag is a system property. */
  public static synchronized void ensureStarted() throws Exception {
    if (System.getProperty("standin.started") != null) return;
    Path ks = Path.of(System.getProperty("standin.keyStore", System.getProperty("javax.net.ssl.trustStore")));
    char[] pw = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
    if (!Files.exists(ks)) keytool(ks, pw);
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(ks)) { store.load(in, pw); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(store, pw);
    KeyManager[] km = kmf.getKeyManagers();
    ServerSocket server = new ServerSocket();
    server.setReuseAddress(true);
    server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("http.proxyPort")));
    daemon(() -> { for (;;) { Socket s = server.accept(); daemon(() -> serve(s, km)); } });
    System.setProperty("standin.started", "true");
  }

  static void keytool(Path ks, char[] pw) throws Exception {
    Files.createDirectories(ks.toAbsolutePath().getParent());
    Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
        "-genkeypair", "-keystore", ks.toString(), "-storetype", "PKCS12", "-storepass", new String(pw),
        "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in",
        "-ext", SAN).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
  }

  static void daemon(Task t) {
    Thread th = new Thread(() -> { try { t.run(); } catch (Exception e) { e.printStackTrace(); } }, "stand-in");
    th.setDaemon(true);
    th.start();
  }

  static void serve(Socket raw, KeyManager[] km) throws Exception {
    try (Socket r = raw) { serve1(raw, km); } catch (IOException e) { } // the client went away
  }

  static void serve1(Socket s, KeyManager[] km) throws Exception {
    String scheme = "http";
    InputStream in = s.getInputStream(); // unbuffered: nothing past the CONNECT request may be swallowed
    OutputStream out = s.getOutputStream();
    for (String line; (line = readLine(in)) != null; ) {
      if (line.isEmpty()) continue;
      String[] req = line.split(" "); // METHOD TARGET HTTP/1.1
      Map<String, String> h = new HashMap<>();
      for (String l; (l = readLine(in)) != null && !l.isEmpty(); )
        h.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(Locale.ROOT), l.substring(l.indexOf(':') + 1).trim());
      if (req[0].equals("CONNECT")) { // CONNECT api.example:443: from here on, TLS with our certificate
        out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        // TLS of the provider first now: Conscrypt in a Robolectric test. SunJSSE there dies with "unhandled field
        // class java.security.spec.ECFieldF2m" (its NamedGroup table takes EC parameters from the first provider).
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(km, null, null);
        SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, req[1].replaceFirst(":\\d+$", ""), 443, true);
        ssl.setUseClientMode(false);
        s = ssl; in = ssl.getInputStream(); out = ssl.getOutputStream(); scheme = "https";
        continue;
      }
      URI u = new URI(req[1].startsWith("/") ? scheme + "://" + h.get("host") + req[1] : req[1]);
      if ("100-continue".equalsIgnoreCase(h.get("expect")))
        out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
      Server.Reply rep = Server.handle(new Server.Req(req[0], u, h, readBody(in, h)));
      out.write(("HTTP/1.1 " + rep.status + (rep.status == 200 ? " OK" : " ") + "\r\nContent-Type: " + rep.type + "\r\nContent-Length: "
          + rep.body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
      out.write(rep.body);
      out.flush();
      if ("close".equalsIgnoreCase(h.get("connection"))) break;
    }
  }

  static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
    if (!"chunked".equalsIgnoreCase(h.get("transfer-encoding")))
      return in.readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0")));
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int len; (len = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in))
      b.write(in.readNBytes(len));
    for (String t; (t = readLine(in)) != null && !t.isEmpty(); ) { } // trailers
    return b.toByteArray();
  }

  /** A CRLF-ended line, or null at end of stream. */
  static String readLine(InputStream in) throws IOException {
    StringBuilder b = new StringBuilder();
    for (int c; (c = in.read()) != '\n'; ) {
      if (c < 0) return b.length() == 0 ? null : b.toString();
      if (c != '\r') b.append((char) c);
    }
    return b.toString();
  }
}
