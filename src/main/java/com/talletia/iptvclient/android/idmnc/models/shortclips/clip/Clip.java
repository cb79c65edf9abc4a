/*
 * Gson model for one clip entry: each field is filled from the JSON key named in its
 * SerializedName annotation, and the getters and setters read and replace those fields directly
 * with no checks. Numeric ids are ints, so a missing key leaves 0, while missing strings and the
 * bundle list stay null.
 */
package com.talletia.iptvclient.android.idmnc.models.shortclips.clip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Clip{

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
	 * The setter and getter share this same list reference, so changes made through either are
	 * seen by every holder of it.
	 */
	@SerializedName("bundle")
	private List<Integer> bundle;

	public void setBadge(String badge){
		this.badge = badge;
	}

	public String getBadge(){
		return badge;
	}

	public void setSubcategoryId(int subcategoryId){
		this.subcategoryId = subcategoryId;
	}

	public int getSubcategoryId(){
		return subcategoryId;
	}

	public void setBigPoster(String bigPoster){
		this.bigPoster = bigPoster;
	}

	public String getBigPoster(){
		return bigPoster;
	}

	public void setCategoryId(int categoryId){
		this.categoryId = categoryId;
	}

	public int getCategoryId(){
		return categoryId;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return category;
	}

	public void setSubcategory(String subcategory){
		this.subcategory = subcategory;
	}

	public String getSubcategory(){
		return subcategory;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setBundle(List<Integer> bundle){
		this.bundle = bundle;
	}

	public List<Integer> getBundle(){
		return bundle;
	}

	/**
	 * Labels each value with its JSON key rather than the field name and quotes every value,
	 * numbers and the list included; for example id 7 and a null title print as id = '7' and title
	 * = 'null'.
	 */
	@Override
 	public String toString(){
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
