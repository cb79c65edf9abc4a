/*
 * Custom FrameLayout that inflates a circular badge layout and fills its text view with uppercase
 * initials or the leading characters of a string.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.helpers.text.TextUtils
import java.util.Locale

class ProfileBadgeSelfCareNew : FrameLayout {
    var txtProfileCircle: TextView? = null
    var frameTextCircleSelfcare: ConstraintLayout? = null
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    /**
     * Both constructors call this, so txtProfileCircle and frameTextCircleSelfcare are set before
     * any setCharText call.
     */
    private fun init() {
        inflate(context, R.layout.widget_text_circle_selfcare, this)
        frameTextCircleSelfcare = findViewById(R.id.frameTextCircleSelfcare)
        txtProfileCircle = findViewById(R.id.txtProfileCircleSelfcare)
    }

    /**
     * Shows the first totalChar characters in uppercase: for "anna" with totalChar 2 the badge
     * shows "AN". Null text, or text of totalChar characters or fewer, leaves the badge unchanged.
     */
    fun setCharText(text: String?, totalChar: Int) {
        if (text == null) return
        if (text.isNotEmpty() && text.length > totalChar) {
            txtProfileCircle!!.text = text.substring(0, totalChar).uppercase(Locale.getDefault())
        }
    }

    /**
     * Double spaces are collapsed first, then the first letters of the first two words are used:
     * "john  smith" gives "JS", and a single word "anna" gives "A".
     */
    fun setCharText(text: String?) {
        text?.let {
            val newText = TextUtils.filterDoubleBlankSpace(text)
            val split = newText.split(" ")
            if (split.size > 1) {
                val firstChar = split[0].substring(0, 1)
                val secondChar = split[1].substring(0, 1)
                txtProfileCircle!!.text = firstChar.plus(secondChar).uppercase(Locale.getDefault())
            } else {
                txtProfileCircle!!.text = text.substring(0, 1).uppercase(Locale.getDefault())
            }
        }
    }
}
