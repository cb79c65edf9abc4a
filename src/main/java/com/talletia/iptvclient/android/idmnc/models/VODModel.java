/*
 * Builds Poster-shaped entries from three source types by copying only the id, image URL, type and
 * badge. Every other inherited field keeps Poster's default, such as an empty title and an empty
 * bundle list. The static convert methods turn a source array into a list of VODModel, one per
 * element, in the same order.
 */
package com.talletia.iptvclient.android.idmnc.models;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class VODModel extends Poster {
    /**
     * Plain string constants for content type values; nothing in this class compares the type
     * against them.
     */
    public static final String TYPE_SERIES = "Series";
    public static final String TYPE_MOVIE = "Movies";
    public static final String TYPE_CLIPS = "Clips";

    public static final String TYPE_CLIPS_PLAYLIST = "ClipsPlaylist";

    public static final String TYPE_CHANNEL = "Channel";

    public VODModel(Poster recommendation) {
        this.id = recommendation.getId();
        this.imageUrl = recommendation.getImageUrl();
        this.type = recommendation.getType();
        this.badge = recommendation.getBadge();
    }

    /**
     * Theme exposes its image URL through getImgUrl(), which fills the same imageUrl field as the
     * other constructors.
     */
    public VODModel(Theme theme) {
        this.id = theme.getId();
        this.imageUrl = theme.getImgUrl();
        this.type = theme.getType();
        this.badge = theme.getBadge();
    }

    public VODModel(FilmCategory filmCategory) {
        this.id = filmCategory.getId();
        this.imageUrl = filmCategory.getImageUrl();
        this.type = filmCategory.getType();
        this.badge = filmCategory.getBadge();
    }

    /**
     * An empty array gives an empty list, and a null array throws NullPointerException when the
     * loop starts.
     */
    public static ArrayList<VODModel> convertRecommendation(@NonNull Recommendation[] recommendations) {
        ArrayList<VODModel> list = new ArrayList<>();

        for (Recommendation recommendation : recommendations) {
            list.add(new VODModel(recommendation));
        }

        return list;
    }

    public static ArrayList<VODModel> convertTheme(@NonNull Theme[] themes) {
        ArrayList<VODModel> list = new ArrayList<>();

        for (Theme theme : themes) {
            list.add(new VODModel(theme));
        }

        return list;
    }

    public static ArrayList<VODModel> convertFilmCategory(@NonNull FilmCategory[] filmCategories) {
        ArrayList<VODModel> list = new ArrayList<>();

        for (FilmCategory filmCategory : filmCategories) {
            list.add(new VODModel(filmCategory));
        }

        return list;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Prints only id, imageUrl and type, leaving out badge and every other inherited field.
     */
    @Override
    public String toString() {
        return "VODModel{" +
                "id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
