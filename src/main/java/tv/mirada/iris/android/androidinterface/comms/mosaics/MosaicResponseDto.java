/*
 * Gson mapping of the mosaic API's JSON response, which uses short keys that SerializedName ties
 * to readable field names. The top level carries an array of mosaics, a version number, an error
 * code, a message and a view. Each mosaic has localized titles, a focus node and pages. Pages hold
 * nodes, and each node names its neighbours in four directions by node number and may carry an
 * audio mapping. Gson leaves a field at its Java default (null, or 0 for numbers) when the key is
 * absent, so callers must handle null arrays and zero numbers.
 */
package tv.mirada.iris.android.androidinterface.comms.mosaics;

import com.google.gson.annotations.SerializedName;

class MosaicResponseDto {

    @SerializedName("mos")
    MosaicDto[] mosaicsDto;

    @SerializedName("ver")
    long version;

    @SerializedName("err")
    short error;

    @SerializedName("mes")
    String message;

    @SerializedName("view")
    String view;

    public static class MosaicDto {

        @SerializedName("id")
        String id;

        @SerializedName("sid")
        String serviceId;

        @SerializedName("siz")
        String size;

        @SerializedName("lpd")
        String lastPublicationDate;

        @SerializedName("foc")
        FocusDto focus;

        @SerializedName("loc")
        LocalizeDto[] localizeDtos;

        @SerializedName("pag")
        PageDto[] pageDto;

        public static class FocusDto {
            @SerializedName("num")
            short node;
        }

        public static class LocalizeDto {
            @SerializedName("lan")
            String isoCode;

            @SerializedName("nam")
            String title;
        }

        public static class PageDto {

            @SerializedName("siz")
            String size;

            @SerializedName("pos")
            String position;

            @SerializedName("nod")
            NodeDto[] nodeDtos;

            public static class NodeDto {
                @SerializedName("nod")
                short node;

                @SerializedName("sid")
                String serviceId;

                @SerializedName("siz")
                String size;

                @SerializedName("sta")
                String status;

                @SerializedName("pos")
                String position;

                @SerializedName("down")
                NavigationDto down;

                @SerializedName("left")
                NavigationDto left;

                @SerializedName("right")
                NavigationDto right;

                @SerializedName("up")
                NavigationDto up;

                @SerializedName("audMap")
                AudioMap audioMap;

                public static class NavigationDto {
                    @SerializedName("num")
                    short node;
                }

                public static class AudioMap {
                    @SerializedName("pid")
                    String privateId;

                    @SerializedName("lang")
                    String language;
                }
            }

        }
    }
}
