// Part of the stand-in for the bank's server (the real one can't be had): the HTTP server, the
// MPC wire format as the app writes and reads it (MpcRequestSender, MpcRequest, MpcResponse,
// MpcApiServices, HealthCheckApiService) and the REST calls of the Retrofit interfaces (JSON
// bodies that carry the session, errors as Global.getErrorMessage reads them). Opcodes and paths
// are served by the area classes (SignInOps, MainScreenOps, AccountOps, TransferOps, BillOps,
// ChequeOps, LoanStatementOps), each putting its handlers into the tables with on() and rest();
// TokenOps and NfcOps serve paths of their own; SmsGateway serves the MPC operations sent by SMS.
package bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BankServer {

    /** Who may send an opcode. */
    enum Access {
        /** No session yet (activation, login, forgotten password): the handler checks the device. */
        OPEN,
        /** Any live session, also the one 5111 opens before the SMS verification. */
        ANY_SESSION,
        /** A live session of a verified device (after 5113 or 5121). */
        SESSION
    }

    /** One MPC request as the app sends it (MpcRequest's JSON keys), with its session once checked. */
    static final class Call {
        final JsonObject json;
        final int op;
        final String[] ed;
        Bank.Session session;
        /** The reply's description ("ds"), which some screens show on success too. */
        String description = "";

        Call(JsonObject json) {
            this.json = json;
            this.op = json.get("op").getAsInt();
            JsonArray array = json.has("ed") && json.get("ed").isJsonArray() ? json.getAsJsonArray("ed") : new JsonArray();
            ed = new String[array.size()];
            for (int i = 0; i < ed.length; i++) {
                ed[i] = array.get(i).isJsonNull() ? null : array.get(i).getAsString();
            }
        }

        /** A header field ("se", "a1", "a2", "de", "mo", "sn", ...), or "" when absent. */
        String field(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The extra data, which must have exactly n entries; absent entries read as "". */
        String[] extra(int n) {
            if (ed.length != n) {
                throw new Refusal(1001102, "The request is not complete.");
            }
            String[] values = new String[n];
            for (int i = 0; i < n; i++) values[i] = ed[i] == null ? "" : ed[i];
            return values;
        }
    }

    /** A non-zero MPC status with its description (and extra data where the app reads some). */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String[] extra;

        Refusal(int status, String message, String... extra) {
            super(message);
            this.status = status;
            this.extra = extra;
        }
    }

    interface Op {
        /** The extra data of the reply (status 0); refuses by throwing a Refusal. */
        String[] run(Call call);
    }

    interface Rest {
        /** The reply's JSON body (an object, or an array for a list); refuses by throwing a Refusal. */
        JsonElement run(JsonObject body, Bank.Session session);
    }

    private static final class Route {
        final Access access;
        final Op op;

        Route(Access access, Op op) {
            this.access = access;
            this.op = op;
        }
    }

    private final Map<Integer, Route> table = new HashMap<>();
    private final Map<String, Rest> restTable = new HashMap<>();
    private final Bank bank;
    private final SmsGateway smsGateway;
    private final HttpServer http;
    private final ExecutorService executor;

    private BankServer(int port, Path seed) throws IOException {
        bank = new Bank(seed);
        new SignInOps(bank).register(this);
        new MainScreenOps(bank).register(this);
        new AccountOps(bank).register(this);
        new TransferOps(bank).register(this);
        new ChequeOps(bank).register(this);
        new LoanStatementOps(bank).register(this);
        new RenreFenOps(bank).register(this);
        BillOps bills = new BillOps(bank);
        bills.register(this);
        smsGateway = new SmsGateway(this, seed.resolveSibling("sms-key.pem"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/mb/biz/s02/", this::mpc);
        http.createContext("/mb/w01/s01/", this::mpc);
        http.createContext("/mb/pichak/", this::mpc);
        http.createContext("/api/", this::rest);
        // no session: the token app activates on its own
        http.createContext("/api/bankingservices/TokenActivation/", new TokenOps(bank)::handle);
        // no session either: a card is registered for NFC payment from the login screen
        http.createContext("/nfc/", new NfcOps(bank)::handle);
        // "serverSeconds;offset;validSeconds" (ServerTimeSync.fetchServerTime)
        http.createContext("/mb/server-time", ex -> text(ex, serverTime()));
        http.createContext("/mb/region-name", ex -> text(ex, "local"));
        // the branch database of MapActivity and the FAQ that the app's sync pulls: public, no session
        http.createContext("/api/branches", ex -> page(ex, ex.getRequestURI().getPath().endsWith("/database-info")
                ? bank.branchesInfo() : bank.branches.toString()));
        http.createContext("/sync/faq", ex -> page(ex, bank.faqDocuments()));
        http.createContext("/HealthCheck", ex -> text(ex, "OK"));
        // the bill image addresses that 5564 hands out
        http.createContext("/bill-image/", ex -> {
            String text;
            synchronized (bank) {
                try {
                    text = bills.billText(ex.getRequestURI().getPath().substring("/bill-image/".length()));
                } catch (Refusal r) {
                    text = r.getMessage();
                }
            }
            page(ex, text);
        });
        bank.address = "http://127.0.0.1:" + port;
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "bank-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts the stand-in on 127.0.0.1:port with the state of stubs/server/seed.json. */
    public static BankServer start(int port) throws IOException {
        BankServer server = new BankServer(port, Path.of("stubs", "server", "seed.json"));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Puts the state back to the seed. */
    public void reset() throws IOException {
        bank.reset();
    }

    /** The text of the last SMS the bank sent to this mobile number (any, where it is empty), or null. */
    public String lastSmsTo(String mobile) {
        return bank.lastSmsTo(mobile);
    }

    /**
     * The data SMS of one message that a phone sent to one of the bank's numbers, as the carrier
     * hands them over: the texts of the reply SMS, sent back from that number.
     */
    public List<String> sms(String phone, String bankNumber, List<byte[]> parts) {
        return smsGateway.receive(phone, bankNumber, parts);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7022;
        start(port);
        System.out.println("Bank server stand-in on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    void on(int opCode, Access access, Op op) {
        table.put(opCode, new Route(access, op));
    }

    /** A REST call (POST of a JSON body) for a live session of a verified device. */
    void rest(String path, Rest op) {
        restTable.put("/" + path, op);
    }

    /**
     * POST of an MpcRequest to its postfix: /mb/biz/s02/ for opcodes below 5500, 5210 and 6810,
     * /mb/pichak/ for the cheque opcodes, else /mb/w01/s01/.
     */
    private void mpc(HttpExchange ex) throws IOException {
        try {
            Call call;
            try {
                call = new Call(JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (RuntimeException e) {
                ex.sendResponseHeaders(400, -1);
                return;
            }
            boolean biz = call.op < 5500 || call.op == 5210 || call.op == 6810;
            // BelnotixApiServices sends 7000, 7001, 7004 and 7005 to their own paths
            String[] pichak = {"inquiry", "accept", "", "", "issue", "inquiry-issuer"};
            String expected = call.op >= 7000 && call.op <= 7005 ? "/mb/pichak/" + pichak[call.op - 7000]
                    : biz ? "/mb/biz/s02/" : "/mb/w01/s01/";
            String path = ex.getRequestURI().getPath();
            if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith(expected)) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            // HeaderInterceptor sends the device id as a header too.
            if (!call.field("de").equals(ex.getRequestHeaders().getFirst("device-id"))) {
                ex.sendResponseHeaders(400, -1);
                return;
            }
            JsonObject reply = serve(call);
            if (reply == null) {
                ex.sendResponseHeaders(403, -1);
                return;
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /**
     * Serves one MPC request, come over HTTP or by SMS: the reply as MpcResponse's JSON, or null
     * where the opcode needs a live session that the request does not name.
     */
    JsonObject serve(Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("tr", call.json.has("tr") ? call.json.get("tr").getAsLong() : 0);
        reply.addProperty("op", call.op);
        reply.addProperty("sc", 1);
        reply.addProperty("sm", serverTime());
        reply.addProperty("ad", "");
        String[] extra;
        int status;
        String description;
        synchronized (bank) {
            Route route = table.get(call.op);
            if (route != null && route.access != Access.OPEN && !liveSession(call, route.access)) {
                System.out.println("MPC " + call.op + " tr " + call.field("tr") + ": no session (403)");
                return null;
            }
            try {
                if (route == null) {
                    throw new Refusal(1001001, "This operation is not available.");
                }
                extra = route.op.run(call);
                status = 0;
                description = call.description;
            } catch (Refusal r) {
                extra = r.extra;
                status = r.status;
                description = r.getMessage();
            }
        }
        System.out.println("MPC " + call.op + " tr " + call.field("tr") + ": " + status
                + (description.isEmpty() ? "" : " " + description));
        reply.addProperty("st", status);
        reply.addProperty("ds", description);
        reply.add("ed", new Gson().toJsonTree(extra));
        return reply;
    }

    /**
     * POST of a JSON body whose sessionId names a live session of the device that the device-id
     * header names (403 otherwise). A refusal is a 500; errors carry {"error": {"code", "message"}}.
     */
    private void rest(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Rest op = restTable.get(path);
            int code = 200;
            JsonElement reply;
            synchronized (bank) {
                try {
                    if (op == null || !"POST".equals(ex.getRequestMethod())) {
                        throw new Refusal(404, "This service is not available.");
                    }
                    JsonObject body;
                    try {
                        body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                                StandardCharsets.UTF_8)).getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw new Refusal(400, "The request is not complete.");
                    }
                    Bank.Session session = body.has("sessionId") && !body.get("sessionId").isJsonNull()
                            ? bank.sessions.get(body.get("sessionId").getAsString()) : null;
                    if (session == null || !session.verified || bank.devices.get(session.device.id) != session.device
                            || !session.device.id.equals(ex.getRequestHeaders().getFirst("device-id"))) {
                        throw new Refusal(403, "Your session has ended. Please log in again.");
                    }
                    reply = op.run(body, session);
                } catch (Refusal r) {
                    code = r.status == 404 || r.status == 400 || r.status == 403 ? r.status : 500;
                    JsonObject error = new JsonObject();
                    error.addProperty("code", String.valueOf(r.status));
                    error.addProperty("message", r.getMessage());
                    // Global.getErrorMessage reads the message only where validationErrors is null
                    error.add("validationErrors", JsonNull.INSTANCE);
                    JsonObject errorReply = new JsonObject();
                    errorReply.add("error", error);
                    reply = errorReply;
                }
            }
            System.out.println("REST " + path + ": " + code
                    + (code == 200 ? "" : " " + reply.getAsJsonObject().getAsJsonObject("error").get("message").getAsString()));
            byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // "seconds;offset", which AccountInfoLoader and EvvaDorCall date the receipt with
            ex.getResponseHeaders().set("X-Server-Time", System.currentTimeMillis() / 1000 + ";0");
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    /** The request's se names a live session of the device it comes from, with that device's tokens. */
    private boolean liveSession(Call call, Access access) {
        Bank.Session session = bank.sessions.get(call.field("se"));
        if (session == null || (access == Access.SESSION && !session.verified)) {
            return false;
        }
        Bank.Device device = session.device;
        if (bank.devices.get(device.id) != device || !device.id.equals(call.field("de"))
                || !device.token1.equals(call.field("a1")) || !device.token2.equals(call.field("a2"))) {
            return false;
        }
        call.session = session;
        return true;
    }

    /** A field of a REST body as text, "" when absent. */
    static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String serverTime() {
        return System.currentTimeMillis() / 1000 + ";0;3600";
    }

    private static void text(HttpExchange ex, String text) throws IOException {
        if (!ex.getRequestURI().getPath().equals(ex.getHttpContext().getPath())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        } else {
            page(ex, text);
        }
    }

    /** A GET answered with plain text. */
    private static void page(HttpExchange ex, String text) throws IOException {
        try {
            if (!"GET".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }
}
