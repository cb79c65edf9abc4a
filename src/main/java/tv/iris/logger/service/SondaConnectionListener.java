package tv.iris.logger.service;

/**
 * Declares a public interface with no methods, implemented by PeriodicSondaPublisher.
 */
public interface SondaConnectionListener
{
}
