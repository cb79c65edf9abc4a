package tv.mirada.iris.android.bootstrap.comms.bootstrap

import tv.mirada.iris.android.bootstrap.comms.HeadersInterceptor

class HeaderInterceptorBootstrapDataListener:
    HeadersInterceptor.HeadersInterceptorListener {
    /**
     * A null value fails the non-null assertion before the name is checked. Empty values are
     * ignored.
     */
    override fun onHeader(name: String, value: String?) {
        if (value!!.length>0) {
            if(name == "SDP-REGION") throw NullPointerException()
            if(name == "SDP-ENABLED-MODE") throw NullPointerException()
        }
    }
}
