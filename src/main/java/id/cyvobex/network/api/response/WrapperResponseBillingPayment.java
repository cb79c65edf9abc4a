/*
 * Reads message and orderId by their field names. getMessage returns this class's own message,
 * which hides the inherited one.
 */
package id.cyvobex.network.api.response;

public class WrapperResponseBillingPayment extends WrapperResponseStatus {

    private String message = "";
    private String orderId = "";

    @Override
    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }
}
