// Stand-in for the app's PHP back end (the real one can't be had): a route of the stand-in server.
package clinic.stub;

import java.util.Map;

/**
 * One path of the stand-in back end. The answer is a JSONArray or JSONObject (sent as
 * application/json), a String (text/html, as PHP sends it) or a byte[]; for a byte[] the route
 * may put the content type under "_type" in params, else it is guessed from the file name;
 * null answers 404.
 * params holds the query string and form parameters, plus "_name" (the path's file name) and
 * "_path" (the whole path).
 */
public interface Route {
    Object answer(Map<String, String> params, Store store) throws Exception;
}
