// Stand-in for the app's PHP back end (the real one can't be had): the data the PHP pages read.
package clinic.stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The in-memory store: every *.json file of the data folder merged into one object by its
 * top-level keys. The server answers one request at a time under this object's lock; saves
 * change only the memory. So that the seed always has a "today", a string value "today",
 * "today+N" or "today-N" (days) or "month-N/D" (day D of the month N months back) is turned into
 * that date, yyyy-MM-dd, at load, in the clinic's time zone (GMT-5, as the app uses).
 */
public final class Store {

    /** The clinic's zone: the app computes its days in GMT-5. */
    public static final ZoneId ZONE = ZoneOffset.ofHours(-5);

    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?");
    private static final Pattern MONTH = Pattern.compile("month-(\\d+)/(\\d+)");

    private final JSONObject data = new JSONObject();

    public Store(File folder) throws Exception {
        File[] files = folder.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalArgumentException("no data folder: " + folder);
        Arrays.sort(files);
        for (File f : files) {
            JSONObject one = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> it = one.keys(); it.hasNext(); ) {
                String k = it.next();
                data.put(k, resolve(one.get(k)));
            }
        }
    }

    /** Today in the clinic's zone. */
    public static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private static Object resolve(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                o.put(k, resolve(o.get(k)));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.length(); i++) a.put(i, resolve(a.get(i)));
        } else if (v instanceof String) {
            Matcher t = TODAY.matcher((String) v);
            if (t.matches()) {
                return today().plusDays(t.group(1) == null ? 0 : Long.parseLong(t.group(1).replace("+", ""))).toString();
            }
            Matcher m = MONTH.matcher((String) v);
            if (m.matches()) {
                YearMonth ym = YearMonth.from(today()).minusMonths(Long.parseLong(m.group(1)));
                return ym.atDay(Math.min(Integer.parseInt(m.group(2)), ym.lengthOfMonth())).toString();
            }
        }
        return v;
    }

    public JSONObject data() {
        return data;
    }

    /** The top-level array under key, created empty when absent. */
    public JSONArray array(String key) {
        JSONArray a = data.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            try {
                data.put(key, a);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return a;
    }

    /** The first object of array key whose field equals value (compared as text), or null. */
    public JSONObject find(String key, String field, Object value) {
        JSONArray a = array(key);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null && String.valueOf(value).equals(o.optString(field))) return o;
        }
        return null;
    }

    /** The highest integer field in array key plus one (1 when empty). */
    public int nextId(String key, String field) {
        JSONArray a = array(key);
        int max = 0;
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) max = Math.max(max, o.optInt(field));
        }
        return max + 1;
    }
}
