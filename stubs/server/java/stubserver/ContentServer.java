// Stand-in for the content server at Constant.getBaseUrl() that rx/ApiService calls, plus the phone that confirms a QR login.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ContentServer {

    private static ContentServer sInstance;

    private final HttpServer mServer;
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    private final Map<String, JsonObject> mVideos = new LinkedHashMap<>();
    private final List<JsonObject> mLives = new ArrayList<>();
    private final List<JsonObject> mNotices = new ArrayList<>();
    private final Set<String> mImages = new HashSet<>();
    // QR token -> session token (null until a phone confirms it)
    private final Map<String, String> mQrSessions = new HashMap<>();
    // session token -> user uuid
    private final Map<String, String> mSessions = new HashMap<>();
    // video id -> uuids that like / collect it
    private final Map<String, Set<String>> mLikes = new HashMap<>();
    private final Map<String, Set<String>> mCollects = new HashMap<>();
    // user uuid -> author uuids followed
    private final Map<String, Set<String>> mFollows = new HashMap<>();
    private final Map<String, Integer> mViews = new HashMap<>();
    private final Map<String, Map<String, String>> mLastRequests = new HashMap<>();
    private final Set<String> mFailNext = new HashSet<>();
    private String mLastQrToken;

    private static class NoSession extends RuntimeException {
    }

    public static synchronized ContentServer startOnce() {
        if (sInstance == null) {
            try {
                sInstance = new ContentServer(new File("stubs/server/data.json"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("app.baseUrl", sInstance.baseUrl());
        }
        return sInstance;
    }

    private ContentServer(File data) throws IOException {
        JsonObject root;
        try (Reader reader = new InputStreamReader(Files.newInputStream(data.toPath()), StandardCharsets.UTF_8)) {
            root = new Gson().fromJson(reader, JsonObject.class);
        }
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            mUsers.put(str(user, "uuid"), user);
            mImages.add(str(user, "avatar"));
            for (JsonElement author : user.getAsJsonArray("follows")) {
                set(mFollows, str(user, "uuid")).add(author.getAsString());
            }
            for (JsonElement video : user.getAsJsonArray("collects")) {
                set(mCollects, video.getAsString()).add(str(user, "uuid"));
            }
        }
        for (JsonElement e : root.getAsJsonArray("videos")) {
            mVideos.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            mImages.add(str(e.getAsJsonObject(), "icon"));
        }
        for (JsonElement e : root.getAsJsonArray("lives")) {
            mLives.add(e.getAsJsonObject());
            mImages.add(str(e.getAsJsonObject(), "icon"));
        }
        for (JsonElement e : root.getAsJsonArray("notices")) {
            mNotices.add(e.getAsJsonObject());
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        // Started from a daemon thread so the dispatcher it spawns does not keep the JVM alive.
        Thread starter = new Thread(mServer::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public synchronized void confirm(String qrToken, String uuid) {
        if (!confirmQr(qrToken, uuid)) {
            throw new IllegalArgumentException("unknown QR token or user: " + qrToken + ", " + uuid);
        }
    }

    public synchronized String lastQrToken() {
        return mLastQrToken;
    }

    public synchronized Map<String, String> lastRequest(String path) {
        return mLastRequests.get(path);
    }

    public synchronized int likeNum(String videoId) {
        return mVideos.get(videoId).get("likes").getAsInt() + set(mLikes, videoId).size();
    }

    public synchronized int collectNum(String id) {
        return mVideos.get(id).get("collects").getAsInt() + set(mCollects, id).size();
    }

    public synchronized int browseNum(String id) {
        return mVideos.get(id).get("views").getAsInt() + mViews.getOrDefault(id, 0);
    }

    public synchronized boolean follows(String userUuid, String authorUuid) {
        return set(mFollows, userUuid).contains(authorUuid);
    }

    public synchronized String userOfSession(String token) {
        return mSessions.get(token);
    }

    /** uuid -> name, in the data file's order. */
    public Map<String, String> users() {
        Map<String, String> users = new LinkedHashMap<>();
        for (JsonObject user : mUsers.values()) {
            users.put(str(user, "uuid"), str(user, "name"));
        }
        return users;
    }

    public synchronized void failNext(String path) {
        mFailNext.add(path);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        mLastRequests.put(path, params);
        Object reply;
        int code = 200;
        if (mFailNext.remove(path)) {
            code = 500;
            reply = "error";
        } else {
            try {
                reply = reply(path, params);
            } catch (NoSession e) {
                code = 401;
                reply = "token invalid";
            }
            if (reply == null) {
                code = 404;
                reply = "not found";
            }
        }
        byte[] body;
        if (reply instanceof byte[]) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = (byte[]) reply;
        } else if (reply instanceof JsonElement) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            body = ((String) reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object reply(String path, Map<String, String> p) throws IOException {
        switch (path) {
            case "TvRemote/createTvQrCode": {
                mLastQrToken = UUID.randomUUID().toString().replace("-", "");
                mQrSessions.put(mLastQrToken, null);
                JsonObject res = new JsonObject();
                res.addProperty("token", mLastQrToken);
                res.addProperty("path", "qr/" + mLastQrToken + ".png");
                return res;
            }
            case "TvRemote/getLoginStatus":
                return loginStatus(p.get("token"), p.get("changeUser"));
            case "TvRemote/confirmQrCode":
                return confirmQr(p.get("token"), p.get("uuid")) ? "ok" : null;
            case "TvRemote/getRecommendContent": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject video : mVideos.values()) {
                    items.add(videoItem(video, null));
                }
                for (JsonObject live : mLives) {
                    if (!"禁用".equals(str(live, "status"))) {
                        items.add(liveItem(live));
                    }
                }
                return page(items, p);
            }
            case "TvRemote/getLiveList": {
                session(p);
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject live : mLives) {
                    items.add(liveItem(live));
                }
                return page(items, p);
            }
            case "TvRemote/getNodeContents": {
                String viewer = session(p);
                String node = str(mUsers.get(viewer), p.get("type"));
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject video : mVideos.values()) {
                    if (node.equals(str(video, "node"))) {
                        items.add(videoItem(video, viewer));
                    }
                }
                return page(items, p);
            }
            case "TvRemote/getCollectList": {
                String viewer = p.containsKey("TOKEN") ? session(p) : null;
                String owner = viewer != null ? viewer : p.get("uuid");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject video : mVideos.values()) {
                    if (set(mCollects, str(video, "id")).contains(owner)) {
                        items.add(videoItem(video, viewer));
                    }
                }
                return page(items, p);
            }
            case "TvRemote/getPublishList": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject video : mVideos.values()) {
                    if (str(video, "author").equals(p.get("uuid"))) {
                        items.add(videoItem(video, null));
                    }
                }
                return page(items, p);
            }
            case "TvRemote/getMyFollowContent": {
                String viewer = session(p);
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject video : mVideos.values()) {
                    if (set(mFollows, viewer).contains(str(video, "author"))) {
                        items.add(videoItem(video, viewer));
                    }
                }
                return page(items, p);
            }
            case "TvRemote/getSchoolNotice": {
                String school = str(mUsers.get(session(p)), "school");
                JsonArray notices = new JsonArray();
                for (JsonObject notice : mNotices) {
                    if (school.equals(str(notice, "school"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", str(notice, "id"));
                        item.addProperty("content", str(notice, "content"));
                        item.addProperty("create_time", str(notice, "create_time"));
                        item.addProperty("last_time", str(notice, "create_time"));
                        item.addProperty("sender_uuid", str(notice, "sender"));
                        notices.add(item);
                    }
                }
                return notices;
            }
            case "TvRemote/operateContent":
                return operate(session(p), p.get("id"), p.get("type"));
            case "TvRemote/addFollow":
                set(mFollows, session(p)).add(p.get("uuid"));
                return "ok";
            case "TvRemote/cancelFollow":
                set(mFollows, session(p)).remove(p.get("uuid"));
                return "ok";
            default:
                break;
        }
        if (path.startsWith("qr/") && path.endsWith(".png")
                && mQrSessions.containsKey(path.substring(3, path.length() - 4))) {
            return qrPng(path.substring(3, path.length() - 4));
        }
        if (mImages.contains(path)) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(path.hashCode()).getRGB();
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            return png(image);
        }
        return null;
    }

    private boolean confirmQr(String qrToken, String uuid) {
        if (!mQrSessions.containsKey(qrToken) || !mUsers.containsKey(uuid)) {
            return false;
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(session, uuid);
        mQrSessions.put(qrToken, session);
        return true;
    }

    private JsonObject loginStatus(String token, String changeUser) {
        JsonObject res = new JsonObject();
        if (!"0".equals(changeUser)) {
            mSessions.remove(token);
            return res;
        }
        String session = mQrSessions.get(token);
        String uuid = mSessions.get(session);
        if (uuid == null) {
            res.addProperty("token", "");
            return res;
        }
        JsonObject user = mUsers.get(uuid);
        res.addProperty("token", session);
        res.addProperty("name", str(user, "name"));
        res.addProperty("pic_url", str(user, "avatar"));
        res.addProperty("school_name", str(user, "school"));
        return res;
    }

    private JsonObject operate(String viewer, String id, String type) {
        if (!mVideos.containsKey(id)) {
            return null;
        }
        if ("1".equals(type) && !set(mLikes, id).remove(viewer)) {
            set(mLikes, id).add(viewer);
        } else if ("2".equals(type) && !set(mCollects, id).remove(viewer)) {
            set(mCollects, id).add(viewer);
        } else if ("3".equals(type)) {
            mViews.put(id, mViews.getOrDefault(id, 0) + 1);
        }
        JsonObject res = new JsonObject();
        res.addProperty("likeNum", likeNum(id));
        res.addProperty("hasLike", set(mLikes, id).contains(viewer));
        res.addProperty("collectNum", collectNum(id));
        res.addProperty("hasCollect", set(mCollects, id).contains(viewer));
        return res;
    }

    private JsonObject videoItem(JsonObject video, String viewer) {
        String id = str(video, "id");
        JsonObject author = mUsers.get(str(video, "author"));
        String authorUuid = str(author, "uuid");
        int fans = 0;
        for (Set<String> followed : mFollows.values()) {
            fans += followed.contains(authorUuid) ? 1 : 0;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", str(video, "title"));
        item.addProperty("icon_path", str(video, "icon"));
        item.addProperty("operate_user_id", authorUuid);
        item.addProperty("authorName", str(author, "name"));
        item.addProperty("authorPic", str(author, "avatar"));
        item.addProperty("authorSign", str(author, "sign"));
        item.addProperty("fansTotal", fans);
        item.addProperty("followAuthor", viewer != null && set(mFollows, viewer).contains(authorUuid));
        item.addProperty("likeNum", likeNum(id));
        item.addProperty("collectNum", collectNum(id));
        item.addProperty("browseNum", browseNum(id));
        item.addProperty("hasLike", viewer != null && set(mLikes, id).contains(viewer));
        item.addProperty("hasCollect", viewer != null && set(mCollects, id).contains(viewer));
        item.add("videoPath", videoPath(str(video, "url")));
        return item;
    }

    private JsonObject liveItem(JsonObject live) {
        JsonObject owner = mUsers.get(str(live, "owner"));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(live, "id"));
        item.addProperty("title", str(live, "title"));
        item.addProperty("icon_path", str(live, "icon"));
        item.addProperty("status", str(live, "status"));
        item.addProperty("hlspullurl", str(live, "hls"));
        item.addProperty("user_name", str(owner, "name"));
        item.addProperty("pic_url", str(owner, "avatar"));
        item.add("videoPath", videoPath(str(live, "hls")));
        return item;
    }

    private static JsonObject videoPath(String url) {
        JsonObject path = new JsonObject();
        path.addProperty("origUrl", url);
        return path;
    }

    private String session(Map<String, String> p) {
        String uuid = mSessions.get(p.get("TOKEN"));
        if (uuid == null) {
            throw new NoSession();
        }
        return uuid;
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> p) {
        int page = Integer.parseInt(p.get("page"));
        int rows = Integer.parseInt(p.get("rows"));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(items.size(), page * rows); i++) {
            array.add(items.get(i));
        }
        return array;
    }

    private static byte[] qrPng(String token) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(token, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
