/*
 * Purchase record response that adds no fields to GenericResponse.
 */
package tv.mirada.iris.android.androidinterface.comms;

public class PurchaseRecordResponse extends GenericResponse {
}
