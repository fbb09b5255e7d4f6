// Stand-in for the app's PHP back end (the real one can't be had): the doctor-side paths.
package clinic.stub;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The doctor-side paths: the start catalogue, the tokens, the doctor home, the day calendars,
 * the patient lists, past productivity with its reports, and booking an appointment. Store keys
 * read: doctors, tokens, tablets, patients, citas, productividades, treatments, promociones,
 * distritos, provenientes; reportes is written. A calendar day has 48 slots of 15 minutes from
 * 08:00; days travel as dd/MM/yyyy.
 */
public final class DoctorRoutes {

    private static final int SLOTS = 48;
    private static final int FIRST_SLOT = 8 * 60;
    private static final int SLOT_MINUTES = 15;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String[] MESES = {"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Set", "Oct", "Nov", "Dic"};
    /** Legajo categories by actividad_id, in the order of the app's tiles. */
    private static final String[] LEGAJOS = {"consulta", "set", "activo", "abandono", "finalizado", "integral"};

    private DoctorRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("general_odontograma.php", DoctorRoutes::general);
        routes.put("token_second_app.php", DoctorRoutes::token);
        routes.put("tablets.php", DoctorRoutes::tablets);
        routes.put("refresh_doctor.php", DoctorRoutes::refresh);
        routes.put("cerrar_sesion.php", DoctorRoutes::logout);
        routes.put("whole.php", (p, s) -> whole(p, s, 0));
        routes.put("whole2.php", (p, s) -> whole(p, s, 1));
        routes.put("whole3.php", (p, s) -> whole(p, s, -1));
        routes.put("paciente_dia.php", DoctorRoutes::patientsOfDay);
        routes.put("cantidad_legajos.php", DoctorRoutes::fileCounts);
        routes.put("paciente_dia_legajo.php", DoctorRoutes::filesOfActivity);
        routes.put("productividades_pasadas.php", DoctorRoutes::pastProductivity);
        routes.put("enviarReporte.php", DoctorRoutes::report);
        // the report files, GET /administrador/doctores/<file>
        routes.put("doctores", DoctorRoutes::reportFile);
        routes.put("confirmar2.php", DoctorRoutes::confirm);
    }

    // ---- answers ----

    /** [{"request1": s1}, {"request2": s2}, ...] */
    private static JSONArray sections(JSONArray... rows) throws JSONException {
        JSONArray answer = new JSONArray();
        for (int k = 0; k < rows.length; k++) {
            answer.put(new JSONObject().put("request" + (k + 1), rows[k]));
        }
        return answer;
    }

    /** The rows with code "success" on the first, or [{"code":"failed"}] when there are none. */
    private static JSONArray rows(List<JSONObject> list) throws JSONException {
        JSONArray a = new JSONArray();
        if (list.isEmpty()) return a.put(new JSONObject().put("code", "failed"));
        list.get(0).put("code", "success");
        for (JSONObject o : list) a.put(o);
        return a;
    }

    private static JSONArray row(JSONObject o) throws JSONException {
        List<JSONObject> one = new ArrayList<>();
        one.add(o);
        return rows(one);
    }

    private static JSONArray failed() throws JSONException {
        return rows(new ArrayList<>());
    }

    // ---- store look-ups ----

    private static List<JSONObject> all(Store store, String key) {
        JSONArray a = store.array(key);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) list.add(o);
        }
        return list;
    }

    private static String title(JSONObject doctor) {
        return ("M".equals(doctor.optString("sexo")) ? "Dr. " : "Dra. ") + doctor.optString("nombres") + " " + doctor.optString("apellidos");
    }

    private static String fullName(JSONObject patient) {
        return patient.optString("nombre") + " " + patient.optString("apellido");
    }

    /** The doctor's appointments on a day, by start time. */
    private static List<JSONObject> appointments(Store store, String doctorId, LocalDate day) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : all(store, "citas")) {
            if (c.optString("doctor_id").equals(doctorId) && c.optString("fecha").equals(day.toString())) list.add(c);
        }
        list.sort(Comparator.comparingInt(c -> minutes(c.optString("hora_inicio"))));
        return list;
    }

    private static double monthTotal(Store store, String doctorId, YearMonth month) {
        double total = 0;
        for (JSONObject p : all(store, "productividades")) {
            if (p.optString("doctor_id").equals(doctorId) && p.optString("fecha").startsWith(month.toString())) {
                total += Double.parseDouble(p.optString("monto", "0"));
            }
        }
        return total;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    // ---- times and days ----

    /** "HH:mm" or "HH:mm:ss" to minutes of the day. */
    private static int minutes(String time) {
        String[] p = time.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** The app's 12-hour form ("09:00AM", "02:30PM", "12:05PM") to minutes of the day. */
    private static int minutes12(String time) {
        String t = time.trim().toUpperCase(Locale.ROOT);
        boolean pm = t.endsWith("PM");
        boolean am = t.endsWith("AM");
        int m = minutes(pm || am ? t.substring(0, t.length() - 2) : t);
        if (pm && m < 12 * 60) m += 12 * 60;
        if (am && m >= 12 * 60) m -= 12 * 60;
        return m;
    }

    private static String clock(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** dd/MM/yyyy (any separators; yyyy-MM-dd too; no year: this year), empty: today. */
    private static LocalDate day(String fecha) {
        if (fecha == null || fecha.trim().isEmpty()) return Store.today();
        String[] p = fecha.trim().split("[^0-9]+");
        if (p[0].length() == 4) return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        int year = p.length > 2 ? Integer.parseInt(p[2]) : Store.today().getYear();
        return LocalDate.of(year, Integer.parseInt(p[1]), Integer.parseInt(p[0]));
    }

    // ---- paths ----

    /** general_odontograma.php: the eight catalogue sections SplashActivity reads. */
    private static Object general(Map<String, String> params, Store store) throws Exception {
        List<JSONObject> r1 = new ArrayList<>();
        for (JSONObject p : all(store, "promociones")) {
            r1.add(new JSONObject().put("promocion_id", p.optString("promocion_id"))
                    .put("promocion", p.optString("promocion")).put("promocionCrop", p.optString("promocionCrop")));
        }
        List<JSONObject> r2 = new ArrayList<>();
        for (JSONObject d : all(store, "distritos")) {
            r2.add(new JSONObject().put("distrito_name", d.optString("distrito_name")).put("distrito_id", d.optString("distrito_id")));
        }
        List<JSONObject> r3 = new ArrayList<>();
        List<JSONObject> r4 = new ArrayList<>();
        for (JSONObject p : all(store, "provenientes")) {
            if ("0".equals(p.optString("padre", "0"))) {
                r3.add(new JSONObject().put("proveniente_name", p.optString("nombre")).put("proveniente_id", p.optString("proveniente_id")));
            } else {
                r4.add(new JSONObject().put("nombre", p.optString("nombre")).put("proveniente_id", p.optString("proveniente_id"))
                        .put("padre", p.optString("padre")));
            }
        }
        List<JSONObject> r5 = new ArrayList<>();
        List<JSONObject> r7 = new ArrayList<>();
        List<JSONObject> r8 = new ArrayList<>();
        for (JSONObject d : all(store, "doctors")) {
            r5.add(new JSONObject().put("doctor_id", d.optString("doctor_id")).put("nombre", title(d)).put("sede", d.optString("sede")));
            r7.add(new JSONObject().put("doctor_name", d.optString("apellidos")).put("url", d.optString("foto"))
                    .put("cv", d.optString("cv")).put("doctor_first_name", d.optString("nombres"))
                    .put("sexo", d.optString("sexo")).put("doctor_id", d.optString("doctor_id")));
            // the app reads cv_small as the sex: "M" gives "Dr"; especialidad as the id request12 gives
            r8.add(new JSONObject().put("doctor_name", d.optString("apellidos")).put("especialidad", RecordData.especialidadId(store, d.optString("especialidad")))
                    .put("url", d.optString("foto")).put("cv", d.optString("cv")).put("cv_small", d.optString("sexo"))
                    .put("doctor_first_name", d.optString("nombres")).put("doctorId", d.optString("doctor_id")));
        }
        List<JSONObject> r6 = new ArrayList<>();
        for (JSONObject t : all(store, "treatments")) {
            r6.add(new JSONObject().put("name", t.optString("name")).put("id", t.optString("id"))
                    .put("pieza", t.optString("pieza")).put("especialidad", RecordData.especialidadId(store, t.optString("especialidad"))));
        }
        return sections(rows(r1), rows(r2), rows(r3), rows(r4), rows(r5), rows(r6), rows(r7), rows(r8));
    }

    /** The doctor's profile, today's first two appointments and this and last month's amounts. */
    private static JSONObject profile(Store store, JSONObject doctor) throws JSONException {
        String id = doctor.optString("doctor_id");
        JSONObject o = new JSONObject();
        o.put("foto", doctor.optString("foto", "no"));
        o.put("sexo", doctor.optString("sexo"));
        o.put("nombre_completo", doctor.optString("nombres") + " " + doctor.optString("apellidos"));
        o.put("cop", doctor.optString("cop"));
        o.put("id", id);
        todayCount(store, id, o);
        todaySlots(store, id, o);
        amounts(store, id, o);
        return o;
    }

    private static void todayCount(Store store, String doctorId, JSONObject into) throws JSONException {
        Set<String> patients = new LinkedHashSet<>();
        for (JSONObject c : appointments(store, doctorId, Store.today())) patients.add(c.optString("cliente_id"));
        into.put("pacientes", String.valueOf(patients.size()));
    }

    private static void todaySlots(Store store, String doctorId, JSONObject into) throws JSONException {
        List<JSONObject> today = appointments(store, doctorId, Store.today());
        for (int k = 1; k <= 2; k++) {
            String in = "", out = "", name = "";
            if (today.size() >= k) {
                JSONObject c = today.get(k - 1);
                in = clock(minutes(c.optString("hora_inicio")));
                out = clock(minutes(c.optString("hora_fin")));
                JSONObject p = store.find("patients", "cliente_id", c.optString("cliente_id"));
                name = p == null ? "" : fullName(p);
            }
            into.put("hora" + k + "Entrada", in).put("hora" + k + "Salida", out).put("nombrePaciente" + k, name);
        }
    }

    private static void amounts(Store store, String doctorId, JSONObject into) throws JSONException {
        YearMonth now = YearMonth.from(Store.today());
        into.put("montoMensual", money(monthTotal(store, doctorId, now)));
        into.put("montoMensualAnterior", money(monthTotal(store, doctorId, now.minusMonths(1))));
    }

    /** token_second_app.php?token=: [0].usuario is the token's role, with what that role needs. */
    private static Object token(Map<String, String> params, Store store) throws Exception {
        JSONObject t = store.find("tokens", "token", params.getOrDefault("token", ""));
        if (t == null || params.getOrDefault("token", "").isEmpty()) {
            return new JSONArray().put(new JSONObject().put("usuario", "failed"));
        }
        String role = t.optString("usuario");
        JSONObject o;
        if (role.equals("doctor")) {
            JSONObject doctor = store.find("doctors", "doctor_id", t.optString("doctor_id"));
            if (doctor == null) return new JSONArray().put(new JSONObject().put("usuario", "failed"));
            o = profile(store, doctor);
        } else if (role.equals("usuarios")) {
            // the shared tablet: two doctors, idm1x their ids, idm2x the button labels, idm3x
            // their tokens (sent back here when a button is pressed)
            o = new JSONObject();
            JSONArray ids = t.optJSONArray("doctores");
            for (int k = 1; k <= 2; k++) {
                String id = ids != null && ids.length() >= k ? ids.optString(k - 1) : "";
                JSONObject doctor = store.find("doctors", "doctor_id", id);
                String tokenOf = "";
                for (JSONObject other : all(store, "tokens")) {
                    if ("doctor".equals(other.optString("usuario")) && id.equals(other.optString("doctor_id"))) {
                        tokenOf = other.optString("token");
                    }
                }
                o.put("idm1" + k, id).put("idm2" + k, doctor == null ? "" : title(doctor)).put("idm3" + k, tokenOf);
            }
        } else {
            o = new JSONObject();
        }
        o.put("usuario", role);
        return new JSONArray().put(o);
    }

    /**
     * tablets.php (form: token, doctor_id): keeps the device's push token for the doctor. A
     * refreshed token comes with doctor_id "1000" (no doctor signed in yet) and is kept too; a
     * later sign-in replaces it.
     */
    private static Object tablets(Map<String, String> params, Store store) throws Exception {
        String token = params.getOrDefault("token", "");
        String doctorId = params.getOrDefault("doctor_id", "");
        if (token.isEmpty()) return "failed";
        JSONArray tablets = store.array("tablets");
        for (int i = tablets.length() - 1; i >= 0; i--) {
            if (token.equals(tablets.getJSONObject(i).optString("token"))) tablets.remove(i);
        }
        tablets.put(new JSONObject().put("token", token).put("doctor_id", doctorId));
        return "success";
    }

    /** refresh_doctor.php?doctor_id=: patient count, today's two appointments, the amounts. */
    private static Object refresh(Map<String, String> params, Store store) throws Exception {
        JSONObject doctor = store.find("doctors", "doctor_id", params.getOrDefault("doctor_id", ""));
        if (doctor == null) return sections(failed(), failed(), failed());
        String id = doctor.optString("doctor_id");
        JSONObject count = new JSONObject();
        todayCount(store, id, count);
        JSONObject slots = new JSONObject();
        todaySlots(store, id, slots);
        JSONObject money = new JSONObject();
        amounts(store, id, money);
        return sections(row(count), row(slots), row(money));
    }

    /** cerrar_sesion.php?doctor_id=: forgets the doctor's device tokens. */
    private static Object logout(Map<String, String> params, Store store) throws Exception {
        String id = params.getOrDefault("doctor_id", "");
        if (store.find("doctors", "doctor_id", id) == null) return sections(failed());
        JSONArray tablets = store.array("tablets");
        for (int i = tablets.length() - 1; i >= 0; i--) {
            if (id.equals(tablets.getJSONObject(i).optString("doctor_id"))) tablets.remove(i);
        }
        return sections(row(new JSONObject()));
    }

    /**
     * whole.php (the day of fecha, or today), whole2.php (the day after fecha), whole3.php (the
     * day before): code2 is the day, a1..a48 "label_id", label "HH:mm:ss - HH:mm:ss" plus the
     * patient's name when booked, id the patient's cliente_id, "0" when free.
     */
    private static Object whole(Map<String, String> params, Store store, int offset) throws Exception {
        JSONObject doctor = store.find("doctors", "doctor_id", params.getOrDefault("doctor_id", ""));
        if (doctor == null) return sections(failed());
        LocalDate day = day(params.get("fecha")).plusDays(offset);
        List<JSONObject> booked = appointments(store, doctor.optString("doctor_id"), day);
        JSONObject o = new JSONObject().put("code2", day.format(DAY));
        for (int i = 0; i < SLOTS; i++) {
            int start = FIRST_SLOT + i * SLOT_MINUTES;
            int end = start + SLOT_MINUTES;
            String label = clock(start) + ":00 - " + clock(end) + ":00";
            String id = "0";
            for (JSONObject c : booked) {
                if (minutes(c.optString("hora_inicio")) < end && minutes(c.optString("hora_fin")) > start) {
                    JSONObject p = store.find("patients", "cliente_id", c.optString("cliente_id"));
                    label = label + " " + (p == null ? "" : fullName(p));
                    id = c.optString("cliente_id");
                    break;
                }
            }
            o.put("a" + (i + 1), label + "_" + id);
        }
        return sections(row(o));
    }

    private static JSONObject listed(JSONObject patient) throws JSONException {
        return new JSONObject().put("nombres", patient.optString("apellido") + " " + patient.optString("nombre"))
                .put("cliente_id", patient.optString("cliente_id")).put("hc", patient.optString("hc"))
                .put("url", patient.optString("foto"));
    }

    /** paciente_dia.php?doctor_id=: the patients the doctor sees today, in appointment order. */
    private static Object patientsOfDay(Map<String, String> params, Store store) throws Exception {
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject c : appointments(store, params.getOrDefault("doctor_id", ""), Store.today())) ids.add(c.optString("cliente_id"));
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids) {
            JSONObject p = store.find("patients", "cliente_id", id);
            if (p != null) list.add(listed(p));
        }
        return sections(rows(list));
    }

    /** cantidad_legajos.php?doctor_id=: the doctor's patients counted by category. */
    private static Object fileCounts(Map<String, String> params, Store store) throws Exception {
        String id = params.getOrDefault("doctor_id", "");
        if (store.find("doctors", "doctor_id", id) == null) return sections(failed());
        int[] counts = new int[LEGAJOS.length];
        for (JSONObject p : all(store, "patients")) {
            int a = p.optInt("actividad_id", -1);
            if (p.optString("doctor_id").equals(id) && a >= 0 && a < counts.length) counts[a]++;
        }
        JSONObject o = new JSONObject();
        for (int k = 0; k < LEGAJOS.length; k++) o.put(LEGAJOS[k], String.valueOf(counts[k]));
        return sections(row(o));
    }

    /** paciente_dia_legajo.php?doctor_id=&actividad_id=: the doctor's patients of one category. */
    private static Object filesOfActivity(Map<String, String> params, Store store) throws Exception {
        String id = params.getOrDefault("doctor_id", "");
        String activity = params.getOrDefault("actividad_id", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : all(store, "patients")) {
            if (p.optString("doctor_id").equals(id) && p.optString("actividad_id").equals(activity)) list.add(listed(p));
        }
        return sections(rows(list));
    }

    /** productividades_pasadas.php?doctor_id=: 13 months, the oldest first, this month last. */
    private static Object pastProductivity(Map<String, String> params, Store store) throws Exception {
        String id = params.getOrDefault("doctor_id", "");
        if (store.find("doctors", "doctor_id", id) == null) return sections(failed());
        YearMonth now = YearMonth.from(Store.today());
        List<JSONObject> list = new ArrayList<>();
        for (int back = 12; back >= 0; back--) {
            YearMonth m = now.minusMonths(back);
            list.add(new JSONObject().put("montoMensual", money(monthTotal(store, id, m)))
                    .put("mesName", MESES[m.getMonthValue() - 1]));
        }
        return sections(rows(list));
    }

    /**
     * enviarReporte.php?doctor_id=&position=: makes the report of month column position (12 is
     * this month) and names its file, served under /administrador/doctores/.
     */
    private static Object report(Map<String, String> params, Store store) throws Exception {
        String id = params.getOrDefault("doctor_id", "");
        JSONObject doctor = store.find("doctors", "doctor_id", id);
        int position;
        try {
            position = Integer.parseInt(params.getOrDefault("position", ""));
        } catch (NumberFormatException e) {
            position = -1;
        }
        if (doctor == null || position < 0 || position > 12) return sections(failed());
        YearMonth month = YearMonth.from(Store.today()).minusMonths(12 - position);
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject p : all(store, "productividades")) {
            if (p.optString("doctor_id").equals(id) && p.optString("fecha").startsWith(month.toString())) entries.add(p);
        }
        entries.sort(Comparator.comparing(p -> p.optString("fecha")));
        StringBuilder csv = new StringBuilder();
        csv.append("Reporte de productividad;").append(title(doctor)).append(';')
                .append(MESES[month.getMonthValue() - 1]).append(' ').append(month.getYear()).append('\n');
        csv.append("Fecha;Paciente;Tratamiento;Monto\n");
        double total = 0;
        for (JSONObject p : entries) {
            JSONObject patient = store.find("patients", "cliente_id", p.optString("cliente_id"));
            JSONObject treatment = store.find("treatments", "id", p.optString("tratamiento_id"));
            double amount = Double.parseDouble(p.optString("monto", "0"));
            total += amount;
            csv.append(LocalDate.parse(p.optString("fecha")).format(DAY)).append(';')
                    .append(patient == null ? "" : fullName(patient)).append(';')
                    .append(treatment == null ? "" : treatment.optString("name")).append(';')
                    .append(money(amount)).append('\n');
        }
        csv.append("Total;;;").append(money(total)).append('\n');
        String file = String.format(Locale.ROOT, "reporte_%s_%d_%02d.csv", id, month.getYear(), month.getMonthValue());
        JSONObject reports = store.data().optJSONObject("reportes");
        if (reports == null) {
            reports = new JSONObject();
            store.data().put("reportes", reports);
        }
        reports.put(file, csv.toString());
        return sections(row(new JSONObject().put("file", file)));
    }

    /** GET /administrador/doctores/<file>: a report made by enviarReporte.php. */
    private static Object reportFile(Map<String, String> params, Store store) {
        JSONObject reports = store.data().optJSONObject("reportes");
        String csv = reports == null ? null : reports.optString(params.get("_name"), null);
        if (csv == null) return null;
        params.put("_type", "text/csv; charset=utf-8");
        return csv.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * confirmar2.php?clienteId=&fecha=&hora=&horaSalida=&doctorId=&tratamientoId=: books the time
     * (hours as the app sends them, "09:00AM") when none of it is taken.
     */
    private static Object confirm(Map<String, String> params, Store store) throws Exception {
        String client = params.getOrDefault("clienteId", "");
        JSONObject patient = store.find("patients", "hc", client);
        if (patient == null) patient = store.find("patients", "cliente_id", client);
        JSONObject doctor = store.find("doctors", "doctor_id", params.getOrDefault("doctorId", ""));
        if (patient == null || doctor == null) return sections(failed());
        LocalDate day;
        int start, end;
        try {
            day = day(params.get("fecha"));
            start = minutes12(params.getOrDefault("hora", ""));
            end = minutes12(params.getOrDefault("horaSalida", ""));
        } catch (RuntimeException e) {
            return sections(failed());
        }
        if (end <= start) return sections(failed());
        for (JSONObject c : appointments(store, doctor.optString("doctor_id"), day)) {
            if (minutes(c.optString("hora_inicio")) < end && minutes(c.optString("hora_fin")) > start) return sections(failed());
        }
        String citaId = String.valueOf(store.nextId("citas", "cita_id"));
        store.array("citas").put(new JSONObject().put("cita_id", citaId)
                .put("doctor_id", doctor.optString("doctor_id")).put("cliente_id", patient.optString("cliente_id"))
                .put("fecha", day.toString()).put("hora_inicio", clock(start)).put("hora_fin", clock(end))
                .put("tratamiento_id", params.getOrDefault("tratamientoId", "")));
        return sections(row(new JSONObject().put("cita_id", citaId)));
    }
}
