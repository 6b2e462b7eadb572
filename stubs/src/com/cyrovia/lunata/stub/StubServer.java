/*
 * Serves a fixed set of POST endpoints over HTTP from an in-memory H2 database. start creates the
 * server once and reloads schema.sql and data.sql on every call. handle decodes the form body into
 * parameters, picks the endpoint by the last path segment, and lets it build its JSON from SQL
 * through rows, result, user or error. An unknown endpoint gets an empty 404, and an SQLException
 * becomes an error reply with status 200. start and handle both synchronize on the class, so no
 * request is answered while the data is being reloaded.
 */
package com.cyrovia.lunata.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's PHP server, which can't be had: it answers the android/*.php endpoints
 * that AppConfig names, with the parameters the app posts and the keys it reads, and serves the
 * images/ folder. Every reply is computed by SQL from an in-memory H2 database that schema.sql and
 * data.sql beside this folder create. It listens on 127.0.0.1 at the port of the simpro.url
 * setting, the base URL that AppConfig reads.
 */
public class StubServer {
    interface Endpoint {
        String reply(Map<String, String> p) throws SQLException;
    }

    private static HttpServer server;
    private static Connection db;
    private static final Map<String, Endpoint> endpoints = new HashMap<>();
    // a used amount that the report sends: material[id_material] or tool[id_tool]
    private static final Pattern USED = Pattern.compile("(material|tool)\\[(\\d+)\\]");

    // projects the employee ?1 may see: all for id_jabatan 1 to 5, else those he has a position in
    private static final String VISIBLE = "(EXISTS (SELECT 1 FROM pegawai WHERE id = ?1 AND id_jabatan BETWEEN 1 AND 5)"
            + " OR id_project IN (SELECT id_project FROM project_pegawai WHERE id_pegawai = ?1))";
    // the group names and the coordinator names of task t
    private static final String GROUPS = "(SELECT COALESCE(JSON_ARRAYAGG(g.nama_grup ORDER BY g.id_grup), JSON '[]')"
            + " FROM task_grup tg JOIN grup g ON g.id_grup = tg.id_grup WHERE tg.id_task = t.id_task) AS namagrup,"
            + " (SELECT COALESCE(JSON_ARRAYAGG(k.nama ORDER BY g.id_grup), JSON '[]') FROM task_grup tg"
            + " JOIN grup g ON g.id_grup = tg.id_grup JOIN pegawai k ON k.id = g.id_koor WHERE tg.id_task = t.id_task) AS namakoor";
    private static final String ABSEN = "SELECT g.id_grup, g.id_project, p.nama AS namapegawai, ps.nama_posisi AS namaposisi,"
            + " CASE WHEN EXISTS (SELECT 1 FROM absen a WHERE a.tanggal = CURRENT_DATE AND a.id_grup = g.id_grup"
            + " AND a.nama = p.nama) THEN 1 ELSE 0 END AS hadir FROM grup g JOIN grup_anggota ga ON ga.id_grup = g.id_grup"
            + " JOIN pegawai p ON p.id = ga.id_pegawai LEFT JOIN project_pegawai pp ON pp.id_project = g.id_project"
            + " AND pp.id_pegawai = p.id LEFT JOIN posisi ps ON ps.id_posisi = pp.id_posisi_project";

    static {
        endpoints.put("overhaul_login.php", p -> user("NIP atau password salah",
                "SELECT id, id_jabatan, nama, nip, email, no_telp, photo, id_bidang, id_sektor FROM pegawai"
                        + " WHERE nip = ? AND password = ?", p.get("nip"), p.get("password")));
        endpoints.put("overhaul_spinner_prj.php", p -> result("SELECT p.id_project, p.namaproject, pp.id_posisi_project"
                + " FROM project_pegawai pp JOIN project p ON p.id_project = pp.id_project WHERE pp.id_pegawai = ?"
                + " ORDER BY p.id_project", p.get("id_pegawai")));
        endpoints.put("overhaul_spinner_hari.php", p -> result("SELECT h.id_project, h.id_hari, h.namahari FROM hari h"
                + " WHERE h.id_project = ? AND h.id_project IN (SELECT id_project FROM project_pegawai WHERE id_pegawai = ?)"
                + " ORDER BY h.id_hari", p.get("id_project"), p.get("id_pegawai")));
        endpoints.put("overhaul_spinner_task.php", p -> result("SELECT id_project, id_hari, id_task, namatask,"
                + " report_progress_akhir, jam_mulai, jam_selesai, keterangan FROM task WHERE id_project = ? AND id_hari = ?"
                + " ORDER BY id_task", p.get("id_project"), p.get("id_hari")));
        endpoints.put("overhaul_planningproject.php", p -> user("Belum ada project", "SELECT id_project, namaproject,"
                + " rplanner1, rplanner2, rplanner3, lokasi, status, jadwal, durasi FROM project WHERE " + VISIBLE
                + " ORDER BY id_project", p.get("id_pegawai")));
        endpoints.put("overhaul_planningproject_tenagakerja.php", p -> user("Belum ada tenaga kerja", "SELECT p.id AS id_pegawai,"
                + " pp.id_project, p.nama AS namapegawai, ps.nama_posisi AS posisi FROM project_pegawai pp"
                + " JOIN pegawai p ON p.id = pp.id_pegawai JOIN posisi ps ON ps.id_posisi = pp.id_posisi_project"
                + " WHERE pp.id_project = ? ORDER BY p.id", p.get("id_project")));
        endpoints.put("overhaul_planningproject_material.php", p -> user("Belum ada material", "SELECT m.id_material,"
                + " m.nama_material, SUM(tm.jumlah) AS jumlah FROM task t JOIN task_material tm ON tm.id_task = t.id_task"
                + " JOIN material m ON m.id_material = tm.id_material WHERE t.id_project = ? GROUP BY m.id_material, m.nama_material"
                + " ORDER BY m.id_material", p.get("id_project")));
        endpoints.put("overhaul_planningproject_tool.php", p -> user("Belum ada tool", "SELECT o.id_tool, o.nama_tool,"
                + " SUM(tt.jumlah) AS jumlah FROM task t JOIN task_tool tt ON tt.id_task = t.id_task JOIN tool o ON o.id_tool = tt.id_tool"
                + " WHERE t.id_project = ? GROUP BY o.id_tool, o.nama_tool ORDER BY o.id_tool", p.get("id_project")));
        endpoints.put("overhaul_dailyattendance_absenKoor.php", p -> user("Belum ada anggota grup",
                ABSEN + " WHERE g.id_koor = ? ORDER BY g.id_grup, p.id", p.get("id_pegawai")));
        endpoints.put("overhaul__dailyattendance_absenPA.php", p -> user("Belum ada anggota grup",
                ABSEN + " ORDER BY g.id_grup, p.id"));
        endpoints.put("overhaul__dailyattendance_postabsen.php", p -> {
            update("DELETE FROM absen WHERE tanggal = CURRENT_DATE AND id_pencatat = ?", p.get("id_pegawai"));
            for (int i = 0; p.containsKey("nama[" + i + "]"); i++) {
                update("INSERT INTO absen VALUES (CURRENT_DATE, ?, ?, ?, ?)", p.get("id_grup[" + i + "]"),
                        p.get("id_project[" + i + "]"), p.get("nama[" + i + "]"), p.get("id_pegawai"));
            }
            return "{\"error\":false}";
        });
        endpoints.put("overhaul_prj_monitoring.php", p -> user("Belum ada task", "SELECT t.id_project, t.id_hari,"
                + " t.namatask, t.bobot, " + GROUPS + " FROM task t WHERE " + VISIBLE + " ORDER BY t.id_task", p.get("id_pegawai")));
        endpoints.put("overhaul_report_material.php", p -> user("Task tidak memakai material", "SELECT m.id_material,"
                + " tm.id_task, m.nama_material AS namamaterial, tm.jumlah AS jumlahmaterial, tm.jumlah_pakai AS jumlahpakai"
                + " FROM task_material tm JOIN material m ON m.id_material = tm.id_material WHERE tm.id_task = ?"
                + " ORDER BY m.id_material", p.get("id_task")));
        endpoints.put("overhaul_report_tool.php", p -> user("Task tidak memakai tool", "SELECT t.id_tool, tt.id_task,"
                + " t.nama_tool AS namatool, tt.jumlah AS jumlahtool, tt.jumlah_pakai AS jumlahpakai FROM task_tool tt"
                + " JOIN tool t ON t.id_tool = tt.id_tool WHERE tt.id_task = ? ORDER BY t.id_tool", p.get("id_task")));
        endpoints.put("overhaul_report_posting.php", p -> {
            if (update("UPDATE task SET report_progress_akhir = ?, jam_mulai = ?, jam_selesai = ?, keterangan = ?"
                    + " WHERE id_task = ? AND id_project = ? AND id_hari = ?", p.get("report_progress_akhir"), p.get("jam_mulai"),
                    p.get("jam_selesai"), p.get("report_keterangan"), p.get("id_task"), p.get("id_project"), p.get("id_hari")) == 0) {
                return error("Task tidak ditemukan");
            }
            update("INSERT INTO report (id_task, id_pegawai, progress_awal, progress_akhir, jam_mulai, jam_selesai, keterangan,"
                    + " waktu_input) VALUES (?, ?, ?, ?, ?, ?, ?, LOCALTIMESTAMP(0))", p.get("id_task"), p.get("report_id_pegawai"),
                    p.get("report_progress_awal"), p.get("report_progress_akhir"), p.get("jam_mulai"), p.get("jam_selesai"),
                    p.get("report_keterangan"));
            for (Map.Entry<String, String> e : p.entrySet()) {
                Matcher used = USED.matcher(e.getKey());
                if (used.matches()) {
                    update("UPDATE task_" + used.group(1) + " SET jumlah_pakai = ? WHERE id_task = ? AND id_" + used.group(1)
                            + " = ?", e.getValue(), p.get("id_task"), used.group(2));
                }
            }
            return "{\"error\":false}";
        });
        endpoints.put("overhaul_report_finding.php", p -> user("Belum ada report", "SELECT t.id_project, t.id_hari, t.namatask, "
                + GROUPS + ", r.progress_akhir AS report_progress_akhir, r.jam_mulai || ' - ' || r.jam_selesai AS pengerjaan,"
                + " r.waktu_input AS waktuinput, p.photo AS poto FROM report r JOIN task t ON t.id_task = r.id_task"
                + " JOIN pegawai p ON p.id = r.id_pegawai WHERE r.id_pegawai = ? ORDER BY r.id_report DESC", p.get("id_pegawai")));
    }

    /** Starts the server once, then (again at every call) loads the seed data afresh. */
    public static synchronized void start() throws Exception {
        String dir = System.getProperty("stub.dir", "stubs");
        if (server == null) {
            db = DriverManager.getConnection("jdbc:h2:mem:simpro;DB_CLOSE_DELAY=-1");
            int port = URI.create(System.getProperty("simpro.url", "http://127.0.0.1:8089/")).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/android/", StubServer::handle);
            server.createContext("/images/", exchange -> {
                Path file = Paths.get(dir, "images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
                boolean found = Files.isRegularFile(file);
                send(exchange, found ? 200 : 404, "image/png", found ? Files.readAllBytes(file) : new byte[0]);
            });
            server.start();
        }
        try (Statement st = db.createStatement()) {
            st.execute("DROP ALL OBJECTS");
            st.execute("RUNSCRIPT FROM '" + dir + "/schema.sql'");
            st.execute("RUNSCRIPT FROM '" + dir + "/data.sql'");
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Endpoint endpoint = endpoints.get(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        String reply;
        try {
            reply = endpoint == null ? null : endpoint.reply(params);
        } catch (SQLException e) {
            reply = error("Gagal memproses data: " + e.getMessage());
        }
        send(exchange, reply == null ? 404 : 200, "application/json; charset=UTF-8",
                reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static int update(String sql, Object... values) throws SQLException {
        try (PreparedStatement st = prepare(sql, values)) {
            return st.executeUpdate();
        }
    }

    static PreparedStatement prepare(String sql, Object... values) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            st.setObject(i + 1, values[i]);
        }
        return st;
    }

    /** The rows of a query as a JSON array of objects: values as strings, JSON columns as they are. */
    static String rows(String sql, Object... values) throws SQLException {
        try (PreparedStatement st = prepare(sql, values)) {
            ResultSet rs = st.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();
            StringBuilder json = new StringBuilder("[");
            while (rs.next()) {
                json.append(json.length() > 1 ? ",{" : "{");
                for (int c = 1; c <= meta.getColumnCount(); c++) {
                    String value = rs.getString(c);
                    json.append(c > 1 ? "," : "").append(quote(meta.getColumnLabel(c).toLowerCase())).append(':')
                            .append(value == null || meta.getColumnTypeName(c).equals("JSON") ? value : quote(value));
                }
                json.append('}');
            }
            return json.append(']').toString();
        }
    }

    static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            q.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
        }
        return q.append('"').toString();
    }

    /** The reply of the spinners: {"result": rows}. */
    static String result(String sql, Object... values) throws SQLException {
        return "{\"result\":" + rows(sql, values) + "}";
    }

    /** The reply of the lists: {"error": false, "user": rows}, or the message when there is no row. */
    static String user(String emptyMessage, String sql, Object... values) throws SQLException {
        String rows = rows(sql, values);
        return rows.equals("[]") ? error(emptyMessage) : "{\"error\":false,\"user\":" + rows + "}";
    }

    static String error(String message) {
        return "{\"error\":true,\"error_msg\":" + quote(message) + "}";
    }
}
