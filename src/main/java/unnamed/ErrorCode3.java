/*
 * Eleven error kinds, from a generic error through network, PIN, purchase, credit and voucher
 * failures.
 */
package unnamed;

public enum ErrorCode3
{
    GENERIC_ERROR, 
    UNAUTHORIZED, 
    BAD_REQUEST, 
    FORBIDDEN, 
    NOT_FOUND, 
    INTERNAL_SERVER_ERROR, 
    NETWORK_ERROR, 
    PIN_ERROR, 
    ALREADY_PURCHASED_ERROR, 
    ERROR_INSUFFICIENT_CREDIT, 
    ERROR_VOUCHER_ALREADY_REDEEMED;
}
