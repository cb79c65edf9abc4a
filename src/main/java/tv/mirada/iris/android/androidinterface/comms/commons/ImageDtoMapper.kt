/*
 * Converts a deserialized ImageDto into the Images model. The caller supplies the URL base and
 * image path, and the DTO supplies its directory and per-category counts. mapToImagesFor reads
 * these two values from connection settings and delegates to mapToImages. Each category's
 * ImageSizeDto becomes an ImageCountBySize.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import tv.mirada.iris.android.androidinterface.model.ImageCountBySize
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings

fun ImageDto.mapToImages(urlBase: String, imagePath: String): Images =
        this.let { imageDto ->
            Images(
                    urlBase,
                    imagePath,
                    imageDto.basePath,
                    imageDto.imgCount?.posters?.let {
                        // A missing size count becomes 0. For example, posters {s:3, m:null, l:2,
                        // xl:null} give ImageCountBySize(3, 0, 2, 0). A missing category is passed
                        // on as null.
                        ImageCountBySize(it.s ?: 0,
                                it.m ?: 0,
                                it.l ?: 0,
                                it.xl ?: 0)
                    },
                    imageDto.imgCount?.snapshots?.let {
                        ImageCountBySize(it.s ?: 0,
                                it.m ?: 0,
                                it.l ?: 0,
                                it.xl ?: 0)
                    },
                    imageDto.imgCount?.backgrounds?.let {
                        ImageCountBySize(it.s ?: 0,
                                it.m ?: 0,
                                it.l ?: 0,
                                it.xl ?: 0)
                    },
                    imageDto.imgCount?.logos?.let {
                        ImageCountBySize(it.s ?: 0,
                                it.m ?: 0,
                                it.l ?: 0,
                                it.xl ?: 0)
                    }
            )
        }

/**
 * A null baseUrl or imagePath in the settings is passed on as an empty string instead of null.
 */
fun ImageDto.mapToImagesFor(connectionSettings: PlatformConnectionSettings): Images =
        this.mapToImages(
                urlBase = connectionSettings.baseUrl.orEmpty(),
                imagePath = connectionSettings.imagePath.orEmpty()
        )
