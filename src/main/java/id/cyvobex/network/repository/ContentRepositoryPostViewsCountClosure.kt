/*
 * Callback for a view-count post, adding nothing to BaseCallback's handling.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.base.BaseCallback

class ContentRepositoryPostViewsCountClosure : BaseCallback<WrapperResponseStatus>()
