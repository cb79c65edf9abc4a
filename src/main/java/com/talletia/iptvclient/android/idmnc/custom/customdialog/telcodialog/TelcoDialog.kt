/*
 * Shows a bottom sheet listing Operator entries and reports the one tapped. newInstace puts the
 * list in the arguments Bundle and the listener in the constructor. onViewCreated reads the list
 * back, initView wires the close icon, and setupView builds an OperatorListAdapter. The adapter's
 * item callback forwards the choice to the listener and dismisses the sheet.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.telcodialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.payment.OperatorListAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentTelcoDialogBinding
import id.cyvobex.network.api.response.Operator

class TelcoDialog(
    private val listener: OnTelcoSelectedListener
) : BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_OPERATOR_DATA = "OPERATOR_DATA"

        /**
         * The list may be null; putParcelableArrayList stores it as given under ARG_OPERATOR_DATA.
         */
        fun newInstace(data: ArrayList<Operator>?, listener: OnTelcoSelectedListener): TelcoDialog {
            val args = Bundle()
            val fragment = TelcoDialog(listener)
            args.putParcelableArrayList(ARG_OPERATOR_DATA, data)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentTelcoDialogBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var data: ArrayList<Operator>? = null
    private lateinit var ivCloseDialog: ImageView
    private lateinit var recycleOperator: RecyclerView
    private lateinit var operatorListAdapter: OperatorListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTelcoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.arguments?.let {
            data = it.getParcelableArrayList(ARG_OPERATOR_DATA)
        }

        // initView must run before setupView, because setupView uses recycleOperator, which
        // initView assigns from the binding.
        initView()
        setupView()
    }

    private fun initView() {
        recycleOperator = binding.recycleOperator
        ivCloseDialog = binding.ivCloseDialog

        ivCloseDialog.setOnClickListener {
            dismiss()
        }
    }

    private fun setupView() {
        // This needs data to have been set from the arguments; the click lambda passes the
        // selected Operator to the listener before the dialog closes.
        operatorListAdapter = OperatorListAdapter(data!!) {
            listener.onTelcoSelected(it)
            dismiss()
        }

        recycleOperator.apply {
            // Rows are split by vertical dividers and stacked in a single vertical list by the
            // LinearLayoutManager.
            setHasFixedSize(true)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )

            layoutManager = LinearLayoutManager(context)

            adapter = operatorListAdapter
        }
    }
}
