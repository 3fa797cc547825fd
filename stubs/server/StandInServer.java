/*
 * Stand-in for the app's HTTP server (Config.serverUrl, reached through Retrofit's HttpService),
 * which can't be had here. A small server on 127.0.0.1 built on the JDK's com.sun.net.httpserver
 * and gson: one handler per endpoint that the screens call, each doing its work over the Store,
 * which is seeded from seed.json. Every answer is JSON with errcode, status and datas, as the
 * screens read them. Files under /files/ are served from the Store's uploads, pages under /html/
 * (the map picker html/getpos.html) from this package's html folder.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    /** One endpoint: reads the request and returns what goes into the answer's datas. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by an endpoint to answer with an error code and status instead of datas. */
    public static class Failure extends RuntimeException {
        final int errcode;
        final int status;

        public Failure(int errcode, int status, String message) {
            super(message);
            this.errcode = errcode;
            this.status = status;
        }
    }

    private static final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    public final Store store = new Store();
    private HttpServer http;

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        StartEndpoints.register(server);
        LoginEndpoints.register(server);
        MyEndpoints.register(server);
        ChatEndpoints.register(server);
        PlanEndpoints.register(server);
        ServiceOrderEndpoints.register(server);
        GuideServiceEndpoints.register(server);
        TicketEndpoints.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void add(String name, Endpoint endpoint) {
        endpoints.put("/" + name, endpoint);
    }

    /** The base address, with its trailing slash, for Config.serverUrl and Config.imgUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] file = store.file(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if (path.startsWith("/html/")) {
                java.io.InputStream page = StandInServer.class.getResourceAsStream(path.substring(1));
                send(exchange, page == null ? 404 : 200, page == null ? new byte[0] : page.readAllBytes(), "text/html; charset=utf-8");
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, ("no endpoint " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Request request = new Request(exchange);
            JsonObject answer = new JsonObject();
            synchronized (store) {
                try {
                    Object datas = endpoint.handle(request);
                    answer.addProperty("errcode", 0);
                    answer.addProperty("status", 0);
                    answer.add("datas", gson.toJsonTree(datas));
                } catch (Failure failure) {
                    answer.addProperty("errcode", failure.errcode);
                    answer.addProperty("status", failure.status);
                    answer.addProperty("msg", failure.getMessage());
                }
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in alone: java server.StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in at " + server.url());
    }
}
