/*
 * Serves every route on the loopback address: it strips a leading /api/ from the path and looks
 * the route up without regard to case. It decodes a JSON or URL-encoded body into a map of
 * strings, and runs the route while holding the class lock, so routes can share plain collections.
 * The answer is written as Gson JSON, with 404 for an unknown path and 500 carrying the exception
 * text. The static block registers each area, and reset reloads accounts.json and runs every entry
 * in RESETS. move is the one place a wallet changes: it refuses an overdraft and writes each
 * movement to LEDGER.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * A stand-in for the remote platform API that the app calls through its Retrofit interfaces: the
 * real platform can't be had. It answers each path the app posts to under /api/ with JSON computed
 * from the request and from state kept in memory, seeded from the files in stubs/data/. Tests start
 * it in-process ({@link #start()}); a person runs {@link #main(String[])} and points the app at it
 * with the system property api.base.url.
 */
public class StandInServer {

    /** Computes the answer to one request from its form fields. */
    interface Route {
        Object answer(Map<String, String> form) throws Exception;
    }

    static final Gson GSON = new Gson();
    static final Map<String, Route> ROUTES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static final Random RANDOM = new Random();
    static final Path DATA = Paths.get(System.getProperty("stub.data", "stubs/data"));

    /** Clears the state each area keeps, on {@link #reset()}. */
    static final List<Runnable> RESETS = new ArrayList<>();

    static List<Account> accounts;
    /** Every wallet movement: who, which wallet, credit or debit, amount, balance before and after. */
    public static final List<Map<String, Object>> LEDGER = new ArrayList<>();
    /** Recharges and bill payments, with what was sent for them. */
    public static final List<Map<String, Object>> TRANSACTIONS = new ArrayList<>();
    private static volatile int requests;
    private static HttpServer server;
    private static volatile String lastOtp;

    /** Actions that wait for an OTP, by their OTC reference: the OTP and what confirming it does. */
    private static final Map<String, Object[]> PENDING = new HashMap<>();

    static {
        RESETS.add(LEDGER::clear);
        RESETS.add(TRANSACTIONS::clear);
        RESETS.add(PENDING::clear);
        Platform.register();
        Bills.register();
        Wallets.register();
        Reports.register();
        Users.register();
        SPaisa.register();
        IServ.register();
        YesBank.register();
        Products.register();
    }

    /** Starts the server on a free port (once), sets api.base.url to it and returns that URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            serve(0);
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        System.setProperty("api.base.url", url);
        return url;
    }

    /** Forgets every change and reloads the seeded data. */
    public static synchronized void reset() throws IOException {
        accounts = read("accounts.json", new TypeToken<List<Account>>() { }.getType());
        for (Runnable r : RESETS) {
            r.run();
        }
    }

    /** How many requests have come since the server started. */
    public static int requests() {
        return requests;
    }

    /** The OTP most recently made for any request. */
    public static String lastOtp() {
        return lastOtp;
    }

    public static void main(String[] args) throws IOException {
        serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in platform API on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    /** Seeds the state and serves on this machine's loopback, on the port (0 for a free one). */
    private static void serve(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(api/)?", "");
        byte[] answer;
        int code = 200;
        try {
            Map<String, String> form = parse(exchange);
            requests++;
            Route route = ROUTES.get(path);
            if (route == null) {
                code = 404;
                answer = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result;
                synchronized (StandInServer.class) {
                    result = route.answer(form);
                }
                answer = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("[stand-in] " + path + " " + form + " -> " + new String(answer, StandardCharsets.UTF_8));
        } catch (Exception e) {
            code = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> parse(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String body = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            Map<String, Object> json = GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : json.entrySet()) {
                form.put(e.getKey(), String.valueOf(e.getValue()));
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static <T> T read(String file, java.lang.reflect.Type type) throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA.resolve(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        }
    }

    /** Makes an OTP for the action and returns the OTC reference that confirming it needs. */
    static String pending(java.util.function.Supplier<Map<String, Object>> action) {
        String ref = "OTC" + (PENDING.size() + 1000) + RANDOM.nextInt(1000);
        PENDING.put(ref, new Object[]{newOtp(), action});
        return ref;
    }

    /** Runs the action waiting under the reference if the OTP is its own; refused otherwise. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> confirm(String ref, String otp) {
        Object[] waiting = PENDING.get(ref);
        if (waiting == null) {
            return refused("Unknown OTC reference");
        }
        if (!waiting[0].equals(otp)) {
            return refused("Invalid OTP");
        }
        PENDING.remove(ref);
        return ((java.util.function.Supplier<Map<String, Object>>) waiting[1]).get();
    }

    /** Makes a new OTP for the action waiting under the reference. */
    static Map<String, Object> resend(String ref) {
        if (!PENDING.containsKey(ref)) {
            return refused("Unknown OTC reference");
        }
        PENDING.get(ref)[0] = newOtp();
        return reply(true, "OTP sent again", map("OTCRef", ref));
    }

    /** Makes a new six-digit OTP, logs it and keeps it for {@link #lastOtp()}. */
    static String newOtp() {
        return newOtp(6);
    }

    /** Makes a new OTP of that many digits, logs it and keeps it for {@link #lastOtp()}. */
    static String newOtp(int digits) {
        int floor = (int) Math.pow(10, digits - 1);
        lastOtp = String.valueOf(floor + RANDOM.nextInt(9 * floor));
        System.out.println("[stand-in] OTP " + lastOtp);
        return lastOtp;
    }

    /** The account whose user name or user id is given, if its password matches. */
    static Account account(Map<String, String> form) {
        Account account = find(form.containsKey("UserName") ? form.get("UserName") : form.get("userName"));
        return account != null && account.password.equals(form.get("Password")) ? account : null;
    }

    /** The account whose user name or user id is given. */
    public static Account find(String nameOrId) {
        for (Account a : accounts) {
            if (a.userName.equalsIgnoreCase(String.valueOf(nameOrId)) || a.userId.equals(nameOrId)) {
                return a;
            }
        }
        return null;
    }

    /** The platform's usual answer: Status, Remarks, ResponseStatus (1 success, 0 failure) and Data. */
    static Map<String, Object> reply(boolean success, String remarks, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", success ? "Success" : "Failure");
        m.put("Remarks", remarks);
        m.put("ResponseStatus", success ? 1 : 0);
        m.put("Data", data);
        return m;
    }

    static Map<String, Object> refused(String remarks) {
        return reply(false, remarks, null);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /**
     * Adds the amount (a debit when negative) to one of the account's wallets and records it in the
     * ledger; false, with nothing changed, when a debit is more than the wallet holds.
     */
    static boolean move(Account a, boolean utilityWallet, double amount, String remarks) {
        return move(a, utilityWallet, amount, remarks, "");
    }

    /** The same, for a transfer with another user (the counterparty) named in the ledger. */
    static boolean move(Account a, boolean utilityWallet, double amount, String remarks, String counterparty) {
        double old = a.balance(utilityWallet);
        if (old + amount < 0) {
            return false;
        }
        if (utilityWallet) {
            a.utility += amount;
        } else {
            a.prepaid += amount;
        }
        LEDGER.add(map("UserName", a.userName, "Wallet", utilityWallet ? "Utility" : "Prepaid",
                "Type", amount < 0 ? "Debit" : "Credit", "Amount", money(Math.abs(amount)),
                "OldBalance", money(old), "NewBalance", money(a.balance(utilityWallet)),
                "Remarks", remarks, "Counterparty", counterparty, "Date", now()));
        return true;
    }

    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
