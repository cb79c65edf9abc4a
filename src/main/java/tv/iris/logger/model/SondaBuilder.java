/*
 * Mutable builder whose public fields are set directly and then turned into a Sonda by build,
 * which packs only the non-empty fields into the properties map.
 */
package tv.iris.logger.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tv.iris.logger.utils.TextUtils;

public class SondaBuilder {

    public List<String> modules;
    public boolean active;
    public long endTime;
    public String severity;
    public String hardwareId;

    public final Sonda build() {
        HashMap<String, String> properties = new HashMap<>();


        String modulesValue = null;
        // Modules are joined with commas and no spaces, e.g. ["net", "ui"] becomes "net,ui"; a
        // null or empty list adds no key.
        if(modules != null && !modules.isEmpty()) {
            Iterable x = modules;
            StringBuilder sb = new StringBuilder();
            Iterator i = x.iterator();
            if (i.hasNext())
                sb.append(i.next());
            while (i.hasNext()) {
                sb.append((CharSequence) ",");
                sb.append(i.next());
            }
            modulesValue = sb.toString();
        }

        if(modulesValue != null) {
            properties.put("modules", modulesValue);
        }

        // Severity and hardwareId are left out when TextUtils.isNullOrEmpty reports them empty.
        if(!TextUtils.isNullOrEmpty(severity)) {
            properties.put("severity", severity);
        }

        if(!TextUtils.isNullOrEmpty(hardwareId)) {
            properties.put("hardwareId", hardwareId);
        }

        // Each call builds a fresh map, so the builder can be reused without sharing state between
        // results.
        return new Sonda(active, endTime, properties);
    }
}
