// Stand-in for the app's PHP back end (the real one can't be had): the patient record's sections.
package clinic.stub;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the patient record the app loads (odontograma_clienten.php / odontograma_cliente2n.php)
 * from the store: the patient of "patients" (clinic.json) and its details under
 * "records"/&lt;cliente_id&gt; (records.json). The answer is an array of 15 objects, request1 ..
 * request14 and request18, each holding rows whose first carries "code" ("failed" when the part
 * has no data). Values kept per exam record ("ficha") go out as lists whose every entry ends in
 * "jim18", the form the app splits and appends to.
 */
final class RecordData {

    static final String SEP = "jim18";

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /**
     * The tooth behind d1..d52 (a ficha's "dientes" are keyed by tooth number): upper permanent,
     * upper deciduous, lower permanent, lower deciduous, each right to left as the chart shows.
     */
    static final int[] TEETH = {18, 17, 16, 15, 14, 13, 12, 11, 21, 22, 23, 24, 25, 26, 27, 28,
            55, 54, 53, 52, 51, 61, 62, 63, 64, 65,
            48, 47, 46, 45, 44, 43, 42, 41, 31, 32, 33, 34, 35, 36, 37, 38,
            85, 84, 83, 82, 81, 71, 72, 73, 74, 75};

    /** Photo keys of a ficha: ten plain, ten "r", ten "o" and one "s". */
    static final List<String> FOTO_KEYS = new ArrayList<>();

    static {
        for (String suffix : new String[]{"", "r", "o"}) {
            for (int n = 1; n <= 10; n++) FOTO_KEYS.add("foto" + n + suffix);
        }
        FOTO_KEYS.add("foto1s");
    }

    /** The request1 fields kept under a record's "datos" (besides name, cliente_id and hc). */
    static final String[] DATOS = {"alergia", "medicacion", "enfermedades", "otras_enfermedades",
            "ultima_atencion", "frecuencia", "experiencia_traumatica", "fobias_consulta", "extraccion",
            "especifique_extraccion", "ruidos", "fotoPerfil", "cliente_birthday", "cliente_edad",
            "cliente_correo", "cliente_celular", "cliente_telefono", "cliente_distrito", "cliente_motivo"};

    private RecordData() {
    }

    /** The patient whose cliente_id (else whose hc) is id, or null. */
    static JSONObject patient(Store store, String id) {
        if (id == null) return null;
        JSONObject p = store.find("patients", "cliente_id", id);
        return p != null ? p : store.find("patients", "hc", id);
    }

    /** The record of a patient; with create, an empty one is made when absent. */
    static JSONObject record(Store store, JSONObject patient, boolean create) throws JSONException {
        JSONObject records = store.data().optJSONObject("records");
        if (records == null) {
            if (!create) return null;
            records = new JSONObject();
            store.data().put("records", records);
        }
        String id = patient.optString("cliente_id");
        JSONObject r = records.optJSONObject(id);
        if (r == null && create) {
            r = new JSONObject();
            records.put(id, r);
        }
        return r;
    }

    /** The fichas (exam records) of a record, created empty when absent. */
    static JSONArray fichas(JSONObject record) throws JSONException {
        JSONArray a = record.optJSONArray("fichas");
        if (a == null) {
            a = new JSONArray();
            record.put("fichas", a);
        }
        return a;
    }

    /** A ficha as guardar_plus.php adds it: unsaved, nothing checked, no teeth, no photos. */
    static JSONObject newFicha(int avance) throws JSONException {
        JSONObject f = new JSONObject();
        f.put("sesion", "nnn");
        for (int i = 1; i <= 8; i++) f.put("a" + i, "0");
        f.put("fecha", "nnn");
        f.put("otra_alteracion", "nnn");
        f.put("otra_alteracion2", "nnn");
        f.put("avance", String.valueOf(avance));
        f.put("dientes", new JSONObject());
        f.put("adicionales", "nnn");
        f.put("fotos", new JSONObject());
        return f;
    }

    /** dd/MM/yyyy for a stored yyyy-MM-dd date; any other text as it is. */
    static String dmy(String date) {
        if (date != null && date.matches("\\d{4}-\\d{2}-\\d{2}")) return LocalDate.parse(date).format(DMY);
        return date == null ? "" : date;
    }

    static String today() {
        return Store.today().format(DMY);
    }

    static JSONObject codeRow(String code) throws JSONException {
        JSONObject row = new JSONObject();
        row.put("code", code);
        return row;
    }

    /** {"name": rows}, or {"name": [{"code":"failed"}]} when there are no rows. */
    static JSONObject section(String name, JSONArray rows) throws JSONException {
        JSONObject o = new JSONObject();
        o.put(name, rows.length() == 0 ? new JSONArray().put(codeRow("failed")) : rows);
        return o;
    }

    /** One row section. */
    static JSONObject section(String name, JSONObject row) throws JSONException {
        return section(name, row == null ? new JSONArray() : new JSONArray().put(row));
    }

    /** The whole record: request1..request14 and request18, in the order the app reads them. */
    static JSONArray answer(Store store, JSONObject patient) throws JSONException {
        JSONObject rec = patient == null ? null : record(store, patient, false);
        if (rec == null) rec = new JSONObject();
        JSONArray fichas = rec.optJSONArray("fichas");
        if (fichas == null) fichas = new JSONArray();

        JSONArray out = new JSONArray();
        out.put(section("request1", patient == null ? null : personal(store, patient, rec)));
        out.put(section("request2", exam(fichas)));
        out.put(section("request3", photos(fichas)));
        out.put(section("request4", rows(rec.optJSONArray("control_integral"), "fecha", "atencion")));
        out.put(section("request5", rows(rec.optJSONArray("control_ortodoncia"), "fecha", "atencion")));
        out.put(section("request6", orthoPhotos(rec.optJSONObject("ortodoncia"))));
        out.put(section("request7", orthoItems(rec.optJSONObject("ortodoncia"))));
        out.put(section("request8", progressPhotos(rec.optJSONArray("avances"))));
        out.put(section("request9", odontogram(fichas)));
        out.put(section("request10", plan(rec.optJSONObject("plan"))));
        out.put(section("request11", joined(rec.optJSONArray("endodoncia"),
                new String[]{"pieza", "e1", "e2", "e3", "fecha"})));
        List<JSONObject> treatments = treatments(store, patient, rec);
        out.put(section("request12", treatmentRows(treatments)));
        out.put(section("request13", accountRows(treatments)));
        out.put(section("request14", paymentRows(treatments)));
        out.put(section("request18", joined(rec.optJSONArray("evolucion"),
                new String[]{"fecha", "texto", "tratamiento", "piezas"})));
        return out;
    }

    /** request1: the patient's personal data and medical history. */
    static JSONObject personal(Store store, JSONObject p, JSONObject rec) throws JSONException {
        JSONObject datos = rec.optJSONObject("datos");
        if (datos == null) datos = new JSONObject();
        JSONObject row = codeRow("success");
        row.put("name", (p.optString("nombre") + " " + p.optString("apellido")).trim());
        row.put("cliente_id", p.optString("cliente_id"));
        row.put("hc", p.optString("hc", p.optString("cliente_id")));
        String birth = p.optString("fecha_nacimiento");
        for (String k : DATOS) {
            String v = datos.optString(k, null);
            if (v == null) {
                switch (k) {
                    case "fotoPerfil": v = p.optString("foto", "no"); break;
                    case "cliente_birthday": v = dmy(birth); break;
                    case "cliente_edad":
                        v = birth.matches("\\d{4}-\\d{2}-\\d{2}")
                                ? String.valueOf(Period.between(LocalDate.parse(birth), Store.today()).getYears()) : "";
                        break;
                    case "cliente_correo": v = p.optString("correo"); break;
                    case "cliente_celular": v = p.optString("telefono"); break;
                    case "cliente_distrito": v = districtName(store, p.optString("distrito_id")); break;
                    default: v = "";
                }
            }
            row.put(k, v);
        }
        return row;
    }

    static String districtName(Store store, String id) {
        JSONObject d = store.find("distritos", "distrito_id", id);
        return d == null ? "" : d.optString("distrito_name");
    }

    /** Entries of one field over the fichas, each followed by "jim18" (dates as dd/MM/yyyy). */
    static String list(JSONArray fichas, String key, String absent) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < fichas.length(); i++) {
            JSONObject f = fichas.optJSONObject(i);
            String v = f == null ? absent : f.optString(key, absent);
            b.append(v.isEmpty() ? absent : key.equals("fecha") ? dmy(v) : v).append(SEP);
        }
        return b.toString();
    }

    /** request2: the clinical exam, one list entry per ficha. */
    static JSONObject exam(JSONArray fichas) throws JSONException {
        if (fichas.length() == 0) return null;
        JSONObject row = codeRow("success");
        row.put("sesion", list(fichas, "sesion", "nnn"));
        for (int i = 1; i <= 8; i++) row.put("a" + i, list(fichas, "a" + i, "0"));
        row.put("a9", list(fichas, "fecha", "nnn"));
        row.put("otra_alteracion", list(fichas, "otra_alteracion", "nnn"));
        row.put("otra_alteracion2", list(fichas, "otra_alteracion2", "nnn"));
        return row;
    }

    /**
     * request3 (and verificarFotos.php): per photo key the list of its URL in each ficha ("no"
     * where missing), with the ficha number (examen*), the ficha's progress stage (avance*) and the
     * photo kind (tipo*) beside it. Photos 1..10 are intraoral frontal, lateral left, lateral
     * right, inferior, superior, extraoral frontal serious, smiling, profile, lower third and 45
     * degrees; foto_inferior and foto_superior repeat foto4 and foto5. examengeneral is the ficha
     * count, avancegeneral the stages.
     */
    static JSONObject photos(JSONArray fichas) throws JSONException {
        if (fichas.length() == 0) return null;
        JSONObject row = codeRow("success");
        for (String key : FOTO_KEYS) {
            StringBuilder fotos = new StringBuilder();
            StringBuilder examen = new StringBuilder();
            StringBuilder avance = new StringBuilder();
            StringBuilder tipo = new StringBuilder();
            String rest = key.substring(4);
            String n = rest.replaceAll("\\D", "");
            String suffix = rest.replaceAll("\\d", "");
            for (int i = 0; i < fichas.length(); i++) {
                JSONObject f = fichas.getJSONObject(i);
                JSONObject fs = f.optJSONObject("fotos");
                String url = fs == null ? "no" : fs.optString(key, "no");
                fotos.append(url.isEmpty() ? "no" : url).append(SEP);
                examen.append(i + 1).append(SEP);
                avance.append(f.optString("avance", "1")).append(SEP);
                tipo.append(suffix.equals("r") ? "ri" : suffix.equals("o") ? "fe" : suffix.equals("s") ? "fs" : "fi")
                        .append(n).append(SEP);
            }
            row.put(key, fotos.toString());
            row.put("examen" + rest, examen.toString());
            row.put("avance" + rest, avance.toString());
            row.put("tipo" + rest, tipo.toString());
        }
        row.put("foto_inferior", row.getString("foto4"));
        row.put("foto_superior", row.getString("foto5"));
        row.put("examengeneral", String.valueOf(fichas.length()));
        row.put("avancegeneral", list(fichas, "avance", "1"));
        return row;
    }

    /**
     * request9: per ficha the teeth d1..d52 (see TEETH; "no", or eleven "0"/"1" marks: caries, obturación,
     * corona, endodoncia, extracción indicada, ausente, implante, puente, sellante, fractura,
     * prótesis removible) and the notes (adicionales, "nnn" when none).
     */
    static JSONObject odontogram(JSONArray fichas) throws JSONException {
        if (fichas.length() == 0) return null;
        JSONObject row = codeRow("success");
        for (int d = 1; d <= 52; d++) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < fichas.length(); i++) {
                JSONObject dientes = fichas.getJSONObject(i).optJSONObject("dientes");
                String v = dientes == null ? "no" : dientes.optString(String.valueOf(TEETH[d - 1]), "no");
                b.append(v.isEmpty() ? "no" : v).append(SEP);
            }
            row.put("d" + d, b.toString());
        }
        row.put("adicionales", list(fichas, "adicionales", "nnn"));
        return row;
    }

    /** One row per stored entry, with the given fields (dates as dd/MM/yyyy). */
    static JSONArray rows(JSONArray entries, String... fields) throws JSONException {
        JSONArray rows = new JSONArray();
        if (entries == null) return rows;
        for (int i = 0; i < entries.length(); i++) {
            JSONObject e = entries.getJSONObject(i);
            JSONObject row = codeRow("success");
            for (String f : fields) row.put(f, f.equals("fecha") ? dmy(e.optString(f)) : e.optString(f));
            rows.put(row);
        }
        return rows;
    }

    /** All entries in one row, each field a "jim18" list (request11, request18). */
    static JSONObject joined(JSONArray entries, String[] fields) throws JSONException {
        if (entries == null || entries.length() == 0) return null;
        JSONObject row = codeRow("success");
        for (String f : fields) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < entries.length(); i++) {
                String v = entries.getJSONObject(i).optString(f);
                b.append(f.equals("fecha") ? dmy(v) : v).append(SEP);
            }
            row.put(f, b.toString());
        }
        return row;
    }

    /** request6: the orthodontic record's three reference images. */
    static JSONObject orthoPhotos(JSONObject orto) throws JSONException {
        if (orto == null) return null;
        JSONObject row = codeRow("success");
        for (String k : new String[]{"foto_perfil", "foto_lateral_derecho", "radiografia_lateral"}) {
            row.put(k, orto.optString(k, "no"));
        }
        return row;
    }

    /** request7: the orthodontic analysis answers item1..item41. */
    static JSONObject orthoItems(JSONObject orto) throws JSONException {
        JSONArray items = orto == null ? null : orto.optJSONArray("items");
        if (items == null) return null;
        JSONObject row = codeRow("success");
        for (int i = 1; i <= 41; i++) row.put("item" + i, items.optString(i - 1, ""));
        return row;
    }

    /**
     * request8: the progress photos, one row per photo (avance, tipo, url); the first row also
     * carries comodin and avanceCliente, the number of photo slots the app builds: slots 0..2 for
     * stage 1 and slot avance+1 for each later stage.
     */
    static JSONArray progressPhotos(JSONArray avances) throws JSONException {
        JSONArray rows = new JSONArray();
        if (avances == null || avances.length() == 0) return rows;
        int maxStage = 1;
        for (int i = 0; i < avances.length(); i++) {
            maxStage = Math.max(maxStage, Integer.parseInt(avances.getJSONObject(i).optString("avance", "1")));
        }
        for (int i = 0; i < avances.length(); i++) {
            JSONObject a = avances.getJSONObject(i);
            JSONObject row = codeRow("success");
            if (i == 0) {
                row.put("comodin", maxStage > 1 ? "si" : "no");
                row.put("avanceCliente", String.valueOf(Math.max(3, maxStage + 2)));
            }
            row.put("avance", a.optString("avance", "1"));
            row.put("tipo", a.optString("tipo"));
            row.put("url", a.optString("url", "no"));
            rows.put(row);
        }
        return rows;
    }

    /** request10: the treatment plan, t1..t5 (treatments "_"-joined) and tt1..tt5 (their teeth). */
    static JSONObject plan(JSONObject plan) throws JSONException {
        if (plan == null) return null;
        JSONObject row = codeRow("success");
        for (String p : new String[]{"t", "tt"}) {
            for (int i = 1; i <= 5; i++) row.put(p + i, plan.optString(p + i, ""));
        }
        return row;
    }

    /**
     * The patient's treatments with what the payment parts need: the record's "tratamientos"
     * (tratamiento_id, activo, precio per unit or instalment, planificados, realizados) joined to
     * the catalogue ("treatments") and to the payments made, the store's "productividades" of this
     * patient and treatment (fecha, monto, productividad_id).
     */
    static List<JSONObject> treatments(Store store, JSONObject patient, JSONObject rec) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray ts = rec.optJSONArray("tratamientos");
        if (patient == null || ts == null) return list;
        String cid = patient.optString("cliente_id");
        JSONArray prods = store.array("productividades");
        for (int i = 0; i < ts.length(); i++) {
            JSONObject t = ts.getJSONObject(i);
            String tid = t.optString("tratamiento_id");
            JSONObject cat = store.find("treatments", "id", tid);
            JSONObject x = new JSONObject();
            x.put("tratamiento_id", tid);
            x.put("tratamiento_name", t.optString("nombre", cat == null ? "" : cat.optString("name")));
            x.put("especialidad_id", especialidadId(store, cat == null ? "" : cat.optString("especialidad")));
            x.put("activo", t.optString("activo", "No"));
            double precio = Double.parseDouble(t.optString("precio", cat == null ? "0" : cat.optString("precio", "0")));
            int plan = Integer.parseInt(t.optString("planificados", "1"));
            int done = Integer.parseInt(t.optString("realizados", "0"));
            JSONArray pagos = new JSONArray();
            double paid = 0;
            for (int k = 0; k < prods.length(); k++) {
                JSONObject pr = prods.getJSONObject(k);
                if (cid.equals(pr.optString("cliente_id")) && tid.equals(pr.optString("tratamiento_id"))) {
                    pagos.put(pr);
                    paid += Double.parseDouble(pr.optString("monto", "0"));
                }
            }
            int pending = Math.max(0, plan - done);
            x.put("cantidad", String.valueOf(pending));
            x.put("restante", money(pending * precio));
            x.put("restantes2", String.valueOf(done));
            x.put("monto", money(done * precio));
            x.put("total", money(paid));
            x.put("saldo", money(done * precio - paid));
            x.put("pagos", sortByDate(pagos));
            list.add(x);
        }
        return list;
    }

    private static JSONArray sortByDate(JSONArray pagos) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < pagos.length(); i++) l.add(pagos.getJSONObject(i));
        l.sort((a, b) -> a.optString("fecha").compareTo(b.optString("fecha")));
        return new JSONArray(l);
    }

    /** 1-based position of the specialty among the catalogue's specialties, in catalogue order. */
    static String especialidadId(Store store, String name) {
        JSONArray cat = store.array("treatments");
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < cat.length(); i++) {
            String e = cat.optJSONObject(i) == null ? "" : cat.optJSONObject(i).optString("especialidad");
            if (!seen.contains(e)) seen.add(e);
        }
        int at = seen.indexOf(name);
        return at < 0 ? "0" : String.valueOf(at + 1);
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** request12: per treatment activo ("Si" = orthodontics), pending count and amount, done count. */
    static JSONArray treatmentRows(List<JSONObject> ts) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject t : ts) {
            JSONObject row = codeRow("success");
            for (String k : new String[]{"activo", "especialidad_id", "tratamiento_name", "cantidad", "restante",
                    "tratamiento_id", "restantes2"}) {
                row.put(k, t.getString(k));
            }
            rows.put(row);
        }
        return rows;
    }

    /** request13: per treatment (same order) the amount due for the work done, paid and owed. */
    static JSONArray accountRows(List<JSONObject> ts) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject t : ts) {
            JSONObject row = codeRow("success");
            row.put("saldo", t.getString("saldo"));
            row.put("total", t.getString("total"));
            row.put("monto", t.getString("monto"));
            rows.put(row);
        }
        return rows;
    }

    /**
     * request14: the payments, each with the position of its treatment in request12; the first row
     * carries amount, the number of treatments. No payment at all gives "failed".
     */
    static JSONArray paymentRows(List<JSONObject> ts) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int position = 0; position < ts.size(); position++) {
            JSONArray pagos = ts.get(position).getJSONArray("pagos");
            for (int k = 0; k < pagos.length(); k++) {
                JSONObject p = pagos.getJSONObject(k);
                JSONObject row = codeRow("success");
                if (rows.length() == 0) row.put("amount", String.valueOf(ts.size()));
                row.put("position", String.valueOf(position));
                row.put("fecha", dmy(p.optString("fecha")));
                row.put("total", p.optString("monto"));
                row.put("pos", String.valueOf(k + 1));
                row.put("productividad_id", p.optString("productividad_id"));
                rows.put(row);
            }
        }
        return rows;
    }

    /** Splits a "jim18" list as the app does (trailing empty entries dropped). */
    static String[] split(String s) {
        return s == null || s.isEmpty() ? new String[0] : s.split(SEP);
    }
}
