/*
 * Flattens the components of all registrars into one list, in registrar order, by asking the
 * supplied reader for each registrar's components.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/** Collects the components of each registrar with its {@link RegistrarReader}. */
public final class ComponentLoader {
    public interface RegistrarReader {
        /**
         * Declared as a raw List, so its elements enter the Component list unchecked.
         */
        List collectComponents(ComponentRegistrar registrar);
    }

    public static List<Component> collect(List<ComponentRegistrar> registrars, RegistrarReader reader) {
        List<Component> components = new ArrayList<>();
        for (ComponentRegistrar registrar : registrars) {
            components.addAll(reader.collectComponents(registrar));
        }
        return components;
    }
}
