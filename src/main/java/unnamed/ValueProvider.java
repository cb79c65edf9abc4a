/*
 * Contract for supplying a Compose ProvidedValue when provide is called.
 */
package unnamed;

import androidx.compose.runtime.ProvidedValue;

public interface ValueProvider {
   ProvidedValue provide();

}
