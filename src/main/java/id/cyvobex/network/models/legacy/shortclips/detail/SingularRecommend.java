/*
 * Holds one recommended item as Gson reads it from JSON, with ids and viewsCount as ints alongside
 * posters, title and bundle ids. The show_views_count and show_likes_count strings have no setters
 * and are exposed only as Booleans that compare them against ShowStatus.YES. It is not Parcelable,
 * and its toString leaves out both show flags.
 */
package id.cyvobex.network.models.legacy.shortclips.detail;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.ShowStatus;

import java.util.List;

public class SingularRecommend {

	@SerializedName("subcategory_id")
	private int subcategoryId;

	@SerializedName("big_poster")
	private String bigPoster;

	@SerializedName("id_content")
	private int idContent;

	@SerializedName("id_content_core")
	private int idContentCore;

	@SerializedName("thumb_poster")
	private String thumbPoster;

	@SerializedName("views_count")
	private int viewsCount;

	@SerializedName("title")
	private String title;

	/**
	 * Null when the JSON has no bundle key.
	 */
	@SerializedName("bundle")
	private List<Integer> bundle;

	@SerializedName("show_views_count")
	private String showViewsCount;

	@SerializedName("show_likes_count")
	private String showLikesCount;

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

	public void setIdContent(int idContent){
		this.idContent = idContent;
	}

	public int getIdContent(){
		return idContent;
	}

	public void setIdContentCore(int idContentCore){
		this.idContentCore = idContentCore;
	}

	public int getIdContentCore(){
		return idContentCore;
	}

	public void setThumbPoster(String thumbPoster){
		this.thumbPoster = thumbPoster;
	}

	public String getThumbPoster(){
		return thumbPoster;
	}

	public void setViewsCount(int viewsCount){
		this.viewsCount = viewsCount;
	}

	public int getViewsCount(){
		return viewsCount;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setBundle(List<Integer> bundle){
		this.bundle = bundle;
	}

	public List<Integer> getBundle(){
		return bundle;
	}

	/**
	 * Calls equals on the field itself, so it throws NullPointerException when show_likes_count
	 * was absent from the JSON; DetailClip's version returns false in that case instead.
	 */
	public Boolean getShowLikesCount() {
		return showLikesCount.equals(ShowStatus.YES.toString());
	}

	/**
	 * Same comparison for show_views_count, with the same NullPointerException when the key is
	 * absent.
	 */
	public Boolean getShowViewsCount() {
		return showViewsCount.equals(ShowStatus.YES.toString());
	}


	@Override
 	public String toString(){
		return 
			"SingularRecommend{" + 
			"subcategory_id = '" + subcategoryId + '\'' + 
			",big_poster = '" + bigPoster + '\'' + 
			",id_content = '" + idContent + '\'' + 
			",id_content_core = '" + idContentCore + '\'' + 
			",thumb_poster = '" + thumbPoster + '\'' + 
			",views_count = '" + viewsCount + '\'' + 
			",title = '" + title + '\'' + 
			",bundle = '" + bundle + '\'' + 
			"}";
		}
}
