package tv.mirada.iris.android.televisa.remoteControl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.talletia.iptvclient.android.idmnc.R

import unnamed.BindingUtils
import unnamed.NewRemoteFragmentLeft
import unnamed.NumPadBinding

class NumPad(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0), View.OnClickListener {
    val binding: NumPadBinding
    private lateinit var mListener : NewRemoteFragmentLeft


    /**
     * Every digit button sends its click here; the listener gets the clicked view and has to tell
     * the digits apart by it.
     */
    override fun onClick(view: View?) {
        // Throws if setNumPadListener has not been called before the first tap, as mListener is
        // lateinit.
        mListener.numPadClick(view)
    }
    fun setNumPadListener(newRemoteFragmentLeft: NewRemoteFragmentLeft) {
        mListener = newRemoteFragmentLeft
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.new_remote_control_numpad, this, false)
        addView(view)

        // Every digit and row view must exist in the layout; a missing one fails in the
        // constructor with the resource name in the message.
        val eight = BindingUtils.findChildViewById(R.id.eight, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.eight)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val first = BindingUtils.findChildViewById(R.id.first, view) as LinearLayout? ?: run {
            val missingId = view.resources.getResourceName(R.id.first)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val five = BindingUtils.findChildViewById(R.id.five, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.five)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val four = BindingUtils.findChildViewById(R.id.four, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.four)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val nine = BindingUtils.findChildViewById(R.id.nine, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.nine)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val root: ConstraintLayout = view as ConstraintLayout

        val one = BindingUtils.findChildViewById(R.id.one, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.one)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val second = BindingUtils.findChildViewById(R.id.second, view) as LinearLayout? ?: run {
            val missingId = view.resources.getResourceName(R.id.second)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val seven = BindingUtils.findChildViewById(R.id.seven, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.seven)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val six = BindingUtils.findChildViewById(R.id.six, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.six)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val third = BindingUtils.findChildViewById(R.id.third, view) as LinearLayout? ?: run {
            val missingId = view.resources.getResourceName(R.id.third)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val three = BindingUtils.findChildViewById(R.id.three, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.three)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val two = BindingUtils.findChildViewById(R.id.two, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.two)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val zero = BindingUtils.findChildViewById(R.id.zero, view) as ImageView? ?: run {
            val missingId = view.resources.getResourceName(R.id.zero)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The row layouts first, second and third are checked for presence but are left out of the
        // binding.
        binding = NumPadBinding(eight, five, four, nine, one, seven, six, three, two, zero)

        isClickable = true

        // All ten digits share this view as their listener, so each tap goes through onClick to
        // the fragment.
        one.setOnClickListener(this)
        two.setOnClickListener(this)
        three.setOnClickListener(this)
        four.setOnClickListener(this)
        five.setOnClickListener(this)
        six.setOnClickListener(this)
        seven.setOnClickListener(this)
        eight.setOnClickListener(this)
        nine.setOnClickListener(this)
        zero.setOnClickListener(this)
    }
}
