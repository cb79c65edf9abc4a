/*
 * Hosts a three-tab promo screen. onCreate inflates the binding, builds the pager through
 * setupPage, sets up the toolbar, and then selects the tab given by the "index" extra.
 */
package com.talletia.iptvclient.android.idmnc.ui.promo

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPromoBinding
import id.cyvobex.network.models.legacy.UserProfile

class PromoActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityPromoBinding
    private lateinit var pageAdapter: PromoPageAdapter
    private lateinit var userProfile: UserProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null only when there is no intent; a missing extra gives 0, the first tab.
        val indexPage = intent?.getIntExtra("index", 0)
        userProfile = UserProfile()

        setupPage()
        setupToolbar()

        // This must run after setupPage, because tabs exist only once setupWithViewPager has
        // filled the layout; an index outside 0..2 gets a null tab and nothing is selected.
        indexPage?.let {
            binding.tabLayout.getTabAt(it)?.select()
        }
    }

    private fun setupPage() {
        pageAdapter = PromoPageAdapter(userSession, this, authSession, supportFragmentManager)
        binding.promoViewPager.adapter = pageAdapter
        binding.tabLayout.setupWithViewPager(binding.promoViewPager)
    }

    private fun setupToolbar() {
        // The toolbar is looked up by id, while the title goes through the binding; if the id is
        // absent, the safe call leaves no back handler.
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        binding.toolbar.tvTitleToolbar.text = "Promo"
        setSupportActionBar(toolbar)
        // The built-in title is hidden so only the binding's text view shows "Promo".
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onRefreshTokenSuccess() {
        // doNothing
    }

}
