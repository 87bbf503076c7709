package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;

/**
 * Stand-in for the app's backend, its SMS gateway and its Aliyun OSS bucket, none of which can be
 * had here. A small HTTP server on 127.0.0.1 that keeps everything in memory and serves:
 * <ul>
 * <li>the app's API under api/customer/ and api/server/ (the role prefix picks the account store)
 * and the bank-card routes under api/bankCard/ (the worker comes from the token);</li>
 * <li>OSS PutObject (HTTP PUT) and GET of the stored objects, path style (/bucket/key) or
 * virtual-host / CNAME style (the path is the key).</li>
 * </ul>
 * Every answer is {"code","message","data"}; 200 is OK, 201 carries a token in data, -1 means the
 * request carried no valid token, any other code (400) is a refusal with a readable message.
 * SMS codes are written to System.out and readable through {@link #smsCode}.
 * Run alone: {@code java -cp gson.jar:classes stub.server.Backend [port]}.
 */
public final class Backend {

    public static final String CUSTOMER = "customer";
    public static final String WORKER = "server";
    /** Routes under the server root (api/bankCard/...), without a role prefix. */
    static final String ROOT = "root";
    static final String BOTH = "both";
    static final int PAGE_SIZE = 10;

    final Catalogue cat;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private int nextId = 1;
    private volatile boolean offline;

    // State, guarded by this.
    final Map<Integer, Model.Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** role|mobile|smsType to the code last sent. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** role|mobile|smsType of codes checked and not yet used by the step that needs them. */
    final Set<String> verified = new HashSet<>();
    final Map<Integer, Model.Patient> patients = new LinkedHashMap<>();
    final Map<Integer, Model.Order> orders = new LinkedHashMap<>();
    final List<Model.Trade> trades = new ArrayList<>();
    final List<Model.Message> messages = new ArrayList<>();
    final List<Model.BankCard> bankCards = new ArrayList<>();
    final List<Model.Invoice> invoices = new ArrayList<>();
    final List<Model.Feedback> feedback = new ArrayList<>();
    final Map<String, Model.Payment> payments = new LinkedHashMap<>();
    /** OSS objects by key, in upload order. */
    final Map<String, StoredObject> objects = new LinkedHashMap<>();

    static final class StoredObject {
        final byte[] bytes;
        final String contentType;
        final String etag;

        StoredObject(byte[] bytes, String contentType, String etag) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.etag = etag;
        }
    }

    private Backend() throws IOException {
        cat = Catalogue.load();
        new AccountRoutes(this).register();
        new OrderRoutes(this).register();
        for (String icon : cat.icons) {
            byte[] png = Catalogue.read("icons/" + icon);
            objects.put("shdz/static/" + icon, new StoredObject(png, "image/png", md5Hex(png)));
        }
    }

    // ---------------------------------------------------------------- Java API

    /** Starts a new stand-in on a free loopback port. */
    public static Backend start() throws IOException {
        return start(0);
    }

    /** Starts a new stand-in on the given loopback port (0: a free one). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        b.executor = Executors.newCachedThreadPool();
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Stands in for the network failing: while set, every connection is closed with no answer. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the app's base URL and OSS endpoint settings. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The SMS code last sent to a mobile for a purpose (smsType "1".."6"), or null. */
    public synchronized String smsCode(String role, String mobile, String smsType) {
        return smsCodes.get(role(role) + "|" + mobile + "|" + smsType);
    }

    /** Stands in for the operator approving a worker's documents. */
    public synchronized void approveWorker(String mobile) {
        Model.Account a = need(WORKER, mobile);
        a.authStatus = 1;
        a.errorFields = "";
    }

    /** Stands in for the operator rejecting a worker; fields as the app names them (name, idCard, profile...). */
    public synchronized void rejectWorker(String mobile, String... errorFields) {
        Model.Account a = need(WORKER, mobile);
        a.authStatus = -1;
        a.errorFields = String.join("|", errorFields);
    }

    /** Stands in for the operator sending a message to a user; returns its id. */
    public synchronized int addMessage(String role, String mobile, String title, String content) {
        Model.Message m = new Model.Message();
        m.id = nextId();
        m.accountId = need(role, mobile).id;
        m.title = title;
        m.content = content;
        m.createTime = System.currentTimeMillis();
        messages.add(m);
        return m.id;
    }

    /** Stands in for the session expiring on the server: the account's token stops working (code -1). */
    public synchronized void expireSession(String role, String mobile) {
        Model.Account a = need(role, mobile);
        tokens.values().removeIf(id -> id == a.id);
    }

    /**
     * Stands in for the operator disabling an account: its requests then fail with HTTP 403 and a
     * body with code 503, and it cannot sign in.
     */
    public synchronized void disableAccount(String role, String mobile) {
        need(role, mobile).disabled = true;
    }

    /** Moves an order to a status where no screen does it in a test (no other effect). */
    public synchronized void setOrderStatus(int orderId, int status) {
        orders.get(orderId).status = status;
    }

    public synchronized int orderStatus(int orderId) {
        return orders.get(orderId).status;
    }

    public synchronized Model.Order order(int orderId) {
        return orders.get(orderId);
    }

    public synchronized Model.Order orderByNo(String orderNo) {
        for (Model.Order o : orders.values()) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** A customer's orders, or the orders a worker accepted, oldest first. */
    public synchronized List<Model.Order> orders(String role, String mobile) {
        Model.Account a = need(role, mobile);
        List<Model.Order> list = new ArrayList<>();
        for (Model.Order o : orders.values()) {
            if (a.role.equals(CUSTOMER) ? o.customerId == a.id : o.workerId == a.id) {
                list.add(o);
            }
        }
        return list;
    }

    /** The account, or null. */
    public synchronized Model.Account account(String role, String mobile) {
        return find(role(role), mobile);
    }

    public synchronized double balance(String role, String mobile) {
        return need(role, mobile).balance;
    }

    /** Sets a balance directly, standing in for an operator's adjustment (no trade record). */
    public synchronized void setBalance(String role, String mobile, double balance) {
        need(role, mobile).balance = money(balance);
    }

    public synchronized List<Model.Patient> patients(String mobile) {
        int owner = need(CUSTOMER, mobile).id;
        List<Model.Patient> list = new ArrayList<>();
        for (Model.Patient p : patients.values()) {
            if (p.ownerId == owner) {
                list.add(p);
            }
        }
        return list;
    }

    public synchronized List<Model.Trade> trades(String role, String mobile) {
        return owned(trades, t -> t.accountId, need(role, mobile).id);
    }

    public synchronized List<Model.Message> messages(String role, String mobile) {
        return owned(messages, m -> m.accountId, need(role, mobile).id);
    }

    public synchronized List<Model.BankCard> bankCards(String mobile) {
        return owned(bankCards, c -> c.accountId, need(WORKER, mobile).id);
    }

    public synchronized List<Model.Feedback> feedback(String role, String mobile) {
        return owned(feedback, f -> f.accountId, need(role, mobile).id);
    }

    public synchronized List<Model.Invoice> invoices(String mobile) {
        int id = need(CUSTOMER, mobile).id;
        List<Model.Invoice> list = new ArrayList<>();
        for (Model.Invoice i : invoices) {
            if (i.customerId == id) {
                list.add(i);
            }
        }
        return list;
    }

    /** An Alipay/WeChat payment by its number (order, reward or recharge number), or null. */
    public synchronized Model.Payment payment(String no) {
        return payments.get(no);
    }

    /** Keys of the stored OSS objects, in upload order. */
    public synchronized List<String> objectKeys() {
        return new ArrayList<>(objects.keySet());
    }

    /** The bytes of a stored OSS object, or null. */
    public synchronized byte[] object(String key) {
        StoredObject o = objects.get(key);
        return o == null ? null : o.bytes;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Res handle(Req q) throws Exception;
    }

    private static final class Route {
        String role;
        String method;
        String[] parts;
        boolean auth;
        Handler handler;
    }

    /** A parsed request. role is the path's role, or the token's role on root routes. */
    static final class Req {
        String role;
        Model.Account user;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        JsonObject json = new JsonObject();

        /** A parameter from the path, the form, the query or the JSON body; null when absent. */
        String str(String name) {
            if (path.containsKey(name)) {
                return path.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        /** Trimmed text, "" when absent. */
        String text(String name) {
            String s = str(name);
            return s == null ? "" : s.trim();
        }

        int integer(String name) {
            String s = str(name);
            if (s == null) {
                throw new IllegalArgumentException("missing " + name);
            }
            return (int) Double.parseDouble(s.trim());
        }

        int integer(String name, int absent) {
            return str(name) == null || text(name).isEmpty() ? absent : integer(name);
        }

        double num(String name) {
            String s = str(name);
            if (s == null) {
                throw new IllegalArgumentException("missing " + name);
            }
            return Double.parseDouble(s.trim());
        }
    }

    /** The response envelope. */
    static final class Res {
        final int code;
        final String message;
        final Object data;

        Res(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static Res ok(String message, Object data) {
        return new Res(200, message, data);
    }

    static Res ok(String message) {
        return new Res(200, message, null);
    }

    static Res fail(String message) {
        return new Res(400, message, null);
    }

    /** Code 201: signed in, data = the token. */
    static Res token(String message, String token) {
        return new Res(201, message, token);
    }

    /** Registers a handler; roles CUSTOMER, WORKER, BOTH or ROOT; auth: a valid token is required. */
    void route(String roles, String method, String pattern, boolean auth, Handler handler) {
        for (String role : roles.equals(BOTH) ? new String[]{CUSTOMER, WORKER} : new String[]{roles}) {
            Route r = new Route();
            r.role = role;
            r.method = method;
            r.parts = pattern.split("/");
            r.auth = auth;
            r.handler = handler;
            routes.add(r);
        }
    }

    private Route find(String role, String method, String rest, Map<String, String> params) {
        String[] parts = rest.split("/");
        for (Route r : routes) {
            if (!r.role.equals(role) || !r.method.equals(method) || r.parts.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (r.parts[i].startsWith("{")) {
                    found.put(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i]);
                } else {
                    match = r.parts[i].equals(parts[i]);
                }
            }
            if (match) {
                params.putAll(found);
                return r;
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (offline) {
                return;
            }
            if (path.startsWith("/api/")) {
                api(ex, path);
            } else {
                oss(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    gson.toJson(new Res(500, "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String role;
        String rest;
        if (path.startsWith("/api/customer/")) {
            role = CUSTOMER;
            rest = path.substring("/api/customer/".length());
        } else if (path.startsWith("/api/server/")) {
            role = WORKER;
            rest = path.substring("/api/server/".length());
        } else {
            role = ROOT;
            rest = path.substring(1);
        }
        Req q = new Req();
        Route route = find(role, ex.getRequestMethod(), rest, q.path);
        if (route == null) {
            byte[] body = gson.toJson(new Res(404, "接口不存在", null)).getBytes(StandardCharsets.UTF_8);
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " -> 404");
            send(ex, 404, "application/json;charset=UTF-8", body);
            return;
        }
        parse(ex.getRequestURI().getRawQuery(), q.query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, q.form);
        } else if (body.startsWith("{")) {
            try {
                q.json = JsonParser.parseString(body).getAsJsonObject();
            } catch (JsonParseException e) {
                // Left empty: the handler then refuses for the missing parameters.
            }
        }
        Res res;
        synchronized (this) {
            Integer id = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
            Model.Account user = id == null ? null : accounts.get(id);
            if (user != null && !role.equals(ROOT) && !user.role.equals(role)) {
                user = null;
            }
            q.user = user;
            q.role = role.equals(ROOT) ? (user == null ? null : user.role) : role;
            if (route.auth && user == null) {
                res = new Res(-1, "登录已失效，请重新登录", null);
            } else if (user != null && user.disabled) {
                res = new Res(503, "账号已被停用，请联系客服", null);
            } else {
                try {
                    res = route.handler.handle(q);
                } catch (IllegalArgumentException | IllegalStateException | ClassCastException e) {
                    res = fail("请求参数错误");
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.code + " " + res.message);
        // A disabled account's session ends with an HTTP error whose body has code 503.
        send(ex, res.code == 503 ? 403 : 200, "application/json;charset=UTF-8",
                gson.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- OSS

    /**
     * The OSS SDK (2.9.21) builds http://127.0.0.1:PORT/bucket/key for an IP endpoint (path style),
     * http://host:PORT/key for another custom host (CNAME style), and http://bucket.host/key for an
     * aliyuncs.com host (virtual-host style). One bucket is kept, so a leading bucket segment is
     * dropped and the rest is the key.
     */
    private String objectKey(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.startsWith(cat.ossBucket + "/") ? p.substring(cat.ossBucket.length() + 1) : p;
    }

    private void oss(HttpExchange ex, String path) throws IOException {
        String key = objectKey(path);
        String requestId = Long.toHexString(random.nextLong()).toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        String method = ex.getRequestMethod();
        if (method.equals("PUT") && !key.isEmpty()) {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String md5 = ex.getRequestHeaders().getFirst("Content-MD5");
            if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(digest(bytes)))) {
                send(ex, 400, "application/xml", ossError("InvalidDigest", "The Content-MD5 you specified did not match what we received.", requestId));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            StoredObject o = new StoredObject(bytes, type == null ? "application/octet-stream" : type, md5Hex(bytes));
            synchronized (this) {
                objects.put(key, o);
            }
            System.out.println("[stand-in OSS] PUT " + key + " (" + bytes.length + " bytes)");
            ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            send(ex, 200, null, new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            StoredObject o;
            synchronized (this) {
                o = objects.get(key);
            }
            if (o == null) {
                send(ex, 404, "application/xml", ossError("NoSuchKey", "The specified key does not exist.", requestId));
                return;
            }
            ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            send(ex, 200, o.contentType, o.bytes);
        } else {
            send(ex, 405, "application/xml", ossError("MethodNotAllowed", "The specified method is not allowed.", requestId));
        }
    }

    private static byte[] ossError(String code, String message, String requestId) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * URL of the stored object for a file name the app sent (the app uploads to a folder key and
     * sends only the file name): the latest object whose key is the name or ends with "/" + name.
     */
    String imageUrl(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        String key = name;
        for (String k : objects.keySet()) {
            if (k.equals(name) || k.endsWith("/" + name)) {
                key = k;
            }
        }
        return baseUrl() + cat.ossBucket + "/" + key;
    }

    private static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest(bytes)) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- shared helpers

    static String role(String role) {
        return role.equals("worker") ? WORKER : role;
    }

    int nextId() {
        return nextId++;
    }

    Model.Account find(String role, String mobile) {
        for (Model.Account a : accounts.values()) {
            if (a.role.equals(role) && a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    private Model.Account need(String role, String mobile) {
        Model.Account a = find(role(role), mobile);
        if (a == null) {
            throw new IllegalArgumentException("no " + role + " account " + mobile);
        }
        return a;
    }

    private static <T> List<T> owned(List<T> all, ToIntFunction<T> owner, int accountId) {
        List<T> list = new ArrayList<>();
        for (T t : all) {
            if (owner.applyAsInt(t) == accountId) {
                list.add(t);
            }
        }
        return list;
    }

    /** A new token for the account; its earlier token stops working. */
    String newToken(Model.Account a) {
        tokens.values().removeIf(id -> id == a.id);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        tokens.put(sb.toString(), a.id);
        return sb.toString();
    }

    /** Makes, keeps and logs a six-digit code (the SMS gateway's part). */
    String sendSms(String role, String mobile, String smsType) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(role + "|" + mobile + "|" + smsType, code);
        System.out.println("[stand-in SMS] " + role + " " + mobile + " smsType " + smsType + " code " + code);
        return code;
    }

    /** Checks a code; a right code is used up (sent again for a new try). */
    boolean checkSms(String role, String mobile, String smsType, String code) {
        String k = role + "|" + mobile + "|" + smsType;
        if (code == null || code.trim().isEmpty() || !code.trim().equals(smsCodes.get(k))) {
            return false;
        }
        smsCodes.remove(k);
        return true;
    }

    Model.Trade trade(Model.Account a, String name, int type, String kind, double amount) {
        Model.Trade t = new Model.Trade();
        t.id = nextId();
        t.accountId = a.id;
        t.tradeName = name;
        t.type = type;
        t.kind = kind;
        t.amount = money(amount);
        t.createTime = System.currentTimeMillis();
        trades.add(t);
        return t;
    }

    static String month(long time) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(time));
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static boolean same(double a, double b) {
        return Math.abs(a - b) < 0.005;
    }

    /** 12.5 as "12.5", 10.0 as "10". */
    static String fmt(double v) {
        return BigDecimal.valueOf(money(v)).stripTrailingZeros().toPlainString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page (from 1, PAGE_SIZE rows) in the PageHelper shape the app reads. */
    static Map<String, Object> page(List<?> all, int pageIndex) {
        int p = Math.max(1, pageIndex);
        int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return map("pageNum", p, "pageSize", PAGE_SIZE, "total", all.size(), "pages", pages,
                "list", new ArrayList<>(all.subList(from, to)),
                "isFirstPage", p == 1, "isLastPage", p >= pages, "hasNextPage", p < pages);
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** "1" male when the ID number's sex digit (17th of 18, 15th of 15) is odd, else "0". */
    static String sexOf(String idCard) {
        int i = idCard.length() == 15 ? 14 : 16;
        char c = idCard.length() > i ? idCard.charAt(i) : '0';
        return Character.isDigit(c) && (c - '0') % 2 == 1 ? "1" : "0";
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static boolean isIdCard(String s) {
        return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    // ---------------------------------------------------------------- Alipay / WeChat stand-in

    /** A new unpaid payment for the prePay routes; the number is given (order) or made. */
    Model.Payment newPayment(String no, String kind, String channel, Model.Account a, double amount) {
        Model.Payment p = new Model.Payment();
        p.no = no != null ? no : (kind.equals(Model.Payment.REWARD) ? "RW" : "RC")
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
        p.kind = kind;
        p.channel = channel;
        p.accountId = a.id;
        p.amount = money(amount);
        p.createTime = System.currentTimeMillis();
        payments.put(p.no, p);
        return p;
    }

    /**
     * What the app hands to the payment SDK (PayResult): a sign string for ZFB, the request map for
     * WX. Made up from the payment; nothing here can complete a payment.
     */
    Map<String, Object> payResult(Model.Payment p) {
        String nonce = Long.toHexString(random.nextLong());
        String sign = md5Hex((p.no + p.amount + nonce).getBytes(StandardCharsets.UTF_8));
        if (p.channel.equals("ZFB")) {
            return map("zfbSign", "out_trade_no=" + p.no + "&total_amount=" + fmt(p.amount)
                    + "&subject=" + p.kind + "&sign_type=RSA2&sign=" + sign);
        }
        Map<String, String> wx = new LinkedHashMap<>();
        wx.put("appid", "stand-in");
        wx.put("partnerid", "stand-in");
        wx.put("prepayid", "wx" + p.no);
        wx.put("package", "Sign=WXPay");
        wx.put("noncestr", nonce);
        wx.put("timestamp", String.valueOf(p.createTime / 1000));
        wx.put("sign", sign);
        return map("wxDataMap", wx);
    }

    /**
     * Applies a payment once it is marked paid (which the stand-in never does by itself): the
     * order becomes paid, the recharge is credited (amount plus the rule's gift), or the tip moves
     * to the worker. Returns 1 when paid, else 0 (the pay/query answer).
     */
    int settle(Model.Payment p) {
        if (!p.paid) {
            return 0;
        }
        if (!p.settled) {
            p.settled = true;
            Model.Account a = accounts.get(p.accountId);
            String via = p.channel.equals("ZFB") ? "（支付宝）" : "（微信）";
            if (p.kind.equals(Model.Payment.ORDER)) {
                Model.Order o = orders.get(p.orderId);
                if (o.status == 1) {
                    o.status = 2;
                    o.paidBy = p.channel;
                    trade(a, "订单支付" + via, 2, Model.Trade.EXPEND, p.amount);
                }
            } else if (p.kind.equals(Model.Payment.RECHARGE)) {
                Catalogue.RechargeRule rule = cat.rechargeRule(p.ruleId);
                double credit = money(p.amount + rule.giftAmount);
                a.balance = money(a.balance + credit);
                trade(a, "余额充值" + via, 1, Model.Trade.RECHARGE, credit);
            } else {
                Model.Account worker = accounts.get(orders.get(p.orderId).workerId);
                trade(a, "打赏" + via, 2, Model.Trade.EXPEND, p.amount);
                worker.balance = money(worker.balance + p.amount);
                trade(worker, "用户打赏", 1, Model.Trade.INCOME, p.amount);
            }
        }
        return 1;
    }
}
