package brireria.client;

import clojure.lang.AFunction;

/**
 * brireria.client.operational/hyphenated-name-to-camel-case-name: "avg-power-level" to
 * "avgPowerLevel"; each part after a hyphen starts upper case, the rest of the text is kept.
 */
public final class operational$hyphenated_name_to_camel_case_name extends AFunction {
    @Override
    public Object invoke(Object methodName) {
        String[] parts = ((String) methodName).split("-");
        StringBuilder name = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            if (!parts[i].isEmpty()) {
                name.append(Character.toUpperCase(parts[i].charAt(0))).append(parts[i].substring(1));
            }
        }
        return name.toString();
    }
}
