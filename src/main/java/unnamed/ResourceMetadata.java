/*
 * Data holder whose three fields carry the FieldName keys res, iccStatus and icc.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ResourceMetadata {
    @FieldName("res")
    public List<ResourceEntry> resources;
    @FieldName("iccStatus")
    Map<String, Integer> iccStatusMap;
    @FieldName("icc")
    Integer iccProfile;

}
