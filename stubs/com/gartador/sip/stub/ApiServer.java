// Stand-in for the app's own HTTP API server, which can't be had here: in-memory state only, bound to
// 127.0.0.1. Every call is POST <base>/<path> with a form-urlencoded body (multipart/form-data when
// files are attached) and a JSON reply {"status": int, "message": string, ...fields}; status 200 is
// OK, 403 a bad or expired auth token. Tests start it with ApiServer.start(0) and seed it; main()
// runs it from the command line (--port N, --account SIP:PASSWORD, repeatable).
package com.gartador.sip.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** One SMS, sent by the app (incoming false) or seeded as received (incoming true). */
    public record Sms(String serverId, String clientId, String number, String body, String sender,
                      long timestamp, boolean incoming) {
    }

    /** One analytics call: the path it came on, the account and its form fields (auth fields left out). */
    public record AnalyticsEvent(String path, String sip, Map<String, String> params) {
    }

    /** A stored file: chat attachments, chat avatars and call records. */
    record StoredFile(String id, String name, String contentType, byte[] data, long date) {
    }

    static final class Account {
        final String sip;
        String password;
        final long userId;
        double balance;
        String currency = "USD", symbol = "$", callerId = "";
        String redirectState = "off", redirectNumber = "", redirectUseClid = "0";
        boolean allowRedirection = true, allowCallerId = true;
        final List<String> blacklist = new ArrayList<>();
        final Map<String, String> pushTokens = new LinkedHashMap<>();
        final Map<String, String> uniqueIds = new HashMap<>();
        final Map<String, String> callRecords = new HashMap<>();
        final List<Sms> sms = new ArrayList<>();
        final List<String[]> directNumbers = new ArrayList<>();

        Account(String sip, String password, long userId) {
            this.sip = sip;
            this.password = password;
            this.userId = userId;
        }
    }

    static final class Chat {
        final String id;
        String name;
        final long owner;
        final List<Long> users = new ArrayList<>();
        String avatarFileId;
        String time;
        final List<Message> messages = new ArrayList<>();
        final Map<Long, Long> lastRead = new HashMap<>();

        Chat(String id, String name, long owner, String time) {
            this.id = id;
            this.name = name;
            this.owner = owner;
            this.time = time;
        }
    }

    /** A chat message; edit is the time of the last edit, resend 1 for a copy from another chat. */
    record Message(String id, long user, String text, String time, String edit, int resend, String fileId) {
    }

    /** A non-200 reply: the JSON status and message the client turns into an ApiError. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One parsed request: the form fields (repeatable) and the uploaded files. */
    static final class Req {
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, List<StoredFile>> files = new LinkedHashMap<>();
        Account account;

        String get(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String need(String name) {
            String value = get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, "Missing parameter: " + name);
            }
            return value;
        }

        List<String> all(String name) {
            return fields.getOrDefault(name, List.of());
        }
    }

    private static final Gson GSON = new Gson();
    private static final int QR_CODE_TTL_SECONDS = 300;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> lostPassCodes = new HashMap<>();
    private final Map<String, Object[]> qrCodes = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> feeds = new HashMap<>();
    private final TreeMap<String, String[]> rates = new TreeMap<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final List<AnalyticsEvent> analytics = new ArrayList<>();
    private final Map<String, Function<Req, JsonObject>> publicRoutes = new HashMap<>();
    private final Map<String, Function<Req, JsonObject>> signedRoutes = new HashMap<>();
    private long nextId = 1000;
    private HttpServer http;

    private ApiServer() {
        publicRoutes.put("android/auth/sip/gettoken/", this::getToken);
        publicRoutes.put("android/lostpass/getcode/", this::lostPassGetCode);
        publicRoutes.put("android/lostpass/checkcode/", req -> {
            String sip = req.need("sip");
            String code = lostPassCodes.get(sip);
            if (code == null || !code.equals(req.need("code"))) {
                throw new Fail(400, "Wrong code");
            }
            lostPassCodes.remove(sip);
            return ok("password", accounts.get(sip).password);
        });
        publicRoutes.put("mobile/qr/auth/", this::qrAuth);
        signedRoutes.put("android/getbalance/", req -> ok("value", req.account.balance,
                "currency", req.account.currency, "symbol", req.account.symbol));
        signedRoutes.put("android/getpush/", this::registerPush);
        signedRoutes.put("huawei/getpush/", this::registerPush);
        signedRoutes.put("android/call/uniqueid/", req -> {
            String callId = req.need("call_id");
            String uniqueId = req.account.uniqueIds.computeIfAbsent(callId,
                    k -> System.currentTimeMillis() / 1000 + "." + newId());
            return ok("uniqueid", uniqueId);
        });
        signedRoutes.put("android/getdstinfo/", this::dstInfo);
        signedRoutes.put("mobile/account/info/", req -> ok("id", String.valueOf(req.account.userId),
                "brand", "gartador", "number", req.account.sip));
        signedRoutes.put("mobile/sms/v1/send/", this::sendSms);
        signedRoutes.put("mobile/sms/v1/get_list/", this::smsList);
        signedRoutes.put("mobile/sms/v1/senders/", req -> ok("senders",
                req.account.directNumbers.stream().map(n -> n[0]).toList()));
        signedRoutes.put("mobile/customers/list/", this::customerList);
        signedRoutes.put("mobile/customers/feed/list/", req -> {
            List<JsonObject> items = feeds.get(req.need("c_id"));
            if (items == null) {
                throw new Fail(404, "Unknown customer");
            }
            return ok("items", items, "total", items.size());
        });
        signedRoutes.put("mobile/customers/feed/add/", this::feedAdd);
        signedRoutes.put("mobile/pbx/blacklist/v1/list/", req -> ok("numbers", req.account.blacklist.stream().map(n -> obj("number", n)).toList()));
        signedRoutes.put("mobile/pbx/blacklist/v1/add/", req -> {
            String number = req.need("number");
            if (!req.account.blacklist.contains(number)) {
                req.account.blacklist.add(number);
            }
            return ok();
        });
        signedRoutes.put("mobile/pbx/blacklist/v1/delete/", req -> {
            if (!req.account.blacklist.remove(req.need("number"))) {
                throw new Fail(404, "Number is not blacklisted");
            }
            return ok();
        });
        signedRoutes.put("android/calls/records/link/", req -> {
            String fileId = req.account.callRecords.get(req.need("call_id"));
            if (fileId == null) {
                throw new Fail(404, "No record for this call");
            }
            return ok("data", obj("link", mediaUrl(fileId)));
        });
        signedRoutes.put("android/calls/records/list/", this::recordList);
        signedRoutes.put("android/callerid/info/", req -> ok("info", obj("caller_id", req.account.callerId)));
        signedRoutes.put("android/callerid/update/", this::callerIdUpdate);
        signedRoutes.put("android/redirection/info/", req -> ok("info", obj("state", req.account.redirectState,
                "number", req.account.redirectNumber, "use_clid", req.account.redirectUseClid)));
        signedRoutes.put("android/redirection/update/", this::redirectionUpdate);
        signedRoutes.put("android/sip/restrictions/redirection/", req -> ok("allow", req.account.allowRedirection));
        signedRoutes.put("android/sip/restrictions/callerid/", req -> ok("allow", req.account.allowCallerId));
        signedRoutes.put("android/pbx/directnumbers/", req -> {
            return ok("numbers", req.account.directNumbers.stream()
                    .map(n -> obj("number", n[0], "country", n[1], "country_iso", n[2])).toList());
        });
        signedRoutes.put("android/pbx/internalnumbers/", req -> {
            return ok("numbers", accounts.values().stream().filter(a -> a != req.account)
                    .map(a -> obj("id", String.valueOf(a.userId), "login", a.sip, "number", a.sip, "name", a.sip)).toList());
        });
        signedRoutes.put("android/pbx/provednumbers/", this::provedNumbers);
        for (String path : List.of("android/analytics/call/event/", "huawei/analytics/call/event/",
                "android/analytics/review/save/", "huawei/analytics/review/save/")) {
            signedRoutes.put(path, req -> recordAnalytics(path, req));
        }
        signedRoutes.put("mobile/chats/users/", req -> {
            return ok("users", accounts.values().stream().map(a -> obj("id", String.valueOf(a.userId), "name", a.sip,
                    "avatar", "", "current", a == req.account)).toList());
        });
        signedRoutes.put("mobile/chats/chat/list/", this::chatList);
        signedRoutes.put("mobile/chats/chat/add/", this::chatAdd);
        signedRoutes.put("mobile/chats/chat/update/", this::chatUpdate);
        signedRoutes.put("mobile/chats/chat/delete/", req -> {
            chats.remove(ownChat(req).id);
            return ok();
        });
        signedRoutes.put("mobile/chats/chat/leave/", req -> {
            chat(req, "chatId").users.remove(req.account.userId);
            return ok();
        });
        signedRoutes.put("mobile/chats/message/list/", this::messageList);
        signedRoutes.put("mobile/chats/message/send/", req -> {
            Chat chat = chat(req, "chatId");
            return ok("chatMessage", chatMessage(chat, post(chat, req.account.userId, req.need("text"), 0, null)));
        });
        signedRoutes.put("mobile/chats/message/send-file/", this::messageSendFile);
        signedRoutes.put("mobile/chats/message/update/", this::messageUpdate);
        signedRoutes.put("mobile/chats/message/delete/", req -> {
            Chat chat = chat(req, "chatId");
            chat.messages.remove(ownMessage(chat, req));
            return ok();
        });
        signedRoutes.put("mobile/chats/message/resend/", this::messageResend);
        signedRoutes.put("mobile/chats/mark-read/", req -> {
            Chat chat = chat(req, "chatId");
            Message message = message(chat, req.need("messageId"));
            chat.lastRead.merge(req.account.userId, Long.parseLong(message.id()), Math::max);
            return ok();
        });
    }

    // ---- lifecycle ----

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** http://127.0.0.1:PORT/ (with the trailing slash the client expects). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        List<String[]> seeds = new ArrayList<>();
        List<String[]> qrCodes = new ArrayList<>();
        List<String[]> customers = new ArrayList<>();
        List<String[]> directNumbers = new ArrayList<>();
        List<String[]> balances = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--account") && i + 1 < args.length && args[i + 1].contains(":")) {
                seeds.add(args[++i].split(":", 2));
            } else if (args[i].equals("--qr") && i + 1 < args.length && args[i + 1].contains(":")) {
                qrCodes.add(args[++i].split(":", 2));
            } else if (args[i].equals("--customer") && i + 1 < args.length && args[i + 1].contains(":")) {
                customers.add(args[++i].split(":", 2));
            } else if (args[i].equals("--direct") && i + 1 < args.length && args[i + 1].split(":").length == 4) {
                directNumbers.add(args[++i].split(":"));
            } else if (args[i].equals("--balance") && i + 1 < args.length && args[i + 1].split(":").length == 3) {
                balances.add(args[++i].split(":"));
            } else {
                System.err.println("usage: ApiServer [--port N] [--account SIP:PASSWORD]... [--qr CODE:SIP]..."
                        + " [--customer NAME:PHONE]... [--direct SIP:NUMBER:COUNTRY:ISO]... [--balance SIP:VALUE:CURRENCY]...");
                System.exit(2);
            }
        }
        ApiServer server = start(port);
        for (String[] seed : seeds) {
            server.addAccount(seed[0], seed[1]);
        }
        for (String[] qr : qrCodes) {
            server.addQrCode(qr[0], qr[1]);
        }
        for (String[] customer : customers) {
            server.addCustomer(customer[0], customer[1]);
        }
        for (String[] direct : directNumbers) {
            server.addDirectNumber(direct[0], direct[1], direct[2], direct[3]);
        }
        for (String[] balance : balances) {
            server.setBalance(balance[0], Double.parseDouble(balance[1]), balance[2]);
        }
        System.out.println("API stand-in at " + server.baseUrl() + " (" + seeds.size() + " account(s)); Ctrl-C stops it");
    }

    // ---- seeding and inspection for tests ----

    public synchronized void addAccount(String sip, String password) {
        accounts.put(sip, new Account(sip, password, nextId++));
    }

    /** A CRM chat made by the owner with the other accounts as members; returns its id. */
    public synchronized String addChat(String ownerSip, String name, String... memberSips) {
        Chat chat = new Chat(newId(), name, account(ownerSip).userId, now());
        chat.users.add(chat.owner);
        for (String sip : memberSips) {
            chat.users.add(account(sip).userId);
        }
        chats.put(chat.id, chat);
        return chat.id;
    }

    /**
     * A text the account wrote in the chat earlier (seeded history: one second after the chat's
     * previous seeded message, on 2024-01-01); returns the message id.
     */
    public synchronized String addChatMessage(String chatId, String sip, String text) {
        Chat chat = chats.get(chatId);
        long user = account(sip).userId;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1704099600000L + chat.messages.size() * 1000L));
        Message message = new Message(newId(), user, text, time, null, 0, null);
        chat.messages.add(message);
        chat.lastRead.merge(user, Long.parseLong(message.id()), Math::max);
        return message.id();
    }

    /** The chat user id of the account, as pushes and chat replies name it. */
    public synchronized String chatUserId(String sip) {
        return String.valueOf(account(sip).userId);
    }

    /** The texts of a chat's messages, oldest first (a file message gives its file name). */
    public synchronized List<String> chatTexts(String chatId) {
        return chats.get(chatId).messages.stream()
                .map(m -> m.fileId() != null && m.text().isEmpty() ? files.get(m.fileId()).name() : m.text()).toList();
    }

    /** The content of the newest file sent in the chat, as text, or null. */
    public synchronized String chatLastFile(String chatId) {
        List<Message> messages = chats.get(chatId).messages;
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).fileId() != null) {
                return new String(files.get(messages.get(i).fileId()).data(), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The members of a chat, by SIP login. */
    public synchronized List<String> chatMembers(String chatId) {
        List<Long> ids = chats.get(chatId).users;
        return accounts.values().stream().filter(a -> ids.contains(a.userId)).map(a -> a.sip).toList();
    }

    /** The id of the last message the account has read in the chat, or 0. */
    public synchronized long chatLastRead(String chatId, String sip) {
        return chats.get(chatId).lastRead.getOrDefault(account(sip).userId, 0L);
    }

    /** The chats the account is a member of, by name. */
    public synchronized List<String> chatNames(String sip) {
        long user = account(sip).userId;
        return chats.values().stream().filter(c -> c.users.contains(user)).map(c -> c.name).toList();
    }

    public synchronized void setBalance(String sip, double value, String currency) {
        Account account = account(sip);
        account.balance = value;
        account.currency = currency;
        try {
            account.symbol = Currency.getInstance(currency).getSymbol(Locale.US);
        } catch (IllegalArgumentException e) {
            account.symbol = currency;
        }
    }

    /** Makes every token issued so far for this account invalid (the next signed call gets 403). */
    public synchronized void expireTokens(String sip) {
        tokens.values().removeIf(sip::equals);
    }

    public synchronized void setRestrictions(String sip, boolean allowRedirection, boolean allowCallerId) {
        account(sip).allowRedirection = allowRedirection;
        account(sip).allowCallerId = allowCallerId;
    }

    public synchronized void addDirectNumber(String sip, String number, String country, String countryIso) {
        account(sip).directNumbers.add(new String[] {number, country, countryIso});
    }

    /** A destination price for android/getdstinfo/, matched by the longest prefix of dst. */
    /** The caller ID the account shows now (android/callerid/update/ sets it). */
    public synchronized String callerId(String sip) {
        return account(sip).callerId;
    }

    /** The account's call forwarding: state, number and use_clid (android/redirection/update/ sets it). */
    public synchronized List<String> redirection(String sip) {
        Account account = account(sip);
        return List.of(account.redirectState, account.redirectNumber, account.redirectUseClid);
    }

    public synchronized void addRate(String prefix, String title, String iso, String cost, boolean perSecond) {
        rates.put(prefix, new String[] {title, iso, cost, String.valueOf(perSecond)});
    }

    /** The feed (comments) of a CRM customer, oldest first. */
    public synchronized List<JsonObject> feed(String customerId) {
        return new ArrayList<>(feeds.get(customerId));
    }

    /**
     * Returns the new customer's id. Its feed starts with the customer's creation entry, which the
     * app leaves out of the comments it lists.
     */
    public synchronized String addCustomer(String name, String phone) {
        String id = newId();
        JsonObject phones = obj("id", newId(), "phone", phone, "type", "work");
        customers.put(id, obj("id", id, "subdomain_id", "1", "name", name, "status", "active", "type", "contact",
                "responsible_user_id", "", "comment", "", "country", "", "city", "", "address", "", "email", "",
                "created_at", now(), "phones", List.of(phones), "contacts", List.of(), "labels", List.of(),
                "utms", List.of()));
        feeds.put(id, new ArrayList<>(List.of(obj("id", newId(), "call_id", "", "content", name, "customer_id", id,
                "time", now(), "type", "customer_created", "user_id", "0", "user_name", name))));
        return id;
    }

    /** An auth code that mobile/qr/auth/ accepts once for this account. */
    public synchronized void addQrCode(String code, String sip) {
        account(sip);
        qrCodes.put(code, new Object[] {sip, System.currentTimeMillis() + QR_CODE_TTL_SECONDS * 1000L});
    }

    /** An SMS received by the account, listed by mobile/sms/v1/get_list/. Returns its server id. */
    public synchronized String addIncomingSms(String sip, String number, String body) {
        Sms sms = new Sms(newId(), null, number, body, sip, System.currentTimeMillis() / 1000, true);
        account(sip).sms.add(sms);
        return sms.serverId();
    }

    /** A call record for a unique id (as android/call/uniqueid/ gave it); returns the link served here. */
    public synchronized String addCallRecord(String sip, String uniqueId, byte[] audio, String contentType) {
        StoredFile file = storeFile(uniqueId + ".mp3", contentType, audio);
        account(sip).callRecords.put(uniqueId, file.id());
        return mediaUrl(file.id());
    }

    public synchronized List<Sms> sentSms(String sip) {
        return account(sip).sms.stream().filter(s -> !s.incoming()).toList();
    }

    /** Registered push tokens of the account, token to status ("enabled" or "disabled"). */
    public synchronized Map<String, String> pushTokens(String sip) {
        return new LinkedHashMap<>(account(sip).pushTokens);
    }

    public synchronized List<String> blacklist(String sip) {
        return new ArrayList<>(account(sip).blacklist);
    }

    public synchronized List<AnalyticsEvent> analyticsEvents() {
        return new ArrayList<>(analytics);
    }

    /** The last code android/lostpass/getcode/ issued for this account, or null. */
    public synchronized String lostPassCode(String sip) {
        return lostPassCodes.get(sip);
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("media/")) {
                StoredFile file;
                synchronized (this) {
                    file = files.get(path.substring("media/".length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? "text/plain" : file.contentType(),
                        file == null ? "not found".getBytes(StandardCharsets.UTF_8) : file.data());
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = parse(exchange);
            if (path.equals("mobile/files")) {
                serveFile(exchange, req);
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = dispatch(path, req);
            }
            // The status lives in the body; HTTP stays 200 so the client's token retrier reads it.
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private JsonObject dispatch(String path, Req req) {
        try {
            Function<Req, JsonObject> handler = publicRoutes.get(path);
            if (handler == null) {
                handler = signedRoutes.get(path);
                if (handler == null) {
                    throw new Fail(404, "Unknown method: " + path);
                }
                // The app asks for the blacklist with sip and sign only (no token): that request is
                // let in on the app's signature instead.
                req.account = path.equals("mobile/pbx/blacklist/v1/list/") && req.get("auth_token") == null
                        ? authorizeBySign(req) : authorize(req);
            }
            return handler.apply(req);
        } catch (Fail fail) {
            return obj("status", fail.status, "message", fail.getMessage());
        } catch (RuntimeException e) {
            return obj("status", 400, "message", "Bad request: " + e);
        }
    }

    /** The binary download: raw bytes, with failures as HTTP codes (the client reads no body then). */
    private void serveFile(HttpExchange exchange, Req req) throws IOException {
        StoredFile file;
        int code = 200;
        synchronized (this) {
            file = files.get(req.get("id"));
            try {
                authorize(req);
            } catch (Fail fail) {
                code = fail.status;
            }
        }
        if (code == 200 && file == null) {
            code = 404;
        }
        send(exchange, code, code == 200 ? file.contentType() : "text/plain",
                code == 200 ? file.data() : ("error " + code).getBytes(StandardCharsets.UTF_8));
    }

    private Account authorize(Req req) {
        String sip = req.get("sip");
        String token = req.get("auth_token");
        if (sip == null || token == null || !sip.equals(tokens.get(token)) || !accounts.containsKey(sip)) {
            throw new Fail(403, "Invalid or expired auth token");
        }
        return accounts.get(sip);
    }

    /** The app's request signature: lower-case hex MD5 of sip + "YOUR_SIGN_SALT". */
    private Account authorizeBySign(Req req) {
        String sip = req.get("sip");
        String sign = req.get("sign");
        if (sip == null || sign == null || !accounts.containsKey(sip) || !sign.equals(md5Hex(sip + "YOUR_SIGN_SALT"))) {
            throw new Fail(403, "Invalid signature");
        }
        return accounts.get(sip);
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int boundaryAt = type.indexOf("boundary=");
        if (type.startsWith("multipart/form-data") && boundaryAt >= 0) {
            // ISO-8859-1 maps bytes to chars one to one, so file contents survive the split.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(boundaryAt + 9).replace("\"", "").split(";")[0].trim();
            for (String part : raw.split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4).replaceFirst("\r\n$", "");
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) {
                    continue;
                }
                if (fileName != null) {
                    Matcher m = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                    StoredFile file = new StoredFile(null, fileName, m.find() ? m.group(1) : "application/octet-stream", data, 0);
                    req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(file);
                } else {
                    req.fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                req.fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return req;
    }

    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- public endpoints ----

    private JsonObject getToken(Req req) {
        Account account = accounts.get(req.need("sip"));
        if (account == null || !account.password.equals(req.get("pass"))) {
            throw new Fail(401, "Wrong SIP number or password");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), account.sip);
        return ok("token", token.toString());
    }

    private JsonObject lostPassGetCode(Req req) {
        String phone = req.need("phone");
        if (!accounts.containsKey(phone)) {
            throw new Fail(404, "Unknown number");
        }
        boolean inCache = lostPassCodes.containsKey(phone);
        if (!inCache) {
            lostPassCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        }
        return ok("in_cache", inCache);
    }

    private JsonObject qrAuth(Req req) {
        Object[] entry = qrCodes.remove(req.need("authCode"));
        long left = entry == null ? 0 : ((Long) entry[1] - System.currentTimeMillis()) / 1000;
        if (entry == null || left <= 0) {
            throw new Fail(404, "Unknown or expired auth code");
        }
        Account account = accounts.get((String) entry[0]);
        return ok("codeTtl", left, "password", account.password, "password_refresh", false, "sipName", account.sip);
    }

    // ---- account endpoints ----

    private JsonObject registerPush(Req req) {
        String status = req.need("status");
        if (!status.equals("enabled") && !status.equals("disabled")) {
            throw new Fail(400, "status must be enabled or disabled");
        }
        req.account.pushTokens.put(req.need("token"), status);
        return ok("timestamp", System.currentTimeMillis() / 1000);
    }

    private JsonObject dstInfo(Req req) {
        String dst = req.need("dst").replaceAll("\\D", "");
        for (int len = dst.length(); len > 0; len--) {
            String[] rate = rates.get(dst.substring(0, len));
            if (rate != null) {
                return ok("cost", rate[2], "currency", req.account.currency, "iso", rate[1],
                        "perSecond", Boolean.parseBoolean(rate[3]), "symbol", req.account.symbol, "title", rate[0]);
            }
        }
        throw new Fail(404, "No rate for " + dst);
    }

    private JsonObject sendSms(Req req) {
        if (!req.need("type").equals("text")) {
            throw new Fail(400, "Unsupported type");
        }
        String sender = req.get("sender");
        if (sender != null && req.account.directNumbers.stream().noneMatch(n -> n[0].equals(sender))) {
            throw new Fail(400, "Unknown sender " + sender);
        }
        Sms sms = new Sms(newId(), req.need("client_id"), req.need("number"), req.need("body"), sender,
                System.currentTimeMillis() / 1000, false);
        req.account.sms.add(sms);
        return ok("client_id", sms.clientId(), "server_id", sms.serverId(), "server_timestamp", String.valueOf(sms.timestamp()));
    }

    private JsonObject smsList(Req req) {
        long from = parseLong(req.get("timestamp_from"), 0);
        long to = parseLong(req.get("timestamp_to"), 0);
        JsonArray list = new JsonArray();
        for (Sms sms : req.account.sms) {
            if (sms.timestamp() >= from && (to <= 0 || sms.timestamp() <= to)) {
                list.add(obj("server_id", sms.serverId(), "type", "text", "body", sms.body(),
                        "server_timestamp", String.valueOf(sms.timestamp()), "number", sms.number(),
                        "caller_name", customerName(sms.number()),
                        "caller_did", sms.sender() != null ? sms.sender() : req.account.sip, "incoming", sms.incoming()));
            }
        }
        return ok("msg_list", list);
    }

    private JsonObject customerList(Req req) {
        int take = (int) parseLong(req.get("take"), 20);
        int skip = (int) parseLong(req.get("skip"), 0);
        List<JsonObject> all = new ArrayList<>(customers.values());
        List<JsonObject> page = all.subList(Math.min(skip, all.size()), Math.min(skip + Math.max(take, 0), all.size()));
        return ok("customers", page, "totalCount", all.size());
    }

    private JsonObject feedAdd(Req req) {
        String customerId = req.need("c_id");
        List<JsonObject> items = feeds.get(customerId);
        if (items == null) {
            throw new Fail(404, "Unknown customer");
        }
        JsonObject item = obj("id", newId(), "call_id", "", "content", req.need("content"), "customer_id", customerId,
                "time", now(), "type", "comment", "user_id", String.valueOf(req.account.userId), "user_name", req.account.sip);
        items.add(item);
        JsonObject reply = ok();
        item.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    private JsonObject recordList(Req req) {
        JsonObject records = new JsonObject();
        for (JsonElement id : JsonParser.parseString(req.need("call_ids")).getAsJsonArray()) {
            StoredFile file = files.get(req.account.callRecords.get(id.getAsString()));
            if (file != null) {
                records.add(id.getAsString(), obj("content_type", file.contentType(),
                        "date", file.date() / 1000, "filesize", file.data().length));
            }
        }
        return ok("records", records);
    }

    private JsonObject callerIdUpdate(Req req) {
        String number = req.get("number") == null ? "" : req.get("number");
        if (!req.account.allowCallerId) {
            throw new Fail(400, "Caller id change is not allowed");
        }
        if (!number.isEmpty() && req.account.directNumbers.stream().noneMatch(n -> n[0].equals(number))) {
            throw new Fail(400, "Not a number of this account: " + number);
        }
        req.account.callerId = number;
        return ok();
    }

    private JsonObject redirectionUpdate(Req req) {
        String state = req.need("status");
        if (!req.account.allowRedirection) {
            throw new Fail(400, "Redirection is not allowed");
        }
        if (!List.of("off", "condition", "full").contains(state)) {
            throw new Fail(400, "Unknown redirection status: " + state);
        }
        String number = req.get("number") == null ? "" : req.get("number");
        if (!state.equals("off") && number.isEmpty()) {
            throw new Fail(400, "Missing parameter: number");
        }
        req.account.redirectState = state;
        req.account.redirectNumber = number;
        req.account.redirectUseClid = "1".equals(req.get("use_clid")) ? "1" : "0";
        return ok();
    }

    /** Numbers the account may show as caller id: its direct numbers, with their country as name. */
    private JsonObject provedNumbers(Req req) {
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, String> numbers = new LinkedHashMap<>();
        for (String[] n : req.account.directNumbers) {
            names.put(n[0], n[1]);
            numbers.put(n[0], n[0]);
        }
        return ok("names", names, "numbers", numbers);
    }

    private JsonObject recordAnalytics(String path, Req req) {
        Map<String, String> params = new LinkedHashMap<>();
        req.fields.forEach((k, v) -> {
            if (!List.of("sip", "auth_token", "sign", "device").contains(k)) {
                params.put(k, v.get(0));
            }
        });
        if (params.get("event") == null || params.get("event").isEmpty()) {
            throw new Fail(400, "Missing parameter: event");
        }
        analytics.add(new AnalyticsEvent(path, req.account.sip, params));
        return ok();
    }

    // ---- chats ----

    private JsonObject chatList(Req req) {
        String chatId = req.get("chatId");
        List<JsonObject> list = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.users.contains(req.account.userId) && (chatId == null || chatId.isEmpty() || chat.id.equals(chatId))) {
                list.add(chatJson(chat, req.account.userId));
            }
        }
        return ok("chats", list);
    }

    private JsonObject chatAdd(Req req) {
        Chat chat = new Chat(newId(), req.need("name"), req.account.userId, now());
        chat.users.add(req.account.userId);
        setUsers(chat, req);
        setAvatar(chat, req);
        chats.put(chat.id, chat);
        return ok("chat", chatJson(chat, req.account.userId));
    }

    private JsonObject chatUpdate(Req req) {
        Chat chat = ownChat(req);
        chat.name = req.need("name");
        chat.users.clear();
        chat.users.add(chat.owner);
        setUsers(chat, req);
        if ("1".equals(req.get("delete_avatar"))) {
            chat.avatarFileId = null;
        }
        setAvatar(chat, req);
        return ok("chat", chatJson(chat, req.account.userId));
    }

    private JsonObject messageList(Req req) {
        Chat chat = chat(req, "chatId");
        // The app pages back with limit "before" (older than from), which takes the default size.
        int limit = "before".equals(req.get("limit")) ? 30 : (int) parseLong(req.get("limit"), 30);
        long from = parseLong(req.get("from"), Long.MAX_VALUE);
        List<Message> before = chat.messages.stream().filter(m -> Long.parseLong(m.id()) < from).toList();
        List<Message> page = before.subList(Math.max(0, before.size() - limit), before.size());
        return ok("messages", page.stream().map(this::messageItem).toList(), "chat", chatJson(chat, req.account.userId),
                "hasBefore", page.size() < before.size());
    }

    private JsonObject messageSendFile(Req req) {
        Chat chat = chat(req, "chatId");
        List<StoredFile> uploads = req.files.getOrDefault("files[]", List.of());
        if (uploads.isEmpty()) {
            throw new Fail(400, "Missing file: files[]");
        }
        List<JsonObject> items = new ArrayList<>();
        String text = req.get("text") == null ? "" : req.get("text");
        for (StoredFile upload : uploads) {
            StoredFile file = storeFile(upload.name(), upload.contentType(), upload.data());
            items.add(messageItem(post(chat, req.account.userId, items.isEmpty() ? text : "", 0, file.id())));
        }
        return ok("messages", items);
    }

    private JsonObject messageUpdate(Req req) {
        Chat chat = chat(req, "chatId");
        Message old = ownMessage(chat, req);
        Message message = new Message(old.id(), old.user(), req.need("text"), old.time(), now(), old.resend(), old.fileId());
        chat.messages.set(chat.messages.indexOf(old), message);
        return ok("chatMessage", chatMessage(chat, message));
    }

    private JsonObject messageResend(Req req) {
        Chat source = chat(req, "sourceChatId");
        Chat target = chat(req, "targetChatId");
        List<JsonObject> items = new ArrayList<>();
        for (String id : req.all("messages[]")) {
            Message original = message(source, id);
            items.add(messageItem(post(target, req.account.userId, original.text(), 1, original.fileId())));
        }
        if (items.isEmpty()) {
            throw new Fail(400, "Missing parameter: messages[]");
        }
        return ok("messages", items);
    }

    private Chat chat(Req req, String field) {
        Chat chat = chats.get(req.need(field));
        if (chat == null || !chat.users.contains(req.account.userId)) {
            throw new Fail(404, "Chat not found");
        }
        return chat;
    }

    private Chat ownChat(Req req) {
        Chat chat = chat(req, "chatId");
        if (chat.owner != req.account.userId) {
            throw new Fail(400, "Only the chat's creator may change it");
        }
        return chat;
    }

    private static Message message(Chat chat, String id) {
        return chat.messages.stream().filter(m -> m.id().equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "Message not found"));
    }

    private static Message ownMessage(Chat chat, Req req) {
        Message message = message(chat, req.need("messageId"));
        if (message.user() != req.account.userId) {
            throw new Fail(400, "Only the author may change a message");
        }
        return message;
    }

    private void setUsers(Chat chat, Req req) {
        for (String user : req.all("users[]")) {
            long id = parseLong(user, -1);
            if (accounts.values().stream().noneMatch(a -> a.userId == id)) {
                throw new Fail(400, "Unknown user: " + user);
            }
            if (!chat.users.contains(id)) {
                chat.users.add(id);
            }
        }
    }

    private void setAvatar(Chat chat, Req req) {
        List<StoredFile> avatar = req.files.get("avatar");
        if (avatar != null && !avatar.isEmpty()) {
            chat.avatarFileId = storeFile(avatar.get(0).name(), avatar.get(0).contentType(), avatar.get(0).data()).id();
        }
    }

    private Message post(Chat chat, long user, String text, int resend, String fileId) {
        Message message = new Message(newId(), user, text, now(), null, resend, fileId);
        chat.messages.add(message);
        chat.time = message.time();
        chat.lastRead.merge(user, Long.parseLong(message.id()), Math::max);
        return message;
    }

    private JsonObject chatJson(Chat chat, long viewer) {
        long read = chat.lastRead.getOrDefault(viewer, 0L);
        long unread = chat.messages.stream().filter(m -> m.user() != viewer && Long.parseLong(m.id()) > read).count();
        Message last = chat.messages.isEmpty() ? null : chat.messages.get(chat.messages.size() - 1);
        return obj("id", chat.id, "name", chat.name, "users", chat.users, "time", chat.time, "read", String.valueOf(read),
                "allowEdit", chat.owner == viewer, "avatar", chat.avatarFileId == null ? "" : mediaUrl(chat.avatarFileId),
                "notify", true, "sound", true, "unreadCount", unread, "lastMessage", last == null ? null
                        : obj("id", last.id(), "text", last.text(), "time", last.time(), "user", last.user(), "related", related(last)));
    }

    private JsonObject messageItem(Message m) {
        return obj("id", m.id(), "user", m.user(), "text", m.text(), "time", m.time(), "edit", m.edit(),
                "related", related(m), "resend", m.resend());
    }

    private JsonObject chatMessage(Chat chat, Message m) {
        boolean read = chat.lastRead.entrySet().stream()
                .anyMatch(e -> e.getKey() != m.user() && e.getValue() >= Long.parseLong(m.id()));
        return obj("id", m.id(), "chatId", chat.id, "user", m.user(), "text", m.text(), "time", m.time(), "edit", m.edit(),
                "read", read, "resend", m.resend());
    }

    private JsonObject related(Message m) {
        StoredFile file = m.fileId() == null ? null : files.get(m.fileId());
        return file == null ? null : obj("type", "file", "id", Long.parseLong(file.id()), "name", file.name(),
                "size", (long) file.data().length);
    }

    // ---- helpers ----

    private Account account(String sip) {
        Account account = accounts.get(sip);
        if (account == null) {
            throw new IllegalArgumentException("No account " + sip + "; call addAccount first");
        }
        return account;
    }

    private StoredFile storeFile(String name, String contentType, byte[] data) {
        StoredFile file = new StoredFile(newId(), name, contentType, data, System.currentTimeMillis());
        files.put(file.id(), file);
        return file;
    }

    private String mediaUrl(String fileId) {
        return baseUrl() + "media/" + fileId;
    }

    private String customerName(String number) {
        String digits = number.replaceAll("\\D", "");
        for (JsonObject customer : customers.values()) {
            for (JsonElement phone : customer.getAsJsonArray("phones")) {
                if (phone.getAsJsonObject().get("phone").getAsString().replaceAll("\\D", "").equals(digits)) {
                    return customer.get("name").getAsString();
                }
            }
        }
        return "";
    }

    private synchronized String newId() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long parseLong(String value, long fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Not a number: " + value);
        }
    }

    private static JsonObject ok(Object... pairs) {
        JsonObject reply = obj("status", 200, "message", "OK");
        JsonObject fields = obj(pairs);
        fields.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }
}
