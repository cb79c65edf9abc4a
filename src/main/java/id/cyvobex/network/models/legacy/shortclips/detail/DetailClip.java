/*
 * Holds the detail view of a short clip as Gson reads it from JSON, including its seasons,
 * category data, credits and trailer path. Most identifiers and number-like values such as year,
 * rating and durationMinute are kept as strings, while viewsCount is an int that reads as 0 when
 * absent. The two show flags are stored as the raw strings Gson receives and are exposed as
 * Booleans: the getters compare against ShowStatus.YES and the setters write ShowStatus.YES or
 * ShowStatus.NO, so a value set here reads back unchanged. The class is not Parcelable.
 */
package id.cyvobex.network.models.legacy.shortclips.detail;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.ContentType;
import id.cyvobex.network.models.legacy.ShowStatus;

import java.util.List;

public class DetailClip{

	@SerializedName("thumb_url")
	private String thumbUrl;

	/**
	 * Null when the JSON has no seasons key; Gson builds the list from each season object.
	 */
	@SerializedName("seasons")
	private List<Seasons> seasons;

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("year")
	private String year;

	@SerializedName("views_count")
	private int viewsCount;

	@SerializedName("content_core_id")
	private String contentCoreId;

	@SerializedName("director")
	private String director;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("rating")
	private String rating;

	@SerializedName("subcategory_name")
	private String subcategoryName;

	@SerializedName("duration_minute")
	private String durationMinute;

	@SerializedName("synopsis")
	private String synopsis;

	@SerializedName("title")
	private String title;

	/**
	 * Gson maps the JSON value onto a ContentType constant.
	 */
	@SerializedName("type")
	private ContentType type;

	@SerializedName("actor")
	private String actor;

	/**
	 * subcategoryId, categoryId and id are strings here, unlike the int ids in Clip, so comparing
	 * them with Clip ids needs a conversion.
	 */
	@SerializedName("subcategory_id")
	private String subcategoryId;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("id")
	private String id;

	@SerializedName("tag")
	private String tag;

	@SerializedName("path_trailer")
	private String pathTrailer;

	/**
	 * Kept as a string so the JSON value can be compared against ShowStatus.YES directly; it is
	 * read through getShowViewsCount, never returned raw.
	 */
	@SerializedName("show_views_count")
	private String showViewsCount;

	@SerializedName("show_likes_count")
	private String showLikesCount;

	/**
	 * True only when the stored string equals ShowStatus.YES.toString(); false when
	 * show_likes_count was absent from the JSON and never set.
	 */
	public Boolean getShowLikesCount() {
		return ShowStatus.YES.toString().equals(showLikesCount);
	}

	/**
	 * Same rule as getShowLikesCount, for show_views_count.
	 */
	public Boolean getShowViewsCount() {
		return ShowStatus.YES.toString().equals(showViewsCount);
	}

	/**
	 * Stores the string form of the matching ShowStatus so getShowViewsCount returns the same
	 * value afterwards; a null argument throws NullPointerException when it is unboxed.
	 */
	public void setShowViewsCount(Boolean showViewsCount) {
		this.showViewsCount = showViewsCount ? ShowStatus.YES.toString() : ShowStatus.NO.toString();
	}

	/**
	 * Same mapping as setShowViewsCount, for show_likes_count.
	 */
	public void setShowLikesCount(Boolean showLikesCount) {
		this.showLikesCount = showLikesCount ? ShowStatus.YES.toString() : ShowStatus.NO.toString();
	}

	public int getViewsCount() {
		return viewsCount;
	}

	public DetailClip() {}

	public void setThumbUrl(String thumbUrl){
		this.thumbUrl = thumbUrl;
	}

	public String getThumbUrl(){
		return thumbUrl;
	}

	public void setSeasons(List<Seasons> seasons){
		this.seasons = seasons;
	}

	public List<Seasons> getSeasons(){
		return seasons;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setContentCoreId(String contentCoreId){
		this.contentCoreId = contentCoreId;
	}

	public String getContentCoreId(){
		return contentCoreId;
	}

	public void setDirector(String director){
		this.director = director;
	}

	public String getDirector(){
		return director;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public void setRating(String rating){
		this.rating = rating;
	}

	public String getRating(){
		return rating;
	}

	public void setSubcategoryName(String subcategoryName){
		this.subcategoryName = subcategoryName;
	}

	public String getSubcategoryName(){
		return subcategoryName;
	}

	public void setDurationMinute(String durationMinute){
		this.durationMinute = durationMinute;
	}

	public String getDurationMinute(){
		return durationMinute;
	}

	public void setSynopsis(String synopsis){
		this.synopsis = synopsis;
	}

	public String getSynopsis(){
		return synopsis;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public ContentType getType(){
		return type;
	}

	public void setType(ContentType type){
		this.type = type;
	}

	public void setActor(String actor){
		this.actor = actor;
	}

	public String getActor(){
		return actor;
	}

	public void setSubcategoryId(String subcategoryId){
		this.subcategoryId = subcategoryId;
	}

	public String getSubcategoryId(){
		return subcategoryId;
	}

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setTag(String tag){
		this.tag = tag;
	}

	public String getTag(){
		return tag;
	}

	public void setPathTrailer(String pathTrailer){
		this.pathTrailer = pathTrailer;
	}

	public String getPathTrailer(){
		return pathTrailer;
	}

	public void setViewsCount(int viewsCount){
		this.viewsCount = viewsCount;
	}



	/**
	 * Prints the JSON-keyed fields for debugging; viewsCount and both show flags are left out of
	 * the string.
	 */
	@Override
 	public String toString(){
		return 
			"DetailClip{" + 
			"thumb_url = '" + thumbUrl + '\'' + 
			",seasons = '" + seasons + '\'' + 
			",category_name = '" + categoryName + '\'' + 
			",year = '" + year + '\'' +
			",content_core_id = '" + contentCoreId + '\'' + 
			",director = '" + director + '\'' + 
			",image_url = '" + imageUrl + '\'' + 
			",rating = '" + rating + '\'' + 
			",subcategory_name = '" + subcategoryName + '\'' + 
			",duration_minute = '" + durationMinute + '\'' + 
			",synopsis = '" + synopsis + '\'' + 
			",title = '" + title + '\'' + 
			",type = '" + type + '\'' + 
			",actor = '" + actor + '\'' + 
			",subcategory_id = '" + subcategoryId + '\'' + 
			",category_id = '" + categoryId + '\'' + 
			",id = '" + id + '\'' + 
			",tag = '" + tag + '\'' + 
			",path_trailer = '" + pathTrailer + '\'' + 
			"}";
		}
}
