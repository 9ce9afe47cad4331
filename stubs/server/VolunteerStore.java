// State of the stand-in for the app's volunteer-service server, written for this project; not the real server.
// The state is seed.json, parsed and then changed by the requests; this class holds it, finds things in it
// and turns its entries into the JSON shapes the app reads.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.common.CommonParams;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.IntBinaryOperator;

import javax.imageio.ImageIO;

class VolunteerStore {
    static final String MINUTE = "yyyy-MM-dd HH:mm", SECOND = "yyyy-MM-dd HH:mm:ss", DAY = "yyyy-MM-dd";
    private static final long HOUR = 3600000L;
    /** 3x5 glyphs of the digits, row by row from the top left bit. */
    private static final int[] DIGITS = {0x7B6F, 0x2492, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    final JSONObject data;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, JSONObject> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    String lastCaptcha;
    private final CommonParams cipher = new CommonParams();

    VolunteerStore() throws IOException {
        try (InputStream in = VolunteerStore.class.getResourceAsStream("/server/seed.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        long now = System.currentTimeMillis();
        for (Object value : data.values()) {
            if (value instanceof JSONArray) times((JSONArray) value, now);
        }
    }

    /** Seed times are hours from now (a flight's day is days from today): they become epoch milliseconds. */
    private static void times(JSONArray items, long now) {
        for (Object item : items) {
            JSONObject o = (JSONObject) item;
            for (String key : new String[]{"start", "end", "deadline", "created"}) {
                if (o.get(key) instanceof Number) o.put(key, now + (long) (o.getDoubleValue(key) * HOUR));
            }
            if (o.get("day") instanceof Number) o.put("date", fmt(now + o.getLongValue("day") * 24 * HOUR, DAY));
            if (o.get("flights") instanceof JSONArray) times(o.getJSONArray("flights"), now);
        }
    }

    @SuppressWarnings("unchecked")
    List<JSONObject> list(String name) {
        return (List<JSONObject>) (List<?>) data.computeIfAbsent(name, k -> new JSONArray());
    }

    static JSONArray arr(JSONObject o, String key) {
        return (JSONArray) o.computeIfAbsent(key, k -> new JSONArray());
    }

    JSONObject find(String name, String key, Object id) {
        for (JSONObject o : list(name)) {
            if (String.valueOf(o.get(key)).equals(String.valueOf(id))) return o;
        }
        return null;
    }

    int nextId(String name, String key) {
        int max = 0;
        for (JSONObject o : list(name)) max = Math.max(max, o.getIntValue(key));
        return max + 1;
    }

    String decrypt(String text) {
        return cipher.decrypt(text);
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** A stored path (relative to /VolunteerService/) as a URL on this server; full URLs stay as they are. */
    static String abs(String host, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return "http://" + host + "/VolunteerService/" + path;
    }

    JSONObject user(String id) {
        return find("users", "userId", id);
    }

    JSONObject userByLogin(String loginName) {
        return find("users", "loginName", loginName);
    }

    boolean isManager(String userId) {
        JSONObject u = user(userId);
        return u != null && "MANAGER_SHOW".equals(u.getString("purview"));
    }

    /** Minutes of the user's finished check-in/check-out pairs. */
    int serviceMinutes(String userId) {
        int minutes = 0;
        for (JSONObject r : list("serviceRecords")) {
            if (userId.equals(r.getString("userId"))) minutes += minutes(r);
        }
        return minutes;
    }

    static int minutes(JSONObject record) {
        return record.containsKey("end") ? (int) ((record.getLongValue("end") - record.getLongValue("start")) / 60000) : 0;
    }

    JSONObject userJson(JSONObject u, String host) {
        JSONObject o = u.clone();
        for (String key : new String[]{"password", "state", "zone", "created"}) o.remove(key);
        o.put("createDate", fmt(u.getLongValue("created"), SECOND));
        o.put("serviceTime", serviceMinutes(u.getString("userId")));
        o.put("areaName", districtName(u.getString("areaId")));
        o.put("portrait", abs(host, u.getString("portrait")));
        return o;
    }

    JSONObject district(String id) {
        return find("districts", "districtId", id);
    }

    String districtName(String id) {
        JSONObject d = district(id);
        return d == null ? "" : d.getString("districtName");
    }

    /** Whether the district is the ancestor or one of its descendants. */
    boolean under(String id, String ancestor) {
        for (int depth = 0; id != null && !id.isEmpty() && depth < 10; depth++) {
            if (id.equals(ancestor)) return true;
            JSONObject d = district(id);
            id = d == null ? null : d.getString("districtParentId");
        }
        return false;
    }

    /** Whether the district or one of its ancestors is named like the given name. */
    boolean underName(String id, String name) {
        for (int depth = 0; id != null && !id.isEmpty() && depth < 10; depth++) {
            String own = districtName(id);
            if (!own.isEmpty() && (own.contains(name) || name.contains(own))) return true;
            JSONObject d = district(id);
            id = d == null ? null : d.getString("districtParentId");
        }
        return false;
    }

    JSONObject districtJson(JSONObject d) {
        JSONObject o = d.clone();
        boolean children = false;
        for (JSONObject c : list("districts")) children |= d.getString("districtId").equals(c.getString("districtParentId"));
        int level = 0;
        for (String id = d.getString("districtId"); level < 10 && district(id) != null; level++) {
            id = district(id).getString("districtParentId");
        }
        o.put("haveChild", children ? 1 : 0);
        o.put("districtLevel", level);
        o.put("permCode", "");
        o.put("permNo", "");
        return o;
    }

    JSONObject mission(Object id) {
        return find("missions", "missionId", id);
    }

    /** 26 awaiting review (set in the seed), 35 open for sign-up, 50 sign-up closed and not ended, 100 ended. */
    static int stateId(JSONObject m) {
        if (m.containsKey("state")) return m.getIntValue("state");
        long now = System.currentTimeMillis();
        return now < m.getLongValue("deadline") ? 35 : now < m.getLongValue("end") ? 50 : 100;
    }

    static String stateName(int state) {
        return state == 26 ? "待审核" : state == 35 ? "招募中" : state == 50 ? "进行中" : "已结束";
    }

    JSONObject signUpOf(String userId, Object missionId) {
        for (JSONObject s : list("signUps")) {
            if (s.getString("userId").equals(userId) && s.getString("missionId").equals(String.valueOf(missionId))) return s;
        }
        return null;
    }

    int accepted(JSONObject m) {
        int count = 0;
        for (JSONObject s : list("signUps")) {
            if (s.getString("missionId").equals(m.getString("missionId")) && s.getIntValue("selection") == 1) count++;
        }
        return count;
    }

    int joined(JSONObject flight) {
        int count = 0;
        for (JSONObject s : list("signUps")) count += s.getIntValue("flightId") == flight.getIntValue("flightId") ? 1 : 0;
        return count;
    }

    /** A MissionBean: lists send the dates as epoch milliseconds, the detail as "yyyy-MM-dd HH:mm". */
    JSONObject missionJson(JSONObject m, String viewer, String host, boolean detail) {
        JSONObject o = new JSONObject();
        for (String key : new String[]{"missionId", "subject", "summary", "detailInfo", "venue", "venueAddress", "contactName",
                "contactPhone", "remark", "browseCount", "latitude", "longitude", "type", "isFamily"}) {
            o.put(key, m.get(key));
        }
        String image = abs(host, m.getString("image"));
        for (String key : new String[]{"images", "missionImgBig", "missionImgMid", "missionImgSmall"}) o.put(key, image);
        long start = m.getLongValue("start"), end = m.getLongValue("end");
        o.put("startDateString", detail ? fmt(start, MINUTE) : String.valueOf(start));
        o.put("endDateString", detail ? fmt(end, MINUTE) : String.valueOf(end));
        o.put("applyDeadlineString", fmt(m.getLongValue("deadline"), SECOND));
        int state = stateId(m);
        o.put("state", stateName(state));
        o.put("applyString", state == 35 ? "报名中" : "报名已截止");
        o.put("isAllowJoin", state == 35 ? 1 : 0);
        o.put("disabledApply", state != 35);
        o.put("disabledApplyReason", state == 35 ? "" : "报名已截止");
        o.put("applyAccepted", accepted(m));
        o.put("praiseNum", arr(m, "likedBy").size());
        o.put("collectNum", arr(m, "collectedBy").size());
        o.put("isLiked", arr(m, "likedBy").contains(viewer) ? 1 : 0);
        o.put("isCollected", arr(m, "collectedBy").contains(viewer) ? 1 : 0);
        o.put("isJoined", signUpOf(viewer, m.get("missionId")) != null ? 1 : 0);
        o.put("districtName", districtName(m.getString("districtId")));
        return o;
    }

    /** A MyProjectsData row of a mission, for one sign-up when it is given. */
    JSONObject projectJson(JSONObject m, JSONObject signUp, String host) {
        JSONObject o = new JSONObject();
        String image = abs(host, m.getString("image"));
        for (String key : new String[]{"images", "missionImgBig", "missionImgMid", "missionImgSmall"}) o.put(key, image);
        o.put("mission_id", m.get("missionId"));
        o.put("subject", m.get("subject"));
        o.put("stateId", stateId(m));
        o.put("state", stateName(stateId(m)));
        o.put("startDate", String.valueOf(m.getLongValue("start")));
        o.put("endDate", String.valueOf(m.getLongValue("end")));
        o.put("latitude", m.get("latitude"));
        o.put("longitude", m.get("longitude"));
        if (signUp != null) {
            JSONObject u = user(signUp.getString("userId"));
            o.put("missionPersonlId", signUp.get("id"));
            o.put("selection", signUp.get("selection"));
            o.put("_userId", u.get("userId"));
            o.put("userName", u.get("userName"));
            o.put("mobile", u.get("mobile"));
            o.put("_sex", u.get("gender"));
        }
        return o;
    }

    JSONObject postJson(JSONObject w, String viewer, String host) {
        JSONObject o = replyJson(w, host);
        int replies = 0;
        for (JSONObject r : list("replies")) replies += w.getString("weiboId").equals(r.getString("postId")) ? 1 : 0;
        String image = abs(host, w.getString("image"));
        o.put("countReply", replies);
        o.put("picLittle", image);
        o.put("picMiddle", image);
        o.put("picOriginal", image);
        o.put("likeFlag", arr(w, "likedBy").contains(viewer));
        o.put("collectFlag", arr(w, "collectedBy").contains(viewer));
        o.put("countLike", arr(w, "likedBy").size());
        o.put("countCollect", arr(w, "collectedBy").size());
        return o;
    }

    JSONObject replyJson(JSONObject r, String host) {
        JSONObject u = user(r.getString("userId"));
        JSONObject o = new JSONObject();
        o.put("weiboId", r.get("weiboId"));
        o.put("content", r.get("content"));
        o.put("_createTime", fmt(r.getLongValue("created"), MINUTE));
        o.put("userId", r.get("userId"));
        o.put("userName", u == null ? "" : u.get("userName"));
        o.put("portrait", u == null ? "" : abs(host, u.getString("portrait")));
        return o;
    }

    /** A news or volunteer-info page (NewsBean / OldData). */
    static JSONObject pageJson(JSONObject page, String host) {
        JSONObject o = page.clone();
        o.remove("created");
        o.put("addDate", fmt(page.getLongValue("created"), MINUTE));
        o.put("images", abs(host, page.getString("images")));
        return o;
    }

    JSONObject teamJson(JSONObject t) {
        JSONObject o = t.clone();
        for (String key : new String[]{"state", "created", "areaId"}) o.remove(key);
        o.put("addTime", fmt(t.getLongValue("created"), SECOND));
        return o;
    }

    /** An uploaded image, or for any other name a plain square whose colour comes from the name. */
    byte[] image(String name) throws IOException {
        byte[] upload = uploads.get(name);
        return upload != null ? upload : png(64, 64, (x, y) -> name.hashCode() & 0xFFFFFF);
    }

    /** The digits in black on white, each glyph cell 6 pixels, 24 pixels per digit. */
    static byte[] captcha(String code) throws IOException {
        return png(code.length() * 24 + 8, 42, (x, y) -> {
            int cell = (x - 4) / 24, gx = ((x - 4) % 24) / 6, gy = (y - 6) / 6;
            if (x < 4 || y < 6 || cell >= code.length() || gx > 2 || gy > 4) return 0xFFFFFF;
            int glyph = DIGITS[code.charAt(cell) - '0'];
            return (glyph >> (14 - gy * 3 - gx) & 1) == 1 ? 0x000000 : 0xFFFFFF;
        });
    }

    private static byte[] png(int width, int height, IntBinaryOperator color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, color.applyAsInt(x, y));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
