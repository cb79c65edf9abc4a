package com.pritanor.android.smartechpush.notification.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stand-in for the Smartech push SDK's notification timer model (the SDK is not served):
 * SMTUiData only carries it as a parcelable value.
 */
@Parcelize
class SMTTimerData : Parcelable
