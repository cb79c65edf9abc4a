/*
 * Gives every wireframe subclass a final reference to the application assembler passed to its
 * constructor.
 */
package tv.mirada.iris.domain.wireframes;

import tv.mirada.iris.assembler.ApplicationAssembler;

public abstract class BaseWireframe
{
    public final ApplicationAssembler appAssembler;

    public BaseWireframe(ApplicationAssembler applicationAssembler) {
        this.appAssembler = applicationAssembler;
    }
}
