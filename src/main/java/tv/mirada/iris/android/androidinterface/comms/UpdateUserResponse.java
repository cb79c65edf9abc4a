/*
 * User update response that carries the update time.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.util.Date;

public class UpdateUserResponse extends GenericResponse {

    public Date updatedAt;

}
