/*
 * Immutable set of options for a what's-on listing request: a free-text query, paging limit and
 * offset, a category, a date window, a region and three inclusion flags. The nested Builder holds
 * the same mutable fields except region and includeRecordings. It has no methods, so callers copy
 * its values into the constructor themselves.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.util.Date;

import tv.mirada.iris.android.androidinterface.model.Category;

public class WhatsOnRequestParams {
    /**
     * Every field is public and starts as null or false, so unset values reach the constructor
     * unchanged.
     */
    public  static class Builder {
        public String query;
        /**
         * limit and offset are boxed, so null is a possible value and is distinct from zero.
         */
        public Integer limit;
        public Integer offset;
        public Category category;
        public Date startDate;
        public Date endDate;

        public boolean includeAdult;
        public boolean includeUnavailable;
    }

    public final String query;
    public final Integer limit;
    public final Integer offset;
    public final Category category;
    public final Date startDate;
    public final Date endDate;

    public final String region;
    public final boolean includeAdult;
    public final boolean includeUnavailable;
    public final boolean includeRecordings;

    /**
     * Each argument is stored as given. The Date objects are kept by reference, so later changes
     * to a passed Date show through in startDate or endDate.
     */
    public WhatsOnRequestParams(
                                String query,
                                Integer limit,
                                Integer offset,
                                Category category,
                                Date startDate,
                                Date endDate,

                                String region,
                                boolean includeAdult,
                                boolean includeUnavailable,
                                boolean includeRecordings) {
        this.query = query;
        this.limit = limit;
        this.offset = offset;
        this.category = category;
        this.startDate = startDate;
        this.endDate = endDate;
        this.region = region;
        this.includeAdult = includeAdult;
        this.includeUnavailable = includeUnavailable;
        this.includeRecordings = includeRecordings;
    }
}
