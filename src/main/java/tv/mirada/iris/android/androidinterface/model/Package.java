/*
 * Mutable holder of a VOD package's catalogue data, filled field by field. Its products and
 * channels lists start empty rather than null.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A commercial package of VOD programmes, with the products that sell it.
 */
public class Package implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String code;
	public String description;
	public Integer position;
	public Integer minAge;
	public Integer duration;
	public Integer rank;
	public List<Product> products = new ArrayList<>();
	public String type;
	public Date startDate;
	public Date endDate;
	/**
	 * Holds VOD programmes, not live channels, despite the field name.
	 */
	public List<VODProgramme> channels = new ArrayList<>();
	public Images images;
}
