package com.talletia.iptvclient.android.idmnc.ui.mylist

import android.os.Bundle

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivityMyListBinding

/**
 * My list screen opened from the more menu: it hosts MyListFragment, which sets this activity's
 * action bar from its own toolbar and backs out through onBackPressed.
 */
class MyListActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityMyListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, MyListFragment())
                .commit()
        }
    }

    override fun onRefreshTokenSuccess() {

    }
}
