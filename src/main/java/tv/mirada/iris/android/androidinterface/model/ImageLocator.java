/*
 * Abstract base for objects that write themselves to a DataOutputStream, where any write failure
 * surfaces as an IOException.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class ImageLocator
{

    public abstract void writeTo(DataOutputStream os) throws IOException;

}
