package tv.iris.logger.service;

/**
 * Declares a public class with no fields or methods.
 */
public class SondaPublisher
{
}
