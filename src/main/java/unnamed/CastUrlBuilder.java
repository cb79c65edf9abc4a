/*
 * Builds a slash-separated descriptor string from a category, an optional hexadecimal application
 * ID and an optional namespace list, ending in "//ALLOW_IPV6". The static buildUrl reads the three
 * public fields of a builder instance, so they must be set before it is called. The no-argument
 * constructor fixes the category and leaves the ID and namespaces null.
 */
package unnamed;

import java.util.Collection;
import java.util.Locale;

public final class CastUrlBuilder {
    public final String category;
    public String applicationId;
    public Collection namespaces;

    public CastUrlBuilder() {
        category = "com.google.android.gms.cast.CATEGORY_CAST";
    }

    public CastUrlBuilder(String category, String applicationId, Collection namespaces) {
        this.category = category;
        this.applicationId = applicationId;
        this.namespaces = namespaces;
    }

    /**
     * Produces category/ID/namespaces//ALLOW_IPV6, leaving a field empty for each part that is
     * null. For example, ID "ab12" with no namespaces gives category/AB12///ALLOW_IPV6, and both
     * null gives category////ALLOW_IPV6.
     */
    public static String buildUrl(CastUrlBuilder castUrlBuilder) {
        StringBuilder sb = new StringBuilder(castUrlBuilder.category);
        String str = castUrlBuilder.applicationId;
        if (str != null) {
            String upperCase = str.toUpperCase(Locale.ROOT);
            // The ID is uppercased before the check, so lowercase hex passes. An empty ID fails
            // the + quantifier and throws.
            if (!upperCase.matches("[A-F0-9]+")) {
                throw new IllegalArgumentException("Invalid application ID: ".concat(String.valueOf(castUrlBuilder.applicationId)));
            }
            sb.append("/");
            sb.append(upperCase);
        }
        Collection<String> collection = castUrlBuilder.namespaces;
        if (collection != null) {
            if (collection.isEmpty()) {
                throw new IllegalArgumentException("Must specify at least one namespace");
            }
            // With no ID, this extra slash keeps the namespace list in its own third field.
            if (castUrlBuilder.applicationId == null) {
                sb.append("/");
            }
            sb.append("/");
            String str2 = "";
            for (String str3 : collection) {
                ObjectsUtil.validateNamespace(str3);
                sb.append(str2);
                if (!ObjectsUtil.NAMESPACE_PATTERN.matcher(str3).matches()) {
                    // Percent-encode every character outside the allowed set.
                    StringBuilder sb2 = new StringBuilder(str3.length());
                    for (int i = 0; i < str3.length(); i++) {
                        char charAt = str3.charAt(i);
                        if (charAt >= 'A' && charAt <= 'Z' || charAt >= 'a' && charAt <= 'z'
                                || charAt >= '0' && charAt <= '9' || charAt == '_' || charAt == '-' || charAt == '.'
                                || charAt == ':') {
                            sb2.append(charAt);
                        } else {
                            // Each escaped char becomes % plus four lowercase hex digits, so a
                            // space turns into %0020.
                            sb2.append(String.format("%%%04x", Integer.valueOf(charAt)));
                        }
                    }
                    str3 = sb2.toString();
                }
                sb.append(str3);
                str2 = ",";
            }
        }
        // When namespaces are null, these appends add one slash, and one more if the ID is also
        // null. That fills the fields skipped above.
        if (castUrlBuilder.applicationId == null && castUrlBuilder.namespaces == null) {
            sb.append("/");
        }
        if (castUrlBuilder.namespaces == null) {
            sb.append("/");
        }
        sb.append("//ALLOW_IPV6");
        return sb.toString();
    }
}
