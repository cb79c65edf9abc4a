package com.pritanor.android.smartechpush.notification.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stand-in for the Smartech push SDK's rating button model (the SDK is not served): SMTRatingData
 * only keeps a parcelable list of these.
 */
@Parcelize
class SMTRatingButtonData : Parcelable
