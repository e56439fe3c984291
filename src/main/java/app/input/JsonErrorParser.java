package app.input;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonErrorParser {


    /**
     * @param jsonString 	JSON string
     * @param parameterName Extract parameter from error object
     *
     * Get extracted parameter from error JSON object
     *
     * @throws JSONException
     * */
    public static String extractErrorField(String jsonString, String parameterName) throws JSONException {

        // The "error" value is read as a string and parsed again. Any missing key throws
        // JSONException.
        JSONObject parser = new JSONObject(jsonString);

        JSONObject errorObject = new JSONObject(parser.getString("error"));

        return errorObject.getString(parameterName);
    }
}
