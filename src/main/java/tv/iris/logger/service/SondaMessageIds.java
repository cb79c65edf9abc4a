package tv.iris.logger.service;

/**
 * Declares a public interface with no constants or methods.
 */
public interface SondaMessageIds {
}
