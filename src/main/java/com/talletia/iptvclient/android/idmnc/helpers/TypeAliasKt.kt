package com.talletia.iptvclient.android.idmnc.helpers
