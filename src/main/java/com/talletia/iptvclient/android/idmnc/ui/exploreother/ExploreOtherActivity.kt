/*
 * Shows a two-tab screen with a custom toolbar. onCreate inflates the view binding and sets it as
 * content, then attaches the pager adapter, whose page titles fill the TabLayout. It then sets the
 * toolbar title and wires back navigation.
 */
package com.talletia.iptvclient.android.idmnc.ui.exploreother

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivityExploreOtherBinding

class ExploreOtherActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityExploreOtherBinding
    private lateinit var pageAdapter: ExploreOtherPageAdapter

    override fun onRefreshTokenSuccess() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExploreOtherBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setupPage()
        setupToolbar()
    }

    private fun setupPage() {
        pageAdapter = ExploreOtherPageAdapter(this, supportFragmentManager)
        binding.exploreOtherViewPager.adapter = pageAdapter
        binding.tabLayout.setupWithViewPager(binding.exploreOtherViewPager)
    }

    private fun setupToolbar() {
        // The toolbar is looked up in the content view, so this must run after setContentView. The
        // title text goes through the binding's included toolbar instead.
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.toolbar.tvTitleToolbar.text = getString(R.string.title_explore_more)

        setSupportActionBar(toolbar)
        // Hides the action bar's own title so that only the custom title text view shows.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The navigation icon acts as a back press.
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

}
