/*
 * Single-method interface that maps one TransformValue to another.
 */
package unnamed;

public interface ValueTransformer {

    TransformValue transform(TransformValue value);

}
