/*
 * Stand-in for the app's own challenge server, which can't be had here. It answers GET
 * /challenges on port 8765 of this machine (the string resource challenges_url) with the contents
 * of the JSON file it is given, read anew for each request.
 *
 * Run: java stubs/ChallengeServer.java FILE
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ChallengeServer {
  public static final int PORT = 8765;

  public static void main(String[] args) throws IOException {
    start(Path.of(args[0]));
    System.out.println("Serving " + args[0] + " at http://localhost:" + PORT + "/challenges");
  }

  /** Starts serving the file; stop the returned server when done. */
  public static HttpServer start(Path file) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
    server.createContext("/challenges", exchange -> {
      if (!"GET".equals(exchange.getRequestMethod())) {
        exchange.sendResponseHeaders(405, -1);
        exchange.close();
        return;
      }
      byte[] body = Files.readAllBytes(file);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    return server;
  }
}
