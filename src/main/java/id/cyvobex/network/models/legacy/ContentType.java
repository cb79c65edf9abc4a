package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * Maps each content kind label in the JSON to an enum constant and keeps that label for string
 * comparison and printing.
 */
public enum ContentType {
        @SerializedName("Movies") Movies("Movies"),
        @SerializedName("Channel") Channel("Channel"),
        @SerializedName("Series") Series("Series"),
        @SerializedName("Books") Books("Books"),
        @SerializedName("Catchup") Catchup("Catchup"),
        @SerializedName("Clips") Clips("Clips"),
        @SerializedName("Category") Category("Category"),
        @SerializedName("ClipsPlaylist") ClipsPlaylist("ClipsPlaylist");

        private final String type;

        ContentType(String type){
            this.type = type;
        }

        /**
         * Case-sensitive, so "movies" does not match Movies; a null argument throws
         * NullPointerException.
         */
        public boolean equalsWith(String type) {
            return type.equals(this.type);
        }

        @Override
        public String toString() {
            return type;
        }
    }
