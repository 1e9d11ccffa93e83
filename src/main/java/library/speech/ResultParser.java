/*
 * Joins the first-choice word of every segment of one dictation JSON result into a single string.
 */
package library.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one dictation result, JSON of the form {"ws":[{"cw":[{"w":"..."}]}, ...]}: the first
 * candidate word of each segment, joined in order. A result that is not of that form gives an
 * empty string.
 */
public class ResultParser {

    public static String parse(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray segments = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < segments.length(); i++) {
                JSONArray candidates = segments.getJSONObject(i).getJSONArray("cw");
                // Example: segments with words a and then b, c give "ab". A segment with an empty
                // cw throws JSONException, so the whole result becomes empty.
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            return "";
        }
        return text.toString();
    }
}
