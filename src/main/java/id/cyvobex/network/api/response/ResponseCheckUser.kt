package id.cyvobex.network.api.response

/**
 * Answer of the download user check; only its status matters to the callers.
 */
class ResponseCheckUser : WrapperResponseStatus()
