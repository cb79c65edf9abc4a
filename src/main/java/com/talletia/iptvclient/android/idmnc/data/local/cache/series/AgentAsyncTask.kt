/*
 * Declares an empty class with no members, constructor logic or behavior.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.series

class AgentAsyncTask
