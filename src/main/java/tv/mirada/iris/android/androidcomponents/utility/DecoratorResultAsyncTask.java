package tv.mirada.iris.android.androidcomponents.utility;

/**
 * A decorated {@link DecoratorAsyncTask}. The default use is to allow {@link DecoratorResultAsyncTask} to do something before and after a task objects to be executed in background. The gives access of two extra callback events, {@code pre-execute} and {@code post-onPostExecute}
 */
public class DecoratorResultAsyncTask extends DecoratorAsyncTask
{
    public interface TaskResultListener
    {
        void onTaskResult(Object data, DecoratorAsyncTaskException e);
    }

    public TaskResultListener resultListener;
    public Runnable  preExecuteAction;


    @Override
    public final void doWork(Object... objects) throws DecoratorAsyncTaskException {
        delegateWork(objects);
    }

    @Override
    public final void onPostExecute(Object object)
    {
        // The parent is handed the task result, so the decorated task
        // receives the result as its argument.
        super.onPostExecute(object);
        if ( resultListener != null )
        {
            // The stored exception is null when the background work succeeded.
            resultListener.onTaskResult(object, exception);
        }
    }

    @Override
    public final void onPreExecute()
    {
        // preExecuteAction runs on the calling thread before the background work starts.
        super.onPreExecute();

        if ( preExecuteAction != null )
        {
            preExecuteAction.run();
        }
    }

    public DecoratorResultAsyncTask(DecoratorAsyncTask decoratedTask)
    {
        super(decoratedTask);
    }
}
