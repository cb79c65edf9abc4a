package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a count is shown; the API sends it as the text "yes" or "no".
 */
public enum ShowStatus {
        @SerializedName("yes") YES("yes"),
        @SerializedName("no") NO("no");

        private final String type;

        ShowStatus(String type) {
            this.type = type;
        }

        public String toString() {
            return type;
        }
}
