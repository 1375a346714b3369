/*
 * Stand-in for the app's backend server (the "stb/carplay/*" REST calls, the heartbeat "whoami"),
 * which can't be had. It runs on loopback, serves the calls from the small catalogue it ships
 * (stubs/backend/catalogue.json) and keeps what the app sends (machine info, uploaded recordings,
 * sing records, score records, challenge results) in memory.
 * Login is a sign-in service: a user is logged in only by a test's own call to login(); VIP
 * purchase is billing and always answers unpaid: only a test's own call to pay() pays an order.
 */
package com.pelmezo.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    public static final String DEFAULT_CATALOGUE = "stubs/backend/catalogue.json";

    private final JsonObject catalogue;
    private final HttpServer server;
    /** mac_id of a logged-in machine -> its user. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Exchange codes the stand-in issued (issueCoupon) -> VIP days; a redeemed code is removed. */
    public final Map<String, Integer> coupons = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger couponSerial = new java.util.concurrent.atomic.AtomicInteger(1000);
    /** unionid -> last day of VIP: exchange codes, orders a test paid and phone binding add days. */
    public final Map<String, java.time.LocalDate> vipEnds = new ConcurrentHashMap<>();
    /** unionid -> its redeemed exchange codes. */
    private final Map<String, JsonArray> exchanges = new ConcurrentHashMap<>();
    /** Order number -> {unionid, pkg_id} of the payment QR codes made; none is ever paid here. */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** unionid -> its VIP purchases; billing never pays, so only a test puts any here. */
    public final Map<String, JsonArray> purchases = new ConcurrentHashMap<>();
    /** unionid -> day ("yyyy-MM-dd") -> K-coins got by signing in that day. */
    public final Map<String, Map<String, Integer>> signIns = new ConcurrentHashMap<>();
    /** The challenge level each user reached (1 until a level is passed). */
    public final Map<String, Integer> passReached = new ConcurrentHashMap<>();
    /** The best challenge score each user sang. */
    public final Map<String, Double> passBest = new ConcurrentHashMap<>();
    /** Tries left of a challenge level, by level number (all its tries until set). */
    public final Map<Integer, Integer> passTriesLeft = new ConcurrentHashMap<>();
    /** Sign-in rule: a weekly cycle, 2 K-coins a day, 4 more on the 5th day of a week. */
    public static final int SIGN_IN_SCORE = 2;
    public static final int SIGN_IN_TASK_DAYS = 5;
    public static final int SIGN_IN_EXTRA_SCORE = 4;
    /** mac_id -> phone number a bind code was sent to. */
    public final Map<String, String> bindCodes = new ConcurrentHashMap<>();
    /** mac_id -> the SMS code sent (what the phone would receive), until used. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Feedback bodies the app posted, in order. */
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    /** unionid -> its likes ("1:songid") and collections ("0:sheetid"), in the order made. */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    /** unionid -> song id -> times sung. */
    private final Map<String, Map<Integer, Integer>> singCounts = new ConcurrentHashMap<>();
    /** Download reports the app posted to the download log, oldest first. */
    public final List<String> downloadLogs = new CopyOnWriteArrayList<>();
    /** Upload tokens the sign call gave, by the file name (key) they allow to upload. */
    private final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    /** Upload host: the form bodies of the recordings uploaded, by key. */
    public final Map<String, String> uploads = new ConcurrentHashMap<>();
    /** Sing records (a recording's song, user and url) the app posted, in order. */
    public final List<JsonObject> singRecords = new CopyOnWriteArrayList<>();
    /** unionid -> the score records of the songs the user sang with scoring on, oldest first. */
    private final Map<String, List<JsonObject>> scoreRecords = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger recordSerial = new java.util.concurrent.atomic.AtomicInteger();
    /** Folder of the media and lyric files served under "/files/". */
    private final Path files;

    public BackendServer(Path catalogueFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(catalogueFile, StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        files = catalogueFile.resolveSibling("files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port with the shipped catalogue. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(Paths.get(System.getProperty("carplay.backend.catalogue", DEFAULT_CATALOGUE)));
        backend.server.start();
        return backend;
    }

    /** Base URL, e.g. "http://127.0.0.1:41234/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The sign-in service's part: logs the machine in as the catalogue's user with this union id. */
    public void login(String macId, String unionId) {
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            if (unionId.equals(user.getAsJsonObject().get("unionid").getAsString())) {
                users.put(macId, user.getAsJsonObject());
                return;
            }
        }
        throw new IllegalArgumentException("no user " + unionId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        if (path.startsWith("/files/")) {
            sendFile(exchange, path.substring("/files/".length()));
            return;
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            answer = route(method, path, query, body);
        } catch (RuntimeException e) {
            answer = error(400, String.valueOf(e.getMessage()));
        }
        if (answer == null) {
            send(exchange, 404, "{\"errcode\":404,\"message\":\"not found\"}");
        } else {
            send(exchange, 200, new Gson().toJson(answer));
        }
    }

    private JsonObject route(String method, String path, Map<String, String> query, String body) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        switch (method + " " + p) {
            case "GET getserver":
                return natsServer(required(query, "mac"));
            case "GET whoami":
                JsonObject beat = ok();
                beat.addProperty("next_interval", catalogue.get("heartbeat_interval").getAsInt());
                return beat;
            case "GET stb/carplay/info":
                return data(userInfo(required(query, "mac_id")));
            case "GET stb/carplay/v3/info":
                return data(homeInfo());
            case "GET stb/carplay/banners":
                return list(banners(Integer.parseInt(required(query, "show_position"))));
            case "POST stb/carplay/machine/info":
                return machineInfo(body);
            case "GET stb/carplay/lrc/download":
                return data(lyricUrl(required(query, "songid")));
            case "GET stb/carplay/song/download":
                return songDownload(query);
            case "POST logs/vod_down":
                downloadLogs.add(body);
                return ok();
            case "GET stb/carplay/phone/bind":
                return sendBindCode(required(query, "mac_id"), required(query, "phone"));
            case "POST stb/carplay/phone/bind":
                return bindPhone(required(query, "mac_id"), required(query, "phone"), required(query, "code"));
            case "POST stb/carplay/user/offline":
                users.remove(JsonParser.parseString(body).getAsJsonObject().get("mac_id").getAsString());
                return ok();
            case "GET stb/carplay/k_song_pass":
                return data(passLevels(query.getOrDefault("unionid", "")));
            case "GET stb/carplay/k_song_pass/rank":
                return data(passRank(query.getOrDefault("unionid", "")));
            case "GET stb/carplay/user/milestone":
                return data(milestone(required(query, "unionid")));
            case "POST stb/carplay/user/upload":
                return userAction(JsonParser.parseString(body).getAsJsonObject());
            case "GET stb/carplay/song/upload/sign":
                return uploadSign(required(query, "bucket"), required(query, "file_name"));
            case "POST upload":
                return upload(body);
            case "POST stb/carplay/user/sing_record":
                return singRecord(JsonParser.parseString(body).getAsJsonObject());
            case "GET stb/carplay/user/sing_record":
                return data(singRecords(required(query, "unionid"), size(query), page(query, "p")));
            case "DELETE stb/carplay/user/sing_record":
                singRecords.removeIf(r -> r.get("id").getAsString().equals(required(query, "id")));
                return ok();
            case "GET stb/carplay/paypkg":
                return list(packages());
            case "GET v2/stb/carplay/vip/qr":
                return data(payQr(required(query, "pkg_id"), required(query, "unionid")));
            case "GET stb/carplay/coupon":
                return redeem(required(query, "mac_id"), required(query, "cdkey"));
            case "GET stb/carplay/coupon/history":
                return list(exchanges.getOrDefault(required(query, "unionid"), new JsonArray()));
            case "GET carplay/vip/log":
                return list(page(purchases.getOrDefault(required(query, "unionid"), new JsonArray()), size(query), page(query, "p")));
            case "GET stb/carplay/k_coin_log":
                return data(kCoinLog(required(query, "unionid"), size(query), page(query, "page")));
            case "GET stb/carplay/sign_rule":
                return data(signRule());
            case "GET stb/carplay/sign_in":
                return data(signInProgress(required(query, "unionid")));
            case "POST stb/carplay/sign_in":
                return data(signIn(JsonParser.parseString(body).getAsJsonObject().get("unionid").getAsString()));
            case "POST stb/carplay/song/vip":
                return data(vipSongIds(JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("songids")));
            case "GET stb/carplay/inner/songs":
                return query.containsKey("type") ? list(songSheets())
                        : sheetSongs(required(query, "sl_id"), size(query), page(query, "page"));
            case "GET stb/carplay/songlists":
                return list(page(categorySheets(Integer.parseInt(required(query, "songlist_category_id"))),
                        size(query), page(query, "p")));
            case "GET stb/carplay/detail/class":
                return list(page(singers(required(query, "k")), size(query), page(query, "p")));
            case "GET stb/carplay/search/key2":
                return search(required(query, "k"), query.getOrDefault("mode", "song"), size(query), page(query, "p"));
            case "POST stb/carplay/feedback":
                return feedback(body);
            case "GET stb/carplay/detail/singer2":
                return singerSongs(required(query, "singerid"), size(query), page(query, "p"));
            case "GET stb/carplay/detail/song":
                return songDetail(Integer.parseInt(required(query, "songid")));
            case "GET stb/carplay/like-collect":
                return list(page(likes(required(query, "unionid"), required(query, "tp")), size(query), page(query, "page")));
            case "POST stb/carplay/like-collect":
                return like(required(query, "unionid"), required(query, "tp"), JsonParser.parseString(body).getAsJsonObject());
            case "DELETE stb/carplay/like-collect":
                return unlike(required(query, "unionid"), required(query, "tp"), query);
            case "POST stb/carplay/sing/rank":
                return scoreRecord(JsonParser.parseString(body).getAsJsonObject());
            case "GET stb/carplay/sing/rank":
                return list(scoreRecords(required(query, "unionid")));
            case "GET stb/carplay/often-sing":
                return list(page(oftenSung(required(query, "unionid")), size(query), page(query, "page")));
            default:
                return null;
        }
    }

    /** Allows one upload of this file into the bucket: its key, token, host and the url it will have. */
    private JsonObject uploadSign(String bucket, String fileName) {
        String key = bucket + "/" + uploadTokens.size() + "-" + fileName;
        String token = md5(key + System.nanoTime());
        uploadTokens.put(key, token);
        JsonObject answer = ok();
        answer.addProperty("file_name", key);
        answer.addProperty("token", token);
        answer.addProperty("up_host", url() + "upload");
        answer.addProperty("url", url() + "records/" + key);
        answer.addProperty("expires", "3600");
        return answer;
    }

    /** A form upload (fields token, key and file): kept when the token is the one signed for its key. */
    private JsonObject upload(String form) {
        String key = formField(form, "key");
        if (key == null || !java.util.Objects.equals(formField(form, "token"), uploadTokens.remove(key))) {
            return error(401, "bad upload token");
        }
        uploads.put(key, form);
        JsonObject answer = ok();
        answer.addProperty("key", key);
        return answer;
    }

    /** Keeps a recording's record under a new id, with the page that shares it. */
    private JsonObject singRecord(JsonObject record) {
        int id = recordSerial.incrementAndGet();
        record.addProperty("id", id);
        record.addProperty("share_url", url() + "records/page/" + id);
        record.addProperty("play_num", "0");
        singRecords.add(record);
        JsonObject state = new JsonObject();
        state.addProperty("upload_status", true);
        return data(state);
    }

    /** A page of the user's sing records, newest first. */
    private JsonObject singRecords(String unionId, int size, int page) {
        JsonArray mine = new JsonArray();
        for (int i = singRecords.size() - 1; i >= 0; i--) {
            if (unionId.equals(singRecords.get(i).get("unionid").getAsString())) {
                mine.add(singRecords.get(i).deepCopy());
            }
        }
        JsonObject list = new JsonObject();
        list.add("sing_record_list", page(mine, size, page));
        list.addProperty("last_id", recordSerial.get());
        return list;
    }

    private static String formField(String form, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(form);
        return m.find() ? m.group(1) : null;
    }

    private JsonObject singerSongs(String singerId, int size, int page) {
        for (JsonElement singer : catalogue.getAsJsonArray("singers")) {
            if (singer.getAsJsonObject().get("singerid").getAsString().equals(singerId)) {
                JsonArray songs = new JsonArray();
                for (JsonElement song : catalogue.getAsJsonArray("songs")) {
                    if (song.getAsJsonObject().get("singerid").getAsString().equals(singerId)) {
                        songs.add(song.deepCopy());
                    }
                }
                JsonObject answer = ok();
                answer.addProperty("singerhead", singer.getAsJsonObject().get("singerheader").getAsString());
                answer.add("song", page(songs, size, page));
                return answer;
            }
        }
        return error(40004, "no such singer");
    }

    /** The song's details; an empty list when the catalogue no longer has it. */
    private JsonObject songDetail(int songId) {
        JsonObject answer = ok();
        JsonArray res = new JsonArray();
        JsonObject song = song(songId);
        if (song != null) {
            res.add(song);
        }
        answer.add("res", res);
        return answer;
    }

    /** The key of one like (tp 1: a song id) or collection (tp 0: a song sheet id). */
    private static String likeKey(String tp, JsonElement id) {
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) {
            throw new IllegalArgumentException("missing " + ("1".equals(tp) ? "songid" : "ssid"));
        }
        return tp + ":" + id.getAsString();
    }

    private Set<String> likesOf(String unionId) {
        if (unionId.isEmpty()) {
            throw new IllegalArgumentException("not logged in");
        }
        return likes.computeIfAbsent(unionId, k -> new LinkedHashSet<>());
    }

    private JsonObject like(String unionId, String tp, JsonObject body) {
        if (!likesOf(unionId).add(likeKey(tp, body.get("1".equals(tp) ? "songid" : "ssid")))) {
            return error(40000, "already collected");
        }
        return ok();
    }

    private JsonObject unlike(String unionId, String tp, Map<String, String> query) {
        String id = query.get("1".equals(tp) ? "songid" : "ssid");
        if (!likesOf(unionId).remove(likeKey(tp, id == null ? null : new com.google.gson.JsonPrimitive(id)))) {
            return error(40001, "not collected");
        }
        return ok();
    }

    /** The liked songs (tp 1) or collected song sheets (tp 0) of a user, latest first. */
    private JsonArray likes(String unionId, String tp) {
        List<String> keys = new ArrayList<>(likesOf(unionId));
        Collections.reverse(keys);
        JsonArray result = new JsonArray();
        for (String key : keys) {
            if (!key.startsWith(tp + ":")) {
                continue;
            }
            String id = key.substring(key.indexOf(':') + 1);
            if ("1".equals(tp)) {
                JsonObject song = song(Integer.parseInt(id));
                if (song != null) {
                    song.addProperty("is_like", 1);
                    result.add(song);
                }
            } else {
                for (JsonElement sheet : songSheets()) {
                    if (sheet.getAsJsonObject().get("id").getAsString().equals(id)) {
                        JsonObject item = new JsonObject();
                        item.add("name", sheet.getAsJsonObject().get("name"));
                        item.add("img", sheet.getAsJsonObject().get("img"));
                        item.add("ssid", sheet.getAsJsonObject().get("id"));
                        item.addProperty("tp", 0);
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /** The sign-in service's part: the user sang this song once more. */
    public void sang(String unionId, int songId) {
        singCounts.computeIfAbsent(unionId, k -> new ConcurrentHashMap<>()).merge(songId, 1, Integer::sum);
    }

    /** The songs a user sang, most often first. */
    private JsonArray oftenSung(String unionId) {
        if (unionId.isEmpty()) {
            throw new IllegalArgumentException("not logged in");
        }
        List<Map.Entry<Integer, Integer>> counts = new ArrayList<>(singCounts.getOrDefault(unionId, new HashMap<>()).entrySet());
        counts.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, Integer> count : counts) {
            JsonObject song = song(count.getKey());
            if (song != null) {
                result.add(song);
            }
        }
        return result;
    }

    /** The song sheets of the catalogue, without their songs (the category tabs). */
    private JsonArray songSheets() {
        JsonArray result = new JsonArray();
        for (JsonElement sheet : catalogue.getAsJsonArray("songlists")) {
            JsonObject item = sheet.getAsJsonObject().deepCopy();
            item.remove("songs");
            result.add(item);
        }
        return result;
    }

    private JsonArray categorySheets(int category) {
        JsonArray result = new JsonArray();
        for (JsonElement sheet : songSheets()) {
            if (sheet.getAsJsonObject().get("category").getAsInt() == category) {
                result.add(sheet);
            }
        }
        return result;
    }

    /** One page of the songs of a song sheet; 40004 when the sheet is gone. */
    private JsonObject sheetSongs(String sheetId, int size, int page) {
        for (JsonElement sheet : catalogue.getAsJsonArray("songlists")) {
            if (sheet.getAsJsonObject().get("id").getAsString().equals(sheetId)) {
                JsonArray songs = new JsonArray();
                for (JsonElement id : sheet.getAsJsonObject().getAsJsonArray("songs")) {
                    JsonObject song = song(id.getAsInt());
                    if (song != null) {
                        songs.add(song);
                    }
                }
                JsonObject answer = list(page(songs, size, page));
                answer.addProperty("is_collect", 0);
                return answer;
            }
        }
        return error(40004, "song list removed");
    }

    private JsonObject song(int songId) {
        for (JsonElement song : catalogue.getAsJsonArray("songs")) {
            if (song.getAsJsonObject().get("songid").getAsInt() == songId) {
                return song.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The singers of one star category (the singer's type name, any case). */
    private JsonArray singers(String category) {
        JsonArray result = new JsonArray();
        for (JsonElement singer : catalogue.getAsJsonArray("singers")) {
            if (singer.getAsJsonObject().get("singertypename").getAsString().equalsIgnoreCase(category)) {
                result.add(singerItem(singer));
            }
        }
        return result;
    }

    private static JsonObject singerItem(JsonElement singer) {
        JsonObject item = singer.getAsJsonObject().deepCopy();
        item.addProperty("singer", item.get("singername").getAsString());
        return item;
    }

    /** Songs (by name, initials or singer) or singers (by name or initials) that hold the keyword. */
    private JsonObject search(String keyword, String mode, int size, int page) {
        String k = keyword.toLowerCase();
        JsonArray found = new JsonArray();
        boolean singers = "singer".equals(mode);
        for (JsonElement item : catalogue.getAsJsonArray(singers ? "singers" : "songs")) {
            JsonObject o = item.getAsJsonObject();
            String[] keys = singers ? new String[]{"singername", "singerjp", "singerqp"} : new String[]{"music_name", "jp", "singer"};
            for (String key : keys) {
                if (o.get(key).getAsString().toLowerCase().contains(k)) {
                    found.add(singers ? singerItem(o) : o.deepCopy());
                    break;
                }
            }
        }
        JsonObject answer = ok();
        answer.add(singers ? "singer" : "song", page(found, size, page));
        answer.add(singers ? "song" : "singer", new JsonArray());
        return answer;
    }

    /** Keeps the feedback the app sends; it must say what is wrong. */
    private JsonObject feedback(String body) {
        JsonObject item = JsonParser.parseString(body).getAsJsonObject();
        JsonElement content = item.get("content");
        if (content == null || content.isJsonNull() || content.getAsString().isEmpty()) {
            return error(40001, "empty feedback");
        }
        feedbacks.add(item);
        return ok();
    }

    private static int size(Map<String, String> query) {
        return Integer.parseInt(query.getOrDefault("size", "20"));
    }

    private static int page(Map<String, String> query, String name) {
        return Math.max(1, Integer.parseInt(query.getOrDefault(name, "1")));
    }

    private static JsonArray page(JsonArray all, int size, int page) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private JsonObject userInfo(String macId) {
        JsonObject info = new JsonObject();
        JsonObject user = users.get(macId);
        if (user != null) {
            info.add("user", user.deepCopy());
        }
        // The user's VIP runs to the end of its last stored day.
        java.time.LocalDate end = user == null ? null : vipEnds.get(user.get("unionid").getAsString());
        JsonObject vip = new JsonObject();
        vip.addProperty("is_vip", end != null && !end.isBefore(java.time.LocalDate.now()) ? 1 : 0);
        vip.addProperty("end_time", end != null ? end + " 23:59:59" : "");
        info.add("vip_info", vip);
        info.addProperty("login_qr", url() + "qr/login?mac_id=" + macId);
        info.addProperty("vip_qr_url", url() + "qr/vip?mac_id=" + macId);
        // Pages a phone opens from a QR code: the feedback form and song ordering of this machine.
        info.addProperty("feedback_url", url() + "h5/feedback?mac_id=" + macId);
        info.addProperty("url", url() + "h5/order?mac_id=" + macId);
        info.add("store_info", catalogue.get("store_info").deepCopy());
        // Songs with a tone file for scoring, and where their files are.
        List<String> scored = new ArrayList<>();
        for (JsonElement song : catalogue.getAsJsonArray("songs")) {
            if (song.getAsJsonObject().get("is_score").getAsInt() == 1) {
                scored.add(song.getAsJsonObject().get("songid").getAsString());
            }
        }
        info.addProperty("score_playlist", String.join(",", scored));
        info.addProperty("score_url_format", url() + "files/score/%s.txt");
        return info;
    }

    /** Keeps a score record under its user, who must be given. */
    private JsonObject scoreRecord(JsonObject record) {
        JsonElement unionId = record.remove("unionid");
        if (unionId == null || unionId.getAsString().isEmpty()) {
            throw new IllegalArgumentException("not logged in");
        }
        scoreRecords.computeIfAbsent(unionId.getAsString(), k -> new CopyOnWriteArrayList<>()).add(record);
        return data(new com.google.gson.JsonPrimitive("ok"));
    }

    /** A user's score records, newest first; none for a user who sang nothing. */
    private JsonArray scoreRecords(String unionId) {
        List<JsonObject> mine = scoreRecords.getOrDefault(unionId, Collections.emptyList());
        JsonArray result = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            result.add(mine.get(i).deepCopy());
        }
        return result;
    }

    /**
     * The challenge levels (catalogue "k_song_pass"): the levels below the one a user reached are
     * passed, that one is current with its tries left, the later ones locked.
     */
    private JsonObject passLevels(String unionId) {
        int reached = passReached.getOrDefault(unionId, 1);
        JsonArray levels = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonObject("k_song_pass").getAsJsonArray("levels")) {
            JsonObject level = element.getAsJsonObject().deepCopy();
            int number = level.get("level").getAsInt();
            level.addProperty("is_pass", number < reached ? 1 : 0);
            level.addProperty("is_current", number == reached ? 1 : 0);
            level.addProperty("repeat_time", passTriesLeft.getOrDefault(number, level.get("max_times").getAsInt()));
            level.addProperty("score", 0);
            level.add("songinfo", song(level.remove("songid").getAsInt()));
            levels.add(level);
        }
        JsonObject answer = new JsonObject();
        answer.add("levellist", levels);
        return answer;
    }

    /**
     * A challenge level sung (its index in the level list): a score of 60 or more passes it, and
     * the next level becomes the user's current one; a lower score uses up one of its tries. The
     * answer is the level's new state.
     */
    private JsonObject passRecord(String unionId, int index, double score) {
        JsonObject level = catalogue.getAsJsonObject("k_song_pass").getAsJsonArray("levels").get(index).getAsJsonObject();
        int number = level.get("level").getAsInt();
        boolean passed = score >= 60;
        passBest.merge(unionId, score, Math::max);
        if (passed) {
            passReached.merge(unionId, number + 1, Math::max);
        } else {
            passTriesLeft.put(number, Math.max(0, passTriesLeft.getOrDefault(number, level.get("max_times").getAsInt()) - 1));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("act", "2");
        answer.addProperty("level", index);
        answer.addProperty("is_pass", passed || number < passReached.getOrDefault(unionId, 1) ? 1 : 0);
        answer.addProperty("repeat_time", passTriesLeft.getOrDefault(number, level.get("max_times").getAsInt()));
        return answer;
    }

    /**
     * The challenge leaderboard: the catalogue's rows and the best scores of its users who sang,
     * highest first; the user's own row has the user's best score and place (from 0), rank -1 when
     * the user is not on the board.
     */
    private JsonObject passRank(String unionId) {
        List<JsonObject> board = new ArrayList<>();
        for (JsonElement row : catalogue.getAsJsonObject("k_song_pass").getAsJsonArray("rank")) {
            board.add(row.getAsJsonObject().deepCopy());
        }
        JsonObject own = new JsonObject();
        own.addProperty("score", passBest.getOrDefault(unionId, 0.0));
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            String id = user.getAsJsonObject().get("unionid").getAsString();
            JsonObject row = id.equals(unionId) ? own : new JsonObject();
            row.addProperty("nickname", user.getAsJsonObject().get("nickname").getAsString());
            row.addProperty("headimg", user.getAsJsonObject().get("headimgurl").getAsString());
            if (passBest.containsKey(id)) {
                row.addProperty("score", passBest.get(id));
                board.add(row);
            }
        }
        board.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
        JsonArray scores = new JsonArray();
        board.forEach(scores::add);
        own.addProperty("rank", board.indexOf(own));
        JsonObject answer = new JsonObject();
        answer.add("uscores", scores);
        answer.add("cuscore", own);
        return answer;
    }

    /** The milestone of a user of the catalogue; others are refused. */
    private JsonObject milestone(String unionId) {
        JsonObject milestones = catalogue.getAsJsonObject("milestones");
        if (!milestones.has(unionId)) {
            throw new IllegalArgumentException("no milestone for " + unionId);
        }
        return milestones.getAsJsonObject(unionId);
    }

    /** A user action: act "1" wears the badge tid, which the user must have got; act "2" a challenge level sung. */
    private JsonObject userAction(JsonObject action) {
        String act = action.get("act").getAsString();
        String tid = action.get("tid").getAsString();
        if ("2".equals(act)) {
            return data(passRecord(action.has("unionid") ? action.get("unionid").getAsString() : "",
                    Integer.parseInt(tid), action.get("score").getAsDouble()));
        }
        if (!"1".equals(act)) {
            throw new IllegalArgumentException("unknown act " + act);
        }
        JsonObject badges = milestone(action.get("unionid").getAsString()).getAsJsonObject("badges");
        for (JsonElement badge : badges.getAsJsonArray("badges")) {
            JsonObject item = badge.getAsJsonObject();
            if (item.get("id").getAsString().equals(tid) && item.get("is_get").getAsInt() == 1) {
                badges.addProperty("current_badge_id", Integer.parseInt(tid));
                for (JsonElement other : badges.getAsJsonArray("badges")) {
                    other.getAsJsonObject().addProperty("is_worn", other == badge ? 1 : 0);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("act", act);
                answer.addProperty("tid", tid);
                return data(answer);
            }
        }
        return error(40002, "badge not obtained");
    }

    /** The VIP packages: id, title, days and fee in cents. */
    private static JsonArray packages() {
        JsonArray list = new JsonArray();
        int[][] rows = {{1, 31, 1800}, {2, 92, 4500}, {3, 366, 16800}};
        String[] titles = {"1 month", "3 months", "1 year"};
        for (int i = 0; i < rows.length; i++) {
            JsonObject pkg = new JsonObject();
            pkg.addProperty("id", rows[i][0]);
            pkg.addProperty("title", titles[i]);
            pkg.addProperty("days", rows[i][1]);
            pkg.addProperty("fee", rows[i][2]);
            list.add(pkg);
        }
        return list;
    }

    /** An unpaid order for the package, and the QR of its payment page. */
    private JsonObject payQr(String pkgId, String unionId) {
        String orderNo = "OR" + couponSerial.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("unionid", unionId);
        order.addProperty("pkg_id", pkgId);
        orders.put(orderNo, order);
        JsonObject qr = new JsonObject();
        qr.addProperty("qr", url() + "pay?order_no=" + orderNo);
        return qr;
    }

    /**
     * Billing's part, for tests only: the order was paid on the phone. Its package's VIP days are
     * added to the user's VIP and the purchase goes into the user's VIP log. Returns false for an
     * unknown or already paid order.
     */
    public boolean pay(String orderNo) {
        JsonObject order = orders.remove(orderNo);
        if (order == null) {
            return false;
        }
        JsonObject pkg = null;
        for (JsonElement p : packages()) {
            if (p.getAsJsonObject().get("id").getAsString().equals(order.get("pkg_id").getAsString())) {
                pkg = p.getAsJsonObject();
            }
        }
        if (pkg == null) {
            return false;
        }
        String unionId = order.get("unionid").getAsString();
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate end = vipEnds.getOrDefault(unionId, today.minusDays(1));
        vipEnds.put(unionId, (end.isBefore(today) ? today.minusDays(1) : end).plusDays(pkg.get("days").getAsInt()));
        JsonObject record = new JsonObject();
        record.addProperty("vip_desc", pkg.get("title").getAsString());
        record.addProperty("vip_datetime", today.toString());
        record.addProperty("vip_price", String.format("%.2f", pkg.get("fee").getAsInt() / 100.0));
        purchases.computeIfAbsent(unionId, k -> new JsonArray()).add(record);
        return true;
    }

    /** Issues an exchange code worth this many VIP days. */
    public String issueCoupon(int days) {
        String code = "EX" + couponSerial.incrementAndGet();
        coupons.put(code, days);
        return code;
    }

    /** Redeems an issued, unused code for the machine's user: its VIP days are added. */
    private JsonObject redeem(String macId, String code) {
        JsonObject user = users.get(macId);
        if (user == null) {
            return error(40101, "not logged in");
        }
        Integer days = coupons.remove(code);
        if (days == null) {
            return error(40003, "invalid or used exchange code");
        }
        String unionId = user.get("unionid").getAsString();
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate end = vipEnds.getOrDefault(unionId, today.minusDays(1));
        vipEnds.put(unionId, (end.isBefore(today) ? today.minusDays(1) : end).plusDays(days));
        JsonObject record = new JsonObject();
        record.addProperty("pkg_desc", code);
        record.addProperty("days", String.valueOf(days));
        record.addProperty("create_time", today.toString());
        exchanges.computeIfAbsent(unionId, k -> new JsonArray()).add(record);
        return ok();
    }

    private static JsonObject signRule() {
        JsonObject rule = new JsonObject();
        rule.addProperty("name", "Daily sign-in");
        rule.addProperty("cycle_type", 1);
        rule.addProperty("task_days", SIGN_IN_TASK_DAYS);
        rule.addProperty("k_score", SIGN_IN_SCORE);
        rule.addProperty("extra_score", SIGN_IN_EXTRA_SCORE);
        rule.addProperty("state", 2);
        return rule;
    }

    /** Signs the user in for today, once a day: status 1 with the K-coins got, else status 2. */
    private JsonObject signIn(String unionId) {
        Map<String, Integer> days = signIns.computeIfAbsent(unionId, k -> new ConcurrentHashMap<>());
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject answer = new JsonObject();
        if (days.containsKey(today.toString())) {
            answer.addProperty("sign_status", 2);
            answer.addProperty("k_score", 0);
            return answer;
        }
        int score = SIGN_IN_SCORE;
        if (weekDays(days, today) + 1 == SIGN_IN_TASK_DAYS) {
            score += SIGN_IN_EXTRA_SCORE;
        }
        days.put(today.toString(), score);
        answer.addProperty("sign_status", 1);
        answer.addProperty("k_score", score);
        return answer;
    }

    /** The user's K-coins, days signed, and this week day by day. */
    private JsonObject signInProgress(String unionId) {
        Map<String, Integer> days = signIns.getOrDefault(unionId, new HashMap<>());
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        JsonArray week = new JsonArray();
        int weekCoins = 0;
        for (int i = 0; i < 7; i++) {
            java.time.LocalDate day = monday.plusDays(i);
            Integer coins = days.get(day.toString());
            JsonObject item = new JsonObject();
            item.addProperty("date_time", day.toString());
            item.addProperty("sign_status", coins != null ? 1 : 0);
            item.addProperty("days_type", day.isBefore(today) ? 0 : day.equals(today) ? 1 : 2);
            item.addProperty("num", coins != null ? coins : SIGN_IN_SCORE);
            week.add(item);
            weekCoins += coins != null ? coins : 0;
        }
        int balance = 0;
        for (int coins : days.values()) {
            balance += coins;
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("k_balance", String.valueOf(balance));
        progress.addProperty("sign_days", String.valueOf(days.size()));
        progress.addProperty("task_days", String.valueOf(weekDays(days, today)));
        progress.addProperty("cycle_total_coin", String.valueOf(weekCoins));
        progress.addProperty("cycle_type", 1);
        progress.add("week_data_list", week);
        return progress;
    }

    /** The K-coins got by signing in, newest first, a page at a time, with the balance. */
    private JsonObject kCoinLog(String unionId, int size, int page) {
        Map<String, Integer> days = signIns.getOrDefault(unionId, new HashMap<>());
        List<String> dates = new java.util.ArrayList<>(days.keySet());
        dates.sort(java.util.Collections.reverseOrder());
        JsonArray all = new JsonArray();
        int balance = 0;
        for (String date : dates) {
            JsonObject entry = new JsonObject();
            entry.addProperty("create_time", date);
            entry.addProperty("name", "Daily sign-in");
            entry.addProperty("num", days.get(date));
            all.add(entry);
            balance += days.get(date);
        }
        JsonObject log = new JsonObject();
        log.addProperty("k_balance", balance);
        log.add("data_list", page(all, size, page));
        return log;
    }

    private static int weekDays(Map<String, Integer> days, java.time.LocalDate today) {
        java.time.LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        int count = 0;
        for (int i = 0; i < 7; i++) {
            if (days.containsKey(monday.plusDays(i).toString())) {
                count++;
            }
        }
        return count;
    }

    /** Which of the asked song ids are VIP songs of the catalogue. */
    private JsonObject vipSongIds(JsonArray asked) {
        List<String> ids = new java.util.ArrayList<>();
        for (JsonElement id : asked) {
            ids.add(id.getAsString());
        }
        JsonArray vip = new JsonArray();
        for (JsonElement song : catalogue.getAsJsonArray("songs")) {
            JsonObject item = song.getAsJsonObject();
            if (item.get("is_vip").getAsInt() == 1 && ids.contains(item.get("songid").getAsString())) {
                vip.add(item.get("songid").getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("song_id_list", vip);
        return answer;
    }

    /** Home page: the store, the hot songs, the singers, the song sheets and the games (the challenge) of the catalogue. */
    private JsonObject homeInfo() {
        JsonObject home = new JsonObject();
        home.addProperty("banner_show", banners(0).size() > 0 ? 1 : 0);
        home.addProperty("login_qr", url() + "qr/login");
        home.add("store_info", catalogue.get("store_info").deepCopy());
        home.add("home_top_common", catalogue.get("home_top_common").deepCopy());
        JsonArray display = new JsonArray();
        JsonObject songs = new JsonObject();
        songs.addProperty("name", "hot");
        songs.addProperty("type", 1);
        songs.add("song_list", catalogue.getAsJsonArray("songs").deepCopy());
        display.add(songs);
        JsonObject singers = new JsonObject();
        singers.addProperty("name", "singers");
        singers.addProperty("type", 2);
        singers.add("singer_list", catalogue.getAsJsonArray("singers").deepCopy());
        display.add(singers);
        JsonObject sheets = new JsonObject();
        sheets.addProperty("name", "songlists");
        sheets.addProperty("type", 3);
        JsonArray sheetList = new JsonArray();
        for (JsonElement sheet : catalogue.getAsJsonArray("songlists")) {
            JsonObject item = sheet.getAsJsonObject().deepCopy();
            item.remove("songs");
            sheetList.add(item);
        }
        sheets.add("songlist_list", sheetList);
        display.add(sheets);
        JsonObject games = new JsonObject();
        games.addProperty("name", "games");
        games.addProperty("type", 4);
        games.add("play_list", catalogue.get("play_list").deepCopy());
        display.add(games);
        home.add("display_list", display);
        return home;
    }

    private JsonArray banners(int position) {
        JsonArray result = new JsonArray();
        for (JsonElement banner : catalogue.getAsJsonArray("banners")) {
            if (banner.getAsJsonObject().get("show_position").getAsInt() == position) {
                result.add(banner.deepCopy());
            }
        }
        return result;
    }

    private JsonObject machineInfo(String body) {
        JsonObject info = JsonParser.parseString(body).getAsJsonObject();
        String macId = info.getAsJsonObject("data").get("mac_id").getAsString();
        JsonObject answer = ok();
        answer.addProperty("mac_id", macId);
        answer.addProperty("md5", md5(body));
        return answer;
    }

    /** Where the lyric file of a song is; songs without one are refused. */
    private JsonObject lyricUrl(String songId) {
        if (!Files.isRegularFile(files.resolve(songId + ".lrc"))) {
            throw new IllegalArgumentException("no lyric for song " + songId);
        }
        JsonObject lyric = new JsonObject();
        lyric.addProperty("url", url() + "files/" + songId + ".lrc");
        lyric.addProperty("is_utf8", true);
        return lyric;
    }

    /**
     * Where a song's video is ("files/video/<songno>.<ext>") and its MD5, for a request signed as
     * the app signs it: "_s" is the MD5 of the app's secret followed by the sorted key=value pairs
     * of the other parameters but "_m".
     */
    private JsonObject songDownload(Map<String, String> query) {
        String songNo = required(query, "songno");
        StringBuilder sign = new StringBuilder("SIGN_SECRET_PLACEHOLDER");
        new java.util.TreeMap<>(query).forEach((k, v) -> {
            if (!k.equals("_s") && !k.equals("_m")) {
                sign.append(k).append('=').append(v);
            }
        });
        JsonObject answer = new JsonObject();
        if (!md5(sign.toString()).equals(query.get("_s"))) {
            answer.addProperty("code", 403);
            answer.addProperty("msg", "bad signature");
            return answer;
        }
        Path video = null;
        try (java.util.stream.Stream<Path> list = Files.list(files.resolve("video"))) {
            video = list.filter(f -> f.getFileName().toString().startsWith(songNo + ".")).findFirst().orElse(null);
        } catch (IOException ignored) {
            // no video folder: no song has a video
        }
        if (video == null) {
            answer.addProperty("code", 404);
            answer.addProperty("msg", "no video for song " + songNo);
            return answer;
        }
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.addProperty("md5", md5(readFile(video)));
        answer.addProperty("url", url() + "files/video/" + video.getFileName());
        answer.addProperty("request_ip", "127.0.0.1");
        answer.addProperty("url_torrent", "");
        return answer;
    }

    private static byte[] readFile(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves a file of the files folder, honouring "Range: bytes=N-" with 206. */
    private void sendFile(HttpExchange exchange, String name) throws IOException {
        Path file = files.resolve(name).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(exchange, 404, "{\"errcode\":404,\"message\":\"not found\"}");
            return;
        }
        byte[] data = Files.readAllBytes(file);
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Math.min(data.length, Integer.parseInt(range.substring(6, range.length() - 1)));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, data.length - from);
        }
    }

    /** Asks for a bind code for a phone number; only mainland mobile numbers are taken. */
    private JsonObject sendBindCode(String macId, String phone) {
        if (!phone.matches("1[3-9][0-9]{9}")) {
            return error(40001, "invalid phone number");
        }
        bindCodes.put(macId, phone);
        smsCodes.put(macId, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return ok();
    }

    /** Binds the phone with the SMS code last sent for it, once; binding gives 7 VIP days. */
    private JsonObject bindPhone(String macId, String phone, String code) {
        JsonObject user = users.get(macId);
        if (user == null) {
            return error(40101, "not logged in");
        }
        if (!phone.equals(bindCodes.get(macId)) || !smsCodes.containsKey(macId)) {
            return error(40003, "verification code already used");
        }
        if (!code.equals(smsCodes.get(macId))) {
            return error(40004, "wrong verification code");
        }
        smsCodes.remove(macId);
        user.addProperty("phone", phone);
        String unionId = user.get("unionid").getAsString();
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate end = vipEnds.getOrDefault(unionId, today.minusDays(1));
        java.time.LocalDate start = end.isBefore(today) ? today : end.plusDays(1);
        vipEnds.put(unionId, start.plusDays(6));
        JsonObject bound = new JsonObject();
        bound.addProperty("start_time", start + " 00:00:00");
        bound.addProperty("end_time", start.plusDays(6) + " 23:59:59");
        return data(bound);
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    /**
     * Where the NATS server is (system property "carplay.nats", "host:port", by default
     * 127.0.0.1:4222) and the subject suffix the machine subscribes to (its key + "_" + subs).
     */
    private JsonObject natsServer(String mac) {
        String[] address = System.getProperty("carplay.nats", "127.0.0.1:4222").split(":");
        JsonObject conn = new JsonObject();
        conn.addProperty("eip", address[0]);
        conn.addProperty("port", Integer.parseInt(address[1]));
        conn.addProperty("PingInterval", 30);
        conn.addProperty("reconnectdelay", 1);
        conn.addProperty("subs", "vod");
        JsonObject answer = ok();
        answer.add("conn", conn);
        return answer;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", 0);
        answer.addProperty("message", "ok");
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject list(JsonArray data) {
        return data(data);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
