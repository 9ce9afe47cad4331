// Stand-in for the app's volunteer-service server, written for this project; not the real server.
// A small HTTP server on a loopback port answering the app's calls (the paths of utils.UrlContents, the
// ApiStore weather call and the safety-news invoke.do) from its own in-memory state, seeded by seed.json.
// Tests and the start launch it in-process: VolunteerServer.start(port), then point the system property
// "volunteerapp.server" at baseUrl() before the app's classes load.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.VolunteerStore.MINUTE;
import static server.VolunteerStore.abs;
import static server.VolunteerStore.arr;
import static server.VolunteerStore.fmt;

public class VolunteerServer {
    private final HttpServer http;
    private final VolunteerStore store;
    private final Random random = new Random();

    private VolunteerServer(int port) throws IOException {
        store = new VolunteerStore();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server with fresh seed state; port 0 takes any free port. */
    public static VolunteerServer start(int port) throws IOException {
        VolunteerServer server = new VolunteerServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to a mobile number, e-mail address or login name (the phone's part). */
    public String lastSmsCode(String mobileOrLoginName) {
        synchronized (store.data) {
            return store.lastSms.get(mobileOrLoginName);
        }
    }

    /** The code of the captcha image served last. */
    public String lastCaptchaCode() {
        synchronized (store.data) {
            return store.lastCaptcha;
        }
    }

    /** The live state (seed.json as changed by the requests); change it only while holding its lock. */
    public JSONObject state() {
        return store.data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = parse(exchange.getRequestURI().getRawQuery(), false);
            if ("POST".equals(exchange.getRequestMethod())) {
                p.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), true));
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            Object body;
            int code = 200;
            try {
                synchronized (store.data) {
                    body = answer(exchange.getRequestURI().getRawPath(), p, host == null ? baseUrl().substring(7) : host);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                body = err("服务器内部错误");
            }
            if (body == null) {
                code = 404;
                body = err("接口不存在");
            }
            byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? (bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg")
                    : body instanceof String ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    /** Query strings come unencoded from the app: well-formed %XX is decoded, anything else kept; '+' is a space only in a form. */
    static Map<String, String> parse(String text, boolean form) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq), form), eq < 0 ? "" : decode(pair.substring(eq + 1), form));
        }
        return params;
    }

    private static String decode(String text, boolean form) {
        if (form) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (Exception ignored) {
                // not well formed: decoded leniently below
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            if (c == '%' && i + 2 < text.length() && Character.digit(text.charAt(i + 1), 16) >= 0 && Character.digit(text.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                out.writeBytes(form && c == '+' ? new byte[]{' '} : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8));
                i += Character.charCount(c);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static JSONObject res(String status, String msg, int resultCode) {
        JSONObject o = new JSONObject();
        o.put("status", status);
        o.put("msg", msg);
        o.put("resultCode", resultCode);
        return o;
    }

    private static JSONObject ok(String msg) {
        return res("OK", msg, 1);
    }

    private static JSONObject err(String msg) {
        return res("ERROR", msg, -1);
    }

    /** resultCode 0: the app must log in. */
    private static JSONObject relogin(String uid) {
        return res("ERROR", uid == null ? "登录已失效，请重新登录" : "请先登录", 0);
    }

    private static JSONObject rows(List<?> list) {
        return ok("").fluentPut("dataList", list);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String or(String s, String other) {
        return empty(s) ? other : s;
    }

    private static int num(String s, int other) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return other;
        }
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p, int size) {
        size = Math.max(1, num(p.get("pageSize"), size));
        int from = Math.min(all.size(), (Math.max(1, num(p.get("pageIndex"), 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * The session user of a request: the token's user (currentUserId, when sent, must be that user), else the
     * currentUserId if that user has a session; "" when it sends neither, null when they match no session.
     */
    private String who(Map<String, String> p) {
        String token = p.get("token"), current = p.get("currentUserId");
        if (!empty(token)) {
            String id = store.sessions.get(token);
            return id != null && (empty(current) || current.equals(id)) ? id : null;
        }
        if (!empty(current)) return store.sessions.containsValue(current) ? current : null;
        return "";
    }

    private String viewer(Map<String, String> p) {
        return or(who(p), "");
    }

    private String sms(String target, String loginName) {
        String serial = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%05d", random.nextInt(100000));
        store.sms.put(serial, new JSONObject().fluentPut("code", code).fluentPut("loginName", loginName));
        store.lastSms.put(target, code);
        if (loginName != null) store.lastSms.put(loginName, code);
        return serial;
    }

    private JSONObject checkSms(String code, String serial) {
        JSONObject sent = serial == null ? null : store.sms.get(serial);
        if (sent == null || !sent.getString("code").equals(code)) return err("验证码错误");
        sent.put("verified", true);
        return ok("验证成功").fluentPut("data", "true");
    }

    private Object answer(String path, Map<String, String> p, String host) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if (path.contains("/upload/")) return store.image(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (path.contains("/safe/")) {
            JSONObject item = store.find("safetyNews", "id", name.replace(".html", ""));
            return item == null ? null : "<html><body><h3>" + item.getString("title") + "</h3>" + item.getString("content") + "</body></html>";
        }
        String uid = who(p);
        switch (name.replace(".action", "")) {
            // ---- start, login, profile ----
            case "getGD":
                for (JSONObject d : store.list("districts")) {
                    if (empty(d.getString("districtParentId"))) return ok("").fluentPut("data", store.districtJson(d));
                }
                return err("未找到所属地区");
            case "login": {
                JSONObject u = store.userByLogin(p.get("loginName"));
                if (u == null || !u.getString("password").equals(store.decrypt(p.get("userPwd")))) return err("用户名或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                store.sessions.put(token, u.getString("userId"));
                return ok("登录成功").fluentPut("dataList", new JSONObject().fluentPut("token", token)
                        .fluentPut("purview", u.getString("purview")).fluentPut("userId", u.getString("userId"))
                        .fluentPut("areaName", store.districtName(u.getString("areaId"))).fluentPut("areaId", u.getString("areaId")));
            }
            case "getUserInfo":
            case "getUserIcon":
            case "getRanking": {
                if (empty(uid)) return relogin(uid);
                JSONObject u = store.user(or(p.get("userId"), uid));
                if (u == null) return err("用户不存在");
                if (name.startsWith("getUserInfo")) return ok("").fluentPut("dataList", store.userJson(u, host));
                if (name.startsWith("getUserIcon")) {
                    return empty(u.getString("portrait")) ? err("未设置头像") : ok("").fluentPut("data", abs(host, u.getString("portrait")));
                }
                int mine = store.serviceMinutes(u.getString("userId")), rank = 1;
                for (JSONObject other : store.list("users")) rank += store.serviceMinutes(other.getString("userId")) > mine ? 1 : 0;
                return ok("").fluentPut("data", String.valueOf(rank));
            }
            case "uploadIcon":
            case "uploadImage": {
                if (empty(uid)) return relogin(uid);
                if (empty(p.get("image"))) return err("图片为空");
                String file = "img" + (store.uploads.size() + 1) + ".jpg";
                store.uploads.put(file, Base64.getMimeDecoder().decode(p.get("image")));
                if (name.startsWith("uploadImage")) return ok("上传成功").fluentPut("data", abs(host, "upload/" + file));
                store.user(uid).put("portrait", "upload/" + file);
                return ok("修改头像成功").fluentPut("data", "upload/" + file);
            }
            case "updatePwd": {
                if (empty(uid)) return relogin(uid);
                JSONObject u = store.user(uid);
                if (!u.getString("password").equals(store.decrypt(p.get("userVo.userPwd")))) return err("原密码错误");
                String newPwd = store.decrypt(p.get("userVo.userPwdNew"));
                if (empty(newPwd)) return err("新密码不能为空");
                u.put("password", newPwd);
                return ok("密码修改成功");
            }
            case "suggestion":
                if (uid == null) return relogin(uid);
                if (empty(p.get("content"))) return err("反馈内容不能为空");
                store.list("suggestions").add(new JSONObject().fluentPut("userId", uid).fluentPut("content", p.get("content"))
                        .fluentPut("type", p.get("type")).fluentPut("created", System.currentTimeMillis()));
                return ok("提交成功，感谢您的反馈！");
            case "checkUpdate": {
                JSONObject update = store.data.getJSONObject("update").clone();
                update.put("appUrl", abs(host, update.getString("appUrl")));
                return ok("").fluentPut("data", update);
            }
            // ---- captcha, SMS, forgotten password ----
            case "getImageCode": {
                String code = String.format("%04d", random.nextInt(10000));
                store.captchas.put(p.get("imgSerialNumber"), code);
                store.lastCaptcha = code;
                try {
                    return VolunteerStore.captcha(code);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            case "sendMobileSms": {
                String code = store.captchas.get(p.get("imgSerialNumber"));
                if (code == null || !code.equalsIgnoreCase(p.get("imgValidCode"))) return err("图形验证码错误");
                if (empty(p.get("mobile"))) return err("手机号不能为空");
                return ok("验证码已发送").fluentPut("data", sms(p.get("mobile"), null));
            }
            case "verifySmsCode":
            case "verifySmsCodeRetrieve":
                return checkSms(p.get("smsValidCode"), p.get("smsSerialNumber"));
            case "sendMobileSmsRetrieve": {
                JSONObject u = store.userByLogin(p.get("loginName"));
                if (u == null || !u.getString("mobile").equals(p.get("mobile"))) return err("登录名与手机号不匹配");
                return ok("验证码已发送").fluentPut("data", sms(p.get("mobile"), p.get("loginName")));
            }
            case "retrieveUserPwd": {
                JSONObject u = store.userByLogin(p.get("loginName"));
                boolean verified = store.sms.values().removeIf(s -> s.getBooleanValue("verified") && s.getString("loginName") != null
                        && s.getString("loginName").equals(p.get("loginName")));
                if (u == null || !verified) return err("请先完成短信验证");
                String pwd = store.decrypt(p.get("userPwd"));
                if (empty(pwd)) return err("新密码不能为空");
                u.put("password", pwd);
                return ok("密码重置成功，请重新登录");
            }
            // ---- registration ----
            case "checkLoginName":
                return store.userByLogin(p.get("loginName")) != null ? err("该登录名已被注册") : ok("该登录名可以使用");
            case "getValidCode":
                if (empty(p.get("loginName"))) return err("登录名不能为空");
                return ok("验证码已发送").fluentPut("data", sms(p.get("loginName"), null));
            case "checkValidCode":
                return checkSms(p.get("validCode"), p.get("serialNumber"));
            case "checkIdcard": {
                String id = or(p.get("idcardCode"), "");
                if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) return err("身份证号码格式不正确");
                return store.find("users", "idcardCode", id) != null ? err("该身份证号码已被注册") : ok("身份证号码可以使用");
            }
            case "register": {
                String loginName = p.get("userVo.loginName"), idcard = store.decrypt(p.get("userVo.idcardCode"));
                String pwd = store.decrypt(p.get("userVo.userPwd"));
                if (empty(loginName) || empty(pwd)) return err("登录名和密码不能为空");
                if (store.userByLogin(loginName) != null) return err("该登录名已被注册");
                if (idcard != null && store.find("users", "idcardCode", idcard) != null) return err("该身份证号码已被注册");
                JSONObject u = new JSONObject();
                u.put("userId", String.valueOf(store.nextId("users", "userId")));
                u.put("loginName", loginName);
                u.put("password", pwd);
                u.put("idcardCode", idcard);
                u.put("mobile", store.decrypt(p.get("userVo.mobile")));
                u.put("email", store.decrypt(p.get("userVo.email")));
                for (String key : new String[]{"userName", "birthDay", "nation", "area", "areaId", "degree", "occupation"}) {
                    u.put(key, p.get("userVo." + key));
                }
                for (String key : new String[]{"idcardType", "gender", "politicalStatus"}) u.put(key, num(p.get("userVo." + key), 0));
                u.fluentPut("purview", "").fluentPut("integral", 0).fluentPut("vvalue", 0).fluentPut("portrait", "")
                        .fluentPut("state", 0).fluentPut("zone", false).fluentPut("created", System.currentTimeMillis());
                store.list("users").add(u);
                return ok("注册成功");
            }
            case "districtList": {
                String parent = or(p.get("districtId"), "");
                return rows(page(store.list("districts").stream().filter(d -> parent.equals(or(d.getString("districtParentId"), "")))
                        .map(store::districtJson).collect(Collectors.toList()), p, 20));
            }
            // ---- missions ----
            case "missionList":
                return rows(page(missions(p).stream().map(m -> store.missionJson(m, viewer(p), host, false))
                        .collect(Collectors.toList()), p, 10));
            case "hotMission":
                return rows(page(store.list("missions").stream().filter(m -> VolunteerStore.stateId(m) == 35 || VolunteerStore.stateId(m) == 50)
                        .sorted(Comparator.comparingInt((JSONObject m) -> m.getIntValue("browseCount")).reversed())
                        .map(m -> store.missionJson(m, viewer(p), host, false)).collect(Collectors.toList()), p, 10));
            case "missionDetail": {
                JSONObject m = store.mission(p.get("missionId"));
                if (m == null) return err("活动不存在");
                m.put("browseCount", m.getIntValue("browseCount") + 1);
                return ok("").fluentPut("dataList", store.missionJson(m, viewer(p), host, true));
            }
            case "likedList":
            case "collectedList": {
                if (empty(uid)) return relogin(uid);
                String key = name.startsWith("liked") ? "likedBy" : "collectedBy";
                return rows(page(store.list("missions").stream().filter(m -> arr(m, key).contains(uid))
                        .map(m -> store.missionJson(m, uid, host, false)).collect(Collectors.toList()), p, 10));
            }
            case "likeMission":
            case "collectMission": {
                if (empty(uid)) return relogin(uid);
                JSONObject m = store.mission(or(p.get("MissionId"), p.get("missionId")));
                if (m == null) return err("活动不存在");
                boolean like = name.startsWith("like");
                JSONArray users = arr(m, like ? "likedBy" : "collectedBy");
                boolean on = !users.remove(uid) && users.add(uid);
                return ok(like ? (on ? "点赞成功" : "已取消点赞") : (on ? "收藏成功" : "已取消收藏")).fluentPut("data", String.valueOf(users.size()));
            }
            case "signUpDates": {
                JSONObject m = store.mission(p.get("missionId"));
                if (m == null) return err("活动不存在");
                return rows(arr(m, "flights").stream().map(f -> ((JSONObject) f).getString("date")).distinct().sorted()
                        .collect(Collectors.toList()));
            }
            case "flightList": {
                JSONObject m = store.mission(p.get("missionId"));
                if (m == null) return err("活动不存在");
                String date = day(p.get("flightDate")), viewer = viewer(p);
                JSONObject mine = store.signUpOf(viewer, m.get("missionId"));
                List<JSONObject> flights = new ArrayList<>();
                for (Object item : arr(m, "flights")) {
                    JSONObject f = ((JSONObject) item).clone();
                    if (!f.getString("date").equals(date)) continue;
                    boolean in = mine != null && mine.getIntValue("flightId") == f.getIntValue("flightId");
                    f.remove("day");
                    f.fluentPut("missionId", m.get("missionId")).fluentPut("joinedCount", store.joined(f)).fluentPut("isJoin", in ? 1 : 0)
                            .fluentPut("isJoinStr", in ? "已报名" : "未报名")
                            .fluentPut("flightDateTime", date + " " + f.getString("starttime") + "-" + f.getString("endtime"));
                    flights.add(f);
                }
                return rows(flights);
            }
            case "signUp":
            case "saveSignUp":
                return signUp(uid, p.get("missionId"), p.get("flightId"));
            case "cancelSignUp":
            case "takeMission": {
                if (empty(uid)) return relogin(uid);
                JSONObject m = store.mission(p.get("missionId")), mine = store.signUpOf(uid, p.get("missionId"));
                if (m == null || mine == null) return err("您还未报名该活动");
                if (VolunteerStore.stateId(m) != 35) return err("活动报名已截止，不能取消报名");
                store.list("signUps").remove(mine);
                return ok("取消报名成功");
            }
            case "myProjects": {
                if (empty(uid)) return relogin(uid);
                List<String> states = List.of(or(p.get("missionState"), "").split(","));
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject s : store.list("signUps")) {
                    JSONObject m = store.mission(s.get("missionId"));
                    if (s.getString("userId").equals(uid) && s.getString("selection").equals(p.get("selection"))
                            && states.contains(String.valueOf(VolunteerStore.stateId(m)))) list.add(store.projectJson(m, s, host));
                }
                list.sort(Comparator.comparing((JSONObject o) -> Long.valueOf(o.getString("startDate"))).reversed());
                return rows(page(list, p, 20));
            }
            case "manageProjects": {
                if (empty(uid)) return relogin(uid);
                if (!store.isManager(uid)) return err("没有权限");
                List<String> states = List.of(or(p.get("missionState"), "").split(","));
                return rows(page(store.list("missions").stream().filter(m -> uid.equals(m.getString("creatorId"))
                                && states.contains(String.valueOf(VolunteerStore.stateId(m))))
                        .sorted(Comparator.comparingLong((JSONObject m) -> m.getLongValue("start")).reversed())
                        .map(m -> store.projectJson(m, null, host)).collect(Collectors.toList()), p, 10));
            }
            // ---- service records, QR sign-in ----
            case "serviceRecords": {
                if (empty(uid)) return relogin(uid);
                String user = or(p.get("userId"), uid);
                Map<String, List<JSONObject>> byMission = new LinkedHashMap<>();
                store.list("serviceRecords").stream().filter(r -> user.equals(r.getString("userId")))
                        .sorted(Comparator.comparingLong((JSONObject r) -> r.getLongValue("start")).reversed())
                        .forEach(r -> byMission.computeIfAbsent(r.getString("missionId"), k -> new ArrayList<>()).add(r));
                List<JSONObject> list = new ArrayList<>();
                byMission.forEach((missionId, records) -> {
                    JSONObject m = store.mission(missionId);
                    int minutes = records.stream().mapToInt(VolunteerStore::minutes).sum();
                    long open = records.stream().filter(r -> !r.containsKey("end")).count();
                    list.add(new JSONObject().fluentPut("_missionId", m.get("missionId")).fluentPut("userId", user)
                            .fluentPut("missionName", m.get("subject")).fluentPut("missionImage", abs(host, m.getString("image")))
                            .fluentPut("missionVenue", m.get("venue")).fluentPut("missionStartTime", fmt(m.getLongValue("start"), MINUTE))
                            .fluentPut("missionEndTime", fmt(m.getLongValue("end"), MINUTE))
                            .fluentPut("missionState", VolunteerStore.stateName(VolunteerStore.stateId(m)))
                            .fluentPut("sumServiceMinute", minutes).fluentPut("sumServiceMinuteStr", minutes / 60 + "小时" + minutes % 60 + "分钟")
                            .fluentPut("sureLogCount", records.size() - open).fluentPut("noSureLogCount", open));
                });
                return rows(page(list, p, 10));
            }
            case "serviceRecordDetail": {
                if (empty(uid)) return relogin(uid);
                String user = or(p.get("userId"), uid);
                return rows(page(store.list("serviceRecords").stream()
                        .filter(r -> user.equals(r.getString("userId")) && r.getString("missionId").equals(p.get("missionId")))
                        .sorted(Comparator.comparingLong((JSONObject r) -> r.getLongValue("start")).reversed())
                        .map(r -> new JSONObject().fluentPut("missionServiceLogId", r.get("id")).fluentPut("userId", user)
                                .fluentPut("_missionId", r.get("missionId")).fluentPut("_startDatetime", fmt(r.getLongValue("start"), MINUTE))
                                .fluentPut("_endDatetime", r.containsKey("end") ? fmt(r.getLongValue("end"), MINUTE) : "")
                                .fluentPut("serviceMinute", VolunteerStore.minutes(r)).fluentPut("isUpdated", r.get("isUpdated"))
                                .fluentPut("isUpdatedStr", r.getIntValue("isUpdated") == 1 ? "已修改" : "未修改"))
                        .collect(Collectors.toList()), p, 10));
            }
            case "scanSign":
                return scanSign(uid, p);
            // ---- zone: posts and replies ----
            case "weiboList":
                return rows(page(posts(w -> true, viewer(p), host), p, 10));
            case "myWeiboList": {
                if (empty(uid)) return relogin(uid);
                String user = or(p.get("userId"), uid);
                JSONObject u = store.user(user);
                if (u == null || !u.getBooleanValue("zone")) return res("ALERT", "你还未开通个人空间", 1);
                return rows(page(posts(w -> user.equals(w.getString("userId")), uid, host), p, 10));
            }
            case "collectOrLikeWeibo": {
                if (empty(uid)) return relogin(uid);
                JSONObject w = store.find("posts", "weiboId", p.get("weiboId"));
                if (w == null) return err("动态不存在");
                boolean like = "1".equals(p.get("actionType"));
                JSONArray users = arr(w, like ? "likedBy" : "collectedBy");
                boolean on = !users.remove(uid) && users.add(uid);
                String count = String.valueOf(users.size());
                return ok(like ? (on ? "点赞成功" : "已取消点赞") : (on ? "收藏成功" : "已取消收藏"))
                        .fluentPut("data", count).fluentPut("likeCount", count);
            }
            case "deleteWeibo": {
                if (empty(uid)) return relogin(uid);
                JSONObject w = store.find("posts", "weiboId", p.get("weiboId"));
                if (w == null) return err("动态不存在");
                if (!uid.equals(w.getString("userId"))) return err("只能删除自己的动态");
                store.list("posts").remove(w);
                store.list("replies").removeIf(r -> w.getString("weiboId").equals(r.getString("postId")));
                return ok("删除成功！");
            }
            case "weiboReplyList":
                return rows(store.list("replies").stream().filter(r -> r.getString("postId").equals(p.get("weiboId")))
                        .sorted(Comparator.comparingLong((JSONObject r) -> r.getLongValue("created")).reversed())
                        .map(r -> store.replyJson(r, host)).collect(Collectors.toList()));
            case "replyWeibo": {
                if (empty(uid)) return relogin(uid);
                if (store.find("posts", "weiboId", p.get("weiboId")) == null) return err("动态不存在");
                if (empty(or(p.get("content"), "").trim())) return err("评论内容不能为空");
                store.list("replies").add(new JSONObject().fluentPut("weiboId", store.nextId("replies", "weiboId"))
                        .fluentPut("postId", num(p.get("weiboId"), 0)).fluentPut("userId", uid).fluentPut("content", p.get("content"))
                        .fluentPut("created", System.currentTimeMillis()));
                return ok("发布评论成功！");
            }
            case "deleteReply": {
                if (empty(uid)) return relogin(uid);
                JSONObject r = store.find("replies", "weiboId", p.get("weiboReplyId"));
                if (r == null) return err("评论不存在");
                if (!uid.equals(r.getString("userId"))) return err("只能删除自己的评论");
                store.list("replies").remove(r);
                return ok("删除成功！");
            }
            case "sendWeibo": {
                if (empty(uid)) return relogin(uid);
                String content = or(p.get("content"), ""), image = or(p.get("weiboImg"), "");
                if (content.trim().isEmpty() && image.isEmpty()) return err("内容不能为空");
                store.list("posts").add(new JSONObject().fluentPut("weiboId", store.nextId("posts", "weiboId")).fluentPut("userId", uid)
                        .fluentPut("content", content).fluentPut("image", image).fluentPut("created", System.currentTimeMillis()));
                return ok("发布成功！");
            }
            // ---- registration management ----
            case "registerList": {
                if (empty(uid)) return relogin(uid);
                if (!store.isManager(uid)) return err("没有权限");
                return rows(page(store.list("users").stream().filter(u -> inDistrict(u, p)
                                && has(u, "userName", p.get("username")) && has(u, "idcardCode", p.get("idcardCode"))
                                && has(u, "mobile", p.get("mobile")) && (empty(p.get("selectType")) || p.get("selectType").equals(u.getString("state"))))
                        .sorted(Comparator.comparingLong((JSONObject u) -> u.getLongValue("created")).reversed())
                        .map(u -> store.userJson(u, host)).collect(Collectors.toList()), p, 10));
            }
            case "teamList": {
                if (empty(uid)) return relogin(uid);
                if (!store.isManager(uid)) return err("没有权限");
                long from = time(p.get("startDate"), 0), to = time(p.get("endDate"), Long.MAX_VALUE - 86400000L) + 86400000L;
                return rows(page(store.list("teams").stream().filter(t -> inDistrict(t, p)
                                && has(t, "teamname", p.get("teamname")) && has(t, "teamadminname", p.get("teamadminname"))
                                && has(t, "teamadminphone", p.get("mobile")) && has(t, "teamadminnum", p.get("idcardCode"))
                                && t.getLongValue("created") >= from && t.getLongValue("created") < to
                                && (empty(p.get("selectType")) || p.get("selectType").equals(t.getString("state"))))
                        .sorted(Comparator.comparingLong((JSONObject t) -> t.getLongValue("created")).reversed())
                        .map(store::teamJson).collect(Collectors.toList()), p, 10));
            }
            case "checkRegister":
            case "checkTeam": {
                if (empty(uid)) return relogin(uid);
                if (!store.isManager(uid)) return err("没有权限");
                boolean team = name.startsWith("checkTeam");
                JSONObject entry = team ? store.find("teams", "teamid", p.get("teamid")) : store.user(or(p.get("userId"), p.get("teamid")));
                if (entry == null) return err(team ? "团队不存在" : "志愿者不存在");
                if (!"pass".equals(p.get("state")) && !"nopass".equals(p.get("state"))) return err("审核状态不正确");
                entry.put("state", "pass".equals(p.get("state")) ? 1 : 2);
                return ok("pass".equals(p.get("state")) ? "审核通过" : "审核不通过");
            }
            // ---- content, tools ----
            case "getSitePage":
            case "getGdSitePage": {
                JSONObject page = store.find(name.startsWith("getSite") ? "news" : "volInfo", "pageNo", p.get("pageNo"));
                if (page == null) return err("页面不存在");
                page.put("browseCount", page.getIntValue("browseCount") + 1);
                return ok("").fluentPut("dataList", VolunteerStore.pageJson(page, host));
            }
            case "newsList":
                return rows(page(pages("news", Comparator.comparingLong(n -> n.getLongValue("created")), host), p, 10));
            case "hotInformation":
                return rows(page(pages("news", Comparator.comparingInt(n -> n.getIntValue("browseCount")), host), p, 5));
            case "volInformation":
                return rows(pages("volInfo", Comparator.comparingLong(n -> n.getLongValue("created")), host)).fluentPut("main", new JSONArray());
            case "gameConfig":
                return ok("").fluentPut("data", store.data.getJSONObject("game"));
            case "invoke.do":
                return safetyNews(p);
            case "address":
                return weather(or(p.get("area"), "").trim(), host);
            default:
                return null;
        }
    }

    private JSONObject signUp(String uid, String missionId, String flightId) {
        if (empty(uid)) return relogin(uid);
        JSONObject m = store.mission(missionId), flight = null;
        for (JSONObject each : empty(flightId) ? List.<JSONObject>of() : store.list("missions")) {
            if (m != null && m != each) continue;
            for (Object f : arr(each, "flights")) {
                if (((JSONObject) f).getString("flightId").equals(flightId)) {
                    flight = (JSONObject) f;
                    m = each;
                }
            }
        }
        if (m == null) return err("活动不存在");
        if (!empty(flightId) && flight == null) return err("班次不存在");
        if (VolunteerStore.stateId(m) != 35) return err("报名已截止");
        if (store.signUpOf(uid, m.get("missionId")) != null) return err("您已报名该活动");
        if (flight != null && store.joined(flight) >= flight.getIntValue("personUpperLimit")) return err("该班次人数已满");
        boolean review = m.getBooleanValue("review");
        store.list("signUps").add(new JSONObject().fluentPut("id", store.nextId("signUps", "id")).fluentPut("userId", uid)
                .fluentPut("missionId", m.get("missionId")).fluentPut("flightId", flight == null ? 0 : flight.get("flightId"))
                .fluentPut("selection", review ? 4 : 1).fluentPut("created", System.currentTimeMillis()));
        return ok(review ? "报名成功，请等待审核" : "报名成功");
    }

    /**
     * The scanned text is id--sign--latitude--longitude--speed--radius (ProjectManagerActivity.openQrCode), or the
     * JSON of CreateQRActivity's Content, whose fields in2..in5 stand for id, sign, latitude and longitude; sign "1"
     * checks out, any other ("0") checks in. The user must stand within 1 km of where the code was made.
     */
    private JSONObject scanSign(String uid, Map<String, String> p) {
        if (empty(uid)) return relogin(uid);
        String text = or(p.get("scanCheck"), "");
        JSONObject content = text.startsWith("{") ? JSON.parseObject(text) : null;
        String[] parts = content == null ? text.split("--") : new String[]{or(content.getString("in2"), ""),
                or(content.getString("in3"), ""), content.getString("in4"), content.getString("in5")};
        JSONObject m = parts.length >= 2 ? store.mission(parts[0].trim()) : null;
        if (m == null) return err("无效的签到二维码");
        try {
            double lat = Double.parseDouble(parts[2]), lon = Double.parseDouble(parts[3]);
            double myLat = Double.parseDouble(p.get("signVo.zyz_latitude")), myLon = Double.parseDouble(p.get("signVo.zyz_longitude"));
            double dx = (lon - myLon) * Math.cos(Math.toRadians(lat)) * 111320, dy = (lat - myLat) * 110540;
            if (Math.sqrt(dx * dx + dy * dy) > 1000) return err("不在签到范围内");
        } catch (RuntimeException ignored) {
            // no position in the code or the request: not checked
        }
        if (store.signUpOf(uid, m.get("missionId")) == null) return res("ALERT", m.getString("missionId"), 1);
        JSONObject open = null;
        for (JSONObject r : store.list("serviceRecords")) {
            if (uid.equals(r.getString("userId")) && m.getString("missionId").equals(r.getString("missionId")) && !r.containsKey("end")) open = r;
        }
        long now = System.currentTimeMillis();
        if ("1".equals(parts[1].trim())) {
            if (open == null) return err("您还未签到");
            open.put("end", now);
            return ok("签退成功，本次服务" + VolunteerStore.minutes(open) + "分钟");
        }
        if (open != null) return err("您已签到，请勿重复签到");
        store.list("serviceRecords").add(new JSONObject().fluentPut("id", store.nextId("serviceRecords", "id")).fluentPut("userId", uid)
                .fluentPut("missionId", m.get("missionId")).fluentPut("start", now).fluentPut("isUpdated", 0));
        return ok("签到成功");
    }

    /** MISSION_PATH: the filters the list and search screens send; missions awaiting review are not listed. */
    private List<JSONObject> missions(Map<String, String> p) {
        String districtId = p.get("districtId"), districtName = p.get("districtName");
        String keyword = or(p.get("missionView.subject"), or(p.get("keywords"), "")).trim();
        String type = p.get("missionType"), family = p.get("isFamily");
        long days = List.of(0L, 7L, 30L, 90L).get(Math.max(0, Math.min(3, num(p.get("findDate"), 0))));
        long now = System.currentTimeMillis();
        Comparator<JSONObject> order = Comparator.comparingInt((JSONObject m) -> m.getIntValue("missionId")).reversed();
        if ("1".equals(p.get("intelligentSort"))) order = Comparator.comparingInt((JSONObject m) -> arr(m, "likedBy").size()).reversed();
        if ("2".equals(p.get("intelligentSort"))) order = Comparator.comparingInt((JSONObject m) -> m.getIntValue("browseCount")).reversed();
        return store.list("missions").stream().filter(m -> VolunteerStore.stateId(m) != 26
                        && (empty(districtId) || store.district(districtId) == null || store.under(m.getString("districtId"), districtId))
                        && (empty(districtName) || store.underName(m.getString("districtId"), districtName))
                        && (keyword.isEmpty() || m.getString("subject").contains(keyword) || m.getString("summary").contains(keyword))
                        && (empty(type) || type.equals(m.getString("type")))
                        && (!"0".equals(family) && !"1".equals(family) || family.equals(m.getString("isFamily")))
                        && (days == 0 || Math.abs(m.getLongValue("start") - now) <= days * 86400000L))
                .sorted(order).collect(Collectors.toList());
    }

    private List<JSONObject> posts(Predicate<JSONObject> filter, String viewer, String host) {
        return store.list("posts").stream().filter(filter).sorted(Comparator.comparingLong((JSONObject w) -> w.getLongValue("created")).reversed())
                .map(w -> store.postJson(w, viewer, host)).collect(Collectors.toList());
    }

    private List<JSONObject> pages(String name, Comparator<JSONObject> order, String host) {
        return store.list(name).stream().sorted(order.reversed()).map(n -> VolunteerStore.pageJson(n, host)).collect(Collectors.toList());
    }

    private boolean inDistrict(JSONObject entry, Map<String, String> p) {
        String id = p.get("districtId");
        return empty(id) || store.district(id) == null || store.under(entry.getString("areaId"), id);
    }

    private static boolean has(JSONObject entry, String key, String part) {
        return empty(part) || or(entry.getString(key), "").contains(part.trim());
    }

    /** A date as the app sends it ("2024-3-5" from the calendar or "2024-03-05"), as yyyy-MM-dd; else as given. */
    private static String day(String text) {
        long time = time(text, -1);
        return time < 0 ? text : fmt(time, VolunteerStore.DAY);
    }

    private static long time(String text, long other) {
        try {
            return new SimpleDateFormat("y-M-d").parse(text.trim()).getTime();
        } catch (ParseException | RuntimeException e) {
            return other;
        }
    }

    /** invoke.do get_news_list: data is {"dt","type","page"}; five items a page. */
    private JSONObject safetyNews(Map<String, String> p) {
        if (!"get_news_list".equals(p.get("cmd"))) return new JSONObject().fluentPut("rcd", 1).fluentPut("msg", "未知命令");
        JSONObject request = JSON.parseObject(or(p.get("data"), "{}"));
        String type = or(request.getString("type"), "0");
        int page = Math.max(1, num(request.getString("page"), 1));
        List<JSONObject> all = store.list("safetyNews").stream().filter(n -> type.equals(n.getString("type")))
                .map(n -> new JSONObject().fluentPut("title", n.get("title")).fluentPut("text", n.get("text")).fluentPut("content", n.get("content"))
                        .fluentPut("image", "upload/safe_" + n.get("id") + ".png").fluentPut("url", "safe/" + n.get("id") + ".html"))
                .collect(Collectors.toList());
        List<JSONObject> items = all.subList(Math.min(all.size(), (page - 1) * 5), Math.min(all.size(), page * 5));
        return new JSONObject().fluentPut("rcd", 0).fluentPut("cmd", "get_news_list").fluentPut("hasnext", page * 5 < all.size())
                .fluentPut("total", all.size()).fluentPut("data", new JSONObject().fluentPut("type", num(type, 0)).fluentPut("array", items));
    }

    /** The ApiStore weather reply for a city of the weather table (a trailing 市 is ignored); else "找不到此地名". */
    private JSONObject weather(String area, String host) {
        JSONObject body = new JSONObject();
        for (JSONObject city : store.list("weather")) {
            if (area.isEmpty() || !(area.equals(city.getString("city")) || area.equals(city.getString("city") + "市"))) continue;
            body.fluentPut("ret_code", 0).fluentPut("cityInfo", new JSONObject().fluentPut("c3", city.get("city")));
            JSONArray days = city.getJSONArray("days");
            for (int i = 0; i < days.size(); i++) {
                JSONObject day = days.getJSONObject(i).clone();
                day.put("day", fmt(System.currentTimeMillis() + i * 86400000L, "yyyyMMdd"));
                day.put("day_weather_pic", abs(host, day.getString("day_weather_pic")));
                day.put("night_weather_pic", abs(host, day.getString("night_weather_pic")));
                body.put("f" + (i + 1), day);
            }
        }
        if (body.isEmpty()) body.fluentPut("ret_code", -1).fluentPut("remark", "找不到此地名!");
        return new JSONObject().fluentPut("showapi_res_code", 0).fluentPut("showapi_res_error", "").fluentPut("showapi_res_body", body);
    }
}
