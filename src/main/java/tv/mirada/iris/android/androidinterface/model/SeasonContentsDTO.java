/*
 * Gson target for a season response: the JSON keys "err" and "con" fill the error code and the
 * content list.
 */
package tv.mirada.iris.android.androidinterface.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SeasonContentsDTO {

	@SerializedName("err")
	public int error;

	@SerializedName("con")
	public ArrayList<SeasonContent> contents;

}
