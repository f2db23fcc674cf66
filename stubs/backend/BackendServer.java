/*
 * Stand-in for the members API server that the app talks to through the Retrofit interfaces in
 * com.cyvator.api (AuthApi, BookingApi, BrandApi, FendeTraApi, PackagesApi, ReferApi, StudiosApi,
 * UserApi). The real server can't be had here, so this one serves the same paths on loopback under
 * http://127.0.0.1:<port>/api/, keeps its state in memory and seeds it at start from seed.json
 * (beside this file; class dates are days relative to the start day). It does the work itself:
 * sign-in checks the password and issues a token that later calls carry (Authorization header,
 * "Bearer <token>", or an access_token query); a missing token gets 401 and a wrong one 403.
 * Booking takes a spot and a credit, cancelling gives them back, a full class waitlists.
 * It also serves a subset of the xpass API that XpassBaseApi calls (the paths of
 * app.xpass.models.Endpoint under /api/app/..., and the studio file /app/aggregated_locations.json).
 * Its payment step is a stand-in too: it answers declined (402) unless a test calls
 * setPaymentApproved(true); only then is a purchase made and its credits added. Check-in windows
 * are judged by the system clock unless a test sets another (setCheckInClock).
 * Start it with start(port) (0 = any free port; returns the base URL) and stop(), or run main()
 * with the port as its argument (default 8080).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long TOKEN_DAYS = 30;
    private static final List<String> PROFILE_FIELDS = List.of("first_name", "last_name", "address", "address2", "city",
            "state", "zip", "phone_main", "phone_home", "phone_work", "country_code", "timezone", "weight", "height",
            "birth_date", "gender", "emergency_name", "emergency_phone", "need_shoes", "shoe_size", "screen_name",
            "hide_metrics", "booked_off_waitlist_notifications", "notification_settings");

    private static BackendServer running;
    private static volatile boolean paymentApproved;
    private static volatile java.time.Clock checkInClock = java.time.Clock.systemDefaultZone();

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, JsonObject> locations = new LinkedHashMap<>();
    private final Map<String, JsonObject> instructors = new LinkedHashMap<>();
    private final Map<String, JsonObject> classTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<String, JsonObject> packages = new LinkedHashMap<>();
    private final Map<String, JsonObject> rewards = new LinkedHashMap<>();
    private final Map<String, JsonObject> members = new LinkedHashMap<>();
    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private final List<JsonObject> sessionBookings = new ArrayList<>();
    private final List<JsonObject> purchases = new ArrayList<>();
    private final List<JsonObject> prospects = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final Map<String, JsonObject> xpassPlans = new LinkedHashMap<>();
    private final List<JsonObject> xpassPurchases = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> phoneCodes = new LinkedHashMap<>();
    private final Map<String, String> emailCodes = new LinkedHashMap<>();
    private final List<String> verifiedEmails = new ArrayList<>();
    private int nextId = 5000;

    /** One class on the schedule, built from a seed template row and a day offset. */
    private static final class Entry {
        String id, loc, typeId, instrId, roomId;
        int capacity, template, day;
        ZonedDateTime start, end;
    }

    /** An error answer: the status and the JSON body that the app's error mapping reads. */
    private static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(body.toString(), null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** One request: method, path segments under /api/, query, body and the captured path parts. */
    private static final class Call {
        String method;
        String[] seg;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;
        List<String> args = new ArrayList<>();

        String arg(int i) {
            return args.get(i);
        }
    }

    // ---------------------------------------------------------------- start, stop, main

    /** Starts the server on loopback (port 0 = any free port) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        running = new BackendServer(port);
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
        paymentApproved = false;
    }

    public static synchronized int port() {
        return running == null ? -1 : running.http.getAddress().getPort();
    }

    public static synchronized String baseUrl() {
        return running == null ? null : running.base();
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** The e-mail verification code last sent to the address and not used yet, or null. */
    public static synchronized String emailCode(String email) {
        if (running == null) return null;
        String code = null;
        for (Map.Entry<String, String> e : running.emailCodes.entrySet()) if (e.getValue().equals(key(email))) code = e.getKey();
        return code;
    }

    /** For tests only: lets the payment step of a purchase succeed (it declines by default). */
    public static void setPaymentApproved(boolean approved) {
        paymentApproved = approved;
    }

    /** For tests only: the clock that check-in windows are judged by (null: the system clock). */
    public static void setCheckInClock(java.time.Clock clock) {
        checkInClock = clock == null ? java.time.Clock.systemDefaultZone() : clock;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("Members API stand-in listening on " + start(port));
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("backend/seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void load() {
        index("locations", locations);
        index("instructors", instructors);
        index("class_types", classTypes);
        index("class_categories", categories);
        index("rooms", rooms);
        index("packages", packages);
        index("rewards", rewards);
        index("xpass_plans", xpassPlans);
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            for (String k : List.of("favorite_location_ids", "favorite_instructor_ids", "favorite_class_category_ids",
                    "payment_sources", "goals", "activity", "user_rewards", "challenge_ids")) {
                if (!m.has(k)) m.add(k, new JsonArray());
            }
            if (!m.has("favorite_seats")) m.add("favorite_seats", new JsonObject());
            for (JsonElement ps : m.getAsJsonArray("payment_sources")) ps.getAsJsonObject().addProperty("id", "ps" + (nextId++));
            for (JsonElement a : m.getAsJsonArray("activity")) {
                JsonObject act = a.getAsJsonObject();
                act.addProperty("at", ts(ZonedDateTime.now().minusDays(act.get("days_ago").getAsInt())));
                act.addProperty("id", nextId++);
            }
            for (JsonElement r : m.getAsJsonArray("user_rewards")) {
                JsonObject ur = r.getAsJsonObject();
                ur.addProperty("id", nextId++);
                ur.addProperty("earned_at", ts(ZonedDateTime.now().minusDays(ur.get("days_ago").getAsInt())));
            }
            members.put(key(s(m, "email")), m);
        }
        JsonArray templates = seed.getAsJsonArray("schedule");
        for (int t = 0; t < templates.size(); t++) {
            JsonObject row = templates.get(t).getAsJsonObject();
            JsonObject loc = locations.get(s(row, "location_id"));
            ZoneId zone = ZoneId.of(s(loc, "timezone"));
            LocalDate today = LocalDate.now(zone);
            int minutes = classTypes.get(s(row, "class_type_id")).get("minutes").getAsInt();
            for (JsonElement d : row.getAsJsonArray("days")) {
                Entry e = new Entry();
                e.id = String.valueOf(1000 + entries.size());
                e.template = t;
                e.day = d.getAsInt();
                e.loc = s(row, "location_id");
                e.typeId = s(row, "class_type_id");
                e.instrId = s(row, "instructor_id");
                e.roomId = s(row, "room_id");
                e.capacity = e.roomId != null ? seatIds(rooms.get(e.roomId)).size() : row.get("capacity").getAsInt();
                e.start = ZonedDateTime.of(today.plusDays(e.day), LocalTime.parse(s(row, "time")), zone);
                e.end = e.start.plusMinutes(minutes);
                entries.put(e.id, e);
            }
        }
        for (JsonElement p : seed.getAsJsonArray("purchases")) {
            JsonObject src = p.getAsJsonObject();
            JsonObject pkg = packages.get(s(src, "package_id"));
            purchases.add(newPurchase(s(src, "email"), pkg, ZonedDateTime.now().minusDays(src.get("days_ago").getAsInt()),
                    src.get("credit_count_remaining").getAsInt()));
        }
        for (JsonElement p : seed.getAsJsonArray("xpass_purchases")) {
            JsonObject src = p.getAsJsonObject();
            JsonObject bought = newXpassPurchase(s(src, "email"), xpassPlans.get(s(src, "plan_id")), ZonedDateTime.now().minusDays(src.get("days_ago").getAsInt()));
            bought.addProperty("credits_remaining", src.get("credits_remaining").getAsInt());
            xpassPurchases.add(bought);
        }
        for (JsonElement b : seed.getAsJsonArray("bookings")) {
            JsonObject src = b.getAsJsonObject();
            Entry e = entryFor(src.get("template").getAsInt(), src.get("day").getAsInt());
            JsonObject booking = newBooking(s(src, "email"), e, s(src, "status"), s(src, "seat_id"));
            JsonObject credit = creditSource(members.get(key(s(src, "email"))), e.loc);
            if (credit != null) takeCredit(booking, credit);
            bookings.add(booking);
        }
    }

    private void index(String name, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            into.put(s(o, "id"), o);
        }
    }

    private Entry entryFor(int template, int day) {
        return entries.values().stream().filter(e -> e.template == template && e.day == day).findFirst().orElseThrow();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status;
        JsonElement out;
        try {
            Call c = parse(ex);
            synchronized (this) {
                out = route(c);
            }
            status = out == null ? 204 : 200;
        } catch (Fail f) {
            status = f.status;
            out = f.body;
        } catch (RuntimeException e) {
            status = 500;
            out = error(500, "server_error", String.valueOf(e));
        }
        // A page (a string answer) goes out as HTML, everything else as JSON.
        boolean page = out != null && out.isJsonPrimitive();
        byte[] bytes = out == null ? new byte[0] : (page ? out.getAsString() : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (status != 204) os.write(bytes);
        }
    }

    private Call parse(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        // The xpass studio list is a static file on an assets host: /app/aggregated_locations.json.
        if (!path.startsWith("/api/") && !path.startsWith("/app/")) throw new Fail(404, error(404, "not_found", "No such path: " + path));
        String[] raw = path.substring(path.startsWith("/api/") ? 5 : 1).split("/");
        c.seg = new String[raw.length];
        for (int i = 0; i < raw.length; i++) c.seg[i] = URLDecoder.decode(raw[i], StandardCharsets.UTF_8);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) c.query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0) {
            try {
                JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) c.body = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, error(400, "bad_request", "The request body is not JSON"));
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.isBlank()) {
            c.token = auth.replaceFirst("(?i)^(Bearer|Token)\\s+", "").replaceFirst("^token=", "").replace("\"", "").trim();
        } else {
            c.token = c.query.get("access_token");
        }
        return c;
    }

    private static boolean is(Call c, String method, String pattern) {
        if (!c.method.equals(method)) return false;
        String[] p = pattern.split("/");
        if (p.length != c.seg.length) return false;
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) args.add(c.seg[i]);
            else if (!p[i].equals(c.seg[i])) return false;
        }
        c.args = args;
        return true;
    }

    private JsonElement route(Call c) {
        // AuthApi
        if (is(c, "GET", "sessions")) return session(me(c), c.token);
        if (is(c, "POST", "sessions")) return login(c);
        if (is(c, "POST", "user_profiles")) return register(c);
        if (is(c, "POST", "password_resets")) return resetPassword(c);
        if (is(c, "POST", "device_tokens")) return deviceToken(c);
        if (is(c, "GET", "logbook_user")) return logbook(me(c), false);
        if (is(c, "DELETE", "logbook_oauth")) return logbook(me(c), true);
        if (is(c, "GET", "v2/payment_sources")) return paymentSources(me(c));
        if (is(c, "PUT", "v2/payment_sources")) return updatePaymentSource(c);
        // BookingApi
        if (is(c, "GET", "v2/bookings")) return userBookings(c);
        if (is(c, "GET", "v2/locations/*/bookings/*")) return getBooking(c);
        if (is(c, "POST", "v2/locations/*/bookings/*")) return book(c);
        if (is(c, "DELETE", "v2/locations/*/bookings/*")) return cancel(c);
        if (is(c, "PUT", "v2/locations/*/bookings/*")) return changeSeat(c);
        if (is(c, "POST", "v2/locations/*/bookings/*/checkins")) return checkIn(c);
        if (is(c, "GET", "locations/*/service_bookings/instructors/*/durations/*/start_times/*")) return sessionStatus(c);
        if (is(c, "POST", "locations/*/service_bookings")) return bookSession(c);
        // BrandApi
        if (is(c, "GET", "locations/*/service_types")) return serviceTypes(c.arg(0));
        if (is(c, "GET", "locations/*/service_types/*")) return serviceSchedule(c);
        if (is(c, "GET", "v2/locations/*/schedule_entries")) return schedule(c);
        if (is(c, "GET", "locations/*/instructors")) return locationInstructors(c.arg(0));
        if (is(c, "GET", "v2/instructors/*")) return instructorDetail(c);
        if (is(c, "PUT", "favorite_instructors/*")) return favorite(c, "favorite_instructor_ids", instructors, true);
        if (is(c, "DELETE", "favorite_instructors/*")) return favorite(c, "favorite_instructor_ids", instructors, false);
        if (is(c, "PUT", "favorite_class_categories/*")) return favorite(c, "favorite_class_category_ids", categories, true);
        if (is(c, "DELETE", "favorite_class_categories/*")) return favorite(c, "favorite_class_category_ids", categories, false);
        if (is(c, "GET", "brands/*/class_types")) return brandClassTypes(c.arg(0));
        // FendeTraApi (the class points programme)
        if (is(c, "POST", "class_points/opt_ins")) return optIn(c, true);
        if (is(c, "DELETE", "class_points/opt_ins")) return optIn(c, false);
        if (is(c, "POST", "otp_codes")) return requestEmailCode(me(c));
        if (is(c, "PUT", "otp_codes")) return verifyEmailCode(c);
        if (is(c, "GET", "class_points/v2/dashboard/main")) return pointsDashboard(me(c));
        if (is(c, "GET", "class_points/activity")) return pointsActivity(c);
        if (is(c, "GET", "class_points/dashboard/rewards")) return dashboardRewards(me(c));
        if (is(c, "GET", "class_points/dashboard/earn")) return dashboardEarn(me(c));
        if (is(c, "GET", "class_points/v2/earned_rewards")) return earnedRewards(c);
        if (is(c, "GET", "class_points/rewards/*")) return rewardDetail(c);
        if (is(c, "PUT", "class_points/rewards/*")) return redeem(c);
        if (is(c, "POST", "class_points/v2/class_points_user_rewards/*/guest_users")) return connectGuest(c);
        // PackagesApi
        if (is(c, "GET", "locations/*/packages")) return locationPackages(c);
        if (is(c, "GET", "locations/*/purchases")) return purchasesAt(me(c), c.arg(0));
        if (is(c, "GET", "locations/*/packages/*")) return packageDetails(c);
        if (is(c, "POST", "locations/*/packages/*/purchases")) return purchase(c);
        if (is(c, "GET", "locations/*/offers")) return offers(c.arg(0));
        if (is(c, "GET", "locations/*/gift_cards/*")) return giftCard(c);
        if (is(c, "GET", "locations/*/contracts/*")) return contract(c);
        // ReferApi
        if (is(c, "POST", "v2/mobile_referrals/phone_verifications")) return requestPhoneCode(c);
        if (is(c, "GET", "v2/mobile_referrals/phone_verifications")) return verifyPhone(c);
        if (is(c, "PUT", "mobile_referrals/user_profiles")) return registerReferral(c);
        if (is(c, "POST", "mobile_referrals/prospects")) return createProspect(c);
        // StudiosApi
        if (is(c, "GET", "brands/*/locations")) return brandLocations(c);
        if (is(c, "GET", "v2/locations/*/challenges")) return challenges(c);
        if (is(c, "GET", "locations/*")) return wrap("location", studio(location(c.arg(0))));
        if (is(c, "GET", "class_categories")) return classCategories(c);
        if (is(c, "PUT", "locations/*/favorite_seats/*")) return favoriteSeat(c);
        if (is(c, "PUT", "favorite_locations/*")) return favorite(c, "favorite_location_ids", locations, true);
        if (is(c, "DELETE", "favorite_locations/*")) return favorite(c, "favorite_location_ids", locations, false);
        if (is(c, "GET", "locations/*/waiver")) return waiver(c.arg(0));
        // A partner studio's info page, which the app's web view opens (with the device's location appended when it has one).
        if (is(c, "GET", "locations/*/partner_info") || is(c, "GET", "locations/*/partner_info/*")) return partnerInfo(c);
        // UserApi
        if (is(c, "GET", "user_profiles")) return wrap("user_profile", profile(me(c)));
        if (is(c, "PUT", "user_profiles")) return updateProfile(c);
        if (is(c, "GET", "v2/locations/*/dashboard")) return dashboard(c);
        if (is(c, "GET", "v2/home_promo_cards/mobile")) return promoCards(c);
        if (is(c, "GET", "mobile_offers")) return seed.getAsJsonObject("mobile_offers").deepCopy();
        if (is(c, "GET", "v1/booking_review_questions")) return reviewQuestions(me(c));
        if (is(c, "POST", "v1/user_booking_reviews")) return submitReview(c);
        if (is(c, "GET", "mobile/additional_menu_items")) return menuItems();
        if (is(c, "POST", "v2/user_opt_ins")) return joinChallenge(c, null);
        if (is(c, "POST", "v3/challenges/*/user_opt_ins")) return joinChallenge(c, c.arg(0));
        if (is(c, "POST", "covid_waiver_agreements")) return acceptHealthWaiver(me(c));
        if (is(c, "GET", "performance_stats/heart_rate")) return stats(me(c), "heart_rate");
        if (is(c, "GET", "performance_stats/rowing")) return stats(me(c), "rowing");
        if (is(c, "GET", "performance_stats/cycling")) return stats(me(c), "cycling");
        if (is(c, "GET", "goals/*")) return wrap("goal", goalJson(me(c), goal(me(c), c.arg(0))));
        if (is(c, "PUT", "goals/*")) return updateGoal(c);
        // The xpass API (XpassBaseApi, paths of app.xpass.models.Endpoint)
        if (is(c, "POST", "app/sessions")) return xpassLogin(c);
        if (is(c, "POST", "app/users")) return xpassRegister(c);
        if (is(c, "GET", "app/users")) return xpassUser(me(c), c.token);
        if (is(c, "PUT", "api/user_profile")) return xpassEditProfile(c);
        if (is(c, "POST", "app/password_resets")) return resetPassword(c);
        if (is(c, "GET", "app/aggregated_locations.json")) return xpassStudios();
        if (is(c, "GET", "app/locations/*")) return xpassStudioDetail(c);
        if (is(c, "GET", "app/schedule_entries")) return xpassClasses(c);
        if (is(c, "GET", "app/service_entries")) return xpassServices(c);
        if (is(c, "GET", "app/instructors/*")) return xpassInstructor(c);
        if (is(c, "GET", "app/schedule_entries/*")) return xpassEntry(c);
        if (is(c, "GET", "app/bookings")) return xpassBookings(me(c));
        if (is(c, "POST", "app/bookings")) return xpassBook(c);
        if (is(c, "DELETE", "app/bookings/*")) return xpassCancel(c);
        if (is(c, "GET", "app/balances")) return xpassBalances(me(c));
        if (is(c, "GET", "app/brands")) return xpassBrands();
        if (is(c, "GET", "app/brands/*")) return xpassBrand(c.arg(0));
        if (is(c, "GET", "app/service_types")) return xpassServiceTypes(c);
        if (is(c, "GET", "app/service_types/*")) return xpassServiceSchedule(c);
        if (is(c, "GET", "app/v2/packages")) return xpassPlanList();
        if (is(c, "GET", "app/packages/*")) return xpassPresale(c);
        if (is(c, "POST", "app/packages/*/purchases")) return xpassPurchase(c);
        if (is(c, "GET", "app/purchases")) return xpassPurchaseList(me(c));
        if (is(c, "DELETE", "app/purchases/*")) return xpassCancelPurchase(c);
        if (is(c, "GET", "app/mobile/user_details")) return xpassAccount(c);
        if (is(c, "GET", "favorite_locations")) return xpassFavorites(me(c));
        if (is(c, "POST", "verify")) return sendEmailCode(c);
        if (is(c, "GET", "verify/*")) return verifyEmailCode(c.arg(0));
        if (is(c, "POST", "app/user_lookups")) return xpassAccountLookup(c);
        if (is(c, "POST", "app/user_claims")) return xpassClaim(c);
        if (is(c, "POST", "app/token_sessions")) return xpassConnect(c);
        // The studio's waiver file, at the path the xpass client builds: <brand>locations/<id>/waiver.json.
        if (is(c, "GET", "*/*/waiver.json") && c.arg(0).endsWith("locations")) return waiver(c.arg(1));
        throw new Fail(404, error(404, "not_found", "No such endpoint: " + c.method + " /api/" + String.join("/", c.seg)));
    }

    // ---------------------------------------------------------------- auth and sessions

    /** The signed-in member: 401 without a token, 403 with one that this server did not issue. */
    private JsonObject me(Call c) {
        if (c.token == null || c.token.isEmpty()) throw new Fail(401, error(401, "unauthorized", "Please sign in"));
        String email = tokens.get(c.token);
        if (email == null) throw new Fail(403, error(403, "invalid_token", "Your session has expired, please sign in again"));
        return members.get(email);
    }

    private JsonObject meOrNull(Call c) {
        String email = c.token == null ? null : tokens.get(c.token);
        return email == null ? null : members.get(email);
    }

    private JsonObject login(Call c) {
        String email = find(c.body, "email", "username", "user_email");
        String password = find(c.body, "password");
        if (email == null || password == null) throw new Fail(400, error(400, "bad_request", "Email and password are required"));
        JsonObject m = members.get(key(email));
        if (m == null || !password.equals(s(m, "password"))) {
            throw new Fail(403, error(403, "invalid_credentials", "The email or password is incorrect"));
        }
        String loc = find(c.body, "location_id", "studio_id");
        if (loc != null && locations.containsKey(loc) && !has(m.getAsJsonArray("location_ids"), loc)) {
            throw new Fail(403, error(403, "invalid_credentials", "No account with this email at " + s(location(loc), "name")));
        }
        return session(m, issueToken(m));
    }

    private String issueToken(JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, key(s(m, "email")));
        return token;
    }

    private JsonObject session(JsonObject m, String token) {
        JsonObject u = new JsonObject();
        u.addProperty("email", s(m, "email"));
        u.addProperty("access_token", token);
        u.addProperty("access_token_expires_at", Instant.now().plus(TOKEN_DAYS, ChronoUnit.DAYS).getEpochSecond());
        u.addProperty("brand_id", s(m, "brand_id"));
        u.addProperty("attendance_count", attendance(m, null, null, null));
        u.addProperty("is_frozen", m.get("is_frozen").getAsBoolean());
        u.addProperty("member_type", s(m, "member_type"));
        JsonArray locs = new JsonArray();
        List<String> ids = strings(m.getAsJsonArray("location_ids"));
        for (String id : strings(m.getAsJsonArray("favorite_location_ids"))) if (!ids.contains(id)) ids.add(id);
        for (String id : ids) locs.add(studio(locations.get(id)));
        u.add("locations", locs);
        JsonObject p = m.getAsJsonObject("profile");
        u.addProperty("first_name", s(p, "first_name"));
        u.addProperty("last_name", s(p, "last_name"));
        JsonArray ins = new JsonArray();
        for (String id : strings(m.getAsJsonArray("favorite_instructor_ids"))) {
            JsonObject i = instructors.get(id);
            ins.add(obj("name", s(i, "name"), "id", id, "global_id", s(i, "global_id")));
        }
        u.add("instructors", ins);
        JsonArray cats = new JsonArray();
        for (String id : strings(m.getAsJsonArray("favorite_class_category_ids"))) {
            cats.add(obj("name", s(categories.get(id), "name"), "id", id));
        }
        u.add("class_categories", cats);
        u.addProperty("clubready_id", s(m, "clubready_id"));
        u.addProperty("class_points_opted_in", m.get("class_points_opted_in").getAsBoolean());
        return wrap("user", u);
    }

    private JsonObject register(Call c) {
        String email = find(c.body, "email");
        String password = find(c.body, "password");
        String first = find(c.body, "first_name", "firstName");
        String last = find(c.body, "last_name", "lastName");
        String loc = find(c.body, "location_id", "locationId", "studio_id");
        List<String> problems = new ArrayList<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) problems.add("Email is invalid");
        else if (members.containsKey(key(email))) problems.add("Email has already been taken");
        if (password == null || password.length() < 8) problems.add("Password is too short (minimum is 8 characters)");
        if (first == null || first.isBlank()) problems.add("First name can't be blank");
        if (last == null || last.isBlank()) problems.add("Last name can't be blank");
        if (loc == null || !locations.containsKey(loc)) problems.add("Location is invalid");
        if (!problems.isEmpty()) throw new Fail(422, errors(422, problems));
        JsonObject m = newMember(email, password, first, last, loc, find(c.body, "phone", "phone_main"));
        return session(m, issueToken(m));
    }

    private JsonObject newMember(String email, String password, String first, String last, String loc, String phone) {
        JsonObject m = new JsonObject();
        m.addProperty("id", members.size() + 1);
        m.addProperty("is_frozen", false);
        m.add("goals", arr(obj("id", "g" + (nextId++), "target", 8, "unit", "classes", "period", "month", "user_configurable", true,
                "target_min", 1, "target_max", 40)));
        m.addProperty("email", email);
        m.addProperty("password", password);
        m.addProperty("brand_id", s(location(loc), "brand_id"));
        m.add("location_ids", arr(loc));
        m.addProperty("member_type", "prospect");
        m.addProperty("clubready_id", String.valueOf(nextId++));
        m.addProperty("class_points_opted_in", false);
        m.addProperty("points", 0);
        m.addProperty("lifetime_points", 0);
        for (String k : List.of("favorite_location_ids", "favorite_instructor_ids", "favorite_class_category_ids",
                "payment_sources", "activity", "user_rewards", "challenge_ids")) m.add(k, new JsonArray());
        m.add("favorite_seats", new JsonObject());
        m.add("performance", new JsonObject());
        m.add("logbook", obj("is_connected", false, "has_error", false, "recently_connected", false));
        m.add("profile", obj("first_name", first, "last_name", last, "phone_main", phone,
                "country_code", s(location(loc), "country_code"), "barcode", s(m, "clubready_id")));
        members.put(key(email), m);
        return m;
    }

    private JsonElement resetPassword(Call c) {
        String email = find(c.body, "email");
        if (email == null || !members.containsKey(key(email))) {
            throw new Fail(404, error(404, "not_found", "No account with that email"));
        }
        System.out.println("[members API stand-in] password reset link sent to " + email);
        return null;
    }

    private JsonObject deviceToken(Call c) {
        JsonObject m = me(c);
        String token = find(c.body, "token", "device_token");
        if (token == null) throw new Fail(400, error(400, "bad_request", "token is required"));
        m.addProperty("device_token", token);
        return obj("token", token, "platform", "android", "user_id", m.get("id").getAsInt());
    }

    private JsonObject logbook(JsonObject m, boolean disconnect) {
        JsonObject lb = m.getAsJsonObject("logbook");
        if (lb == null) m.add("logbook", lb = obj("is_connected", false, "has_error", false, "recently_connected", false));
        if (disconnect) {
            lb.addProperty("is_connected", false);
            lb.addProperty("recently_connected", false);
        }
        return wrap("data", obj("email", s(m, "email"), "access_token", lb.get("is_connected").getAsBoolean() ? "lb-" + s(m, "clubready_id") : "",
                "logbook", lb.deepCopy()));
    }

    private JsonObject paymentSources(JsonObject m) {
        JsonArray list = m.getAsJsonArray("payment_sources");
        if (list.isEmpty()) throw new Fail(404, error(404, "not_found", "No payment source on file"));
        return wrap("payment_sources", list.deepCopy());
    }

    private JsonObject updatePaymentSource(Call c) {
        JsonObject m = me(c);
        String number = digits(find(c.body, "cc_number"));
        String account = digits(find(c.body, "bank_account_number"));
        JsonObject src = new JsonObject();
        src.addProperty("id", "ps" + (nextId++));
        if (!number.isEmpty()) {
            String month = find(c.body, "cc_exp_month");
            String year = find(c.body, "cc_exp_year");
            int mm = month == null ? 0 : Integer.parseInt(digits(month).isEmpty() ? "0" : digits(month));
            if (number.length() < 12 || number.length() > 19 || mm < 1 || mm > 12 || year == null) {
                throw new Fail(400, error(400, "invalid_card", "The card details are invalid"));
            }
            src.addProperty("cc_last4", number.substring(number.length() - 4));
            src.addProperty("cc_type", switch (number.charAt(0)) {
                case '4' -> "visa";
                case '5', '2' -> "mastercard";
                case '3' -> "amex";
                case '6' -> "discover";
                default -> "other";
            });
            src.addProperty("cc_exp_month", String.format("%02d", mm));
            src.addProperty("cc_exp_year", year);
            src.addProperty("type", "card");
        } else if (!account.isEmpty() && !digits(find(c.body, "bank_routing_number")).isEmpty()) {
            src.addProperty("cc_last4", "");
            src.addProperty("cc_exp_month", "");
            src.addProperty("cc_exp_year", "");
            src.addProperty("type", "ach");
            src.addProperty("bank_account_type", find(c.body, "bank_account_type"));
            src.addProperty("bank_account_number_last4", account.substring(Math.max(0, account.length() - 4)));
        } else {
            throw new Fail(400, error(400, "bad_request", "A card number or bank account is required"));
        }
        for (String k : List.of("first_name", "last_name", "zip", "country_code")) src.addProperty(k, find(c.body, k));
        src.addProperty("is_default", true);
        JsonArray list = m.getAsJsonArray("payment_sources");
        String type = s(src, "type");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject old = list.get(i).getAsJsonObject();
            if (type.equals(s(old, "type"))) list.remove(i);
            else old.addProperty("is_default", false);
        }
        list.add(src);
        return wrap("payment_sources", list.deepCopy());
    }

    // ---------------------------------------------------------------- studios, classes, instructors

    private JsonObject location(String id) {
        JsonObject l = locations.get(id);
        if (l == null) throw new Fail(404, error(404, "not_found", "No such studio: " + id));
        return l;
    }

    private JsonObject studio(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.remove("tax_rate");
        JsonArray ch = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("challenges")) {
            JsonObject def = e.getAsJsonObject();
            if (s(l, "id").equals(s(def, "location_id"))) ch.add(challengeJson(def, null));
        }
        o.add("challenges", ch);
        // A partner studio's info link is a page of this server, given by its path under the API.
        String info = s(l, "mobile_la_fitness_link_url");
        if (info != null && !info.contains("://")) o.addProperty("mobile_la_fitness_link_url", base() + info);
        return o;
    }

    /** A partner studio's info page: its name, what the studio says about the partner gym, its address, and how far it is from the location in the path. */
    private JsonPrimitive partnerInfo(Call c) {
        JsonObject l = location(c.arg(0));
        if (!l.has("la_fitness") || !l.get("la_fitness").getAsBoolean()) throw new Fail(404, error(404, "not_found", "This studio is not a partner studio"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(s(l, "name")))
                .append("</title></head><body><h1>").append(escape(s(l, "name"))).append("</h1><p>").append(escape(s(l, "la_fitness_description")))
                .append("</p><p>").append(escape(s(l, "address"))).append(l.get("address2").isJsonNull() ? "" : ", " + escape(s(l, "address2")))
                .append("<br>").append(escape(s(l, "city") + ", " + s(l, "state") + " " + s(l, "zip"))).append("</p>");
        if (c.args.size() > 1) {
            String[] at = c.arg(1).trim().split("[ +]+");
            double miles = miles(Double.parseDouble(at[0]), Double.parseDouble(at[1]), l.get("lat").getAsDouble(), l.get("lng").getAsDouble());
            html.append("<p>").append(String.format(Locale.ROOT, "%.1f miles from you", miles)).append("</p>");
        }
        return new JsonPrimitive(html.append("</body></html>").toString());
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonObject brandLocations(Call c) {
        String brand = c.arg(0);
        String status = c.query.getOrDefault("open_status", "all");
        String email = c.query.get("user_email");
        JsonObject m = email == null ? null : members.get(key(email));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : locations.values()) {
            if (!brand.equals(s(l, "brand_id"))) continue;
            if (!"all".equals(status) && !status.equals(s(l, "open_status"))) continue;
            if (email != null && (m == null || !has(m.getAsJsonArray("location_ids"), s(l, "id")))) continue;
            list.add(studio(l));
        }
        if (c.query.containsKey("lat") && c.query.containsKey("lng")) {
            double lat = Double.parseDouble(c.query.get("lat"));
            double lng = Double.parseDouble(c.query.get("lng"));
            for (JsonObject o : list) o.addProperty("distance", miles(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble()));
            list.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        }
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return wrap("locations", a);
    }

    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(3958.8 * 2 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    private JsonObject instructorItem(String id) {
        JsonObject i = instructors.get(id);
        return obj("name", s(i, "name"), "description", s(i, "description"), "same_as", null, "id", id,
                "clubready_id", s(i, "clubready_id"), "show_bio", i.get("show_bio").getAsBoolean(), "hero_url", null,
                "headshot_url", null, "title", s(i, "title"));
    }

    private JsonObject categoryJson(String id) {
        JsonObject cat = categories.get(id);
        return obj("name", s(cat, "name"), "card_image_url", s(cat, "card_image_url"), "id", id);
    }

    private JsonObject schedule(Call c) {
        JsonObject l = location(c.arg(0));
        JsonObject m = meOrNull(c);
        ZoneId zone = ZoneId.of(s(l, "timezone"));
        LocalDate from = date(c.query.get("start_date"), LocalDate.now(zone));
        LocalDate to = date(c.query.get("end_date"), from.plusDays(6));
        JsonArray list = new JsonArray();
        for (Entry e : entries.values()) {
            LocalDate d = e.start.toLocalDate();
            if (e.loc.equals(s(l, "id")) && !d.isBefore(from) && !d.isAfter(to)) list.add(entryJson(e, m));
        }
        return obj("schedule_entries", list, "locations", arr(studio(l)));
    }

    private JsonObject entryJson(Entry e, JsonObject m) {
        JsonObject ct = classTypes.get(e.typeId);
        JsonObject mine = m == null ? null : activeBooking(m, e);
        List<JsonObject> waitlist = waitlist(e);
        int taken = taken(e);
        JsonObject o = new JsonObject();
        String mineStatus = mine == null ? null : status(mine);
        o.addProperty("type", mine == null ? "schedule" : "waitlisted".equals(mineStatus) ? "waitlist" : "booking");
        o.addProperty("room_id", e.roomId);
        o.addProperty("clubready_id", "cr" + e.id);
        o.addProperty("clubready_class_type_id", e.typeId);
        o.addProperty("clubready_name", s(ct, "name"));
        o.addProperty("starts_at", ts(e.start));
        o.addProperty("booking_url", "http://127.0.0.1/book/" + e.id);
        o.addProperty("description", s(ct, "description"));
        o.addProperty("title", s(ct, "name"));
        o.addProperty("subtitle", s(instructors.get(e.instrId), "name"));
        o.addProperty("free_spots", Math.max(0, e.capacity - taken));
        o.addProperty("is_full", taken >= e.capacity);
        o.addProperty("capacity", e.capacity);
        o.add("class_category", categoryJson(s(ct, "class_category_id")));
        o.add("instructor", instructorItem(e.instrId));
        o.addProperty("has_waitlist", true);
        o.addProperty("waitlist_size", waitlist.size());
        o.addProperty("waitlist_position", mine != null && waitlist.contains(mine) ? waitlist.indexOf(mine) + 1 : null);
        o.addProperty("location_id", e.loc);
        o.add("location", studio(locations.get(e.loc)));
        o.addProperty("id", e.id);
        o.addProperty("ends_at", ts(e.end));
        o.addProperty("free_cancel_until", ts(freeCancelUntil(e)));
        o.addProperty("waitlist_until", ts(e.start.minusHours(1)));
        o.add("spotify_playlist_url", JsonNull.INSTANCE);
        // Where the class takes place: in the studio ("physical"), as the app's check-in and geofence read it.
        o.addProperty("location_type", "physical");
        o.addProperty("check_in_from", ts(e.start.minusHours(1)));
        o.addProperty("check_in_until", ts(e.end));
        return o;
    }

    private static ZonedDateTime freeCancelUntil(Entry e) {
        return e.start.minusHours(12);
    }

    private JsonObject locationInstructors(String loc) {
        location(loc);
        JsonArray a = new JsonArray();
        for (JsonObject i : instructors.values()) if (has(i.getAsJsonArray("location_ids"), loc)) a.add(instructorItem(s(i, "id")));
        return wrap("instructors", a);
    }

    private JsonObject instructorDetail(Call c) {
        JsonObject i = instructors.get(c.arg(0));
        if (i == null) throw new Fail(404, error(404, "not_found", "No such instructor"));
        JsonObject m = meOrNull(c);
        JsonObject o = instructorItem(s(i, "id"));
        for (String k : List.of("global_id", "bio", "quote", "instagram_handle", "seq")) o.add(k, i.get(k));
        for (String k : List.of("facebook_url", "spotify_playlist_url", "spotify_handle", "twitter_handle", "facebook_handle",
                "extra_description", "review_data")) o.add(k, JsonNull.INSTANCE);
        JsonArray upcoming = new JsonArray();
        for (Entry e : entries.values()) if (e.instrId.equals(s(i, "id")) && e.start.isAfter(ZonedDateTime.now())) upcoming.add(entryJson(e, m));
        o.add("schedule_entries", upcoming);
        return wrap("instructor", o);
    }

    private JsonElement favorite(Call c, String listName, Map<String, JsonObject> known, boolean add) {
        JsonObject m = me(c);
        String id = c.arg(0);
        if (!known.containsKey(id)) throw new Fail(404, error(404, "not_found", "Nothing to favourite with id " + id));
        JsonArray list = m.getAsJsonArray(listName);
        list.remove(new JsonPrimitive(id));
        if (add) list.add(id);
        return null;
    }

    private JsonObject brandClassTypes(String brand) {
        JsonArray a = new JsonArray();
        for (JsonObject ct : classTypes.values()) {
            if (!brand.equals(s(ct, "brand_id"))) continue;
            JsonObject o = ct.deepCopy();
            o.add("class_category", categoryJson(s(ct, "class_category_id")));
            a.add(o);
        }
        return wrap("class_types", a);
    }

    private JsonObject classCategories(Call c) {
        String loc = c.query.get("location_id");
        JsonArray a = new JsonArray();
        for (String id : categories.keySet()) {
            boolean used = entries.values().stream().anyMatch(e -> (loc == null || e.loc.equals(loc))
                    && id.equals(s(classTypes.get(e.typeId), "class_category_id")));
            if (used) a.add(categoryJson(id));
        }
        return wrap("class_categories", a);
    }

    private JsonObject waiver(String loc) {
        JsonObject l = location(loc);
        JsonElement text = seed.getAsJsonObject("waivers").get(loc);
        if (text == null) throw new Fail(404, error(404, "not_found", "This studio has no waiver"));
        return wrap("contract", obj("body", text.getAsString(), "category", "waiver", "state", s(l, "state"), "package_type", null));
    }

    // ---------------------------------------------------------------- rooms and seats

    private static List<String> seatIds(JsonObject room) {
        List<String> ids = new ArrayList<>();
        JsonArray layout = room.getAsJsonArray("layout");
        for (int r = 0; r < layout.size(); r++) {
            String row = layout.get(r).getAsString();
            for (int col = 0; col < row.length(); col++) if (row.charAt(col) == 'S') ids.add(s(room, "id") + "-" + r + "-" + col);
        }
        return ids;
    }

    private JsonObject roomJson(Entry e, JsonObject m) {
        if (e.roomId == null) return null;
        JsonObject room = rooms.get(e.roomId);
        List<String> reserved = new ArrayList<>();
        for (JsonObject b : bookings) if (b.get("entry_id").getAsString().equals(e.id) && occupies(b) && s(b, "seat_id") != null) reserved.add(s(b, "seat_id"));
        JsonArray layout = room.getAsJsonArray("layout");
        JsonArray cells = new JsonArray();
        int label = 0;
        for (int r = 0; r < layout.size(); r++) {
            String row = layout.get(r).getAsString();
            JsonArray line = new JsonArray();
            for (int col = 0; col < row.length(); col++) {
                char ch = row.charAt(col);
                String id = e.roomId + "-" + r + "-" + col;
                if (ch == 'S') line.add(obj("type", "seat", "seat_id", id, "reserved", reserved.contains(id), "seat_label", String.valueOf(++label)));
                else if (ch == 'I') line.add(obj("type", "instructor", "seat", null));
                else line.add(obj("type", "empty"));
            }
            cells.add(line);
        }
        JsonElement fav = m == null ? null : m.getAsJsonObject("favorite_seats").get(e.roomId);
        return obj("id", e.roomId, "name", s(room, "name"), "width", layout.get(0).getAsString().length(), "height", layout.size(),
                "cells", cells, "favorite_seat_id", fav == null ? null : fav.getAsString());
    }

    private JsonElement favoriteSeat(Call c) {
        JsonObject m = me(c);
        JsonObject room = rooms.get(c.arg(1));
        if (room == null || !c.arg(0).equals(s(room, "location_id"))) throw new Fail(404, error(404, "not_found", "No such room"));
        String seat = find(c.body, "seat_id", "spot_id");
        if (seat == null || !seatIds(room).contains(seat)) throw new Fail(400, error(400, "bad_request", "No such seat in this room"));
        m.getAsJsonObject("favorite_seats").addProperty(s(room, "id"), seat);
        return null;
    }

    // ---------------------------------------------------------------- bookings

    private JsonObject newBooking(String email, Entry e, String status, String seat) {
        return obj("id", String.valueOf(nextId++), "email", key(email), "entry_id", e.id, "status", status, "seat_id", seat,
                "purchase_id", null, "checked_in", false, "checked_in_at", null, "booked_at", ts(ZonedDateTime.now()));
    }

    /** The stored status, with a booked class that is over read back as completed. */
    private String status(JsonObject b) {
        String st = s(b, "status");
        Entry e = entries.get(s(b, "entry_id"));
        if ("booked".equals(st) && e != null && e.end.isBefore(ZonedDateTime.now())) return "completed";
        return st;
    }

    private boolean occupies(JsonObject b) {
        String st = s(b, "status");
        return "booked".equals(st) || "completed".equals(st);
    }

    private int taken(Entry e) {
        int n = 0;
        for (JsonObject b : bookings) if (s(b, "entry_id").equals(e.id) && occupies(b)) n++;
        return n;
    }

    private List<JsonObject> waitlist(Entry e) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : bookings) if (s(b, "entry_id").equals(e.id) && "waitlisted".equals(s(b, "status"))) list.add(b);
        return list;
    }

    private JsonObject activeBooking(JsonObject m, Entry e) {
        for (JsonObject b : bookings) {
            if (s(b, "entry_id").equals(e.id) && s(b, "email").equals(key(s(m, "email")))
                    && List.of("booked", "waitlisted", "completed").contains(s(b, "status"))) return b;
        }
        return null;
    }

    private Entry entry(String loc, String id) {
        Entry e = entries.get(id);
        if (e == null || !e.loc.equals(loc)) throw new Fail(404, error(404, "not_found", "No such class at this studio"));
        return e;
    }

    /** The class of the member's booking with this id, or else the class with this id. */
    private Entry entryOfBooking(JsonObject m, String loc, String id) {
        for (JsonObject b : bookings) {
            if (s(b, "id").equals(id) && s(b, "email").equals(key(s(m, "email")))) return entry(loc, s(b, "entry_id"));
        }
        return entry(loc, id);
    }

    private JsonObject bookingJson(JsonObject b) {
        Entry e = entries.get(s(b, "entry_id"));
        JsonObject m = members.get(s(b, "email"));
        List<JsonObject> waitlist = waitlist(e);
        ZonedDateTime now = ZonedDateTime.now();
        JsonObject o = new JsonObject();
        o.addProperty("id", s(b, "id"));
        o.addProperty("type", "booking");
        o.addProperty("status", status(b));
        o.addProperty("clubready_id", "crb" + s(b, "id"));
        o.addProperty("location_id", e.loc);
        o.addProperty("booked_at", s(b, "booked_at"));
        o.addProperty("free_cancel_until", ts(freeCancelUntil(e)));
        o.addProperty("check_in_from", ts(e.start.minusHours(1)));
        o.addProperty("check_in_until", ts(e.end));
        o.addProperty("can_check_in", "booked".equals(status(b)) && !b.get("checked_in").getAsBoolean()
                && !now.isBefore(e.start.minusHours(1)) && now.isBefore(e.end));
        o.add("checked_in", b.get("checked_in"));
        o.add("checked_in_at", b.get("checked_in_at"));
        o.addProperty("seat_id", s(b, "seat_id"));
        o.addProperty("waitlist_position", waitlist.contains(b) ? waitlist.indexOf(b) + 1 : null);
        o.add("schedule_entry", entryJson(e, m));
        o.add("location", studio(locations.get(e.loc)));
        o.add("room", roomJson(e, m));
        return o;
    }

    /** The answer of the class booking paths: the booking (if any) and what the member may do; a class at one of
     *  the member's own studios is in the member's booking group. */
    private JsonObject bookingResponse(Entry e, JsonObject m, JsonObject b) {
        String st = b == null ? "unbooked" : status(b);
        String code;
        String message = null;
        if (!ZonedDateTime.now().isBefore(e.start)) code = "late";
        else if (taken(e) >= e.capacity) code = "full";
        else if (creditSource(m, e.loc) == null) code = "credits";
        else code = "can_book";
        if ("credits".equals(code)) message = "You have no credits left at this studio";
        if ("full".equals(code)) message = "This class is full; booking puts you on its waitlist";
        boolean active = b != null && List.of("booked", "waitlisted").contains(st);
        JsonObject info = obj("status", st, "schedule_entry", entryJson(e, m), "code", code,
                "can_book", b == null && ("can_book".equals(code) || "full".equals(code)),
                "is_in_booking_group", m != null && has(m.getAsJsonArray("location_ids"), e.loc), "message", message);
        return obj("booking", b == null ? null : bookingJson(b), "class_booking_info", info, "location", studio(locations.get(e.loc)),
                "room", roomJson(e, m), "cancellable", active && ZonedDateTime.now().isBefore(e.start), "status", st,
                "session_booking", null);
    }

    private JsonObject bookingError(int status, String code, String message, JsonObject b, Entry e, JsonObject m) {
        JsonObject o = error(status, code, message);
        o.add("booking", b != null ? bookingJson(b) : obj("id", null, "status", "unbooked", "schedule_entry", entryJson(e, m), "room", roomJson(e, m)));
        return o;
    }

    private JsonObject userBookings(Call c) {
        JsonObject m = me(c);
        LocalDate from = date(c.query.get("start_date"), null);
        LocalDate to = date(c.query.get("end_date"), null);
        String wl = c.query.get("include_waitlist");
        JsonArray list = new JsonArray();
        List<String> locs = new ArrayList<>();
        for (JsonObject b : bookings) {
            if (!s(b, "email").equals(key(s(m, "email")))) continue;
            Entry e = entries.get(s(b, "entry_id"));
            LocalDate d = e.start.toLocalDate();
            if ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            if ("false".equals(wl) && "waitlisted".equals(s(b, "status"))) continue;
            list.add(bookingJson(b));
            if (!locs.contains(e.loc)) locs.add(e.loc);
        }
        JsonArray sessions = new JsonArray();
        for (JsonObject sb : sessionBookings) {
            if (!s(sb, "email").equals(key(s(m, "email")))) continue;
            LocalDate d = ZonedDateTime.parse(s(sb, "starts_at")).toLocalDate();
            if ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            sessions.add(sessionJson(sb));
            if (!locs.contains(s(sb, "location_id"))) locs.add(s(sb, "location_id"));
        }
        JsonArray studios = new JsonArray();
        for (String l : locs) studios.add(studio(locations.get(l)));
        return obj("bookings", list, "session_bookings", sessions, "locations", studios);
    }

    private JsonObject getBooking(Call c) {
        JsonObject m = me(c);
        JsonObject sb = sessionBooking(m, c.arg(1));
        if (sb != null) return sessionResponse(sb);
        Entry e = entry(c.arg(0), c.arg(1));
        return bookingResponse(e, m, activeBooking(m, e));
    }

    private JsonObject book(Call c) {
        JsonObject m = me(c);
        Entry e = entry(c.arg(0), c.arg(1));
        JsonObject existing = activeBooking(m, e);
        if (existing != null) {
            throw new Fail(400, bookingError(400, "already_booked", "waitlisted".equals(s(existing, "status"))
                    ? "You are already on the waitlist for this class" : "You are already booked for this class", existing, e, m));
        }
        if (!ZonedDateTime.now().isBefore(e.start)) throw new Fail(400, bookingError(400, "late", "This class has already started", null, e, m));
        JsonObject credit = creditSource(m, e.loc);
        if (credit == null) throw new Fail(400, bookingError(400, "credits", "You have no credits left at this studio", null, e, m));
        String seat = find(c.body, "seat_id", "spot_id", "seat");
        JsonObject b;
        if (taken(e) < e.capacity) {
            if (e.roomId != null) {
                List<String> free = freeSeats(e);
                if (seat == null) seat = free.get(0);
                else if (!free.contains(seat)) throw new Fail(400, bookingError(400, "seat_taken", "That spot is no longer available", null, e, m));
            }
            b = newBooking(s(m, "email"), e, "booked", e.roomId == null ? null : seat);
            takeCredit(b, credit);
        } else {
            b = newBooking(s(m, "email"), e, "waitlisted", null);
        }
        bookings.add(b);
        return bookingResponse(e, m, b);
    }

    private List<String> freeSeats(Entry e) {
        List<String> free = seatIds(rooms.get(e.roomId));
        for (JsonObject b : bookings) if (s(b, "entry_id").equals(e.id) && occupies(b)) free.remove(s(b, "seat_id"));
        return free;
    }

    private JsonObject cancel(Call c) {
        JsonObject m = me(c);
        JsonObject sb = sessionBooking(m, c.arg(1));
        if (sb != null) return cancelSession(sb);
        Entry e = entryOfBooking(m, c.arg(0), c.arg(1));
        JsonObject b = activeBooking(m, e);
        if (b == null || "completed".equals(status(b))) throw new Fail(404, error(404, "not_found", "You have no booking for this class"));
        ZonedDateTime now = ZonedDateTime.now();
        if ("waitlisted".equals(s(b, "status"))) {
            b.addProperty("status", "unbooked");
            return bookingResponse(e, m, b);
        }
        if (!now.isBefore(e.start)) throw new Fail(400, bookingError(400, "late", "This class has already started", b, e, m));
        if (b.get("checked_in").getAsBoolean()) throw new Fail(400, bookingError(400, "checked_in", "You are already checked in to this class", b, e, m));
        boolean late = now.isAfter(freeCancelUntil(e));
        if (late && !"true".equals(c.query.get("late_cancel"))) {
            JsonObject err = bookingError(400, "late_cancel", "Cancelling now is a late cancellation: the credit is not returned", b, e, m);
            err.addProperty("error_code", "late_cancel");
            throw new Fail(400, err);
        }
        b.addProperty("status", late ? "cancelled_no_refund" : "cancelled_refund");
        if (!late) refundCredit(b);
        promoteWaitlist(e);
        return bookingResponse(e, m, b);
    }

    /** Moves members from the waitlist into freed spots, in order, if they have a credit. */
    private void promoteWaitlist(Entry e) {
        for (JsonObject w : waitlist(e)) {
            if (taken(e) >= e.capacity) return;
            JsonObject credit = creditSource(members.get(s(w, "email")), e.loc);
            if (credit == null) continue;
            w.addProperty("status", "booked");
            if (e.roomId != null) w.addProperty("seat_id", freeSeats(e).get(0));
            takeCredit(w, credit);
        }
    }

    private JsonObject changeSeat(Call c) {
        JsonObject m = me(c);
        Entry e = entry(c.arg(0), c.arg(1));
        JsonObject b = activeBooking(m, e);
        if (b == null || !"booked".equals(status(b))) throw new Fail(404, error(404, "not_found", "You have no booking for this class"));
        String seat = find(c.body, "seat_id", "spot_id");
        if (e.roomId == null) throw new Fail(400, bookingError(400, "no_room", "This class has no spots to pick", b, e, m));
        if (seat == null || (!seat.equals(s(b, "seat_id")) && !freeSeats(e).contains(seat))) {
            throw new Fail(400, bookingError(400, "seat_taken", "That spot is no longer available", b, e, m));
        }
        b.addProperty("seat_id", seat);
        return bookingResponse(e, m, b);
    }

    private JsonObject checkIn(Call c) {
        JsonObject m = me(c);
        JsonObject sb = sessionBooking(m, c.arg(1));
        Entry e = sb == null ? entryOfBooking(m, c.arg(0), c.arg(1)) : null;
        JsonObject b = sb != null ? sb : activeBooking(m, e);
        if (b == null || !"booked".equals(s(b, "status"))) throw new Fail(404, error(404, "not_found", "You have no booking to check in to"));
        JsonObject l = location(sb != null ? s(sb, "location_id") : e.loc);
        ZonedDateTime start = sb != null ? ZonedDateTime.parse(s(sb, "starts_at")) : e.start;
        ZonedDateTime end = sb != null ? ZonedDateTime.parse(s(sb, "ends_at")) : e.end;
        ZonedDateTime now = ZonedDateTime.now(checkInClock);
        if (l.get("disable_checkins").getAsBoolean()) throw new Fail(400, error(400, "checkins_disabled", "Check-in is not available at this studio"));
        if (now.isBefore(start.minusHours(1))) throw new Fail(400, error(400, "too_early", "Check-in opens one hour before the class"));
        if (now.isAfter(end)) throw new Fail(400, error(400, "too_late", "Check-in has closed for this class"));
        if (b.get("checked_in").getAsBoolean()) throw new Fail(400, error(400, "checked_in", "You are already checked in"));
        b.addProperty("checked_in", true);
        b.addProperty("checked_in_at", ts(now));
        return sb != null ? sessionResponse(sb) : bookingResponse(e, m, b);
    }

    // ---------------------------------------------------------------- one-on-one sessions

    private JsonObject serviceType(String loc, String id) {
        for (JsonElement e : seed.getAsJsonArray("service_types")) {
            JsonObject st = e.getAsJsonObject();
            if (s(st, "id").equals(id) && s(st, "location_id").equals(loc)) return st;
        }
        throw new Fail(404, error(404, "not_found", "No such service at this studio"));
    }

    private JsonObject serviceTypeJson(JsonObject st) {
        JsonArray ins = new JsonArray();
        for (String id : strings(st.getAsJsonArray("instructor_ids"))) ins.add(instructorItem(id));
        return obj("id", s(st, "id"), "name", s(st, "name"), "description", s(st, "description"), "valid_offsets", st.get("valid_offsets"),
                "durations", st.get("durations"), "instructors", ins, "allow_cross_club_booking", st.get("allow_cross_club_booking"));
    }

    private JsonObject serviceTypes(String loc) {
        location(loc);
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("service_types")) {
            if (s(e.getAsJsonObject(), "location_id").equals(loc)) a.add(serviceTypeJson(e.getAsJsonObject()));
        }
        return wrap("service_types", a);
    }

    private JsonObject duration(JsonObject st, String id) {
        for (JsonElement d : st.getAsJsonArray("durations")) if (s(d.getAsJsonObject(), "id").equals(id)) return d.getAsJsonObject();
        throw new Fail(404, error(404, "not_found", "No such duration for this service"));
    }

    /** Whether a session at start for the given minutes fits the service's hours and the instructor is free. */
    private boolean slotFree(JsonObject st, String instr, ZonedDateTime start, int minutes) {
        ZonedDateTime open = start.with(LocalTime.parse(s(st, "open")));
        ZonedDateTime close = start.with(LocalTime.parse(s(st, "close")));
        ZonedDateTime end = start.plusMinutes(minutes);
        if (start.isBefore(open) || end.isAfter(close) || !start.isAfter(ZonedDateTime.now())) return false;
        for (JsonObject sb : sessionBookings) {
            if (!instr.equals(s(sb, "instructor_id")) || !"booked".equals(s(sb, "status"))) continue;
            if (start.isBefore(ZonedDateTime.parse(s(sb, "ends_at"))) && end.isAfter(ZonedDateTime.parse(s(sb, "starts_at")))) return false;
        }
        return true;
    }

    private JsonObject serviceSchedule(Call c) {
        JsonObject l = location(c.arg(0));
        JsonObject st = serviceType(c.arg(0), c.arg(1));
        String instr = c.query.get("instructor_id");
        if (instr == null || !has(st.getAsJsonArray("instructor_ids"), instr)) throw new Fail(400, error(400, "bad_request", "Unknown instructor for this service"));
        ZoneId zone = ZoneId.of(s(l, "timezone"));
        LocalDate day = date(c.query.get("date"), LocalDate.now(zone));
        JsonArray slots = new JsonArray();
        for (ZonedDateTime t = ZonedDateTime.of(day, LocalTime.parse(s(st, "open")), zone);
             t.toLocalTime().isBefore(LocalTime.parse(s(st, "close"))); t = t.plusMinutes(30)) {
            for (JsonElement d : st.getAsJsonArray("durations")) {
                JsonObject dur = d.getAsJsonObject();
                int minutes = dur.get("duration_minutes").getAsInt();
                if (!slotFree(st, instr, t, minutes)) continue;
                slots.add(obj("clubready_id", s(st, "id") + "-" + instr + "-" + t.toEpochSecond() + "-" + s(dur, "id"), "starts_at", ts(t),
                        "ends_at", ts(t.plusMinutes(minutes)), "instructor_clubready_id", s(instructors.get(instr), "clubready_id"),
                        "instructor_id", instr, "service_duration", dur.deepCopy()));
            }
        }
        return obj("location", studio(l), "service_type", serviceTypeJson(st), "schedule_entries", slots);
    }

    private ZonedDateTime sessionStart(String text, ZoneId zone) {
        if (text == null) throw new Fail(400, error(400, "bad_request", "starts_at is required"));
        try {
            return OffsetDateTime.parse(text).atZoneSameInstant(zone);
        } catch (RuntimeException ignored) {
            // not an offset date-time; try the forms below
        }
        try {
            return LocalDateTime.parse(text).atZone(zone);
        } catch (RuntimeException ignored) {
            // not a local date-time either
        }
        try {
            return Instant.ofEpochMilli(Long.parseLong(text)).atZone(zone);
        } catch (RuntimeException e) {
            throw new Fail(400, error(400, "bad_request", "starts_at is not a date and time: " + text));
        }
    }

    private JsonObject sessionStatus(Call c) {
        JsonObject l = location(c.arg(0));
        String instr = c.arg(1);
        JsonObject st = null;
        for (JsonElement e : seed.getAsJsonArray("service_types")) {
            JsonObject cand = e.getAsJsonObject();
            if (s(cand, "location_id").equals(c.arg(0)) && has(cand.getAsJsonArray("instructor_ids"), instr)) {
                for (JsonElement d : cand.getAsJsonArray("durations")) if (s(d.getAsJsonObject(), "id").equals(c.arg(2))) st = cand;
            }
        }
        if (st == null) throw new Fail(404, error(404, "not_found", "No such service for this instructor"));
        JsonObject m = me(c);
        JsonObject dur = duration(st, c.arg(2));
        ZonedDateTime start = sessionStart(c.arg(3), ZoneId.of(s(l, "timezone")));
        boolean free = slotFree(st, instr, start, dur.get("duration_minutes").getAsInt());
        boolean credit = creditSource(m, c.arg(0)) != null;
        JsonObject mine = null;
        for (JsonObject sb : sessionBookings) {
            if (s(sb, "email").equals(key(s(m, "email"))) && instr.equals(s(sb, "instructor_id")) && "booked".equals(s(sb, "status"))
                    && ZonedDateTime.parse(s(sb, "starts_at")).isEqual(start)) mine = sb;
        }
        JsonArray errors = new JsonArray();
        if (mine == null && !free) errors.add(obj("reason", "This time is not available"));
        if (mine == null && !credit) errors.add(obj("reason", "You have no credits left at this studio"));
        JsonObject info = obj("status", mine != null ? "booked" : "bookable", "booking_id", mine == null ? null : s(mine, "id"),
                "timing", obj("starts_at", ts(start)), "free_cancel_until", ts(start.minusHours(24)), "errors", errors,
                "can_book", mine == null && free && credit);
        return obj("location", studio(l), "service_booking_status", info, "service_duration", dur, "service_type", serviceTypeJson(st),
                "instructor", instructorItem(instr));
    }

    private JsonObject bookSession(Call c) {
        JsonObject m = me(c);
        JsonObject l = location(c.arg(0));
        String instr = find(c.body, "instructor_id");
        String durId = find(c.body, "duration_id");
        JsonObject st = null;
        for (JsonElement e : seed.getAsJsonArray("service_types")) {
            JsonObject cand = e.getAsJsonObject();
            if (s(cand, "location_id").equals(c.arg(0)) && instr != null && has(cand.getAsJsonArray("instructor_ids"), instr)) st = cand;
        }
        if (st == null) throw new Fail(400, error(400, "bad_request", "No service with this instructor at this studio"));
        JsonObject dur = duration(st, durId);
        int minutes = dur.get("duration_minutes").getAsInt();
        ZonedDateTime start = sessionStart(find(c.body, "starts_at"), ZoneId.of(s(l, "timezone")));
        if (!slotFree(st, instr, start, minutes)) throw new Fail(400, error(400, "unavailable", "This time is not available"));
        JsonObject credit = creditSource(m, c.arg(0));
        if (credit == null) throw new Fail(400, error(400, "credits", "You have no credits left at this studio"));
        JsonObject sb = obj("id", String.valueOf(nextId++), "email", key(s(m, "email")), "status", "booked", "location_id", c.arg(0),
                "service_type_id", s(st, "id"), "duration_id", durId, "instructor_id", instr, "duration_minutes", minutes,
                "starts_at", ts(start), "ends_at", ts(start.plusMinutes(minutes)), "booked_at", ts(ZonedDateTime.now()),
                "purchase_id", null, "checked_in", false, "checked_in_at", null);
        takeCredit(sb, credit);
        sessionBookings.add(sb);
        return sessionResponse(sb);
    }

    private JsonObject sessionBooking(JsonObject m, String id) {
        for (JsonObject sb : sessionBookings) if (s(sb, "id").equals(id) && s(sb, "email").equals(key(s(m, "email")))) return sb;
        return null;
    }

    private JsonObject sessionJson(JsonObject sb) {
        JsonObject st = serviceType(s(sb, "location_id"), s(sb, "service_type_id"));
        ZonedDateTime start = ZonedDateTime.parse(s(sb, "starts_at"));
        JsonObject studio = studio(locations.get(s(sb, "location_id")));
        JsonObject entry = obj("type", "booking", "room_id", null, "clubready_id", "crs" + s(sb, "id"), "clubready_class_type_id", s(st, "id"),
                "clubready_name", s(st, "name"), "starts_at", s(sb, "starts_at"), "booking_url", "http://127.0.0.1/book/s" + s(sb, "id"),
                "description", s(st, "description"), "title", s(st, "name"), "subtitle", s(instructors.get(s(sb, "instructor_id")), "name"),
                "free_spots", 0, "is_full", true, "capacity", 1, "class_category", null, "instructor", instructorItem(s(sb, "instructor_id")),
                "has_waitlist", false, "waitlist_size", 0, "waitlist_position", null, "location_id", s(sb, "location_id"), "location", studio,
                "id", "s" + s(sb, "id"), "ends_at", s(sb, "ends_at"), "free_cancel_until", ts(start.minusHours(24)),
                "check_in_from", ts(start.minusHours(1)), "check_in_until", s(sb, "ends_at"));
        return obj("id", s(sb, "id"), "type", "service_booking", "status", s(sb, "status"), "clubready_id", "crs" + s(sb, "id"),
                "service_name", s(st, "name"), "location_id", s(sb, "location_id"), "clubready_service_id", s(st, "id"),
                "clubready_session_size_id", s(sb, "duration_id"), "booked_at", s(sb, "booked_at"), "duration_minutes", sb.get("duration_minutes"),
                "ends_at", s(sb, "ends_at"), "starts_at", s(sb, "starts_at"), "free_cancel_until", ts(start.minusHours(24)),
                "service_type", serviceTypeJson(st), "instructor", instructorItem(s(sb, "instructor_id")),
                "check_in_from", ts(start.minusHours(1)), "check_in_until", s(sb, "ends_at"), "checked_in", sb.get("checked_in"),
                "schedule_entry", entry, "location", studio);
    }

    private JsonObject sessionResponse(JsonObject sb) {
        return obj("session_booking", sessionJson(sb), "location", studio(locations.get(s(sb, "location_id"))), "booking", null);
    }

    private JsonObject cancelSession(JsonObject sb) {
        if (!"booked".equals(s(sb, "status"))) throw new Fail(404, error(404, "not_found", "This session is not booked"));
        ZonedDateTime start = ZonedDateTime.parse(s(sb, "starts_at"));
        if (!ZonedDateTime.now().isBefore(start)) throw new Fail(400, error(400, "late", "This session has already started"));
        boolean late = ZonedDateTime.now().isAfter(start.minusHours(24));
        sb.addProperty("status", late ? "cancelled_no_refund" : "cancelled_refund");
        if (!late) refundCredit(sb);
        JsonObject o = sessionResponse(sb);
        o.addProperty("success", true);
        o.addProperty("message", late ? "Cancelled late: the credit is not returned" : "Cancelled: the credit is returned");
        return o;
    }

    // ---------------------------------------------------------------- packages, purchases, credits

    private JsonObject newPurchase(String email, JsonObject pkg, ZonedDateTime at, int remaining) {
        JsonElement days = pkg.get("expires_in_days");
        return obj("id", "pu" + (nextId++), "email", key(email), "package_id", s(pkg, "id"), "location_id", s(pkg, "location_id"),
                "credit_count_remaining", remaining, "agreed_at", ts(at),
                "credits_expire_at", days == null || days.isJsonNull() ? null : ts(at.plusDays(days.getAsInt())),
                "renews_at", pkg.get("is_recurring").getAsBoolean() ? ts(at.plusMonths(1)) : null, "is_cancelled", false,
                "paid", price(pkg.get("price").getAsDouble()));
    }

    /** The purchase a booking at loc would use: an unlimited membership, else the first with credits left. */
    private JsonObject creditSource(JsonObject m, String loc) {
        if (m == null) return null;
        JsonObject withCredits = null;
        for (JsonObject p : purchases) {
            if (!s(p, "email").equals(key(s(m, "email"))) || !loc.equals(s(p, "location_id")) || p.get("is_cancelled").getAsBoolean()) continue;
            String expires = s(p, "credits_expire_at");
            if (expires != null && ZonedDateTime.parse(expires).isBefore(ZonedDateTime.now())) continue;
            if (packages.get(s(p, "package_id")).get("is_unlimited").getAsBoolean()) return p;
            if (withCredits == null && p.get("credit_count_remaining").getAsInt() > 0) withCredits = p;
        }
        return withCredits;
    }

    private void takeCredit(JsonObject booking, JsonObject purchase) {
        booking.addProperty("purchase_id", s(purchase, "id"));
        if (!packages.get(s(purchase, "package_id")).get("is_unlimited").getAsBoolean()) {
            purchase.addProperty("credit_count_remaining", purchase.get("credit_count_remaining").getAsInt() - 1);
        }
    }

    private void refundCredit(JsonObject booking) {
        String id = s(booking, "purchase_id");
        for (JsonObject p : purchases) {
            if (s(p, "id").equals(id) && !packages.get(s(p, "package_id")).get("is_unlimited").getAsBoolean()) {
                p.addProperty("credit_count_remaining", p.get("credit_count_remaining").getAsInt() + 1);
            }
        }
        booking.add("purchase_id", JsonNull.INSTANCE);
    }

    private static JsonObject price(double amount) {
        double rounded = Math.round(amount * 100) / 100.0;
        return obj("formatted", String.format(Locale.US, "$%,.2f", rounded), "numeric", rounded, "currency_code", "USD");
    }

    private JsonObject packageJson(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("contract");
        o.remove("expires_in_days");
        o.add("price", price(p.get("price").getAsDouble()));
        o.add("credits", p.get("is_unlimited").getAsBoolean() ? new JsonArray()
                : arr(obj("count", p.get("credit_count").getAsInt(), "name", "Class", "credit_type", "class", "id", "cr-" + s(p, "id"))));
        o.addProperty("credit_type", "class");
        o.addProperty("contract_url", p.get("has_contract").getAsBoolean() ? "http://127.0.0.1/api/locations/" + s(p, "location_id") + "/contracts/" + s(p, "id") : null);
        return o;
    }

    private JsonObject packageAt(String loc, String id) {
        location(loc);
        JsonObject p = packages.get(id);
        if (p == null || !loc.equals(s(p, "location_id"))) throw new Fail(404, error(404, "not_found", "No such package at this studio"));
        return p;
    }

    private JsonObject locationPackages(Call c) {
        String loc = c.arg(0);
        location(loc);
        if (c.query.containsKey("schedule_entry_id")) entry(loc, c.query.get("schedule_entry_id"));
        JsonArray a = new JsonArray();
        for (JsonObject p : packages.values()) {
            if (!loc.equals(s(p, "location_id"))) continue;
            if (c.query.containsKey("duration_id") != p.get("is_service").getAsBoolean()) continue;
            a.add(packageJson(p));
        }
        return wrap("packages", a);
    }

    private JsonObject purchasesAt(JsonObject m, String loc) {
        location(loc);
        JsonArray a = new JsonArray();
        int total = 0;
        for (JsonObject p : purchases) {
            if (!s(p, "email").equals(key(s(m, "email"))) || !loc.equals(s(p, "location_id"))) continue;
            JsonObject pkg = packages.get(s(p, "package_id"));
            boolean unlimited = pkg.get("is_unlimited").getAsBoolean();
            String expires = s(p, "credits_expire_at");
            boolean expired = expires != null && ZonedDateTime.parse(expires).isBefore(ZonedDateTime.now());
            int left = p.get("credit_count_remaining").getAsInt();
            if (!unlimited && !expired) total += left;
            a.add(obj("id", s(p, "id"), "package", packageJson(pkg), "is_recurring", pkg.get("is_recurring"), "is_cancelled", p.get("is_cancelled"),
                    "paid_upfront", p.get("paid"), "total_price", p.get("paid"), "credit_count_total", unlimited ? null : pkg.get("credit_count").getAsInt(),
                    "credit_count_remaining", left, "seems_expired", expired || (!unlimited && left == 0), "can_purchase_again", !pkg.get("is_free").getAsBoolean(),
                    "renews_at", s(p, "renews_at"), "agreed_at", s(p, "agreed_at"), "cancelled_at", null, "credits_expire_at", expires,
                    "recurring_price", pkg.get("is_recurring").getAsBoolean() ? p.get("paid") : null));
        }
        return obj("purchases", a, "total_credits", total);
    }

    /** Price, promo discount and tax of a package at its studio. */
    private JsonObject plan(JsonObject p, String promo) {
        double base = p.get("price").getAsDouble();
        double discount = 0;
        if (promo != null && !promo.isBlank()) {
            JsonElement pct = seed.getAsJsonObject("promo_codes").get(promo.trim().toUpperCase(Locale.ROOT));
            if (pct == null) throw new Fail(400, error(400, "invalid_promo_code", "The promo code is not valid"));
            discount = pct.getAsDouble();
        }
        double subtotal = Math.round(base * (100 - discount)) / 100.0;
        double rate = location(s(p, "location_id")).get("tax_rate").getAsDouble();
        double tax = Math.round(subtotal * rate * 100) / 100.0;
        JsonObject payment = obj("payment_type", "installment", "subtotal", price(subtotal), "tax", price(tax), "total", price(subtotal + tax),
                "due_date", LocalDate.now().toString(), "is_due_today", true, "tax_rate", rate, "is_taxed", tax > 0, "name", s(p, "name"));
        return obj("today_subtotal", price(subtotal), "today_total", price(subtotal + tax), "today_tax", price(tax),
                "lifetime_package_price", price(subtotal + tax), "payments", arr(payment), "fees", new JsonArray());
    }

    private JsonObject packageDetails(Call c) {
        JsonObject p = packageAt(c.arg(0), c.arg(1));
        return obj("package", packageJson(p), "plan", plan(p, c.query.get("promo_code")));
    }

    private JsonObject purchase(Call c) {
        JsonObject m = me(c);
        JsonObject p = packageAt(c.arg(0), c.arg(1));
        String promo = find(c.body, "promo_code");
        JsonObject plan = plan(p, promo);
        String giftCard = find(c.body, "gift_card_number", "gift_card");
        if (m.getAsJsonArray("payment_sources").isEmpty() && giftCard == null) {
            throw new Fail(400, error(400, "no_payment_source", "Add a payment method before buying"));
        }
        if (!paymentApproved) throw new Fail(402, error(402, "payment_declined", "The payment was declined"));
        JsonObject bought = newPurchase(s(m, "email"), p, ZonedDateTime.now(), p.get("credit_count").getAsInt());
        bought.add("paid", plan.get("today_total"));
        purchases.add(bought);
        if ("prospect".equals(s(m, "member_type"))) m.addProperty("member_type", "member");
        if (!has(m.getAsJsonArray("location_ids"), s(p, "location_id"))) m.getAsJsonArray("location_ids").add(s(p, "location_id"));
        return wrap("purchase", obj("id", s(bought, "id"), "payment_amount", plan.get("today_total"), "package_id", s(p, "id"),
                "promo_code", promo, "gift_card", giftCard != null));
    }

    private JsonObject offers(String loc) {
        location(loc);
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("offers")) if (loc.equals(s(e.getAsJsonObject(), "location_id"))) a.add(e.deepCopy());
        return wrap("offers", a);
    }

    private JsonObject giftCard(Call c) {
        location(c.arg(0));
        for (JsonElement e : seed.getAsJsonArray("gift_cards")) {
            JsonObject g = e.getAsJsonObject();
            if (s(g, "number").equalsIgnoreCase(c.arg(1)) && s(g, "location_id").equals(c.arg(0))) {
                return wrap("gift_card", obj("acct_token", s(g, "acct_token"), "balance", s(g, "balance")));
            }
        }
        throw new Fail(404, error(404, "not_found", "No gift card with that number"));
    }

    private JsonObject contract(Call c) {
        JsonObject p = packageAt(c.arg(0), c.arg(1));
        if (!p.get("has_contract").getAsBoolean()) throw new Fail(404, error(404, "not_found", "This package has no contract"));
        return wrap("contract", obj("body", s(p, "contract"), "category", "package", "state", s(location(c.arg(0)), "state"),
                "package_type", s(p, "package_type")));
    }

    // ---------------------------------------------------------------- class points (loyalty)

    private JsonObject ok() {
        return obj("success", true, "error", null);
    }

    private JsonObject optIn(Call c, boolean join) {
        JsonObject m = me(c);
        if (join) {
            String loc = find(c.body, "location_id");
            if (loc != null) location(loc);
            String birth = find(c.body, "birth_date", "birthday");
            if (birth != null) m.getAsJsonObject("profile").addProperty("birth_date", birth);
        }
        m.addProperty("class_points_opted_in", join);
        return ok();
    }

    private JsonObject requestEmailCode(JsonObject m) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        m.addProperty("email_code", code);
        System.out.println("[members API stand-in] email code for " + s(m, "email") + ": " + code);
        return ok();
    }

    private JsonObject verifyEmailCode(Call c) {
        JsonObject m = me(c);
        if (m.has("email_verified")) throw new Fail(422, obj("success", false, "error", "Your email is already verified", "status", 422));
        String code = c.query.get("otp_code");
        if (code == null || !code.equals(s(m, "email_code"))) throw new Fail(400, obj("success", false, "error", "The code is not valid", "status", 400));
        m.addProperty("email_verified", true);
        m.remove("email_code");
        return ok();
    }

    private String tier(int lifetime) {
        String t = null;
        for (JsonElement e : seed.getAsJsonArray("tiers")) if (lifetime >= e.getAsJsonObject().get("from").getAsInt()) t = s(e.getAsJsonObject(), "tier");
        return t;
    }

    private JsonObject pointsDashboard(JsonObject m) {
        int lifetime = m.get("lifetime_points").getAsInt();
        JsonArray tiers = seed.getAsJsonArray("tiers");
        String current = tier(lifetime);
        int index = 0;
        for (int i = 0; i < tiers.size(); i++) if (s(tiers.get(i).getAsJsonObject(), "tier").equals(current)) index = i;
        JsonObject next = index + 1 < tiers.size() ? tiers.get(index + 1).getAsJsonObject() : null;
        int toNext = next == null ? 0 : next.get("from").getAsInt() - lifetime;
        boolean unlimited = purchases.stream().anyMatch(p -> s(p, "email").equals(key(s(m, "email")))
                && packages.get(s(p, "package_id")).get("is_unlimited").getAsBoolean() && !p.get("is_cancelled").getAsBoolean());
        JsonObject summary = obj("current_tier", current, "lifetime_points", lifetime, "active_points", m.get("points").getAsInt(),
                "current_milestone", index + 1, "total_milestones", tiers.size(),
                "current_term_ends_at", LocalDate.now().withDayOfYear(1).plusYears(1).minusDays(1).toString(), "renew_tier", current);
        JsonObject status = obj("is_member", m.get("class_points_opted_in").getAsBoolean(), "has_unlimited_membership", unlimited,
                "current_status", obj("title", cap(current), "tier", current, "earned", true, "description", "Your current status", "points_to_next_status", toNext),
                "next_status", next == null ? null : obj("title", cap(s(next, "tier")), "tier", s(next, "tier"), "earned", false,
                        "description", toNext + " points to " + cap(s(next, "tier")), "points_to_next_status", toNext),
                "membership_status", obj("title", unlimited ? "Unlimited member" : "Member", "tier", current, "earned", unlimited,
                        "description", null, "points_to_next_status", null));
        JsonObject pv = seed.getAsJsonArray("point_values").get(0).getAsJsonObject();
        JsonObject featured = obj("id", pv.get("id").getAsLong(), "name", s(pv, "name"), "description", s(pv, "short_description"),
                "short_description", s(pv, "short_description"), "points_on_completion", pv.get("points").getAsInt(), "starts_at", null,
                "ends_at", null, "rewards_text", s(pv, "rewards_text"), "thumbnail_image_url", s(pv, "thumbnail_image_url"),
                "banner_image_url", s(pv, "thumbnail_image_url"), "reward_type", null);
        JsonObject data = obj("banner", next == null ? null : "You are " + toNext + " points from " + cap(s(next, "tier")),
                "summary", summary, "status", status, "featured_point_values", featured, "membership_details", null);
        return obj("data", data, "success", true, "error", null);
    }

    private static String cap(String s) {
        return s == null || s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private JsonObject rewardJson(JsonObject def, JsonObject m, JsonObject userReward) {
        JsonObject o = def.deepCopy();
        int cost = o.has("points_cost") ? o.get("points_cost").getAsInt() : 0;
        o.remove("points_cost");
        o.remove("points");
        for (String k : List.of("reward_type", "description", "banner_image_url", "earn_by_date", "event_criteria_id", "event_criteria_name",
                "must_have_membership_type", "must_have_user_tier_membership_type", "is_limited_use", "is_redemption_tracked", "usage_limit")) {
            if (!o.has(k)) o.add(k, JsonNull.INSTANCE);
        }
        if (userReward != null) {
            ZonedDateTime earned = ZonedDateTime.parse(s(userReward, "earned_at"));
            boolean used = userReward.has("guest");
            o.addProperty("earned", true);
            o.addProperty("earned_at_date", s(userReward, "earned_at"));
            o.addProperty("class_points_user_rewards_id", userReward.get("id").getAsLong());
            o.addProperty("redeemable_count", used ? 0 : 1);
            o.addProperty("expired", earned.plusDays(90).isBefore(ZonedDateTime.now()));
            o.addProperty("expiration_date", ts(earned.plusDays(90)));
            if (used) o.add("guest_user", userReward.get("guest"));
        } else {
            o.addProperty("earned", m != null && m.get("points").getAsInt() >= cost);
            o.add("earned_at_date", JsonNull.INSTANCE);
            o.add("class_points_user_rewards_id", JsonNull.INSTANCE);
            o.addProperty("redeemable_count", m == null || cost == 0 ? 0 : m.get("points").getAsInt() / cost);
            o.addProperty("expired", false);
            o.add("expiration_date", JsonNull.INSTANCE);
        }
        return o;
    }

    private JsonArray userRewards(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("user_rewards")) {
            JsonObject ur = e.getAsJsonObject();
            a.add(rewardJson(rewards.get(s(ur, "reward_id")), m, ur));
        }
        return a;
    }

    private JsonArray activityJson(JsonObject m) {
        JsonArray a = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        m.getAsJsonArray("activity").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparing((JsonObject act) -> ZonedDateTime.parse(s(act, "at"))).reversed());
        for (JsonObject act : list) {
            int pts = act.get("points").getAsInt();
            a.add(obj("id", act.get("id").getAsLong(), "type", "activity", "reward_type", null, "name", s(act, "name"),
                    "description", null, "short_description", (pts >= 0 ? "+" : "") + pts + " points", "rewards_text", pts + " points",
                    "thumbnail_image_url", "", "banner_image_url", null, "earned", pts >= 0, "earned_at_date", s(act, "at")));
        }
        return a;
    }

    /** One page of a list, with the pagination block the app reads. */
    private static JsonObject page(String listName, JsonArray all, Call c) {
        int per = Math.max(1, intOr(c.query.get("per_page"), 20));
        int pageNo = Math.max(1, intOr(c.query.get("page"), 1));
        int pages = Math.max(1, (all.size() + per - 1) / per);
        JsonArray slice = new JsonArray();
        for (int i = (pageNo - 1) * per; i < Math.min(all.size(), pageNo * per); i++) slice.add(all.get(i));
        JsonObject pagination = obj("current_page", pageNo, "next_page", pageNo < pages ? pageNo + 1 : null,
                "prev_page", pageNo > 1 ? pageNo - 1 : null, "per_page", per, "total_pages", pages, "total_count", all.size());
        return obj("data", obj(listName, slice), "meta", obj("pagination", pagination));
    }

    private JsonObject pointsActivity(Call c) {
        return page("activity", activityJson(me(c)), c);
    }

    private JsonObject earnedRewards(Call c) {
        return page("earned_rewards", userRewards(me(c)), c);
    }

    private JsonObject dashboardRewards(JsonObject m) {
        JsonArray upcoming = new JsonArray();
        JsonObject featured = null;
        for (JsonObject def : rewards.values()) {
            JsonObject r = rewardJson(def, m, null);
            upcoming.add(r);
            if (featured == null && r.get("earned").getAsBoolean()) featured = r;
        }
        int pts = m.get("points").getAsInt();
        return obj("success", true, "data", obj("banner", "You have " + pts + " points", "featured_reward", featured,
                "earned_rewards", userRewards(m), "upcoming_rewards", upcoming), "error", null);
    }

    private JsonObject dashboardEarn(JsonObject m) {
        JsonArray values = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("point_values")) values.add(rewardJson(e.getAsJsonObject(), null, null));
        JsonArray pointRewards = new JsonArray();
        for (JsonObject def : rewards.values()) pointRewards.add(rewardJson(def, m, null));
        JsonArray earnedPoints = new JsonArray();
        for (JsonElement e : activityJson(m)) if (e.getAsJsonObject().get("earned").getAsBoolean()) earnedPoints.add(e);
        return wrap("data", obj("featured_reward", values.isEmpty() ? null : values.get(0), "event_rewards", new JsonArray(),
                "point_rewards", pointRewards, "earned_points", earnedPoints, "point_values", values));
    }

    private JsonObject reward(String id) {
        JsonObject def = rewards.get(id);
        if (def == null) throw new Fail(404, obj("success", false, "error", "No such reward", "status", 404));
        return def;
    }

    private JsonObject rewardDetail(Call c) {
        JsonObject m = me(c);
        JsonObject def = reward(c.arg(0));
        // A guest pass the member holds and has not given to a guest yet is described as theirs.
        JsonObject held = null;
        for (JsonElement e : m.getAsJsonArray("user_rewards")) {
            JsonObject ur = e.getAsJsonObject();
            if ("guest_pass".equals(s(def, "reward_type")) && s(ur, "reward_id").equals(s(def, "id")) && !ur.has("guest")) held = ur;
        }
        return obj("data", obj("reward", rewardJson(def, m, held)), "success", true, "error", null);
    }

    private JsonObject redeem(Call c) {
        JsonObject m = me(c);
        JsonObject def = reward(c.arg(0));
        if (!m.get("class_points_opted_in").getAsBoolean()) {
            throw new Fail(400, obj("success", false, "error", "Join the class points programme to redeem rewards", "status", 400));
        }
        int cost = def.get("points_cost").getAsInt();
        int points = m.get("points").getAsInt();
        if (points < cost) {
            throw new Fail(400, obj("success", false, "error", "You need " + (cost - points) + " more points for this reward", "status", 400));
        }
        m.addProperty("points", points - cost);
        JsonObject ur = obj("id", nextId++, "reward_id", def.get("id").getAsLong(), "earned_at", ts(ZonedDateTime.now()));
        m.getAsJsonArray("user_rewards").add(ur);
        m.getAsJsonArray("activity").add(obj("id", nextId++, "name", "Redeemed " + s(def, "name"), "points", -cost, "at", ts(ZonedDateTime.now())));
        return obj("data", obj("reward", rewardJson(def, m, ur)), "success", true, "error", null);
    }

    private JsonObject connectGuest(Call c) {
        JsonObject m = me(c);
        JsonObject ur = null;
        for (JsonElement e : m.getAsJsonArray("user_rewards")) if (s(e.getAsJsonObject(), "id").equals(c.arg(0))) ur = e.getAsJsonObject();
        if (ur == null) throw new Fail(404, obj("success", false, "error", "No such reward of yours", "status", 404));
        JsonObject def = rewards.get(s(ur, "reward_id"));
        if (!"guest_pass".equals(s(def, "reward_type"))) throw new Fail(400, obj("success", false, "error", "This reward is not a guest pass", "status", 400));
        if (ur.has("guest")) throw new Fail(400, obj("success", false, "error", "This guest pass has already been used", "status", 400));
        String email = find(c.body, "email");
        String first = find(c.body, "first_name");
        if (email == null || first == null) throw new Fail(400, obj("success", false, "error", "The guest's name and email are required", "status", 400));
        ur.add("guest", obj("email", email, "first_name", first, "last_name", find(c.body, "last_name"), "phone", find(c.body, "phone")));
        return obj("data", obj("reward", rewardJson(def, m, ur)), "success", true, "error", null);
    }

    // ---------------------------------------------------------------- referrals

    private JsonObject requestPhoneCode(Call c) {
        String phone = digits(find(c.body, "phone_main", "phone"));
        if (phone.length() < 10) return obj("success", false, "error", "The phone number is not valid", "code", null);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        phoneCodes.put(code, phone);
        System.out.println("[members API stand-in] SMS code for " + phone + ": " + code);
        return obj("success", true, "error", "", "code", null);
    }

    private JsonObject verifyPhone(Call c) {
        String code = c.query.get("otp_code");
        String phone = code == null ? null : phoneCodes.get(code);
        if (phone == null) return obj("success", false, "otp_code", code, "error", "The code is not valid");
        JsonArray found = new JsonArray();
        String first = "";
        String last = "";
        for (JsonElement e : seed.getAsJsonArray("referrals")) {
            JsonObject r = e.getAsJsonObject();
            if (!digits(s(r, "phone")).endsWith(phone.substring(phone.length() - 10))) continue;
            found.add(obj("referral_id", r.get("id").getAsInt(), "first_name", s(r, "first_name"), "last_name", s(r, "last_name"),
                    "location", studio(location(s(r, "location_id")))));
            first = s(r, "first_name");
            last = s(r, "last_name");
        }
        return obj("success", true, "otp_code", code, "error", null, "mobile_referrals", found, "first_name", first, "second_name", last);
    }

    private JsonObject registerReferral(Call c) {
        String code = find(c.body, "otp_code");
        String referralId = find(c.body, "referral_id");
        String phone = code == null ? null : phoneCodes.get(code);
        JsonObject referral = null;
        for (JsonElement e : seed.getAsJsonArray("referrals")) if (s(e.getAsJsonObject(), "id").equals(referralId)) referral = e.getAsJsonObject();
        if (phone == null || referral == null || !digits(s(referral, "phone")).endsWith(phone.substring(phone.length() - 10))) {
            throw new Fail(422, obj("success", false, "error", "The referral or its code is not valid"));
        }
        String email = find(c.body, "email");
        String password = find(c.body, "password");
        if (email == null || members.containsKey(key(email))) throw new Fail(422, obj("success", false, "error", "Email has already been taken"));
        if (password == null || password.length() < 8) throw new Fail(422, obj("success", false, "error", "Password is too short (minimum is 8 characters)"));
        JsonObject m = newMember(email, password, find(c.body, "first_name"), find(c.body, "last_name"), s(referral, "location_id"), phone);
        phoneCodes.remove(code);
        return obj("success", true, "error", null, "user_session", session(m, issueToken(m)).get("user"));
    }

    private JsonObject createProspect(Call c) {
        String phone = digits(find(c.body, "phone", "phone_main"));
        String email = find(c.body, "email");
        if (phone.length() < 10) throw new Fail(422, obj("success", false, "error", "The phone number is not valid"));
        if (email != null && members.containsKey(key(email))) throw new Fail(422, obj("success", false, "error", "This email already has an account"));
        prospects.add(obj("phone", phone, "first_name", find(c.body, "first_name"), "last_name", find(c.body, "last_name"), "email", email));
        return obj("success", true, "error", "");
    }

    // ---------------------------------------------------------------- challenges

    private int attendance(JsonObject m, String loc, ZonedDateTime from, ZonedDateTime to) {
        int n = 0;
        for (JsonObject b : bookings) {
            Entry e = entries.get(s(b, "entry_id"));
            if (!s(b, "email").equals(key(s(m, "email"))) || !"completed".equals(status(b))) continue;
            if ((loc != null && !e.loc.equals(loc)) || (from != null && e.start.isBefore(from)) || (to != null && e.start.isAfter(to))) continue;
            n++;
        }
        return n;
    }

    private JsonObject challengeJson(JsonObject def, JsonObject m) {
        ZoneId zone = ZoneId.of(s(locations.get(s(def, "location_id")), "timezone"));
        LocalDate today = LocalDate.now(zone);
        LocalDate start = today.plusDays(def.get("start_day").getAsInt());
        LocalDate end = today.plusDays(def.get("end_day").getAsInt());
        JsonArray milestones = def.getAsJsonArray("milestones");
        int count = m == null ? 0 : attendance(m, s(def, "location_id"), start.atStartOfDay(zone), end.plusDays(1).atStartOfDay(zone));
        int reached = 0;
        JsonArray ms = new JsonArray();
        for (JsonElement e : milestones) {
            JsonObject mi = e.getAsJsonObject();
            if (count >= mi.get("goal").getAsInt()) reached++;
            ms.add(obj("title", s(mi, "title"), "description", null, "goal", mi.get("goal").getAsInt(), "completed_within_days", null,
                    "prize", s(mi, "prize"), "prize_image", null, "unachieved_milestone_image", null, "completed_within_months", null));
        }
        boolean optedIn = m != null && has(m.getAsJsonArray("challenge_ids"), s(def, "id"));
        return obj("challenge_type", s(def, "challenge_type"), "id", def.get("id").getAsInt(), "name", s(def, "name"),
                "description", s(def, "description"), "start_date", start.toString(), "end_date", end.toString(),
                "milestone_unit", s(def, "milestone_unit"), "cta", s(def, "cta"), "learn_more_url", s(def, "learn_more_url"),
                "opted_in", m == null ? null : optedIn, "active", !today.isBefore(start) && !today.isAfter(end),
                "achieved", m == null ? null : reached == milestones.size(), "attendance_count", m == null ? null : count,
                "hide_end_date", def.get("hide_end_date"), "challenge_milestone_default_image", null, "flag_image", null,
                "milestones", ms, "title", s(def, "title"), "action_url_text", null, "action_url", null,
                "current_segment", reached, "total_segments", milestones.size(), "terms_url_text", null, "terms_url", null);
    }

    private JsonObject challengesAt(JsonObject m, String loc, Boolean completed) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("challenges")) {
            JsonObject def = e.getAsJsonObject();
            if (!loc.equals(s(def, "location_id"))) continue;
            JsonObject ch = challengeJson(def, m);
            boolean done = ch.get("achieved").getAsBoolean() || !ch.get("active").getAsBoolean();
            if (completed == null || completed == done) a.add(ch);
        }
        return wrap("challenges", a);
    }

    private JsonObject challenges(Call c) {
        JsonObject m = me(c);
        location(c.arg(0));
        String completed = c.query.get("completed");
        return challengesAt(m, c.arg(0), completed == null ? null : Boolean.valueOf(completed));
    }

    private JsonObject joinChallenge(Call c, String id) {
        JsonObject m = me(c);
        String loc = null;
        for (JsonElement e : seed.getAsJsonArray("challenges")) {
            JsonObject def = e.getAsJsonObject();
            boolean pick = id == null ? has(m.getAsJsonArray("location_ids"), s(def, "location_id")) && challengeJson(def, m).get("active").getAsBoolean()
                    : s(def, "id").equals(id);
            if (!pick) continue;
            if (!has(m.getAsJsonArray("challenge_ids"), s(def, "id"))) m.getAsJsonArray("challenge_ids").add(s(def, "id"));
            loc = s(def, "location_id");
        }
        if (loc == null) throw new Fail(404, error(404, "not_found", "No challenge to join"));
        return challengesAt(m, loc, null);
    }

    // ---------------------------------------------------------------- profile, home, reviews, stats, goals

    private JsonObject profile(JsonObject m) {
        JsonObject p = m.getAsJsonObject("profile");
        JsonObject o = new JsonObject();
        for (String k : PROFILE_FIELDS) o.add(k, p.has(k) ? p.get(k).deepCopy() : JsonNull.INSTANCE);
        for (String k : List.of("covid_waiver_accepted_at", "covid_waiver_error", "barcode", "barcode_image")) {
            o.add(k, p.has(k) ? p.get(k).deepCopy() : JsonNull.INSTANCE);
        }
        o.addProperty("email", s(m, "email"));
        o.addProperty("class_points_opted_in", m.get("class_points_opted_in").getAsBoolean());
        return o;
    }

    private JsonObject updateProfile(Call c) {
        JsonObject m = me(c);
        JsonObject in = c.body;
        for (String k : List.of("user_profile", "user")) if (c.body.has(k) && c.body.get(k).isJsonObject()) in = c.body.getAsJsonObject(k);
        List<String> problems = new ArrayList<>();
        for (String k : List.of("first_name", "last_name")) {
            if (in.has(k) && (in.get(k).isJsonNull() || in.get(k).getAsString().isBlank())) problems.add(cap(k.replace('_', ' ')) + " can't be blank");
        }
        if (in.has("gender") && !in.get("gender").isJsonNull() && !List.of("m", "f").contains(in.get("gender").getAsString())) problems.add("Gender is invalid");
        if (in.has("birth_date") && !in.get("birth_date").isJsonNull() && date(in.get("birth_date").getAsString(), null) == null) problems.add("Birth date is invalid");
        if (!problems.isEmpty()) throw new Fail(422, errors(422, problems));
        JsonObject p = m.getAsJsonObject("profile");
        for (String k : PROFILE_FIELDS) if (in.has(k)) p.add(k, in.get(k).deepCopy());
        return wrap("user_profile", profile(m));
    }

    private JsonObject acceptHealthWaiver(JsonObject m) {
        m.getAsJsonObject("profile").addProperty("covid_waiver_accepted_at", ts(ZonedDateTime.now()));
        m.getAsJsonObject("profile").addProperty("covid_waiver_error", false);
        return wrap("user", profile(m));
    }

    private JsonObject dashboard(Call c) {
        JsonObject m = me(c);
        JsonObject l = location(c.arg(0));
        JsonArray upcoming = new JsonArray();
        for (JsonObject b : bookings) {
            Entry e = entries.get(s(b, "entry_id"));
            if (s(b, "email").equals(key(s(m, "email"))) && e.loc.equals(s(l, "id")) && e.end.isAfter(ZonedDateTime.now())
                    && List.of("booked", "waitlisted").contains(s(b, "status"))) upcoming.add(bookingJson(b));
        }
        JsonObject credits = purchasesAt(m, s(l, "id"));
        return obj("location", studio(l), "upcoming_bookings", upcoming, "attendance_count", attendance(m, s(l, "id"), null, null),
                "total_credits", credits.get("total_credits"), "class_points", obj("opted_in", m.get("class_points_opted_in"),
                        "active_points", m.get("points"), "tier", tier(m.get("lifetime_points").getAsInt())),
                "challenges", challengesAt(m, s(l, "id"), null).get("challenges"));
    }

    private JsonObject promoCards(Call c) {
        JsonObject m = me(c);
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("home_promo_cards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            String brand = s(card, "brand_id");
            if (!brand.equals(s(m, "brand_id"))) continue;
            card.remove("brand_id");
            for (JsonElement b : seed.getAsJsonArray("brands")) if (brand.equals(s(b.getAsJsonObject(), "id"))) card.add("brand", b.deepCopy());
            a.add(card);
        }
        return wrap("home_promo_cards", a);
    }

    private JsonObject menuItems() {
        return obj("success", true, "error", null, "data", obj("menu_items", seed.get("menu_items").deepCopy()));
    }

    private JsonObject lastCompleted(JsonObject m) {
        JsonObject last = null;
        for (JsonObject b : bookings) {
            if (!s(b, "email").equals(key(s(m, "email"))) || !"completed".equals(status(b))) continue;
            if (last == null || entries.get(s(b, "entry_id")).start.isAfter(entries.get(s(last, "entry_id")).start)) last = b;
        }
        return last;
    }

    private JsonObject reviewQuestions(JsonObject m) {
        JsonObject last = lastCompleted(m);
        boolean requested = last != null && reviews.stream().noneMatch(r -> ("crb" + s(last, "id")).equals(s(r, "booking_clubready_id")));
        JsonObject data = obj("is_requested", requested, "questions", seed.get("review_questions").deepCopy(), "last_completed_booking", null);
        if (requested) {
            Entry e = entries.get(s(last, "entry_id"));
            JsonObject instr = instructors.get(e.instrId);
            data.add("last_completed_booking", obj("id", "crb" + s(last, "id"), "class_title", s(classTypes.get(e.typeId), "name"),
                    "date", xts(e.start), "instructor", obj("id", e.instrId, "name", s(instr, "name"), "clubready_id", s(instr, "clubready_id")),
                    "location", obj("id", e.loc, "name", s(locations.get(e.loc), "name"), "google_place_id", null)));
        }
        return obj("data", data, "success", true, "error", null);
    }

    private JsonObject submitReview(Call c) {
        JsonObject m = me(c);
        String booking = find(c.body, "booking_clubready_id");
        JsonObject mine = null;
        for (JsonObject b : bookings) {
            if (("crb" + s(b, "id")).equals(booking) && s(b, "email").equals(key(s(m, "email"))) && "completed".equals(status(b))) mine = b;
        }
        if (mine == null) throw new Fail(400, obj("success", false, "error", "Only a completed class of yours can be reviewed", "status", 400));
        JsonArray answers = c.body.has("question_responses") ? c.body.getAsJsonArray("question_responses") : new JsonArray();
        List<Integer> questionIds = new ArrayList<>();
        for (JsonElement q : seed.getAsJsonArray("review_questions")) questionIds.add(q.getAsJsonObject().get("id").getAsInt());
        for (JsonElement a : answers) {
            JsonObject ans = a.getAsJsonObject();
            int stars = ans.has("stars") ? ans.get("stars").getAsInt() : 0;
            if (!ans.has("booking_review_question_id") || !questionIds.contains(ans.get("booking_review_question_id").getAsInt()) || stars < 1 || stars > 5) {
                throw new Fail(400, obj("success", false, "error", "Each answer needs a known question and 1 to 5 stars", "status", 400));
            }
        }
        reviews.add(c.body.deepCopy());
        return reviewQuestions(m);
    }

    private JsonObject stats(JsonObject m, String kind) {
        JsonObject perf = m.getAsJsonObject("performance");
        JsonArray rows = perf != null && perf.has(kind) ? perf.getAsJsonArray(kind) : new JsonArray();
        JsonArray classes = new JsonArray();
        for (JsonElement r : rows) {
            JsonObject o = r.getAsJsonObject().deepCopy();
            Entry e = entryFor(o.remove("template").getAsInt(), o.remove("day").getAsInt());
            o.add("schedule_entry", entryJson(e, m));
            classes.add(o);
        }
        JsonObject summary = switch (kind) {
            case "heart_rate" -> summary(classes, List.of("calories", "iq_points"), List.of("avg_hr"), List.of(), "zones");
            case "rowing" -> summary(classes, List.of("distance"), List.of("avg_pace", "avg_power"), List.of("high_pace"), null);
            default -> summary(classes, List.of("total_energy", "distance"), List.of("avg_rpm", "avg_power"), List.of(), null);
        };
        return obj("summary_stats", classes.isEmpty() ? null : summary, "class_stats", classes);
    }

    /** Totals, averages and highs over the classes' stats; zones are added up per zone. */
    private static JsonObject summary(JsonArray classes, List<String> sums, List<String> avgs, List<String> maxes, String zones) {
        JsonObject o = new JsonObject();
        for (String k : sums) o.addProperty(k, classes.asList().stream().mapToInt(e -> e.getAsJsonObject().get(k).getAsInt()).sum());
        for (String k : avgs) o.addProperty(k, (int) Math.round(classes.asList().stream().mapToInt(e -> e.getAsJsonObject().get(k).getAsInt()).average().orElse(0)));
        for (String k : maxes) o.addProperty(k, classes.asList().stream().mapToInt(e -> e.getAsJsonObject().get(k).getAsInt()).max().orElse(0));
        if (zones != null) {
            int[] total = new int[5];
            for (JsonElement e : classes) {
                JsonArray z = e.getAsJsonObject().getAsJsonArray(zones);
                for (int i = 0; i < Math.min(5, z.size()); i++) total[i] += z.get(i).getAsInt();
            }
            JsonArray a = new JsonArray();
            for (int t : total) a.add(t);
            o.add(zones, a);
        }
        return o;
    }

    /** The goal by its id; "current" names the member's first goal. */
    private JsonObject goal(JsonObject m, String id) {
        JsonArray goals = m.getAsJsonArray("goals");
        if ("current".equals(id) && !goals.isEmpty()) return goals.get(0).getAsJsonObject();
        for (JsonElement e : goals) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(404, error(404, "not_found", "No such goal"));
    }

    /** The goal with its progress: the classes completed since the start of its period. */
    private JsonObject goalJson(JsonObject m, JsonObject g) {
        LocalDate today = LocalDate.now();
        LocalDate start = "week".equals(s(g, "period")) ? today.minusDays(today.getDayOfWeek().getValue() - 1) : today.withDayOfMonth(1);
        JsonObject o = g.deepCopy();
        o.addProperty("progress", attendance(m, null, start.atStartOfDay(ZoneId.systemDefault()), null));
        o.addProperty("start_date", start.toString());
        return o;
    }

    private JsonObject updateGoal(Call c) {
        JsonObject m = me(c);
        JsonObject g = goal(m, c.arg(0));
        String target = find(c.body, "target");
        int value;
        try {
            value = Integer.parseInt(target);
        } catch (RuntimeException e) {
            throw new Fail(422, error(422, "invalid_goal", "The target must be a number"));
        }
        if (!g.get("user_configurable").getAsBoolean()) throw new Fail(422, error(422, "invalid_goal", "This goal can't be changed"));
        if (value < g.get("target_min").getAsInt() || value > g.get("target_max").getAsInt()) {
            throw new Fail(422, error(422, "invalid_goal", "The target must be between " + g.get("target_min") + " and " + g.get("target_max")));
        }
        g.addProperty("target", value);
        return wrap("goal", goalJson(m, g));
    }

    // ---------------------------------------------------------------- xpass (the cross-studio pass)

    private JsonObject xpassUserJson(JsonObject m, String token) {
        JsonObject u = session(m, token).getAsJsonObject("user");
        JsonObject p = m.getAsJsonObject("profile");
        for (String k : List.of("birth_date", "phone_main", "barcode", "zip")) u.add(k, p.has(k) ? p.get(k).deepCopy() : JsonNull.INSTANCE);
        return u;
    }

    private JsonObject xpassUser(JsonObject m, String token) {
        return wrap("user", xpassUserJson(m, token));
    }

    private JsonObject xpassLogin(Call c) {
        String email = find(c.body, "email");
        String password = find(c.body, "password");
        JsonObject m = email == null ? null : members.get(key(email));
        if (m == null || password == null || !password.equals(s(m, "password"))) {
            throw new Fail(403, error(403, "invalid_credentials", "The email or password is incorrect"));
        }
        return xpassUser(m, issueToken(m));
    }

    private JsonObject xpassRegister(Call c) {
        String email = find(c.body, "email");
        String password = find(c.body, "password");
        List<String> problems = new ArrayList<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) problems.add("Email is invalid");
        else if (members.containsKey(key(email))) problems.add("Email has already been taken");
        if (password == null || password.length() < 8) problems.add("Password is too short (minimum is 8 characters)");
        if (!problems.isEmpty()) throw new Fail(422, errors(422, problems));
        String home = locations.values().stream().filter(l -> l.has("xpass_opted_in")).findFirst().map(l -> s(l, "id")).orElseThrow();
        JsonObject m = newMember(email, password, find(c.body, "first_name"), find(c.body, "last_name"), home, find(c.body, "phone_main", "phone"));
        for (String k : List.of("zip", "birth_date")) if (find(c.body, k) != null) m.getAsJsonObject("profile").addProperty(k, find(c.body, k));
        return xpassUser(m, issueToken(m));
    }

    private JsonObject xpassEditProfile(Call c) {
        JsonObject m = me(c);
        JsonObject p = m.getAsJsonObject("profile");
        for (String k : List.of("first_name", "last_name", "phone_main", "zip", "birth_date")) {
            String v = find(c.body, k);
            if (v != null) p.addProperty(k, v);
        }
        return xpassUser(m, c.token);
    }

    private boolean xpassStudio(JsonObject l) {
        return l.has("xpass_opted_in") && l.get("xpass_opted_in").getAsBoolean();
    }

    private JsonObject xpassStudioJson(JsonObject l) {
        String brand = s(l, "brand_id");
        String slug = null;
        for (JsonElement b : seed.getAsJsonArray("brands")) {
            if (brand.equals(s(b.getAsJsonObject(), "id"))) slug = brand;
        }
        JsonArray ins = new JsonArray();
        for (JsonObject i : instructors.values()) {
            if (has(i.getAsJsonArray("location_ids"), s(l, "id"))) ins.add(obj("id", s(i, "id"), "name", s(i, "name"), "bio", s(i, "bio"), "headshot_url", null));
        }
        ZonedDateTime now = ZonedDateTime.now();
        boolean classes = entries.values().stream().anyMatch(e -> e.loc.equals(s(l, "id")) && e.start.isAfter(now));
        return obj("id", s(l, "id"), "slug", s(l, "id"), "name", s(l, "name"), "address", s(l, "address"), "city", s(l, "city"), "state", s(l, "state"),
                "zip", s(l, "zip"), "timezone", s(l, "timezone"), "lat", l.get("lat"), "lng", l.get("lng"), "phone", s(l, "phone"),
                "brand_slug", slug, "enabled", "open".equals(s(l, "open_status")), "xpass_opted_in", xpassStudio(l),
                "covid_waiver", s(l, "covid_waiver"), "covid_waiver_enabled", l.get("covid_waiver_enabled"), "classes_available", classes,
                "what_to_bring", "Water and a towel", "parking_info", "Street parking", "instructors", ins, "hours", l.get("hours"));
    }

    /** A brand as the xpass discover and brand screens read it, with the count of its xpass studios. */
    private JsonObject xpassBrandJson(JsonObject b) {
        int count = 0;
        for (JsonObject l : locations.values()) if (s(b, "id").equals(s(l, "brand_id")) && xpassStudio(l)) count++;
        return obj("id", s(b, "id"), "name", s(b, "name"), "subtitle", count + " studios",
                "meta_description", "Classes at " + s(b, "name") + " studios", "locations_count", count, "hero_image", null,
                "hero_video", null, "metrics", new JsonArray());
    }

    /** The brands that have xpass studios. */
    private JsonObject xpassBrands() {
        JsonArray a = new JsonArray();
        for (JsonElement b : seed.getAsJsonArray("brands")) {
            JsonObject brand = xpassBrandJson(b.getAsJsonObject());
            if (brand.get("locations_count").getAsInt() > 0) a.add(brand);
        }
        return wrap("brands", a);
    }

    private JsonObject xpassBrand(String id) {
        for (JsonElement b : seed.getAsJsonArray("brands")) if (id.equals(s(b.getAsJsonObject(), "id"))) return wrap("brand", xpassBrandJson(b.getAsJsonObject()));
        throw new Fail(404, error(404, "not_found", "No such brand"));
    }

    /** An xpass studio's one-on-one services (the seed's service types there) with their durations. */
    private JsonObject xpassServiceTypes(Call c) {
        String loc = c.query.get("location_id");
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("service_types")) {
            JsonObject st = e.getAsJsonObject();
            if (s(st, "location_id").equals(loc)) a.add(obj("id", s(st, "id"), "name", s(st, "name"), "durations", st.get("durations")));
        }
        return wrap("service_types", a);
    }

    /** A service's free sessions on a day at an xpass studio: each start (every half hour) and duration an instructor is free for. */
    private JsonObject xpassServiceSchedule(Call c) {
        JsonObject l = location(c.query.get("location_id"));
        JsonObject st = serviceType(s(l, "id"), c.arg(0));
        ZoneId zone = ZoneId.of(s(l, "timezone"));
        LocalDate day = date(c.query.get("date"), LocalDate.now(zone));
        JsonArray a = new JsonArray();
        for (String instr : strings(st.getAsJsonArray("instructor_ids"))) {
            for (ZonedDateTime t = ZonedDateTime.of(day, LocalTime.parse(s(st, "open")), zone);
                 t.toLocalTime().isBefore(LocalTime.parse(s(st, "close"))); t = t.plusMinutes(30)) {
                for (JsonElement d : st.getAsJsonArray("durations")) {
                    JsonObject dur = d.getAsJsonObject();
                    int minutes = dur.get("duration_minutes").getAsInt();
                    if (!slotFree(st, instr, t, minutes)) continue;
                    a.add(obj("id", s(st, "id") + "-" + instr + "-" + t.toEpochSecond() + "-" + s(dur, "id"), "starts_at", xts(t),
                            "ends_at", xts(t.plusMinutes(minutes)), "booking_opens_at", xts(t.minusDays(7)), "booking_closes_at", xts(t),
                            "check_in_from", xts(t.minusHours(1)), "check_in_until", xts(t.plusMinutes(minutes)), "free_cancel_until", xts(t.minusHours(24)),
                            "xpass_credits", l.get("xpass_credits"), "location_id", s(l, "id"), "location_name", s(l, "name"),
                            "instructor_id", instr, "instructor_name", s(instructors.get(instr), "name"), "status", "available",
                            "service_duration", dur.deepCopy(), "brand", obj("id", s(l, "brand_id")),
                            "instructor", obj("id", instr, "name", s(instructors.get(instr), "name")), "location", xpassStudioJson(l)));
                }
            }
        }
        return wrap("schedule_entries", a);
    }

    private JsonObject xpassStudios() {
        JsonArray a = new JsonArray();
        for (JsonObject l : locations.values()) a.add(xpassStudioJson(l));
        return wrap("locations", a);
    }

    private JsonObject xpassStudioDetail(Call c) {
        JsonObject l = location(c.arg(0));
        JsonObject m = meOrNull(c);
        JsonArray upcoming = new JsonArray();
        for (Entry e : entries.values()) if (e.loc.equals(s(l, "id")) && e.start.isAfter(ZonedDateTime.now())) upcoming.add(xpassClassJson(e, m));
        return obj("location", xpassStudioJson(l), "details", obj("brand_slug", xpassStudioJson(l).get("brand_slug"), "hero_image_url", null),
                "upcoming_classes", upcoming, "suggested_classes", new JsonArray());
    }

    private JsonObject xpassClassJson(Entry e, JsonObject m) {
        JsonObject ct = classTypes.get(e.typeId);
        JsonObject l = locations.get(e.loc);
        JsonObject instr = instructors.get(e.instrId);
        JsonObject brand = null;
        for (JsonElement b : seed.getAsJsonArray("brands")) if (s(l, "brand_id").equals(s(b.getAsJsonObject(), "id"))) brand = b.getAsJsonObject();
        JsonObject mine = m == null ? null : activeBooking(m, e);
        String status = mine != null ? status(mine) : taken(e) >= e.capacity ? "full" : "available";
        return obj("id", e.id, "title", s(ct, "name"), "clubready_id", "cr" + e.id, "clubready_name", s(ct, "name"), "piq_id", null,
                "starts_at", xts(e.start), "ends_at", xts(e.end), "duration", ct.get("minutes"), "description", s(ct, "description"),
                "cancellation_policy", "Cancel 12 hours before the class to get your credits back.", "class_image", null,
                "brand", obj("id", s(brand, "id"), "name", s(brand, "name")), "instructor", obj("id", e.instrId, "name", s(instr, "name"),
                        "bio", s(instr, "bio"), "headshot_url", null), "location", xpassStudioJson(l),
                "xpass_credits", l.has("xpass_credits") ? l.get("xpass_credits").getAsInt() : 0, "is_xpass_free", false, "status", status,
                "booking_opens_at", xts(e.start.minusDays(7)), "booking_closes_at", xts(e.start), "check_in_from", xts(e.start.minusHours(1)),
                "check_in_until", xts(e.end), "free_cancel_until", xts(freeCancelUntil(e)), "free_spots", Math.max(0, e.capacity - taken(e)));
    }

    private JsonObject xpassClasses(Call c) {
        JsonObject m = meOrNull(c);
        // The schedule screen asks by studio (locations), by day (start_start_time to end_time) and, for a
        // guest, within a distance (miles) of a point; the class search (ClassSearchRequest) pages it.
        String loc = c.query.getOrDefault("location_id", c.query.get("locations"));
        LocalDate from = date(c.query.getOrDefault("start_date", c.query.get("start_start_time")), LocalDate.now());
        LocalDate to = date(c.query.getOrDefault("end_date", c.query.get("end_time")), from.plusDays(6));
        int perPage = intOr(c.query.get("per_page"), 0), skip = perPage * (intOr(c.query.get("page"), 1) - 1);
        JsonArray a = new JsonArray();
        for (Entry e : entries.values()) {
            LocalDate d = e.start.toLocalDate();
            if (!xpassStudio(locations.get(e.loc)) || (loc != null && !loc.equals(e.loc)) || d.isBefore(from) || d.isAfter(to)) continue;
            if (e.start.isAfter(ZonedDateTime.now()) && xpassSearchMatch(c, e) && skip-- <= 0 && (perPage == 0 || a.size() < perPage)) a.add(xpassClassJson(e, m));
        }
        return wrap("schedule_entries", a);
    }

    /**
     * Whether a class fits the pass's class search (app.xpass.ClassSearchRequest), for each part
     * that the request gives: it starts from start_start_time to end_time (the studio's time), at
     * a studio of one of the brands (by id, in any case) within distance miles of lat/lng, for
     * minimum_credits to maximum_credits.
     */
    private boolean xpassSearchMatch(Call c, Entry e) {
        Map<String, String> q = c.query;
        JsonObject l = locations.get(e.loc);
        LocalDateTime start = e.start.toLocalDateTime();
        int credits = l.has("xpass_credits") && !l.get("xpass_credits").isJsonNull() ? l.get("xpass_credits").getAsInt() : 0;
        if (q.containsKey("start_start_time") && start.isBefore(LocalDateTime.parse(q.get("start_start_time")))) return false;
        if (q.containsKey("end_time") && start.isAfter(LocalDateTime.parse(q.get("end_time")))) return false;
        if (q.containsKey("brands") && Arrays.stream(q.get("brands").split(",")).noneMatch(b -> b.equalsIgnoreCase(s(l, "brand_id")))) return false;
        if (q.containsKey("distance") && miles(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")),
                l.get("lat").getAsDouble(), l.get("lng").getAsDouble()) > Double.parseDouble(q.get("distance"))) return false;
        if (q.containsKey("minimum_credits") && credits < Integer.parseInt(q.get("minimum_credits"))) return false;
        return !q.containsKey("maximum_credits") || credits <= Integer.parseInt(q.get("maximum_credits"));
    }

    /**
     * The pass's open one-on-one services (app.xpass.NearbySearchRequest): each service of a pass
     * studio that is still open on the searched day after start_start_time, nearest to lat/lng
     * first, with its first free start.
     */
    private JsonObject xpassServices(Call c) {
        LocalDateTime after = LocalDateTime.parse(c.query.get("start_start_time"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("service_types")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject l = locations.get(s(st, "location_id"));
            LocalDateTime open = after.toLocalDate().atTime(LocalTime.parse(s(st, "open")));
            LocalDateTime first = open.isAfter(after) ? open : after;
            if (!xpassStudio(l) || !first.toLocalTime().isBefore(LocalTime.parse(s(st, "close")))) continue;
            JsonObject dur = st.getAsJsonArray("durations").get(0).getAsJsonObject();
            list.add(obj("id", s(st, "id"), "brand_id", s(l, "brand_id"), "title", s(st, "name"), "duration", dur.get("duration_minutes").getAsString(),
                    "name", s(l, "name"), "address", s(l, "address"), "city", s(l, "city"), "state", s(l, "state"), "zip", s(l, "zip"),
                    "lat", l.get("lat"), "lng", l.get("lng"), "earliest_availability", first.toString(), "class_image", null,
                    "service_duration", obj("id", s(dur, "id"), "duration_minutes", dur.get("duration_minutes"))));
        }
        if (c.query.containsKey("lat") && !"null".equals(c.query.get("lat"))) {
            double lat = Double.parseDouble(c.query.get("lat"));
            double lng = Double.parseDouble(c.query.get("lng"));
            list.sort(Comparator.comparingDouble(o -> miles(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble())));
        }
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return wrap("service_locations", a);
    }

    private JsonObject xpassEntry(Call c) {
        Entry e = entries.get(c.arg(0));
        if (e == null) throw new Fail(404, error(404, "not_found", "No such class"));
        JsonObject m = meOrNull(c);
        JsonArray upcoming = new JsonArray();
        for (Entry o : entries.values()) {
            if (o.typeId.equals(e.typeId) && o.loc.equals(e.loc) && o.start.isAfter(e.start) && upcoming.size() < 3) upcoming.add(xpassClassJson(o, m));
        }
        return obj("schedule_entry", xpassClassJson(e, m), "upcoming_classes", upcoming);
    }

    // An instructor: where they teach first (with its brand) and their upcoming classes.
    private JsonObject xpassInstructor(Call c) {
        JsonObject i = instructors.get(c.arg(0));
        if (i == null) throw new Fail(404, error(404, "not_found", "No such instructor"));
        JsonObject home = xpassStudioJson(locations.get(i.getAsJsonArray("location_ids").get(0).getAsString()));
        JsonObject m = meOrNull(c);
        JsonArray upcoming = new JsonArray();
        for (Entry e : entries.values()) if (e.instrId.equals(s(i, "id")) && e.start.isAfter(ZonedDateTime.now())) upcoming.add(xpassClassJson(e, m));
        return obj("instructor", obj("id", s(i, "id"), "name", s(i, "name"), "bio", s(i, "bio"), "headshot_url", null,
                "location", home), "details", obj("brand_slug", home.get("brand_slug")), "upcoming_classes", upcoming);
    }

    private JsonObject xpassBookingJson(JsonObject b, JsonObject m) {
        Entry e = entries.get(s(b, "entry_id"));
        List<JsonObject> waitlist = waitlist(e);
        return obj("id", s(b, "id"), "type", "booking", "status", status(b), "booked_at", s(b, "booked_at"), "seat_id", s(b, "seat_id"),
                "waitlist_position", waitlist.contains(b) ? waitlist.indexOf(b) + 1 : 0, "schedule_entry", xpassClassJson(e, m));
    }

    private JsonObject xpassBookings(JsonObject m) {
        JsonArray a = new JsonArray();
        int completed = 0;
        for (JsonObject b : bookings) {
            if (!s(b, "email").equals(key(s(m, "email"))) || s(b, "xpass_purchase_id") == null) continue;
            if ("completed".equals(status(b))) completed++;
            a.add(xpassBookingJson(b, m));
        }
        return obj("class_completed_count", completed, "bookings", a, "service_bookings", new JsonArray());
    }

    private JsonObject xpassCreditSource(JsonObject m, int cost) {
        for (JsonObject p : xpassPurchases) {
            if (s(p, "email").equals(key(s(m, "email"))) && !p.get("is_cancelled").getAsBoolean()
                    && p.get("credits_remaining").getAsInt() >= cost) return p;
        }
        return null;
    }

    private JsonObject xpassBook(Call c) {
        JsonObject m = me(c);
        String id = find(c.body, "schedule_entry_id", "entry_id", "class_id", "id");
        Entry e = id == null ? null : entries.get(id);
        if (e == null || !xpassStudio(locations.get(e.loc))) throw new Fail(404, error(404, "not_found", "No such XPASS class"));
        if (activeBooking(m, e) != null) throw new Fail(400, error(400, "already_booked", "You are already booked for this class"));
        if (!ZonedDateTime.now().isBefore(e.start)) throw new Fail(400, error(400, "late", "This class has already started"));
        if (taken(e) >= e.capacity) throw new Fail(400, error(400, "full", "This class is full"));
        int cost = locations.get(e.loc).get("xpass_credits").getAsInt();
        JsonObject credit = xpassCreditSource(m, cost);
        if (credit == null) throw new Fail(400, error(400, "not_enough_credits", "You need " + cost + " XPASS credits for this class"));
        String seat = find(c.body, "seat_id", "spot_id");
        if (e.roomId != null) {
            List<String> free = freeSeats(e);
            if (seat == null) seat = free.get(0);
            else if (!free.contains(seat)) throw new Fail(400, error(400, "seat_taken", "That spot is no longer available"));
        }
        JsonObject b = newBooking(s(m, "email"), e, "booked", e.roomId == null ? null : seat);
        b.addProperty("xpass_purchase_id", s(credit, "id"));
        b.addProperty("xpass_cost", cost);
        credit.addProperty("credits_remaining", credit.get("credits_remaining").getAsInt() - cost);
        bookings.add(b);
        return wrap("booking", xpassBookingJson(b, m));
    }

    private JsonObject xpassCancel(Call c) {
        JsonObject m = me(c);
        JsonObject b = null;
        for (JsonObject o : bookings) {
            if (s(o, "email").equals(key(s(m, "email"))) && s(o, "xpass_purchase_id") != null && "booked".equals(status(o))
                    && (s(o, "id").equals(c.arg(0)) || s(o, "entry_id").equals(c.arg(0)))) b = o;
        }
        if (b == null) throw new Fail(404, error(404, "not_found", "You have no XPASS booking for this class"));
        Entry e = entries.get(s(b, "entry_id"));
        boolean late = ZonedDateTime.now().isAfter(freeCancelUntil(e));
        b.addProperty("status", late ? "cancelled_no_refund" : "cancelled_refund");
        if (!late) {
            for (JsonObject p : xpassPurchases) {
                if (s(p, "id").equals(s(b, "xpass_purchase_id"))) {
                    p.addProperty("credits_remaining", p.get("credits_remaining").getAsInt() + b.get("xpass_cost").getAsInt());
                }
            }
        }
        promoteWaitlist(e);
        return wrap("booking", xpassBookingJson(b, m));
    }

    /** The member's credits this period (their plans') and those already spent on classes. */
    private JsonObject xpassBalancesJson(JsonObject m) {
        int credits = 0;
        int remaining = 0;
        for (JsonObject p : xpassPurchases) {
            if (!s(p, "email").equals(key(s(m, "email"))) || p.get("is_cancelled").getAsBoolean()) continue;
            credits += xpassPlans.get(s(p, "plan_id")).get("credits").getAsInt();
            remaining += p.get("credits_remaining").getAsInt();
        }
        return obj("balances", obj("credits", credits, "classes_booked", credits - remaining), "free_class_bookings", new JsonArray(), "free_classes_purchased", false);
    }

    private JsonObject xpassBalances(JsonObject m) {
        return xpassBalancesJson(m);
    }

    private JsonObject xpassPlanJson(JsonObject plan) {
        JsonObject o = plan.deepCopy();
        o.add("price", price(plan.get("price").getAsDouble()));
        o.addProperty("is_recurring", true);
        return o;
    }

    private JsonObject xpassPlanList() {
        JsonArray a = new JsonArray();
        for (JsonObject plan : xpassPlans.values()) a.add(xpassPlanJson(plan));
        return wrap("packages", a);
    }

    private JsonObject xpassPlan(String id) {
        JsonObject plan = xpassPlans.get(id);
        if (plan == null) throw new Fail(404, error(404, "not_found", "No such XPASS plan"));
        return plan;
    }

    /** An XPASS plan priced like a package: promo discount, no studio tax. */
    private JsonObject xpassPlanPrice(JsonObject plan, String promo) {
        JsonObject asPackage = plan.deepCopy();
        asPackage.addProperty("location_id", locations.keySet().iterator().next());
        JsonObject priced = plan(asPackage, promo);
        JsonObject subtotal = priced.getAsJsonObject("today_subtotal");
        return obj("today_subtotal", subtotal, "today_tax", price(0), "today_total", subtotal);
    }

    private JsonObject xpassPresale(Call c) {
        JsonObject plan = xpassPlan(c.arg(0));
        return obj("package", xpassPlanJson(plan), "plan", xpassPlanPrice(plan, c.query.get("promo_code")));
    }

    private JsonObject newXpassPurchase(String email, JsonObject plan, ZonedDateTime at) {
        return obj("id", "xp" + (nextId++), "email", key(email), "plan_id", s(plan, "id"), "credits_remaining", plan.get("credits").getAsInt(),
                "agreed_at", ts(at), "renews_at", ts(at.plusMonths(1)), "is_cancelled", false);
    }

    private JsonObject xpassPurchaseJson(JsonObject p) {
        JsonObject plan = xpassPlans.get(s(p, "plan_id"));
        return obj("id", s(p, "id"), "package", xpassPlanJson(plan), "renews_at", s(p, "renews_at"), "seems_expired", false,
                "is_cancelled", p.get("is_cancelled"), "credits_remaining", p.get("credits_remaining"), "plan", xpassPlanPrice(plan, null));
    }

    private JsonObject xpassPurchase(Call c) {
        JsonObject m = me(c);
        JsonObject plan = xpassPlan(c.arg(0));
        JsonObject priced = xpassPlanPrice(plan, find(c.body, "promo_code"));
        if (m.getAsJsonArray("payment_sources").isEmpty()) throw new Fail(400, error(400, "no_payment_source", "Add a payment method before buying"));
        if (!paymentApproved) throw new Fail(402, error(402, "payment_declined", "The payment was declined"));
        JsonObject bought = newXpassPurchase(s(m, "email"), plan, ZonedDateTime.now());
        xpassPurchases.add(bought);
        return wrap("purchase", obj("id", s(bought, "id"), "payment_amount", priced.get("today_total"), "package_id", s(plan, "id"),
                "promo_code", find(c.body, "promo_code"), "gift_card", false));
    }

    private JsonObject xpassPurchaseList(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject p : xpassPurchases) if (s(p, "email").equals(key(s(m, "email")))) a.add(xpassPurchaseJson(p));
        return wrap("purchases", a);
    }

    private JsonObject xpassCancelPurchase(Call c) {
        JsonObject m = me(c);
        for (JsonObject p : xpassPurchases) {
            if (s(p, "id").equals(c.arg(0)) && s(p, "email").equals(key(s(m, "email")))) {
                p.addProperty("is_cancelled", true);
                return wrap("purchase", xpassPurchaseJson(p));
            }
        }
        throw new Fail(404, error(404, "not_found", "No such XPASS purchase"));
    }

    private JsonObject xpassAccount(Call c) {
        JsonObject m = me(c);
        JsonArray booked = new JsonArray();
        for (JsonObject b : bookings) {
            if (s(b, "email").equals(key(s(m, "email"))) && s(b, "xpass_purchase_id") != null && List.of("booked", "waitlisted").contains(status(b))) {
                booked.add(xpassClassJson(entries.get(s(b, "entry_id")), m));
            }
        }
        return obj("users", xpassUser(m, c.token), "wallets", obj("purchases", xpassPurchaseList(m), "balances", xpassBalancesJson(m)),
                "bookings", obj("schedule_entries", booked, "services", new JsonArray()));
    }

    private JsonObject xpassFavorites(JsonObject m) {
        JsonArray a = new JsonArray();
        for (String id : strings(m.getAsJsonArray("favorite_location_ids"))) a.add(xpassStudioJson(locations.get(id)));
        return wrap("locations", a);
    }

    // ---------------------------------------------------------------- xpass e-mail code, accounts and connection

    /** Sends a six-digit code to the address (the server keeps it; see emailCode); a malformed one is refused. */
    private JsonObject sendEmailCode(Call c) {
        String email = find(c.body, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, error(422, "invalid", "Email is invalid"));
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        emailCodes.put(code, key(email));
        return obj("message", "We sent a code to " + email);
    }

    /** A code that was sent verifies its address, once; any other answers no, with the reason. */
    private JsonObject verifyEmailCode(String code) {
        String email = emailCodes.remove(code);
        if (email == null) return obj("success", false, "error", "The code is not valid");
        if (!verifiedEmails.contains(email)) verifiedEmails.add(email);
        return obj("success", true, "error", "");
    }

    /** The member's studio accounts, one for each of their studios (ids from the member's id), and whether linked. */
    private JsonArray xpassAccounts(JsonObject m) {
        JsonArray a = new JsonArray();
        List<String> ids = strings(m.getAsJsonArray("location_ids"));
        JsonArray claimed = m.has("claimed_user_ids") ? m.getAsJsonArray("claimed_user_ids") : new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject l = locations.get(ids.get(i));
            int id = m.get("id").getAsInt() * 1000 + i + 1;
            a.add(obj("id", id, "claimed", has(claimed, String.valueOf(id)), "location", obj("id", s(l, "id"), "name", s(l, "name"),
                    "brand_slug", s(l, "brand_id"), "address", s(l, "address"), "city", s(l, "city"), "state", s(l, "state"))));
        }
        return a;
    }

    /** The studio accounts under an address (none for an address that no member has). */
    private JsonObject xpassAccountLookup(Call c) {
        String email = key(find(c.body, "email"));
        JsonObject m = email == null ? null : members.get(email);
        if (m == null) return obj("user_lookups", obj("users", new JsonArray()));
        return obj("user_lookups", obj("users", xpassAccounts(m)));
    }

    /** Links the chosen accounts to the signed-in member's pass: only their own, once their address is verified. */
    private JsonObject xpassClaim(Call c) {
        JsonObject m = me(c);
        if (!verifiedEmails.contains(key(s(m, "email")))) throw new Fail(403, error(403, "unverified", "Please verify your email address first"));
        JsonArray chosen = c.body.has("user_ids") ? c.body.getAsJsonArray("user_ids") : new JsonArray();
        if (chosen.isEmpty()) throw new Fail(422, error(422, "invalid", "Choose an account to link"));
        Map<String, JsonObject> own = new HashMap<>();
        for (JsonElement a : xpassAccounts(m)) own.put(s(a.getAsJsonObject(), "id"), a.getAsJsonObject());
        List<String> names = new ArrayList<>();
        for (JsonElement id : chosen) {
            JsonObject a = own.get(id.getAsString());
            if (a == null) throw new Fail(422, error(422, "invalid", "No such account: " + id.getAsString()));
            names.add(s(a.getAsJsonObject("location"), "name"));
        }
        if (!m.has("claimed_user_ids")) m.add("claimed_user_ids", new JsonArray());
        for (JsonElement id : chosen) if (!has(m.getAsJsonArray("claimed_user_ids"), id.getAsString())) m.getAsJsonArray("claimed_user_ids").add(id.getAsString());
        return obj("message", "Linked to your pass: " + String.join(", ", names));
    }

    /** Connects the member (by e-mail) at a studio, once its waiver is signed: the studio joins their studios. */
    private JsonObject xpassConnect(Call c) {
        String email = key(find(c.body, "email"));
        JsonObject m = email == null ? null : members.get(email);
        if (m == null) throw new Fail(404, error(404, "not_found", "No account for this email"));
        JsonObject l = location(find(c.body, "location_id"));
        if (!has(m.getAsJsonArray("location_ids"), s(l, "id"))) m.getAsJsonArray("location_ids").add(s(l, "id"));
        return xpassUser(m, issueToken(m));
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject error(int status, String code, String message) {
        return obj("status", status, "error", code, "message", message, "error_messages", arr(message));
    }

    private static JsonObject errors(int status, List<String> messages) {
        JsonArray a = new JsonArray();
        messages.forEach(a::add);
        return obj("status", status, "error", "invalid", "message", messages.get(0), "error_messages", a);
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of keys found in the body or in an object nested one level inside it. */
    private static String find(JsonObject body, String... keys) {
        for (String k : keys) {
            String v = s(body, k);
            if (v != null) return v;
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            for (String k : keys) {
                String v = s(e.getValue().getAsJsonObject(), k);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (!e.isJsonNull() && e.getAsString().equals(v)) return true;
        return false;
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsString());
        return list;
    }

    private static String key(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String ts(ZonedDateTime t) {
        return t == null ? null : t.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** The xpass API's timestamps, and the reviewed class's date: UTC with milliseconds, the form the xpass class model and the rating sheet parse. */
    private static String xts(ZonedDateTime t) {
        return t == null ? null : t.withZoneSameInstant(java.time.ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
    }

    private static LocalDate date(String s, LocalDate fallback) {
        if (s == null || s.isBlank()) return fallback;
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            if (fallback == null) return null;
            throw new Fail(400, error(400, "bad_request", "Not a date: " + s));
        }
    }
}
