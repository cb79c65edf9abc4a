/*
 * Lets the user change the start and end padding of one recording through a small stack of
 * dialogs, then sends the change to the recording repository. onCreateDialog builds a list of
 * ModifyOptionElement rows. Each row's constructor copies the recording's current values into the
 * fragment's working and saved fields. Tapping a row opens showPaddingOptions, which writes a new
 * value from paddingValues into the working fields and refreshes that row. Pressing OK runs
 * UpdateScheduledRecordingTask, which copies the working values onto the recording off the main
 * thread and restores the saved values if the call throws. recording, event, content and
 * targetFragment are read here but not assigned, so they must be set before the dialog is created.
 */
package tv.mirada.iris.android.androidcomponents.recording;

import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Collections;

import tv.mirada.iris.android.androidcomponents.utility.RecordingErrorsHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.service.Service;

public class ModifyRecordingDialogFragment
		extends AppCompatDialogFragment {
	/**
	 * Holds the loading dialog shown while the update runs; the local variable of the same name in
	 * onCreateDialog shadows it.
	 */
	public AlertDialog dialog;
	public Content content;
	public ModifyOptionArrayAdapter optionAdapter;

	public int startPadding;
	public int endPadding;
	/**
	 * Values read from the recording when the rows are built; the task writes them back if the
	 * update throws.
	 */
	public int savedStartPadding;
	public int savedEndPadding;
	public Event event;
	public RecordingEntity recording;
	public Fragment targetFragment;
	/**
	 * Choices offered for both padding directions. They are matched by index to the entries of
	 * R.array.paddingDurations, so the two must keep the same order. A value not found in this
	 * table falls back to index 0.
	 */
	public final int[] paddingValues = {
		0, 
		5 * 60, 
		10 * 60, 
		15 * 60, 
		30 * 60, 
		60 * 60, 
	};
	/**
	 * Padding used when the recording carries no value for a row.
	 */
	public static final int DEFAULT_VALUE = 0;

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		final View layout = inflater.inflate(R.layout.dialog_modify_recording, null);
		ListView optionsList = (ListView) layout.findViewById(R.id.modifyRecordingOptionList);
		ArrayList<ModifyOptionElement> options = new ArrayList<>();

		// The start row is offered only when the recording is not marked deleted soon and its
		// event is known and not live. When the row is hidden, an EventScheduledRecording still
		// has its current start padding copied in, so the update resends it unchanged instead of
		// 0.
		if (!recording.isDeletedSoon() && event != null && !event.isLive()) {
			options.add(new ModifyOptionElement(
				getString(R.string.button_text_recording_padding_start),
				Action.START_PADDING, this));
		} else if (recording instanceof EventScheduledRecording) {
			startPadding = ((EventScheduledRecording) recording).startPadding;
			savedStartPadding = startPadding;
		}
		// The end row is always present; building it sets endPadding and savedEndPadding from the
		// recording.
		options.add(new ModifyOptionElement(
			getString(R.string.button_text_recording_padding_end),
			Action.END_PADDING, this));

		optionAdapter = new ModifyOptionArrayAdapter(getActivity(), options);
		optionsList.setAdapter(optionAdapter);
		optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				ModifyOptionElement clickedOption = (ModifyOptionElement) adapterView
					.getItemAtPosition(i);
				// Both cases open the same chooser, with the row label as its title and the action
				// saying which field the chosen value goes into.
				switch (clickedOption.action) {
					case START_PADDING:
						showPaddingOptions(clickedOption.toString(), Action.START_PADDING,
							ModifyRecordingDialogFragment.this);
						break;
					case END_PADDING:
						showPaddingOptions(clickedOption.toString(), Action.END_PADDING,
							ModifyRecordingDialogFragment.this);
						break;
				}
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(CoreDeliveryHelper.getDisplayTitle(this.content, getActivity()));
		builder.setView(layout);
		builder.setPositiveButton(getActivity().getResources().getString(R.string.ok), null);
		// Passing null as the positive listener here only creates the button; its real handler is
		// attached once the dialog is shown.
		final AlertDialog dialog = builder.create();
		UIPopupHelperKt.setPopupBackground(dialog);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// The button can only be fetched after the dialog is shown. Setting a listener
				// directly on it replaces the default handler, so this dialog stays open until the
				// task's onPreExecute dismisses it.
				Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						new UpdateScheduledRecordingTask().execute();
					}
				});
			}
		});

		UIPopupHelperKt.setPopupBackground(dialog);

		return dialog;
	}

	public enum Action {START_PADDING, END_PADDING}

	/** Called when the user selects one of the options in the top dialog.
	 *  Shows the list of possible timing values to the user.
	 *  @param title title of the popup
	 *  @param action the action that has opened the popup
	 */
	public static void showPaddingOptions(String title, final Action action,
		final ModifyRecordingDialogFragment activity) {
		// Static, so it reaches the fragment's state through the activity parameter, which is the
		// fragment itself.
		LayoutInflater inflater = activity
			.getActivity().getLayoutInflater();
		final View layout = inflater.inflate(R.layout.dialog_recording_padding_option, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(
			activity.getActivity());
		builder.setView(layout);
		builder.setTitle(title);
		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		RadioGroup radiogroup = (RadioGroup) layout.findViewById(R.id.paddingOptionsList);
		ArrayList<String> options = new ArrayList<>();
		int optionSelected;
		Resources res = activity.getResources();
		String[] paddingDurations = res.getStringArray(R.array.paddingDurations);
		// Stays 0 when the current value is not found in paddingValues, so the first choice is
		// preselected.
		int defaultSelected = 0;

		if (action == Action.START_PADDING) {
			optionSelected = activity.startPadding;
		} else {
			optionSelected = activity.endPadding;
		}

		// Finds the preselected choice by value. For example, a startPadding of 900 equals 15 * 60
		// at index 3, so the fourth radio button starts checked.
		for (int i = 0; i < activity.paddingValues.length; i++) {
			if (activity.paddingValues[i] == optionSelected) {
				defaultSelected = i;
				break;
			}
		}

		Collections.addAll(options, paddingDurations);

		radiogroup.setOrientation(LinearLayout.VERTICAL);

		RadioButton[] optionButtons = new RadioButton[options.size()];

		// Creates one radio button per duration string. The button's position is captured in index
		// and later used to read paddingValues, so the string array must not be longer than that
		// table.
		for (int i = 0; i < options.size(); i++) {
			final int index = i;
			optionButtons[i] = new RadioButton(layout.getContext());
			optionButtons[i].setText(options.get(i));
			optionButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switch (action) {
						case START_PADDING:
							// Only the working value changes here; nothing is sent until OK is
							// pressed in the main dialog.
							activity.startPadding = activity.paddingValues[index];
							break;
						case END_PADDING:
							activity.endPadding = activity.paddingValues[index];
							break;
					}
					ModifyOptionArrayAdapter adapter =
						activity.optionAdapter;
					// Updates the first row with the same action so its summary shows the new
					// choice, then redraws the list.
					for (int j = 0; j < adapter.getCount(); j++) {
						if (adapter.getItem(j).action.equals(action)) {
							adapter.getItem(j).selectedIndex = index;
							adapter.notifyDataSetChanged();

							break;
						}
					}
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			// Checks the button that holds the current value before it is added to the group.
			if (i == defaultSelected) {
				optionButtons[i].toggle();
			}
			radiogroup.addView(optionButtons[i]);
		}

		UIPopupHelperKt.setPopupBackground(dialog);
		dialog.show();
	}

	public class ModifyOptionElement {
		public final String label;
		public final Action action;
		public int selectedIndex;

		public ModifyOptionElement(String label, Action action,
							ModifyRecordingDialogFragment activity) {
			this.label = label;
			this.action = action;
			// The recording is tested against both types separately. An object of neither type
			// leaves both null, and the row shows the default.
			ScheduledRecording scheduledRecording;
			Recording recording;

			if (activity.recording instanceof EventScheduledRecording) {
				scheduledRecording = (EventScheduledRecording) activity.recording;
			} else {
				scheduledRecording = null;
			}

			if (activity.recording instanceof Recording) {
				recording = (Recording) activity.recording;
			} else {
				recording = null;
			}

			// Start padding comes only from an EventScheduledRecording. End padding comes from its
			// endPadding or, for a Recording, from priority; otherwise DEFAULT_VALUE is used. Each
			// case sets both the working and the saved field on the fragment.
			int value = DEFAULT_VALUE;
			switch (action) {
				case START_PADDING:
					if (scheduledRecording != null) {
						value = scheduledRecording.startPadding;
					}
					activity.startPadding = value;
					activity.savedStartPadding = value;
					break;
				case END_PADDING:
					if (scheduledRecording != null) {
						value = scheduledRecording.endPadding;
					} else if (recording != null) {
						value = recording.priority;
					}
					activity.endPadding = value;
					activity.savedEndPadding = value;
					break;
			}


			// Maps the value to its paddingValues index for display. For example, an endPadding of
			// 600 gives index 2, while an unmatched value leaves selectedIndex at 0.
			for (int i = 0; i < activity.paddingValues.length; i++) {
				if (activity.paddingValues[i] == value) {
					selectedIndex = i;
					break;
				}
			}

		}

		@Override
		public String toString() {
			return label;
		}
	}

	public class ModifyOptionArrayAdapter extends ArrayAdapter<ModifyOptionElement> {

		public final LayoutInflater inflater;

		public ModifyOptionArrayAdapter(FragmentActivity activity, ArrayList<ModifyOptionElement> options) {
			super(activity, R.layout.element_dialog_modify_recording, options);
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View viewToUse;
			// The first time, inflates a row and caches its two text views in a ViewHolder tag;
			// recycled views reuse the cached holder.
			if (convertView == null) {
				holder = new ViewHolder();
				viewToUse = inflater.inflate(R.layout.element_dialog_modify_recording, parent, false);
				holder.labelView = (TextView) viewToUse.findViewById(R.id.textViewOptionLabel);
				holder.selectedView =
					(TextView) viewToUse.findViewById(R.id.texViewOptionSelected);
				viewToUse.setTag(holder);
			} else {
				viewToUse = convertView;
				holder = (ViewHolder) viewToUse.getTag();
			}
			Resources res = getResources();
			String[] paddingDuration = res.getStringArray(R.array.paddingDurations);
			holder.labelView.setText(getItem(position).toString());
			// Shows the duration text for the row's selectedIndex, the same index the chooser
			// writes.
			holder.selectedView.setText(paddingDuration[getItem(position).selectedIndex]);
			return viewToUse;
		}

		public class ViewHolder {
			public TextView labelView;
			public TextView selectedView;
		}

	}

	public class UpdateScheduledRecordingTask extends AsyncTask<Void, Void, Result<?, ?>> {

		public EventScheduledRecording scheduledRecording;
		public Recording recording;

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// Sorts the recording by type on the main thread before the background step;
			// doInBackground tries the scheduled type first.
			scheduledRecording = ModifyRecordingDialogFragment.this.recording instanceof EventScheduledRecording ? (EventScheduledRecording) ModifyRecordingDialogFragment.this.recording : null;
			this.recording = ModifyRecordingDialogFragment.this.recording instanceof Recording ? (Recording) ModifyRecordingDialogFragment.this.recording : null;

			// Closes the modify dialog, then shows a loading dialog tied to targetFragment. It is
			// kept in the dialog field so onPostExecute can close it.
			if (getDialog() != null && getDialog().isShowing()) {
				getDialog().dismiss();
			}

			dialog = UIPopupHelperKt.showLoadingDialogForFragment(targetFragment);
		}

		@Override
		public Result<?, ?> doInBackground(Void... params) {
			try {
				Service service = AndroidIrisInterface.recordingService;
				// Copies the working values onto the shared recording object before the repository
				// call. For a Recording, only endPadding is used, stored in priority.
				if (this.scheduledRecording != null) {
					scheduledRecording.startPadding = startPadding;
					scheduledRecording.endPadding = endPadding;
					return ((RecordingRepository) service).scheduleRecording(scheduledRecording);
				} else if (this.recording != null) {
					recording.priority = endPadding;
					return ((RecordingRepository) service).updateRecording(recording);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (scheduledRecording != null) {
					scheduledRecording.startPadding = savedStartPadding;
					scheduledRecording.endPadding = savedEndPadding;
				} else if (recording != null) {
					recording.priority = savedEndPadding;
				}
			}
			return null;
		}

		@Override
		public void onPostExecute(final Result<?, ?> result) {
			// result may be null here. The outcome dialog is shown only while targetFragment is
			// resumed, so a screen that has been left gets no message.
			UIPopupHelperKt.dismissDialogIfShowing(dialog);
			if (targetFragment != null && targetFragment.isResumed()) {
				RecordingErrorsHelper.getEditRecordingDialog(targetFragment, result)
						.show(targetFragment.getChildFragmentManager(), null);
			}
		}
	}
}
