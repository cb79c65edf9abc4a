package tv.mirada.iris.android.androidcomponents.utility;

import android.os.AsyncTask;

/**
 * The implementation of this class allows the user to create {@link AsyncTask} out of other {@link AsyncTask}s and
 * control the return of the data it provides
 */
public abstract class DecoratorAsyncTask extends AsyncTask<Object, Object, Object>
{
    /**
     * The task whose work and result handling this one forwards to; may be null, in which case
     * both are skipped.
     */
    public final DecoratorAsyncTask decoratedTask;

    public DecoratorAsyncTaskException exception;

    public DecoratorAsyncTask(DecoratorAsyncTask decoratedTask)
    {
        this.decoratedTask = decoratedTask;
    }

    public abstract void doWork(Object... objects) throws DecoratorAsyncTaskException;

    /**
     * Calls the {@code doWork} of the decorated type.
     *
     * @param objects The objects to pass to the decorated type's {@code doWork} to be executed.
     * @throws DecoratorAsyncTaskException If an error has occurred on the task.
     */
    public final void delegateWork(Object... objects) throws DecoratorAsyncTaskException {
        if (decoratedTask != null)
            decoratedTask.doWork(objects);
    }

    /**
     * Only DecoratorAsyncTaskException is caught and stored for onPostExecute; any other exception
     * propagates. The result is always null.
     */
    @Override
    public final Object doInBackground(Object[] objects)
    {
        try
        {
            if ( decoratedTask != null )
            {
                decoratedTask.doWork(objects);
            }
        }
        catch ( DecoratorAsyncTaskException e )
        {
            // The error is stored on this decorator and on every task it decorates.
            for ( DecoratorAsyncTask task = this; task != null; task = task.decoratedTask )
            {
                task.exception = e;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object object)
    {
        if ( decoratedTask != null )
        {
            decoratedTask.onPostExecute(object);
        }
    }

    public class DecoratorAsyncTaskException extends Exception
    {
        /**
         * Always null, as it is never assigned.
         */
        public final Integer   erorCode        = null;
        public final Class     throwerTaskClass;

        public DecoratorAsyncTaskException(Class callingClass)
        {
            // The message is the same for every thrower; only throwerTaskClass tells them apart.
            super("Bookmark service not available!!", null);
            this.throwerTaskClass = callingClass;
        }

        @Override
        public final String toString() {
            return "DecoratorAsyncTaskException{" +
                "erorCode=" + erorCode +
                ", extendedError='null'" +
                ", throwerTaskClass=" + throwerTaskClass +
                '}';
        }
    }
}
