/*
 * JSON adapter that writes a StringBuilder as its string content and reads a JSON string into a
 * new builder, mapping null in both directions.
 */
package unnamed;

public final class StringBuilderAdapter extends TypeAdapterBase {
      @Override
      public final void write(JsonWriter out, Object value) {
        StringBuilder builder = (StringBuilder) value;
        out.value(builder == null ? null : builder.toString());
      }

      @Override
      public final Object read(JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          return null;
        }
        return new StringBuilder(in.nextString());
      }
    }
