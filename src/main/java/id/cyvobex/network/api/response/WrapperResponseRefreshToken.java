/*
 * Extends WrapperResponseCheckVersion, so data is parsed as an Msisdn in the same way.
 */
package id.cyvobex.network.api.response;

public class WrapperResponseRefreshToken extends WrapperResponseCheckVersion{
}
