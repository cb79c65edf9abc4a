package com.talletia.iptvclient.android.idmnc.ui.search

import android.os.Bundle

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySearchFragmentBinding

/**
 * Search screen opened from the search icons of home, sport, e-book, channel list and my library:
 * it only hosts SearchFragment, which sets this activity's action bar from its own toolbar.
 */
class SearchFragmentActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivitySearchFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, SearchFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onRefreshTokenSuccess() {

    }
}
