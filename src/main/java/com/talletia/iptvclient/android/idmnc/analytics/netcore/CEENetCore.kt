/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.talletia.iptvclient.android.idmnc.analytics.netcore

class CEENetCore
