/*
 * Reads the bundled raw languages resource as UTF-8 text, parses it as a JSON object, and returns
 * the id string of each object in its entries array, in file order.
 */
package tv.mirada.iris.domain.preferences;

import android.content.res.Resources;

import com.talletia.iptvclient.android.idmnc.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * For retrieving the available languages.
 */
public class PreferencesAvailableLanguagesUseCase {
    public final Resources resources;

    /**
     * Construct a new use case.
     *
     * @param resources The resources.
     */
    public PreferencesAvailableLanguagesUseCase(final Resources resources) {
        this.resources = resources;
    }

    /**
     * Get the available languages.
     */
    public final ArrayList getAvailableLanguages() throws JSONException {
        String json;
        Writer writer = new StringWriter();
        try {
            InputStream in = resources.openRawResource(R.raw.languages);

            // The text is copied in chunks of up to 1024 chars, and only the n chars actually read
            // are written each time.
            char[] buffer = new char[1024];
            // Try-with-resources closes the reader, which also closes the resource stream.
            try (Reader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // After a read failure, parsing continues with whatever text was read, so incomplete
            // JSON surfaces as a JSONException from the parse rather than an IOException.
            e.printStackTrace();
        }
        json = writer.toString();
        // A missing entries array, or any entry without a string id, throws JSONException. For
        // example, {"entries":[{"id":"en"}]} yields a list holding en.
        JSONArray array = new JSONObject(json).getJSONArray("entries");
        ArrayList<String> list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i).getString("id"));
        }
        return list;
    }
}
