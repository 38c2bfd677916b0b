package com.telvolia.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stands for the app's server (the SOAP service MCSWSIAPI.asmx under /RMIF6/, its download
 * folder and its web pages) on this machine. Start: StubServer.start(0) in-process, or
 * main [port] (default 8080). Point the app at baseUrl() with -Dylmc.server.url=...
 */
public class StubServer {
    /** The job areas; each registers its service codes in its own class. */
    private static final Services.Area[] AREAS = {
            new LoginServices(),
            new PublicServices(),
            new HospitalServices(),
            new DeliveryServices(),
            new SalesVolumeServices(),
            new AttendanceServices(),
            new MallServices(),
            new OrderServices(),
            new VisitServices(),
            new WebServices(),
    };
    private static final String SOAP_NS = "http://www.w3.org/2003/05/soap-envelope";

    private final HttpServer http;
    private final ExecutorService executor;
    public final Store store = new Store();
    private final Services services = new Services(store);

    private StubServer(int port) throws IOException {
        for (Services.Area area : AREAS) area.register(services, store);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (IOException clientGone) {
                    // the app dropped the call (e.g. a disposed subscription)
                } catch (Exception e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/RMIF6/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl() + " (-Dylmc.server.url=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    private void route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()) + "/RMIF6/";
        if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/MCSWSIAPI.asmx")) {
            soap(exchange, base);
        } else if (path.startsWith("/RMIF6/Download/")) {
            byte[] file = store.files.get(URLDecoder.decode(path.substring("/RMIF6/Download/".length()), "UTF-8"));
            if (file == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(exchange, 200, "application/octet-stream", file);
        } else if (path.endsWith(".aspx") || path.endsWith(".html")) {
            send(exchange, 200, "text/html; charset=utf-8", page(path, exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** SOAP 1.2: Call/RequestPackJson in, CallResponse/CallResult out; a soap12:Fault on errors. */
    private void soap(HttpExchange exchange, String base) throws IOException {
        String ns = "";
        String pack;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            Element json = (Element) doc.getElementsByTagNameNS("*", "RequestPackJson").item(0);
            if (json == null) throw new IllegalArgumentException("RequestPackJson missing");
            ns = json.getParentNode().getNamespaceURI();
            pack = json.getTextContent();
        } catch (Exception e) {
            fault(exchange, 400, "soap12:Sender", String.valueOf(e.getMessage()));
            return;
        }
        String result;
        try {
            result = services.dispatch(pack, base);
        } catch (Exception e) {
            e.printStackTrace();
            fault(exchange, 500, "soap12:Receiver", String.valueOf(e));
            return;
        }
        send(exchange, 200, "application/soap+xml; charset=utf-8", envelope("<CallResponse xmlns=\"" + escape(ns == null ? "" : ns)
                + "\"><CallResult>" + escape(result) + "</CallResult></CallResponse>"));
    }

    private void fault(HttpExchange exchange, int status, String code, String reason) throws IOException {
        send(exchange, status, "application/soap+xml; charset=utf-8", envelope("<soap12:Fault><soap12:Code><soap12:Value>" + code
                + "</soap12:Value></soap12:Code><soap12:Reason><soap12:Text xml:lang=\"zh\">" + escape(reason)
                + "</soap12:Text></soap12:Reason></soap12:Fault>"));
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:soap12=\"" + SOAP_NS + "\"><soap12:Body>"
                + body + "</soap12:Body></soap12:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    /** A web page names the page it was asked for: the module's name for AppSwitch.aspx?PageID=N. */
    private String page(String path, String query) throws Exception {
        String title = path.substring(path.lastIndexOf('/') + 1);
        String pageId = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("PageID=")) pageId = URLDecoder.decode(pair.substring(7), "UTF-8");
        }
        if (pageId != null && store.find("AppModule", "ID", pageId) != null) {
            title = store.find("AppModule", "ID", pageId).get("Name").getAsString();
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(path) + "</p><p>" + escape(query == null ? "" : URLDecoder.decode(query, "UTF-8"))
                + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
