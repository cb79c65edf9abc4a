/*
 * Pairs source reading and writing with a key, a title and a value-matching test.
 */
package unnamed;

public interface ElementsSource extends SourceReader, SourceWriter {
   String getKey();

   String getTitle();

   boolean matches(Object value);
}
