package tv.mirada.iris.android.androidinterface.model

/**
 * The segmentation data of the current user.
 */
data class SegmentationData(
    /**
     * Identifier of the server version of these segments
     */
    val version: Long,

    /**
     * The unique identifier of the active profile
     */
    val profileId: String?,

    /**
     * Associates an unique application id (page id) with a list of segment ids
     */
    val segmentsForPageIds: Map<*, *>,

    /**
     * Associates an unique URI with a list of segment ids
     */
    val segmentsForUris: Map<*, *>,

    /**
     * Segmentation variables for the current user
     */
    val segmentsForVariables: Map<*, *>


)
