/*
 * Serves the app's HTTP paths from memory on loopback, seeded once from a JSON file; nothing is
 * written back, so every run, post, leave and upload is lost when the process ends. handle sends
 * GET to the stored files and every other method to upload or answer, which check the student or
 * school, read or change the shared lists, and wrap the result with ok or fail. Entry ids and
 * attachment ids both come from mNextId, so they never repeat within one run.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the app's server (every path of utils/http/HttpInterface) on loopback: POST with a
 * JSON body (the upload is multipart), JSON replies with the field names the entities read.
 * Everything is kept in memory, seeded from seed.json (system property "seed"); uploaded files and
 * portraits are served back by GET under files/, the four web pages of stubs/server/pages under
 * jkp_web/wflg/. Dates go both ways as "yyyy-MM-dd HH:mm:ss".
 * Seed units: needRun metres, cheatPace the fastest human pace in seconds per km, test.levels the
 * upper time limits in seconds for levels 4, 3 and 2 (slower is 1).
 * Run by main (system property "port", default 8080) or from tests by start(0).
 */
public class StubServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One recorded run: type 1 health run, 2 fitness test; distance in metres. */
    private record Run(int studentId, int type, int distance, LocalDateTime start, LocalDateTime end) {
        long seconds() {
            return Duration.between(start, end).getSeconds();
        }
    }

    /** A post, or a leave request when state is set. */
    private record Entry(int id, int studentId, String content, String time, List<String> paths, String state) {
    }

    /** One part of a multipart body. */
    private record Part(String name, String filename, byte[] data) {
    }

    /** Refuses a request with a Chinese message. */
    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final HttpServer mServer;
    private final JSONObject mSeed;
    private final List<JSONObject> mStudents;
    private final List<JSONObject> mNews;
    private final List<Run> mRuns = new ArrayList<>();
    private final List<Entry> mPosts = new ArrayList<>();
    private final List<Entry> mLeaves = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<Integer, String> mAttachPaths = new HashMap<>();
    private int mNextId = 1;

    private StubServer(int port, Path seedFile) throws IOException {
        mSeed = JSON.parseObject(Files.readString(seedFile));
        mStudents = mSeed.getJSONArray("students").toJavaList(JSONObject.class);
        mNews = mSeed.getJSONArray("news").toJavaList(JSONObject.class);
        for (JSONObject s : mStudents) {
            mFiles.put(portraitPath(s), Files.readAllBytes(seedFile.resolveSibling(s.getString("portrait"))));
        }
        for (String page : new String[]{"xieyi", "yinsi", "help", "contactus"}) {
            mFiles.put("jkp_web/wflg/" + page + ".html", Files.readAllBytes(Paths.get("stubs/server/pages", page + ".html")));
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port, Paths.get(System.getProperty("seed", "stubs/server/seed.json")));
        stub.mServer.start();
        return stub;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(Integer.getInteger("port", 8080));
        System.out.println("服务器替身已启动：http://127.0.0.1:" + stub.getPort() + "/");
        Thread.currentThread().join();
    }

    /**
     * Synchronized, so the shared lists and mNextId change one request at a time.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] file = mFiles.get(path);
            send(ex, file == null ? 404 : 200, URLConnection.guessContentTypeFromName(path), file == null ? new byte[0] : file);
            return;
        }
        String root = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        byte[] body = ex.getRequestBody().readAllBytes();
        JSONObject reply;
        try {
            if (path.equals("sys/attach/upload")) {
                reply = upload(parts(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else {
                JSONObject req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                reply = answer(path, req == null ? new JSONObject() : req, root);
            }
        } catch (Refused e) {
            reply = fail(e.getMessage());
        } catch (RuntimeException e) {
            reply = fail("请求参数有误");
        }
        send(ex, 200, "application/json;charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers one JSON request; path is the HttpInterface path, root this server's URL. */
    private JSONObject answer(String path, JSONObject req, String root) {
        JSONObject test = mSeed.getJSONObject("test");
        switch (path) {
            case "sys/user/verify":
                for (JSONObject s : mStudents) {
                    if (s.getString("studentName").equals(req.getString("name"))
                            && s.getString("studentNumber").equals(req.getString("number"))
                            && s.getString("idCard").equalsIgnoreCase(req.getString("idCard"))) {
                        JSONObject reply = ok(new JSONObject().fluentPut("studentId", s.getString("studentId")));
                        // An already registered student gets status -4 but still receives the
                        // studentId.
                        return s.containsKey("password") ? reply.fluentPut("status", -4).fluentPut("message", "该学生已注册") : reply;
                    }
                }
                return fail("姓名、学号或身份证号不正确");
            case "sys/user/rePwd": {
                JSONObject s = student(req);
                String p = req.getString("p");
                if (p == null || p.isEmpty()) return fail("密码不能为空");
                if (!p.equals(req.getString("checkP"))) return fail("两次密码不一致");
                s.put("password", p);
                return ok(user(s, root));
            }
            case "sys/user/login":
                for (JSONObject s : mStudents) {
                    if (s.getString("studentNumber").equals(req.getString("n")) && s.containsKey("password")) {
                        return s.getString("password").equals(req.getString("p")) ? ok(user(s, root)) : fail("学号或密码错误");
                    }
                }
                return fail("该学号尚未注册");
            case "basic/student/info": {
                JSONObject s = student(req);
                return s.containsKey("password") ? ok(user(s, root)) : fail("该学生尚未注册");
            }
            case "common/app-update/jkp": {
                JSONObject app = mSeed.getJSONObject("app");
                JSONObject result = new JSONObject().fluentPut("androidVersion", app.getIntValue("version"))
                        .fluentPut("androidVersionName", app.getString("versionName"))
                        .fluentPut("androidUpdateUrl", root + app.getString("updateUrl"));
                // An older client gets status 0 and still receives the update fields in result.
                return req.getIntValue("version") >= app.getIntValue("version") ? ok(result)
                        : fail("有新版本").fluentPut("result", result);
            }
            case "jkp/daobiao/list":
                school(req);
                return ok(mSeed.getJSONArray("guideposts"));
            case "jkp/score/upload": {
                JSONObject s = student(req);
                int type = req.getIntValue("type");
                if (type != 1 && type != 2) return fail("跑步类型错误");
                LocalDateTime start = LocalDateTime.parse(req.getString("dateStartStr"), TIME);
                LocalDateTime end = LocalDateTime.parse(req.getString("dateEndStr"), TIME);
                if (!end.isAfter(start)) return fail("结束时间早于开始时间，成绩无效");
                int distance = type == 1 ? mSeed.getIntValue("needRun") : "男".equals(s.getString("gender")) ? 1000 : 800;
                mRuns.add(new Run(s.getIntValue("studentId"), type, distance, start, end));
                return ok(null).fluentPut("message", "上传成功");
            }
            case "jkp/homepage/daily/index": {
                List<Run> health = runs(student(req), 1);
                LocalDateTime week = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay();
                LocalDateTime term = LocalDateTime.parse(mSeed.getString("termStart"), TIME);
                return ok(new JSONObject().fluentPut("needRun", mSeed.getIntValue("needRun"))
                        .fluentPut("countOfWeek", health.stream().filter(r -> !r.start().isBefore(week)).count())
                        .fluentPut("countOfTask", health.stream().filter(r -> !r.start().isBefore(term)).count())
                        .fluentPut("totalMileage", round2(metres(health) / 1000.0))
                        .fluentPut("speed", pace(health)));
            }
            case "jkp/runstate/jkp/check-cheat": {
                List<Run> runs = runs(student(req), 0);
                Run last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
                // Checks only the latest run of either type. Seconds times 1000 over metres gives
                // seconds per km: 200 s over 800 m is 250 s/km, flagged when cheatPace is larger.
                boolean tooFast = last != null && last.seconds() * 1000.0 / last.distance() < mSeed.getIntValue("cheatPace");
                return ok(new JSONObject().fluentPut("flag", tooFast ? 1 : 0));
            }
            case "jkp/homepage/tzjc/index": {
                JSONObject s = student(req);
                long best = runs(s, 2).stream().mapToLong(Run::seconds).min().orElse(0);
                JSONArray limits = test.getJSONObject("levels").getJSONArray("男".equals(s.getString("gender")) ? "男" : "女");
                // best is 0 when the student has no test run, which gives level 0. With limits
                // [200, 240, 280], a best of 230 s is level 3. duration is sent in milliseconds.
                int level = best == 0 ? 0 : best <= limits.getIntValue(0) ? 4 : best <= limits.getIntValue(1) ? 3
                        : best <= limits.getIntValue(2) ? 2 : 1;
                return ok(new JSONObject().fluentPut("dateStart", test.getString("dateStart"))
                        .fluentPut("dateEnd", test.getString("dateEnd")).fluentPut("duration", best * 1000).fluentPut("level", level));
            }
            case "jkp/runstate/tzjc/check": {
                student(req);
                LocalDateTime now = LocalDateTime.now();
                boolean open = !now.isBefore(LocalDateTime.parse(test.getString("dateStart"), TIME))
                        && !now.isAfter(LocalDateTime.parse(test.getString("dateEnd"), TIME));
                return open ? ok(null) : fail("不在体质检测时间内");
            }
            case "jkp/statis/daily/school":
                return rank(req, root);
            case "jkp/statis/monthly": {
                TreeSet<String> days = new TreeSet<>();
                for (Run r : runs(student(req), 0)) {
                    if (r.start().getYear() == req.getIntValue("year") && r.start().getMonthValue() == req.getIntValue("month")) {
                        days.add(r.start().toLocalDate().toString());
                    }
                }
                return ok(days);
            }
            case "jkp/statis/daily": {
                List<Run> runs = runs(student(req), 0);
                LocalDate day = LocalDate.parse(req.getString("date"), DateTimeFormatter.ofPattern("yyyy-M-d"));
                JSONArray lines = new JSONArray();
                for (Run r : runs) {
                    if (r.start().toLocalDate().equals(day)) {
                        lines.add(String.format("%tT～%tT %s %d米 用时%d分%02d秒", r.start(), r.end(),
                                r.type() == 1 ? "健康跑" : "体质检测", r.distance(), r.seconds() / 60, r.seconds() % 60));
                    }
                }
                return ok(new JSONObject().fluentPut("runList", lines));
            }
            case "message/news/all": {
                String creator = school(req).getString("schoolName");
                List<JSONObject> news = new ArrayList<>();
                for (JSONObject n : mNews) {
                    news.add(new JSONObject().fluentPut("title", n.getString("title")).fluentPut("content", n.getString("content"))
                            .fluentPut("createTime", n.getString("createTime")).fluentPut("creator", creator)
                            .fluentPut("attachList", new JSONArray()));
                }
                news.sort(Comparator.comparing((JSONObject n) -> n.getString("createTime")).reversed());
                return ok(page(news, req));
            }
            case "jkp/news/list": {
                school(req);
                List<JSONObject> posts = new ArrayList<>();
                for (int i = mPosts.size() - 1; i >= 0; i--) {
                    Entry p = mPosts.get(i);
                    JSONObject author = student(new JSONObject().fluentPut("studentId", p.studentId()));
                    posts.add(new JSONObject().fluentPut("content", p.content()).fluentPut("createTime", p.time())
                            .fluentPut("creator", author.getString("studentName"))
                            .fluentPut("portraitPath", root + portraitPath(author)).fluentPut("attachList", attachList(p, root)));
                }
                return ok(page(posts, req));
            }
            case "jkp/news/save":
            case "jkp/leave/apply": {
                JSONObject s = student(req);
                String content = req.getString("content");
                if (content == null || content.trim().isEmpty()) return fail("内容不能为空");
                List<String> paths = new ArrayList<>();
                String ids = req.getString("addAttachIds");
                for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
                    String p = mAttachPaths.get(Integer.parseInt(id.trim()));
                    if (p == null) return fail("附件不存在");
                    paths.add(p);
                }
                boolean post = path.equals("jkp/news/save");
                Entry e = new Entry(mNextId++, s.getIntValue("studentId"), content, LocalDateTime.now().format(TIME), paths,
                        post ? null : "待审批");
                (post ? mPosts : mLeaves).add(e);
                return ok(null).fluentPut("message", post ? "发布成功" : "请假已提交");
            }
            case "jkp/leave/list": {
                int id = student(req).getIntValue("studentId");
                JSONArray list = new JSONArray();
                for (int i = mLeaves.size() - 1; i >= 0; i--) {
                    Entry e = mLeaves.get(i);
                    if (e.studentId() == id) {
                        list.add(new JSONObject().fluentPut("id", e.id()).fluentPut("content", e.content())
                                .fluentPut("createTime", e.time()).fluentPut("typeStr", e.state()));
                    }
                }
                return ok(list);
            }
            case "jkp/leave/get":
                for (Entry e : mLeaves) {
                    if (e.id() == req.getIntValue("id")) {
                        return ok(new JSONObject().fluentPut("content", e.content()).fluentPut("attachList", attachList(e, root)));
                    }
                }
                return fail("请假记录不存在");
            default:
                return fail("接口不存在：" + path);
        }
    }

    /** Students of the school, or of the club when clubId is sent, who have run, by total distance. */
    private JSONObject rank(JSONObject req, String root) {
        school(req);
        Integer club = req.getInteger("clubId");
        List<JSONObject> rank = new ArrayList<>();
        for (JSONObject s : mStudents) {
            List<Run> runs = runs(s, 0);
            if (runs.isEmpty() || club != null && club != s.getIntValue("clubId")) continue;
            rank.add(new JSONObject().fluentPut("portraitPath", portraitPath(s)).fluentPut("studentName", s.getString("studentName"))
                    .fluentPut("studentSex", "男".equals(s.getString("gender")) ? "1" : "2")
                    .fluentPut("dayNum", runs.stream().map(r -> r.start().toLocalDate()).distinct().count())
                    .fluentPut("speed", pace(runs)).fluentPut("sumtotal", metres(runs)));
        }
        rank.sort(Comparator.comparing((JSONObject r) -> r.getIntValue("sumtotal")).reversed());
        return ok(new JSONObject().fluentPut("imgWebRoot", root).fluentPut("rankList", rank));
    }

    /** Stores the uploaded files and answers their attachment ids in order. */
    private JSONObject upload(List<Part> parts) {
        Part user = parts.stream().filter(p -> "userId".equals(p.name())).findFirst().orElse(null);
        int userId = user == null ? 0 : Integer.parseInt(new String(user.data(), StandardCharsets.UTF_8).trim());
        if (mStudents.stream().noneMatch(s -> s.getIntValue("userId") == userId)) return fail("用户不存在");
        JSONArray ids = new JSONArray();
        for (Part p : parts) {
            if (!"files".equals(p.name()) || p.filename() == null) continue;
            String name = p.filename();
            String path = "files/" + mNextId + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            mFiles.put(path, p.data());
            mAttachPaths.put(mNextId, path);
            ids.add(mNextId++);
        }
        return ok(new JSONObject().fluentPut("attachIds", ids));
    }

    /** Splits a multipart/form-data body into its parts (ISO-8859-1 keeps every byte). */
    private static List<Part> parts(String contentType, byte[] body) {
        // Takes everything after "boundary=" as the boundary, so a parameter after it in the
        // header would end up in the boundary too.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        List<Part> parts = new ArrayList<>();
        for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            // The preamble and the closing "--" chunk have no blank line, so they are skipped. The
            // last two characters cut from each part are the CRLF before the next boundary.
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = chunk.substring(0, head);
            byte[] data = chunk.substring(head + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(new Part(attr(headers, "name"), attr(headers, "filename"), data));
        }
        return parts;
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** The student named by the request's studentId; refuses the request when there is none. */
    private JSONObject student(JSONObject req) {
        for (JSONObject s : mStudents) {
            if (s.getIntValue("studentId") == req.getIntValue("studentId")) return s;
        }
        throw new Refused("学生不存在");
    }

    /** The seeded school when the request names it; refuses the request otherwise. */
    private JSONObject school(JSONObject req) {
        JSONObject school = mSeed.getJSONObject("school");
        if (req.getIntValue("schoolId") != school.getIntValue("schoolId")) throw new Refused("学校不存在");
        return school;
    }

    /** The runs of student s in upload order, of one type or (0) all. */
    private List<Run> runs(JSONObject s, int type) {
        return mRuns.stream().filter(r -> r.studentId() == s.getIntValue("studentId") && (type == 0 || r.type() == type))
                .collect(Collectors.toList());
    }

    /** The user as RePwd.ResultBean reads it. */
    private JSONObject user(JSONObject s, String root) {
        JSONObject user = new JSONObject(new HashMap<>(s));
        user.remove("password");
        user.remove("portrait");
        JSONObject club = mSeed.getJSONObject("club");
        user.put("clubName", club.getIntValue("clubId") == s.getIntValue("clubId") ? club.getString("clubName") : "未加入俱乐部");
        user.put("portraitPath", root + portraitPath(s));
        return user;
    }

    private static String portraitPath(JSONObject s) {
        return "files/portrait/" + s.getIntValue("studentId") + ".png";
    }

    private static JSONArray attachList(Entry e, String root) {
        JSONArray list = new JSONArray();
        for (String p : e.paths()) {
            list.add(new JSONObject().fluentPut("path", root + p));
        }
        return list;
    }

    private static List<JSONObject> page(List<JSONObject> all, JSONObject req) {
        // start is capped at the list size, so a page past the end comes back empty. A missing
        // limit means 10.
        int start = Math.min(req.getIntValue("start"), all.size());
        int limit = req.containsKey("limit") ? req.getIntValue("limit") : 10;
        return all.subList(start, Math.min(start + limit, all.size()));
    }

    private static int metres(List<Run> runs) {
        return runs.stream().mapToInt(Run::distance).sum();
    }

    /** Minutes per km over the runs, 0 without runs. */
    private static double pace(List<Run> runs) {
        long seconds = runs.stream().mapToLong(Run::seconds).sum();
        // For example, 600 s over 2000 m gives 10 min / 2 km = 5.0 min per km.
        return runs.isEmpty() ? 0 : round2(seconds / 60.0 / (metres(runs) / 1000.0));
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JSONObject ok(Object result) {
        return new JSONObject().fluentPut("status", 1).fluentPut("message", "成功").fluentPut("result", result);
    }

    private static JSONObject fail(String message) {
        return new JSONObject().fluentPut("status", 0).fluentPut("message", message);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 sends no body, which is how an empty 404 reply goes out.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
