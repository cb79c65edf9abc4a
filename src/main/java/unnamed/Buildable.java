/*
 * Lets callers check initialization and obtain the default message instance.
 */
package unnamed;

public interface Buildable {
  boolean isInitialized();
  ProtoMessage getDefaultMessage();
}
