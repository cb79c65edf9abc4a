/*
 * A Thread whose run hands the stored request to the callback's handle method when both are
 * non-null. Any Exception is caught and its stack trace printed, so the thread ends normally.
 * Errors are not caught and still end the thread abnormally.
 */
package unnamed;

public final class CallbackThread extends Thread
{
    public final int mode;
    public final DeviceRequest request;
    public final DeviceProvider callback;

    public CallbackThread(DeviceRequest requestParam, DeviceProvider callbackParam, int modeParam)
    {
        this.mode = modeParam;
        this.request = requestParam;
        this.callback = callbackParam;
    }

    @Override
    public final void run()
    {
        int m = this.mode;
        DeviceProvider c = this.callback;
        DeviceRequest r = this.request;
        // Both branches run identical code, so mode does not change what run does.
        switch (m) {
            case 0:
                if (r != null && c != null)
                {
                    try
                    {
                        c.handle(r);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (r != null && c != null)
                {
                    try
                    {
                        c.handle(r);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
