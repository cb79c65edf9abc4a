/*
 * Holds one short-clip item as Gson reads it from JSON; fields are filled after the no-arg
 * constructor, and keys absent from the JSON leave the strings and bundle null and the int fields
 * at 0. Unlike Homepage it is not Parcelable, and its toString prints every field under its JSON
 * key name.
 */
package id.cyvobex.network.models.legacy.shortclips.clip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Clip {

	@SerializedName("badge")
	private String badge;

	@SerializedName("subcategory_id")
	private int subcategoryId;

	@SerializedName("big_poster")
	private String bigPoster;

	@SerializedName("category_id")
	private int categoryId;

	@SerializedName("image_url")
	private String imageUrl;

	/**
	 * id, categoryId and subcategoryId are ints here, so a missing key reads as 0, which cannot be
	 * told apart from a real 0.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("category")
	private String category;

	@SerializedName("subcategory")
	private String subcategory;

	@SerializedName("title")
	private String title;

	@SerializedName("type")
	private String type;

	/**
	 * Stays null, not empty, when the JSON has no bundle key, so callers iterating it need a null
	 * check.
	 */
	@SerializedName("bundle")
	private List<Integer> bundle;

	public Clip() {
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getBadge() {
		return badge;
	}

	public void setSubcategoryId(int subcategoryId) {
		this.subcategoryId = subcategoryId;
	}

	public int getSubcategoryId() {
		return subcategoryId;
	}

	public void setBigPoster(String bigPoster) {
		this.bigPoster = bigPoster;
	}

	public String getBigPoster() {
		return bigPoster;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setBundle(List<Integer> bundle) {
		this.bundle = bundle;
	}

	public List<Integer> getBundle() {
		return bundle;
	}

	/**
	 * Builds a debug string; null fields print as null and bundle uses List.toString, such as [1,
	 * 2].
	 */
	@Override
	public String toString() {
		return
				"Clip{" +
						"badge = '" + badge + '\'' +
						",subcategory_id = '" + subcategoryId + '\'' +
						",big_poster = '" + bigPoster + '\'' +
						",category_id = '" + categoryId + '\'' +
						",image_url = '" + imageUrl + '\'' +
						",id = '" + id + '\'' +
						",category = '" + category + '\'' +
						",subcategory = '" + subcategory + '\'' +
						",title = '" + title + '\'' +
						",type = '" + type + '\'' +
						",bundle = '" + bundle + '\'' +
						"}";
	}
}
