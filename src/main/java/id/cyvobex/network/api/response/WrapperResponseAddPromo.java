/*
 * Adds nothing to WrapperResponseStatus, so only its inherited status fields are read.
 */
package id.cyvobex.network.api.response;

public class WrapperResponseAddPromo extends WrapperResponseStatus {
}
