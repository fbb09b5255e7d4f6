// Stand-in for the app's PHP back end (the real one can't be had): the patient-record paths.
package clinic.stub;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The patient-side paths: the patient record and its saves (clinical exam, new exam record,
 * evolution notes, treatment plan, photo check), the staff login, the intake configuration, and
 * the patient and campaign forms. Saves change the store, so the next load shows them.
 */
public final class RecordRoutes {

    private RecordRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("odontograma_clienten.php", RecordRoutes::record);
        routes.put("odontograma_cliente2n.php", RecordRoutes::record);
        routes.put("guardar_examenclinicoverdad.php", RecordRoutes::saveExam);
        routes.put("guardar_plus.php", RecordRoutes::addFicha);
        routes.put("guardarEvolucion.php", RecordRoutes::saveEvolution);
        routes.put("guardarPlan.php", RecordRoutes::savePlan);
        routes.put("verificarFotos.php", RecordRoutes::checkPhotos);
        routes.put("init_configuration_2.php", RecordRoutes::configuration);
        routes.put("inicio_sesion.php", RecordRoutes::login);
        routes.put("crearFromApp.php", RecordRoutes::createPatient);
        routes.put("crearFromApp2.php", RecordRoutes::createPatient);
        routes.put("crearCampana.php", RecordRoutes::createCampaign);
    }

    /** The 15-part record of ?cliente_id= (an unknown id gives every part "failed"). */
    static Object record(Map<String, String> params, Store store) throws Exception {
        return RecordData.answer(store, RecordData.patient(store, params.get("cliente_id")));
    }

    /** [{"request1":[row]}] */
    static JSONArray request1(JSONObject row) throws JSONException {
        return new JSONArray().put(RecordData.section("request1", new JSONArray().put(row)));
    }

    static JSONArray failed() throws JSONException {
        return request1(RecordData.codeRow("failed"));
    }

    /**
     * Saves the clinical exam form (cliente_id, a1..a8 as "1"/"0", otros, otros2) into the newest
     * ficha, creating the first ficha when there is none, dates it today and marks it saved
     * (sesion "no"). Answers the date the app stores for the ficha.
     */
    static Object saveExam(Map<String, String> params, Store store) throws Exception {
        JSONObject p = RecordData.patient(store, params.get("cliente_id"));
        if (p == null) return failed();
        JSONArray fichas = RecordData.fichas(RecordData.record(store, p, true));
        if (fichas.length() == 0) fichas.put(RecordData.newFicha(1));
        JSONObject f = fichas.getJSONObject(fichas.length() - 1);
        for (int i = 1; i <= 8; i++) f.put("a" + i, "1".equals(params.get("a" + i)) ? "1" : "0");
        f.put("otra_alteracion", orNnn(params.get("otros")));
        f.put("otra_alteracion2", orNnn(params.get("otros2")));
        String fecha = RecordData.today();
        f.put("fecha", fecha);
        f.put("sesion", "no");
        JSONObject row = RecordData.codeRow("success");
        row.put("fecha", fecha);
        return request1(row);
    }

    /** An empty text is kept as "nnn", as the app keeps it, so the "jim18" lists keep their length. */
    private static String orNnn(String s) {
        return s == null || s.isEmpty() ? "nnn" : s;
    }

    /** Adds an unsaved ficha (cliente_id), at stage "1" as the app counts it. */
    static Object addFicha(Map<String, String> params, Store store) throws Exception {
        JSONObject p = RecordData.patient(store, params.get("cliente_id"));
        if (p == null) return failed();
        JSONArray fichas = RecordData.fichas(RecordData.record(store, p, true));
        fichas.put(RecordData.newFicha(1));
        JSONObject row = RecordData.codeRow("success");
        row.put("examengeneral", String.valueOf(fichas.length()));
        return request1(row);
    }

    /**
     * Replaces the evolution notes with the lists the app sends (cliente_id = the hc, e1 dates,
     * e2 texts, e3 treatments, "jim18"-joined); the teeth of notes already stored stay with them.
     */
    static Object saveEvolution(Map<String, String> params, Store store) throws Exception {
        JSONObject p = RecordData.patient(store, params.get("cliente_id"));
        if (p == null) return failed();
        JSONObject rec = RecordData.record(store, p, true);
        String[] fechas = RecordData.split(params.get("e1"));
        String[] textos = RecordData.split(params.get("e2"));
        String[] tratamientos = RecordData.split(params.get("e3"));
        JSONArray old = rec.optJSONArray("evolucion");
        JSONArray notes = new JSONArray();
        for (int i = 0; i < fechas.length; i++) {
            if (fechas[i].equals("no")) continue;
            JSONObject n = new JSONObject();
            n.put("fecha", fechas[i]);
            n.put("texto", i < textos.length ? textos[i] : "");
            n.put("tratamiento", i < tratamientos.length ? tratamientos[i] : "");
            JSONObject before = old == null ? null : old.optJSONObject(i);
            n.put("piezas", before == null ? "no" : before.optString("piezas", "no"));
            notes.put(n);
        }
        rec.put("evolucion", notes);
        return request1(RecordData.codeRow("success"));
    }

    /** Replaces the treatment plan (cliente_id = the hc, sesion, t1..t5, tt1..tt5). */
    static Object savePlan(Map<String, String> params, Store store) throws Exception {
        JSONObject p = RecordData.patient(store, params.get("cliente_id"));
        if (p == null) return failed();
        JSONObject plan = new JSONObject();
        plan.put("sesion", params.getOrDefault("sesion", ""));
        for (String k : new String[]{"t", "tt"}) {
            for (int i = 1; i <= 5; i++) plan.put(k + i, params.getOrDefault(k + i, ""));
        }
        RecordData.record(store, p, true).put("plan", plan);
        return request1(RecordData.codeRow("success"));
    }

    /**
     * The photo records the server holds (?cliente_id= the hc): one row per ficha with its number
     * (examen), stage (avance), date, the count of photos it has (fotos) and each photo (foto1 ..
     * foto10, foto1r .., foto1o .., foto1s; "no" where missing); "failed" when there is none.
     */
    static Object checkPhotos(Map<String, String> params, Store store) throws Exception {
        JSONObject p = RecordData.patient(store, params.get("cliente_id"));
        JSONObject rec = p == null ? null : RecordData.record(store, p, false);
        JSONArray fichas = rec == null ? null : rec.optJSONArray("fichas");
        JSONArray rows = new JSONArray();
        for (int i = 0; fichas != null && i < fichas.length(); i++) {
            JSONObject f = fichas.getJSONObject(i);
            JSONObject fotos = f.optJSONObject("fotos");
            JSONObject row = RecordData.codeRow("success");
            row.put("examen", String.valueOf(i + 1));
            row.put("avance", f.optString("avance", "1"));
            row.put("fecha", RecordData.dmy(f.optString("fecha", "nnn")));
            int count = 0;
            for (String k : RecordData.FOTO_KEYS) {
                String v = fotos == null ? "no" : fotos.optString(k, "no");
                if (v.isEmpty()) v = "no";
                if (!v.equals("no")) count++;
                row.put(k, v);
            }
            row.put("fotos", String.valueOf(count));
            rows.put(row);
        }
        return new JSONArray().put(RecordData.section("request1", rows));
    }

    /** The intake form's lists: request1 the districts, request2 the referral sources. */
    static Object configuration(Map<String, String> params, Store store) throws Exception {
        JSONArray out = new JSONArray();
        out.put(RecordData.section("request1", districts(store)));
        out.put(RecordData.section("request2", sources(store)));
        return out;
    }

    static JSONArray districts(Store store) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray ds = store.array("distritos");
        for (int i = 0; i < ds.length(); i++) {
            JSONObject d = ds.getJSONObject(i);
            JSONObject row = RecordData.codeRow("success");
            row.put("distrito_id", d.optString("distrito_id"));
            row.put("distrito_name", d.optString("distrito_name"));
            rows.put(row);
        }
        return rows;
    }

    /** The top-level referral sources (padre "0"). */
    static JSONArray sources(Store store) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray ps = store.array("provenientes");
        for (int i = 0; i < ps.length(); i++) {
            JSONObject s = ps.getJSONObject(i);
            if (!"0".equals(s.optString("padre", "0"))) continue;
            JSONObject row = RecordData.codeRow("success");
            row.put("proveniente_id", s.optString("proveniente_id"));
            row.put("proveniente_name", s.optString("nombre"));
            rows.put(row);
        }
        return rows;
    }

    /**
     * Staff login (usuario and password, form-encoded in the body) against the store's "users":
     * request1 is the user (code2 the role, "doctor" or "paciente", with name and doctor_id) or
     * "failed"; request2 and request3 are the districts and referral sources in every case.
     */
    static Object login(Map<String, String> params, Store store) throws Exception {
        JSONObject user = store.find("users", "usuario", params.getOrDefault("usuario", ""));
        JSONObject row;
        if (user == null || !user.optString("password").equals(params.getOrDefault("password", ""))) {
            row = RecordData.codeRow("failed");
        } else {
            row = RecordData.codeRow("success");
            row.put("code2", user.optString("rol"));
            row.put("name", user.optString("name"));
            row.put("doctor_id", user.optString("doctor_id"));
        }
        JSONArray out = new JSONArray();
        out.put(RecordData.section("request1", new JSONArray().put(row)));
        out.put(RecordData.section("request2", districts(store)));
        out.put(RecordData.section("request3", sources(store)));
        return out;
    }

    /** [{"answer":"success"}] */
    static JSONArray success() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("answer", "success");
        return new JSONArray().put(o);
    }

    /**
     * The intake form (FichaConsulta, AntecedentesMedicos, AntecedentesOdontologicos): a new
     * patient in "patients" (the first form's data; sede 1 for crearFromApp.php, 2 for
     * crearFromApp2.php) and its record's "datos" (the history the record shows).
     */
    static Object createPatient(Map<String, String> params, Store store) throws Exception {
        String id = String.valueOf(Math.max(store.nextId("patients", "cliente_id"), 3000));
        JSONObject p = new JSONObject();
        p.put("cliente_id", id);
        p.put("hc", id);
        p.put("nombre", params.getOrDefault("nombres", ""));
        p.put("apellido", params.getOrDefault("apellidos", ""));
        p.put("dni", params.getOrDefault("dni", ""));
        p.put("telefono", params.getOrDefault("celular", ""));
        p.put("doctor_id", "");
        p.put("actividad_id", "0");
        p.put("sexo", params.getOrDefault("sexo", ""));
        p.put("fecha_nacimiento", iso(params.getOrDefault("fecha_nac", "")));
        p.put("distrito_id", params.getOrDefault("distrito", ""));
        p.put("correo", params.getOrDefault("correo", ""));
        p.put("foto", "no");
        p.put("sede", "crearFromApp2.php".equals(params.get("_name")) ? "2" : "1");
        for (String k : new String[]{"edad", "apoderado", "parentezco", "direccion", "profesion", "laboral",
                "proveniente", "proveniente2", "otrosProv", "nombreEmer", "telefEmer", "motivo"}) {
            p.put(k, params.getOrDefault(k, ""));
        }
        p.put("telefono_fijo", params.getOrDefault("telefono", ""));
        store.array("patients").put(p);

        JSONObject datos = new JSONObject();
        datos.put("alergia", params.getOrDefault("alergia", ""));
        datos.put("medicacion", params.getOrDefault("medicacion", ""));
        datos.put("enfermedades", params.getOrDefault("sufrir", ""));
        datos.put("otras_enfermedades", params.getOrDefault("especificarSufrir", ""));
        datos.put("ultima_atencion", params.getOrDefault("fechaUltima", ""));
        datos.put("frecuencia", params.getOrDefault("frecuencia", ""));
        datos.put("experiencia_traumatica", params.getOrDefault("trauma", ""));
        datos.put("fobias_consulta", params.getOrDefault("fobia", ""));
        datos.put("extraccion", params.getOrDefault("complicaciones", ""));
        datos.put("especifique_extraccion", params.getOrDefault("especificarComplicacion", ""));
        datos.put("ruidos", params.getOrDefault("ruido", ""));
        datos.put("cliente_edad", params.getOrDefault("edad", ""));
        datos.put("cliente_telefono", params.getOrDefault("telefono", ""));
        datos.put("cliente_motivo", params.getOrDefault("motivo", ""));
        RecordData.record(store, p, true).put("datos", datos);
        return success();
    }

    /** yyyy-MM-dd (the store's form) for the form's d/M/yyyy date; any other text as it is. */
    static String iso(String dmy) {
        String[] d = dmy.split("/");
        if (d.length != 3 || !dmy.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) return dmy;
        return String.format("%s-%02d-%02d", d[2], Integer.parseInt(d[1]), Integer.parseInt(d[0]));
    }

    /** The campaign form (FormularioCampanaActivity), kept in "campanas". */
    static Object createCampaign(Map<String, String> params, Store store) throws Exception {
        JSONObject c = new JSONObject();
        c.put("campana_id", String.valueOf(store.nextId("campanas", "campana_id")));
        c.put("fecha", Store.today().toString());
        for (String k : new String[]{"apellidos", "nombres", "sexo", "fecha_nac", "edad", "distrito", "correo",
                "celular", "profesion", "sede", "doctor", "actividad", "institucion", "hijoCliente", "motivo"}) {
            c.put(k, params.getOrDefault(k, ""));
        }
        store.array("campanas").put(c);
        return success();
    }
}
