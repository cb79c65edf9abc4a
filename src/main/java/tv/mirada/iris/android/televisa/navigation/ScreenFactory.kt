/*
 * Builds screens by placing a content fragment inside a frame fragment. Each wrap or create method
 * builds the frame and stores the content in contentFragment. Only when the frame already reports
 * isInLayout does it also put the content into the frame's placeholder container through the
 * frame's child fragment manager. The extended info, recording and option list creators first
 * build their content fragment with its arguments. They then hand it to wrapInMainFrame or
 * createSecondaryScreen.
 */
package tv.mirada.iris.android.televisa.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.android.televisa.framescreens.view.MyContentFrameScreenFragment
import tv.mirada.iris.android.televisa.framescreens.view.SecondaryFrameScreenFragment
import tv.mirada.iris.android.televisa.pvr.NewRecordingFragment
import tv.mirada.iris.android.televisa.pvr.contract.MyContentContract
import tv.mirada.iris.assembler.MainFrameScreenAssembler
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoDenseFragment
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoLightFragment
import tv.mirada.iris.screens.filters.OptionListSelectorDialogFragment
import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * Used for creating all global screens.
 */
object ScreenFactory {

    /**
     * Creates the main frame fragment with the extended info page inside.
     *
     * @param bundle arguments for the extended info fragment.
     */
    fun createExtendedInfoScreen(bundle: Bundle): MainFrameScreenFragment {
        // The light extended info page is chosen only when the capability enables it; otherwise
        // the dense variant is used.
        val fragment: Fragment = if (CapabilityDecisions.getDefault().extendedInfoLightEnabled) {
            // Both variants take the bundle as plain arguments.
            ExtendedInfoLightFragment().apply {
                // Whichever variant is chosen, the bundle is passed through as is.
                arguments = bundle
            }
        } else {
            ExtendedInfoDenseFragment().apply {
                arguments = bundle
            }
        }
        // No section type is passed and the back stack flag stays false.
        return wrapInMainFrame(content = fragment)
    }

    /**
     * Wraps passed  fragment to the main frames screen.
     *
     * @param content content to wrap.
     * @param sectionType optional section type to pass on.
     * @param backStackEnabled passed on to the frame assembler.
     */
    fun wrapInMainFrame(
        content: Fragment,
        sectionType: ElementsSection.Type? = null,
        backStackEnabled: Boolean = false
    ): MainFrameScreenFragment {
        // The frame comes from the assembler, which receives the section type and back stack flag.
        val frameFragment = MainFrameScreenAssembler(sectionType, backStackEnabled).createFragment()
        frameFragment.contentFragment = content
        // A frame that doesn't report isInLayout only keeps the content in contentFragment, and no
        // transaction is made here.
        if (frameFragment.isInLayout && frameFragment.contentFragment != null) {
            // commit schedules the transaction instead of running it immediately.
            frameFragment.childFragmentManager.beginTransaction().apply {
                // replace removes whatever fragment already sits in the placeholder, so wrapping
                // again swaps the content instead of stacking it.
                replace(
                    R.id.base_screen_content_placeholder,
                    frameFragment.contentFragment!!
                )
            }.commit()
        }
        return frameFragment
    }

    /**
     * Wraps content in a My Content frame. The content must implement MyContentContract.listenUp,
     * or the cast below throws ClassCastException.
     */
    fun createMyContentScreen(
        content: Fragment,
        contract: MyContentContract.down?
    ): MyContentFrameScreenFragment {
        val frameFragment = MyContentFrameScreenFragment()
        // A null contract is stored as given.
        frameFragment.contract = contract
        (content as MyContentContract.listenUp).setUpListener(frameFragment)
        // The frame is registered as the content's listener before the content is stored, so that
        // link exists whether or not the transaction below runs.
        frameFragment.contentFragment = content
        if (frameFragment.isInLayout && frameFragment.contentFragment != null) {
            frameFragment.childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.base_screen_content_placeholder,
                    frameFragment.contentFragment!!
                )
            }.commit()
        }
        return frameFragment
    }

    /**
     * Wraps passed  fragment to the secondary screen.
     *
     * @param content content to wrap.
     */
    fun createSecondaryScreen(content: Fragment, title: String): SecondaryFrameScreenFragment {
        // Unlike the main frame, the secondary frame is built directly, with no assembler.
        val frameFragment = SecondaryFrameScreenFragment()
        frameFragment.title = title
        frameFragment.contentFragment = content
        if (frameFragment.isInLayout && frameFragment.contentFragment != null) {
            frameFragment.childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.base_screen_content_placeholder,
                    frameFragment.contentFragment!!
                )
            }.commit()
        }
        return frameFragment
    }

    /**
     * Opens NewRecordingFragment for an existing recording inside a secondary frame with the given
     * title.
     */
    fun createRecordingScreen(
        recording: RecordingEntity,
        title: String
    ): SecondaryFrameScreenFragment {
        val content = NewRecordingFragment()
        content.arguments = Bundle().apply {
            // The recording's device id and recording id go into the arguments under these keys.
            putString("pvr-device-id", recording.deviceId)
            putLong("update-recording-id", recording.recordingId)
        }
        // Besides its ids in the bundle, the entity itself is also set on the fragment.
        content.existingRecording = recording
        return createSecondaryScreen(content, title)
    }

    /**
     * Lets Java callers use ScreenFactory.createOptionListScreen directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun createOptionListScreen(
        options: ArrayList<String>,
        selectedOption: String,
        title: String,
        listener: OptionListSelectorDialogFragment.OnOptionClicked
    ): SecondaryFrameScreenFragment {
        val optionList = OptionListSelectorDialogFragment().apply {
            arguments = Bundle().apply {
                // Options and the preselected value travel in the arguments bundle, while the
                // click listener is attached separately through its setter.
                putStringArrayList("ARG_OPTIONS", options)
                putString("ARG_SELECTED_OPTION", selectedOption)
            }
        }.also { it.setOptionClickedListener(listener) }
        return createSecondaryScreen(optionList, title)
    }
}
