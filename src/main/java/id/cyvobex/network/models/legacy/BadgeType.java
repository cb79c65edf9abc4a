/*
 * Maps each badge label in the JSON to an enum constant through Gson's SerializedName, and keeps
 * the same label on the constant so code can compare raw strings or print the label back out.
 */
package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

public enum BadgeType {
        @SerializedName("free") FREE("free"),
        @SerializedName("branded") BRANDED("branded"),
        @SerializedName("original") ORIGINAL("original"),
        @SerializedName("exclusive") EXCLUSIVE("exclusive"),
        @SerializedName("free-original") FREE_ORIGINAL("free-original"),
        @SerializedName("free-exclusive") FREE_EXCLUSIVE("free-exclusive"),
        @SerializedName("branded-original") BRANDED_ORIGINAL("branded-original"),
        @SerializedName("branded-exclusive") BRANDED_EXCLUSIVE("branded-exclusive"),
        @SerializedName("isRecommended") ISRECOMMENDED("isRecommended"),
        @SerializedName("isTvod") ISTVOD("isTvod");

        private final String type;

        BadgeType(String type){
            this.type = type;
        }

        /**
         * Case-sensitive match against the stored label; a null argument throws
         * NullPointerException because equals is called on it.
         */
        public boolean equalsWith(String type) {
            return type.equals(this.type);
        }

        /**
         * Gives the wire label rather than the constant name, so FREE_ORIGINAL prints as
         * "free-original".
         */
        @Override
        public String toString() {
            return type;
        }
    }
