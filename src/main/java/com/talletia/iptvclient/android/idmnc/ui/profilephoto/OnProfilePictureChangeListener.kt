/*
 * Callback that carries the outcome of a profile-picture change and a user-facing message.
 */
package com.talletia.iptvclient.android.idmnc.ui.profilephoto

interface OnProfilePictureChangeListener {
    fun onProfilePictureChanged(isSuccess: Boolean, msg: String)
}
