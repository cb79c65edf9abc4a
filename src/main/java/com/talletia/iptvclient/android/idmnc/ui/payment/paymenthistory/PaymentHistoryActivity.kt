/*
 * Shows a list of transactions that arrive in the launching intent's extras under "data", and
 * opens a detail screen for any tapped item. onCreate inflates the view binding, copies its views
 * into fields, sets up the toolbar, builds the list, and then reports a "payment_history_loaded"
 * event with the session's user id to Smartech. The list comes only from the intent, and this
 * screen makes no request of its own. If the extra is missing, no adapter is attached and the list
 * stays empty.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.payment.NewPaymentHistoryAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPaymentHistoryBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory.DetailPaymentHistoryActivity

import id.cyvobex.network.api.response.Transaction

import java.lang.ref.WeakReference

class PaymentHistoryActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityPaymentHistoryBinding

    private lateinit var listHistory: List<Transaction>

    private lateinit var progressBar: ProgressBar

    private lateinit var rvTransactionList: RecyclerView

    private lateinit var scenarioView: NegativeScenarioView

    private lateinit var swipeRefresh: SwipeRefreshLayout

    private lateinit var toolbarBinding: DefaultToolbarBinding

    private lateinit var popupMessageView: PopupMessageView

    private lateinit var transactionListAdapter: NewPaymentHistoryAdapter

    /**
     * The order matters. initView must run before setupToolbar and setupRecycleView, because both
     * read lateinit fields that initView assigns, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupToolbar()
        setupRecycleView()
        val map = HashMap<String, Any>()
        map["user_id"] = userSession.userId
        // The tracker gets a WeakReference, so the reference passed here does not by itself keep
        // the activity from being collected.
        Smartech.getInstance(WeakReference(this@PaymentHistoryActivity))
            .trackEvent("payment_history_loaded", map)
    }

    override fun onRetry() {
        TODO("Not yet implemented")
    }

    override fun onRefresh() {
        TODO("Not yet implemented")
    }

    override fun onRefreshTokenSuccess() {
        TODO("Not yet implemented")
    }

    /**
     * Caches the views from binding in fields, so binding must already be assigned, which onCreate
     * does just before calling this.
     */
    private fun initView() {
        rvTransactionList = binding.rvTransactionList
        toolbarBinding = binding.defaultToolbar
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        swipeRefresh = binding.swipeRefresh
        popupMessageView = binding.popupMessageView
        // Tags the popup with a true flag under R.id.evdezo_ignore_view.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
    }

    private fun setupToolbar() {
        // The lookup can return null, which is why the click listener below uses a safe call. The
        // title is shown through tvTitleToolbar, so the action bar's own title is turned off.
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        toolbarBinding.tvTitleToolbar.text = getString(R.string.txt_payment_history)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
        }
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun setupRecycleView() {
        // The progress bar is hidden at once because the data already sits in the intent and
        // nothing loads.
        progressBar.visibility = View.GONE
        val bundle = intent.extras
        // If the extras or the "data" list are absent, this whole block is skipped, so
        // transactionListAdapter stays uninitialized and the RecyclerView gets no adapter or
        // layout manager.
        bundle?.getParcelableArrayList<Transaction>("data")?.let { resultData ->
            transactionListAdapter = NewPaymentHistoryAdapter(resultData) { item ->
                val detailPaymentHistoryActivity =
                    Intent(this@PaymentHistoryActivity, DetailPaymentHistoryActivity::class.java)
                // The tapped Transaction is Parcelable, since it was read with
                // getParcelableArrayList, and it is passed on under the same "data" key.
                detailPaymentHistoryActivity.putExtra("data", item)
                startActivity(detailPaymentHistoryActivity)
            }
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a
            // full relayout.
            rvTransactionList.setHasFixedSize(true)
            rvTransactionList.layoutManager =
                LinearLayoutManager(this@PaymentHistoryActivity)
            rvTransactionList.adapter = transactionListAdapter
        }
    }

}
