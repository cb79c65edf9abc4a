/*
 * Converts URIs to and from JSON strings.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.net.URI;
import java.net.URISyntaxException;

public final class UriAdapter extends TypeAdapterBase {
	@Override
	public final Object read(JsonTokenReader jsonReader) {
		try {
			if (jsonReader.peek() == JsonTokenType.NULL) {
				jsonReader.nextNull();
				return null;
			}
			String nextString = jsonReader.nextString();
			// Both JSON null and the literal string "null" read as null; any other string must
			// parse as a URI, and a URISyntaxException surfaces as JsonIOException.
			if ("null".equals(nextString)) {
				return null;
			}
			return new URI(nextString);
		} catch (URISyntaxException e) {
			throw new JsonIOException(e);
		}
	}

	@Override
	public final void write(JsonTokenWriter jsonWriter, Object obj) {
		URI uri = (URI) obj;
		// Non-ASCII characters are written percent-encoded; a null URI writes a JSON null.
		jsonWriter.value(uri == null ? null : uri.toASCIIString());
	}
}
