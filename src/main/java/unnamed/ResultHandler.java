/*
 * Declares a boolean check on a Throwable and two value-mapping methods.
 */
package unnamed;

public interface ResultHandler  {

    boolean shouldRetry(Throwable error);


    Object mapResult(Object value);

    Object applyWithContext(Object value, ff1 continuation);

}
