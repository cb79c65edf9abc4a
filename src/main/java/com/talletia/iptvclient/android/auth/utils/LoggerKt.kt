package com.talletia.iptvclient.android.auth.utils
