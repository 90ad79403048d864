/*
 * Stand-in for the app's API server at http://api.example/ (Constant.BASE_URL): the account,
 * health, meal-plan, cooking, message and upload endpoints that NetService and Constant name, and
 * the web pages whose URLs it hands out. JDK HttpServer on 127.0.0.1, all state in memory; the app
 * reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so requests arrive with
 * absolute URIs, routed on the path plus the "s" query (index.php?s=/Apiindex/index.html).
 * SMS codes are printed as "SMS <phone> <code>" (the development SMS gateway).
 * Answers: Retrofit endpoints give the bean ({"error":0,"msg":..}); NetworkManager endpoints give
 * {"code":200,"datas":..}, errors {"code":N,"error":1,"datas":{"msg":..}}, code 500 for an unknown token.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    static final String BASE = "http://api.example/";
    static final List<String> MEALS = List.of("breakfast", "lunch", "dinner", "jia");
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    record Food(String id, String title, String unit, String meal, String num, int kcal) {}
    record Article(String id, String cid, String title, String description) {}
    record Msg(String id, String type, String title, String content, String time) {}
    record Reading(String weight, String sugar, String pressure, String time) {}
    record Comment(String id, User user, String name, String content) {}

    static class User {
        String id, phone, password, name, token, birthday = "0";
        final List<Reading> readings = new ArrayList<>();
        final Map<Integer, Map<String, List<Map<String, String>>>> plans = new HashMap<>();
        final Map<String, Integer> rounds = new HashMap<>();
        final Set<String> black = new LinkedHashSet<>();
        final Set<User> friends = new LinkedHashSet<>();
        final List<Map<String, Object>> eaten = new ArrayList<>(), schemes = new ArrayList<>();
    }

    static class Work {
        final String id, title, author;
        final Set<User> likes = new LinkedHashSet<>();
        Work(String id, String title, String author) {
            this.id = id;
            this.title = title;
            this.author = author;
        }
    }

    static class Post {
        final String id, author, content, time;
        final int pics;
        final Set<User> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        Post(String id, String author, String content, String time, int pics) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.time = time;
            this.pics = pics;
        }
    }

    // seed table: data the server holds
    static final List<Food> FOODS = List.of(
            new Food("1", "牛奶", "毫升", "breakfast", "250", 135), new Food("2", "全麦面包", "片", "breakfast", "2", 160),
            new Food("3", "鸡蛋", "个", "breakfast", "1", 75), new Food("4", "燕麦粥", "碗", "breakfast", "1", 150),
            new Food("5", "豆浆", "毫升", "breakfast", "300", 90), new Food("6", "玉米", "根", "breakfast", "1", 110),
            new Food("7", "米饭", "克", "lunch", "150", 175), new Food("8", "清蒸鲈鱼", "克", "lunch", "100", 105),
            new Food("9", "西兰花", "克", "lunch", "150", 50), new Food("10", "番茄炒蛋", "份", "lunch", "1", 180),
            new Food("11", "红烧鸡腿", "个", "lunch", "1", 230), new Food("12", "菠菜豆腐汤", "碗", "lunch", "1", 80),
            new Food("13", "小米粥", "碗", "dinner", "1", 120), new Food("14", "清炒时蔬", "克", "dinner", "200", 90),
            new Food("15", "虾仁豆腐", "克", "dinner", "120", 140), new Food("16", "杂粮馒头", "个", "dinner", "1", 200),
            new Food("17", "冬瓜排骨汤", "碗", "dinner", "1", 160), new Food("18", "凉拌黄瓜", "克", "dinner", "100", 30),
            new Food("19", "苹果", "个", "jia", "1", 95), new Food("20", "酸奶", "杯", "jia", "1", 120),
            new Food("21", "核桃", "颗", "jia", "3", 100), new Food("22", "香蕉", "根", "jia", "1", 105));
    static final List<Article> ARTICLES = List.of(
            new Article("1", "1", "春季养肝吃什么", "多吃绿色蔬菜，少吃辛辣油腻。"),
            new Article("2", "2", "高血压人群的饮食原则", "低盐低脂，多吃新鲜蔬果。"),
            new Article("3", "2", "糖尿病人如何选主食", "粗细搭配，控制总量。"),
            new Article("4", "1", "每天一杯牛奶的好处", "补钙又补优质蛋白。"),
            new Article("5", "3", "夏季消暑汤品推荐", "绿豆汤、冬瓜汤清热解暑。"),
            new Article("6", "1", "不吃早餐的危害", "空腹太久容易低血糖。"),
            new Article("7", "2", "膳食纤维知多少", "促进肠道蠕动，增加饱腹感。"),
            new Article("8", "3", "秋季润燥话吃梨", "梨子润肺止咳，生津止渴。"));
    static final List<Msg> MESSAGES = List.of(
            new Msg("1", "1", "系统升级通知", "本周六凌晨系统维护两小时。", "2024-05-01 09:00"),
            new Msg("2", "1", "智能配餐上线", "根据体重为您推荐一日四餐。", "2024-05-03 10:30"),
            new Msg("3", "1", "完善健康档案", "完善档案后配餐更准确。", "2024-05-06 08:15"),
            new Msg("4", "2", "春季养生讲座", "本周日社区中心，欢迎报名。", "2024-05-02 14:00"),
            new Msg("5", "2", "晒厨大赛开始啦", "晒出您的拿手菜，赢取好礼。", "2024-05-05 16:20"));
    static final int PAGE = 5;

    final List<Msg> messages = new ArrayList<>(MESSAGES);
    final List<Work> works = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>(), bound = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    int seq = 100;
    HttpServer server;
    ExecutorService executor;

    ApiServer() {
        String[][] w = {{"红烧肉", "张阿姨"}, {"清蒸鲈鱼", "李师傅"}, {"番茄炒蛋", "小王"}, {"宫保鸡丁", "张阿姨"},
                {"麻婆豆腐", "老陈"}, {"糖醋排骨", "李师傅"}, {"凉拌黄瓜", "小王"}, {"蒜蓉西兰花", "老陈"}, {"山药排骨汤", "张阿姨"}};
        for (int i = 0; i < w.length; i++) works.add(new Work(String.valueOf(i + 1), w[i][0], w[i][1]));
        String[][] p = {{"张阿姨", "今天的早餐：燕麦粥配鸡蛋。", "2024-05-06 07:40", "2"},
                {"李师傅", "清蒸鱼的火候很关键，八分钟刚好。", "2024-05-05 12:10", "3"},
                {"小王", "坚持记录饮食第三十天！", "2024-05-05 20:05", "0"},
                {"老陈", "血压稳定了，少盐真的有用。", "2024-05-04 18:30", "1"},
                {"张阿姨", "自家种的青菜，分享给大家。", "2024-05-03 09:20", "4"},
                {"李师傅", "周末做了山药排骨汤。", "2024-05-02 11:45", "1"},
                {"小王", "晚饭后散步一小时。", "2024-05-01 19:50", "0"}};
        for (int i = 0; i < p.length; i++) posts.add(new Post(String.valueOf(i + 1), p[i][0], p[i][1], p[i][2], Integer.parseInt(p[i][3])));
        posts.get(0).comments.add(new Comment("1", null, "老陈", "营养又健康"));
        posts.get(1).comments.add(new Comment("2", null, "小王", "学到了"));
    }

    public static ApiServer start(int port) {
        ApiServer s = new ApiServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** For tests: the message table holds none. */
    public synchronized void clearMessages() {
        messages.clear();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        System.out.println("ApiServer on 127.0.0.1:" + s.port());
    }

    /** One request: form fields (query, url-encoded body or multipart), files, the caller. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> names = new HashMap<>();
        User user;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** What to send: status, content type, bytes. */
    record Out(int status, String type, byte[] body) {}

    void handle(HttpExchange ex) throws IOException {
        Out out;
        try {
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                multipart(body, ct, r);
            } else if (ct.contains("urlencoded") || ct.equals("null")) {
                form(new String(body, StandardCharsets.UTF_8), r.p);
            }
            String path = ex.getRequestURI().getPath();
            String s = r.p.get("s");
            String route = (s != null && path.matches("/*(index\\.php)?/*") ? s : path)
                    .replaceFirst("^/+", "").replaceFirst("^index\\.php/*", "").replaceFirst("\\.html$", "").toLowerCase();
            synchronized (this) {
                r.user = tokens.get(r.get("token"));
                out = route(route, r);
            }
        } catch (Exception e) {
            out = new Out(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", out.type());
        ex.sendResponseHeaders(out.status(), out.body().length == 0 ? -1 : out.body().length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body());
        }
    }

    Out route(String route, Req r) {
        User u = r.user;
        switch (route) {
            // accounts (Retrofit)
            case "sample/send_sms": {
                String phone = r.get("phone");
                if (!phone.matches("1\\d{10}")) return bean("error", 1, "msg", "请输入正确的手机号码");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS " + phone + " " + code);
                return bean("error", 0, "msg", "验证码已发送");
            }
            case "apisimple/reg_act":
            case "apisimple/forget_act": {
                boolean reg = route.endsWith("reg_act");
                String phone = r.get("phone"), pwd = r.get("password");
                String err = checkCode(phone, r.get("code"));
                if (err == null && reg == users.containsKey(phone)) err = reg ? "该手机号已注册" : "该手机号未注册";
                if (err == null && pwd.isEmpty()) err = "密码不能为空";
                if (err != null) return bean("error", 1, "msg", err);
                if (reg) newUser(phone, pwd);
                else users.get(phone).password = pwd;
                return bean("error", 0, "msg", reg ? "注册成功" : "密码修改成功");
            }
            case "apisimple/login_act": {
                User x = users.get(r.get("phone"));
                if (x == null) return bean("error", 1, "msg", "该手机号未注册");
                if (!x.password.equals(r.get("password"))) return bean("error", 1, "msg", "密码错误");
                return login(x, "登录成功");
            }
            case "apisimple/threewaylogin": {
                User x = bound.get(r.get("type") + ":" + wxId(r));
                return x == null ? bean("error", 1, "msg", "请绑定手机号") : login(x, "登录成功");
            }
            case "apisimple/bindphone": {
                String phone = r.get("phone"), pwd = r.get("password");
                String err = wxId(r).isEmpty() ? "授权信息缺失" : checkCode(phone, r.get("code"));
                User x = users.get(phone);
                if (err == null && x != null && !x.password.equals(pwd)) err = "密码错误";
                if (err == null && x == null && pwd.isEmpty()) err = "密码不能为空";
                if (err != null) return fail(400, err);
                if (x == null) x = newUser(phone, pwd);
                bound.put(r.get("type") + ":" + wxId(r), x);
                return login(x, "绑定成功");
            }
            // entry pages, index, profile
            case "apityerapy/index":
                if (u == null) return bean("error", 1, "msg", "请登录");
                return bean("error", 0, "phan_url", page("phan", u), "record_url", page("record", u), "addplan_url", page("addplan", u),
                        "device_url", page("device", u), "info_url", page("info", u), "selftest_url", page("selftest", u));
            case "apiindex/index":
                return u == null ? fail(500, "请登录") : ok(index(u, r));
            case "dietphan/myselfdiet":
                if (u == null) return bean("error", 1, "msg", "请登录");
                Map<String, Object> idx = index(u, r);
                idx.put("error", 0);
                return json(idx);
            case "apiucenter/index": {
                if (u == null) return fail(500, "请登录");
                long liked = works.stream().filter(w -> w.likes.contains(u)).count();
                long said = posts.stream().flatMap(p -> p.comments.stream()).filter(c -> c.user() == u).count();
                long own = works.stream().filter(w -> w.author.equals(u.name)).count();
                Map<String, Object> me = map("error", 0, "name", u.name, "pic_id", BASE + "img/avatar_" + u.id + ".png",
                        "cookcout", String.valueOf(own), "collection", String.valueOf(liked), "comments", String.valueOf(said));
                for (String n : List.of("setting1", "info", "healthylist", "collect", "pinlun", "addfriend", "getfriend",
                        "device", "eatresult", "backlist", "selftest")) me.put(n + "_url", page(n, u));
                return ok(me);
            }
            case "newindex/system_index":
                return u == null ? fail(500, "请登录") : ok(messages.stream().filter(m -> m.type().equals(r.get("type")))
                        .map(m -> map("id", m.id(), "title", m.title(), "content", m.content(), "create_time", m.time())).toList());
            // device readings
            case "apiucenter/devicesave": {
                if (u == null) return bean("error", 1, "msg", "请登录");
                String w = r.get("weight"), sg = r.get("sugar"), pr = r.get("pressure");
                if (w.isEmpty() && sg.isEmpty() && pr.isEmpty()) return bean("error", 1, "msg", "请输入数据");
                if (!w.isEmpty() && number(w) <= 0 || !sg.isEmpty() && number(sg) < 0) return bean("error", 1, "msg", "数据格式不正确");
                u.readings.add(new Reading(w, sg, pr, now()));
                return bean("error", 0, "msg", "保存成功");
            }
            case "dietphan/newmyselfdiet": {
                if (u == null) return bean("error", 1, "msg", "请登录");
                String w = r.get("weight");
                if (!w.isEmpty() && number(w) <= 0) return bean("error", 1, "msg", "体重格式不正确");
                if (!w.isEmpty()) u.readings.add(new Reading(w, "", "", now()));
                u.plans.clear();
                return bean("error", 0, "msg", "配餐成功");
            }
            // share data
            case "orther/getarticle": {
                Article a = ARTICLES.stream().filter(x -> x.id().equals(r.get("id"))).findFirst().orElse(null);
                return a == null ? notFound() : bean("title", a.title(), "text", a.description(),
                        "imageUrl", BASE + "img/article_" + a.id() + ".png", "linkUrl", BASE + "index.php/Page/article.html?id=" + a.id());
            }
            case "orther/cookingart": {
                Work w = find(works, r.get("id"));
                return w == null ? notFound() : bean("title", w.title, "text", w.author + "的作品：" + w.title,
                        "imageUrl", BASE + "img/work_" + w.id + ".png", "linkUrl", BASE + "index.php/Page/work.html?id=" + w.id);
            }
            // cooking: works and feed
            case "apicookingart/healthylist":
                return bean("error", 0, "cookingart", page(works, r).stream().map(w -> work(w, u)).toList());
            case "apicookingart/zylist":
                return bean("error", 0, "zydynamic", page(posts, r).stream().map(p -> post(p, u)).toList());
            case "apicookingart/good": {
                Post p = find(posts, r.get("id"));
                if (u == null || p == null) return bean("error", 1, "msg", u == null ? "请登录" : "动态不存在");
                if (p.likes.remove(u)) return bean("error", -1, "msg", "取消点赞成功");
                p.likes.add(u);
                return bean("error", 0, "msg", "点赞成功");
            }
            case "apicookingart/commonts": {
                Post p = find(posts, r.get("id"));
                String c = r.get("content");
                String err = u == null ? "请登录" : p == null ? "动态不存在" : c.isEmpty() ? "评论内容不能为空" : null;
                if (err != null) return bean("error", 1, "msg", err);
                p.comments.add(new Comment(String.valueOf(++seq), u, u.name, c));
                return bean("error", 0, "msg", "评论成功");
            }
            case "cookingart/likehealthy": {
                Work w = find(works, r.get("id"));
                if (u == null) return fail(500, "请登录");
                if (w == null) return fail(400, "作品不存在");
                if ("del".equals(r.get("type"))) w.likes.remove(u);
                else w.likes.add(u);
                return ok(work(w, u));
            }
            case "upload/index": {
                if (r.files.isEmpty()) return json(map("code", 400, "error", 1, "msg", "请选择文件", "datas", map("error", "请选择文件")));
                String key = r.files.containsKey("file") ? "file" : r.files.keySet().iterator().next();
                String name = ++seq + "_" + r.names.getOrDefault(key, "file.jpg").replaceAll("[^\\w.]", "_").toLowerCase();
                uploads.put(name, r.files.get(key));
                String url = BASE + "runtime/app/upload/" + name;
                return json(map("code", 200, "error", 0, "msg", "上传成功", "url", url, "datas", map("url", url)));
            }
            default:
                if (route.startsWith("newdietphan/") || route.startsWith("newtyerapy/") || route.startsWith("newucenter/")) {
                    return u == null ? fail(500, "请登录") : plan(route, r, u);
                }
                return page(route, r);
        }
    }

    // meal plan, per user and type 1-4; each item: id, dietid, title, num, unit, path
    Out plan(String route, Req r, User u) {
        int cycle = (int) number(r.get("cycle"));
        String meal = r.get("ctcp");
        switch (route) {
            case "newdietphan/myselfdiet": {
                int type = (int) number(r.get("type"));
                return type < 1 || type > 4 ? fail(400, "类型错误") : ok(plan(u, type));
            }
            case "newdietphan/nc_matching":
            case "newdietphan/food_matching": {
                boolean self = route.endsWith("nc_matching");
                if (self ? cycle != 1 && cycle != 3 : cycle != 2 && cycle != 4) return fail(400, self ? "系统配餐请使用系统换餐" : "自选配餐请使用自选换餐");
                if (!MEALS.contains(meal)) return fail(400, "餐次错误");
                if (!change(u, cycle, meal)) return fail(400, "没有可更换的食物");
                return ok(plan(u, cycle).get(meal));
            }
            case "newdietphan/food_matching_day": {
                if (cycle != 2 && cycle != 4) return fail(400, "类型错误");
                boolean any = false;
                for (String m : MEALS) any |= change(u, cycle, m);
                return any ? ok(plan(u, cycle)) : fail(400, "没有可更换的食物");
            }
            case "newdietphan/ajaxdietrecordsave": {
                if (cycle < 1 || cycle > 4 || !MEALS.contains(meal)) return fail(400, "参数错误");
                List<Map<String, String>> items = plan(u, cycle).get(meal);
                if (items.isEmpty()) return fail(400, "请添加食物记录");
                u.eaten.add(map("type", cycle, "ctcp", meal, "foods", new ArrayList<>(items), "time", now()));
                return ok(map("count", u.eaten.size()));
            }
            case "newdietphan/delfood":
                for (Map<String, List<Map<String, String>>> p : u.plans.values()) {
                    for (List<Map<String, String>> items : p.values()) {
                        if (items.removeIf(i -> i.get("id").equals(r.get("id")))) return ok(map("id", r.get("id")));
                    }
                }
                return fail(400, "食物不存在");
            case "newtyerapy/setblacklist": {
                String diet = r.get("dietid");
                for (Map<String, List<Map<String, String>>> p : u.plans.values()) {
                    for (List<Map<String, String>> items : p.values()) {
                        for (Map<String, String> i : items) if (diet.isEmpty() && i.get("id").equals(r.get("id"))) diet = i.get("dietid");
                    }
                }
                String d = diet;
                if (FOODS.stream().noneMatch(f -> f.id().equals(d))) return fail(400, "食物不存在");
                u.black.add(d);
                u.plans.values().forEach(p -> p.values().forEach(items -> items.removeIf(i -> i.get("dietid").equals(d))));
                return ok(map("dietid", d));
            }
            case "newdietphan/savescheme": {
                int type = (int) number(r.get("type"));
                if (r.get("name").isEmpty()) return fail(400, "请输入方案名称");
                if (type < 1 || type > 4) return fail(400, "类型错误");
                Map<String, Object> s = map("id", String.valueOf(++seq), "name", r.get("name"), "type", type, "plan", gson.toJson(plan(u, type)));
                u.schemes.add(s);
                return ok(map("id", s.get("id"), "name", s.get("name")));
            }
            case "newdietphan/getenergy": {
                String w = latest(u, Reading::weight);
                if (w.isEmpty()) return fail(400, "请先录入体重");
                double kcal = number(w) * 30 * ("2".equals(r.get("type")) ? 1 + u.friends.size() : 1);
                return ok(map("zao", hint(kcal, 0.3), "wu", hint(kcal, 0.4), "wan", hint(kcal, 0.2), "jia", hint(kcal, 0.1),
                        "energy", String.valueOf(Math.round(kcal))));
            }
            case "newucenter/getpantryfriendlist":
                return ok(u.friends.stream().map(f -> map("id", f.id, "name", f.name, "path", BASE + "img/avatar_" + f.id + ".png")).toList());
            case "newucenter/adddietfirend": {
                User f = users.get(r.get("phone"));
                if (f == null || f == u) return fail(400, "用户不存在");
                u.friends.add(f);
                f.friends.add(u);
                return ok(map("id", f.id));
            }
            case "newucenter/deldietfirend": {
                User f = u.friends.stream().filter(x -> x.id.equals(r.get("id"))).findFirst().orElse(null);
                if (f == null) return fail(400, "好友不存在");
                u.friends.remove(f);
                f.friends.remove(u);
                return ok(map("id", f.id));
            }
            default:
                return notFound();
        }
    }

    Map<String, List<Map<String, String>>> plan(User u, int type) {
        return u.plans.computeIfAbsent(type, t -> {
            Map<String, List<Map<String, String>>> p = new LinkedHashMap<>();
            for (String m : MEALS) {
                List<Food> pool = pool(u, m);
                List<Map<String, String>> items = new ArrayList<>();
                for (int i = 0; i < Math.min(size(m), pool.size()); i++) items.add(item(pool.get(((t - 1) * size(m) + i) % pool.size()), null));
                p.put(m, items);
            }
            return p;
        });
    }

    /** Puts other foods of this meal in place of the current ones; false when there are none. */
    boolean change(User u, int type, String meal) {
        List<Map<String, String>> items = plan(u, type).get(meal);
        List<Food> pool = pool(u, meal);
        pool.removeIf(f -> items.stream().anyMatch(i -> i.get("dietid").equals(f.id())));
        if (pool.isEmpty()) return false;
        int round = u.rounds.merge(type + meal, 1, Integer::sum);
        items.clear();
        for (int i = 0; i < Math.min(size(meal), pool.size()); i++) items.add(item(pool.get((round + i) % pool.size()), null));
        return true;
    }

    List<Food> pool(User u, String meal) {
        return new ArrayList<>(FOODS.stream().filter(f -> f.meal().equals(meal) && !u.black.contains(f.id())).toList());
    }

    static int size(String meal) {
        return meal.equals("jia") ? 1 : 2;
    }

    Map<String, String> item(Food f, String num) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(++seq));
        m.put("dietid", f.id());
        m.put("title", f.title());
        m.put("num", num == null ? f.num() : num);
        m.put("unit", f.unit());
        m.put("path", BASE + "img/food_" + f.id() + ".png");
        return m;
    }

    static String hint(double kcal, double part) {
        return "建议摄入约" + Math.round(kcal * part) + "千卡";
    }

    // helpers for the other endpoints
    User newUser(String phone, String pwd) {
        User x = new User();
        x.id = String.valueOf(users.size() + 1);
        x.phone = phone;
        x.password = pwd;
        x.name = "用户" + phone.substring(phone.length() - 4);
        x.token = UUID.randomUUID().toString().replace("-", "");
        users.put(phone, x);
        tokens.put(x.token, x);
        return x;
    }

    String checkCode(String phone, String code) {
        if (!phone.matches("1\\d{10}")) return "请输入正确的手机号码";
        return code.isEmpty() || !code.equals(codes.get(phone)) ? "验证码错误" : null;
    }

    static String wxId(Req r) {
        return r.get("unionid").isEmpty() ? r.get("openid") : r.get("unionid");
    }

    Out login(User x, String msg) {
        return bean("error", 0, "msg", msg, "data", map("token", x.token, "id", x.id, "name", x.name, "birthday", x.birthday));
    }

    Map<String, Object> index(User u, Req r) {
        Map<String, Object> m = map("consultation", page(ARTICLES, r).stream().map(a -> map("id", a.id(), "title", a.title(),
                "description", a.description(), "cid", a.cid(), "pic_id", BASE + "img/article_" + a.id() + ".png")).toList(),
                "device", map("weight", latest(u, Reading::weight), "pressure", latest(u, Reading::pressure), "sugar", latest(u, Reading::sugar)));
        for (String n : List.of("kefu", "kefulist", "search", "shanshi", "yinshi", "zhongyi", "shihua")) m.put(n, page(n, u));
        return m;
    }

    static String latest(User u, java.util.function.Function<Reading, String> f) {
        for (int i = u.readings.size() - 1; i >= 0; i--) {
            String v = f.apply(u.readings.get(i));
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    Map<String, Object> work(Work w, User u) {
        int liked = w.likes.contains(u) ? 1 : 0;
        String count = String.valueOf(w.likes.size());
        return map("id", w.id, "title", w.title, "pic_id", BASE + "img/work_" + w.id + ".png", "user_id", w.author,
                "user_pic_id", BASE + "img/author_" + w.author.hashCode() + ".png", "good", count, "like_count", count,
                "is_like", liked, "hascollection", liked, "img", 1);
    }

    Map<String, Object> post(Post p, User u) {
        List<String> pics = new ArrayList<>();
        for (int i = 1; i <= p.pics; i++) pics.add(BASE + "img/post_" + p.id + "_" + i + ".png");
        return map("id", p.id, "content", p.content, "user_name", p.author, "user_pic_id", BASE + "img/author_" + p.author.hashCode() + ".png",
                "create_time", p.time, "pic_ids", pics, "count_pic_ids", p.pics, "good", p.likes.size(),
                "hascollection", p.likes.contains(u) ? 1 : 0, "comments", p.comments.size(),
                "goodarr", p.likes.stream().map(x -> map("id", x.id, "user_id", x.name)).toList(),
                "commentsarr", p.comments.stream().map(c -> map("id", c.id(), "user_name", c.name(), "content", c.content())).toList());
    }

    static <T> List<T> page(List<T> all, Req r) {
        int p = Math.max(1, (int) number(r.get("p")));
        return all.subList(Math.min(all.size(), (p - 1) * PAGE), Math.min(all.size(), p * PAGE));
    }

    static <T> T find(List<T> list, String id) {
        for (T t : list) if (id.equals(t instanceof Work w ? w.id : ((Post) t).id)) return t;
        return null;
    }

    static String page(String name, User u) {
        return BASE + "index.php/Page/" + name + ".html?token=" + u.token;
    }

    // web pages the server hands out, uploaded files, placeholder images
    static final Map<String, String> TITLES = Map.ofEntries(Map.entry("setting1", "设置"), Map.entry("info", "健康档案"),
            Map.entry("healthylist", "我的发布"), Map.entry("collect", "我的收藏"), Map.entry("pinlun", "我的评论"),
            Map.entry("addfriend", "邀请好友"), Map.entry("getfriend", "获取同伴"), Map.entry("eatresult", "饮食结果"),
            Map.entry("backlist", "饮食黑名单"), Map.entry("selftest", "自评健康"), Map.entry("phan", "配餐方案"),
            Map.entry("record", "饮食记录"), Map.entry("addplan", "添加计划"), Map.entry("kefu", "客服中心"),
            Map.entry("kefulist", "客服列表"), Map.entry("search", "搜索"), Map.entry("shanshi", "膳食指南"),
            Map.entry("yinshi", "饮食宝典"), Map.entry("zhongyi", "中医食疗"), Map.entry("shihua", "食话"));

    Out page(String route, Req r) {
        if (route.startsWith("img/")) return new Out(200, "image/png", PNG);
        if (route.startsWith("runtime/app/upload/")) {
            byte[] b = uploads.get(route.substring(19));
            return b == null ? notFound() : new Out(200, String.valueOf(URLConnection.guessContentTypeFromName(route)), b);
        }
        if (route.startsWith("page/")) {
            String name = route.substring(5);
            if (name.equals("device")) {
                if (r.user == null) return html("设备数据", "<p>请登录</p>");
                StringBuilder sb = new StringBuilder("<table><tr><th>时间</th><th>体重(kg)</th><th>血糖(mmol/L)</th><th>血压(mmHg)</th></tr>");
                for (int i = r.user.readings.size() - 1; i >= 0; i--) {
                    Reading x = r.user.readings.get(i);
                    sb.append("<tr><td>").append(x.time()).append("</td><td>").append(esc(x.weight())).append("</td><td>")
                            .append(esc(x.sugar())).append("</td><td>").append(esc(x.pressure())).append("</td></tr>");
                }
                return html("设备数据", r.user.readings.isEmpty() ? "<p>暂无数据</p>" : sb + "</table>");
            }
            if (name.equals("article")) {
                Article a = ARTICLES.stream().filter(x -> x.id().equals(r.get("id"))).findFirst().orElse(null);
                return a == null ? notFound() : html(a.title(), "<p>" + esc(a.description()) + "</p>");
            }
            if (name.equals("work")) {
                Work w = find(works, r.get("id"));
                return w == null ? notFound() : html(w.title, "<p>" + esc(w.author) + "</p><p>点赞 " + w.likes.size() + "</p>");
            }
            return TITLES.containsKey(name) ? html(TITLES.get(name), "") : notFound();
        }
        if (route.isEmpty() || route.startsWith("dist")) {
            // the H5 pages route after "#", which never reaches a server; the page names itself from it
            return html("健康饮食", "<script>var t={Agreement:'用户协议',CustomerService:'客服中心'};"
                    + "var k=location.hash.replace(/^#\\/?/,'').split('?')[0];if(t[k])document.title=t[k];</script>");
        }
        return notFound();
    }

    static Out html(String title, String body) {
        return new Out(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Out notFound() {
        return new Out(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // answers
    Out json(Object o) {
        return new Out(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    Out bean(Object... kv) {
        return json(map(kv));
    }

    Out ok(Object datas) {
        return bean("code", 200, "datas", datas);
    }

    Out fail(int code, String msg) {
        return bean("code", code, "error", 1, "datas", map("msg", msg));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    // request parsing
    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void multipart(byte[] body, String ct, Req r) {
        String boundary = ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1");
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String v = part.substring(h + 4);
            byte[] b = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(StandardCharsets.ISO_8859_1);
            Matcher f = file.matcher(part.substring(0, h));
            if (f.find()) {
                r.files.put(n.group(1), b);
                r.names.put(n.group(1), f.group(1));
            } else {
                r.p.put(n.group(1), new String(b, StandardCharsets.UTF_8));
            }
        }
    }
}
