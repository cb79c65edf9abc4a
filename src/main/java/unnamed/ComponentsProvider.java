/*
 * Contract that returns a component list for a registrar, plus one shared factory.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentsProvider {
   static final ComponentFactory componentFactory = new ComponentFactory(28);

   List getComponents(ComponentRegistrar registrar);
}
