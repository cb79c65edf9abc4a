/*
 * One-method interface that creates a WorkManager Processor from an input and a context.
 */
package unnamed;

import androidx.work.impl.Processor;

public interface ProcessorFactory
{
    Processor createProcessor(ProcessorInput input, ProcessorContext context);
}
