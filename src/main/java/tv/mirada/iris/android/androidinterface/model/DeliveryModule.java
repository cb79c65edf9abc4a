package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * Returns null for null content, but an empty list when the content has no deliveries.
 */
@Deprecated
public class DeliveryModule {

    /**
     * Extracts the deliveries of the given content that are VODProgramme instances.
     *
     * @param content the content whose deliveries are inspected
     * @return null when content is null, otherwise a list of the VODProgramme deliveries
     * (empty when there are none)
     */
    public static ArrayList extractVodProgrammes(Content content) {
        ArrayList vodProgrammes = new ArrayList();

        if (content == null)
            return null;
        if (!CollectionUtils.isEmpty(content.deliveries)) {
            // Elements that are not ContentDelivery make the loop throw ClassCastException.
            for (ContentDelivery delivery : (ArrayList<ContentDelivery>) content.deliveries) {
                if (delivery instanceof VODProgramme)
                    vodProgrammes.add((VODProgramme) delivery);
            }
        }
        return vodProgrammes;
    }
}
