/*
 * Edits a widget's shadow settings: an on/off toggle, X and Y offsets from 0 to 100, and a color.
 * onAttach takes the host as the change listener, onCreate loads the WidgetSettings row named by
 * the "_id" argument, and onCreateView copies its values into the views and into the shadowXValue,
 * shadowYValue and shadowColor fields. After that, button presses and seek bar releases each write
 * a single column through WidgetSettings.update and call listener.onSettingsChanged so the host
 * can react.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import com.draletro.wordclockfree.R;

import wordclock.ui.WidgetSettings;

public class ShadowSettingsFragment extends Fragment implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Row id taken from the "_id" argument; the step buttons and seek bar writes use it as the
	 * key.
	 */
	public int settingsId = -1;

	public TextView shadowEnableText, shadowXText, shadowYText;
	public ImageView shadowYDecreaseButton, shadowYIncreaseButton, shadowXDecreaseButton, shadowXIncreaseButton;
	public SeekBar shadowXSeekBar, shadowYSeekBar;
	public ImageView shadowColorPreview;

	public CardView shadowColorCard, shadowEnableCard, adCard;
	public WidgetSettings settings;
	/**
	 * Working copies of the stored values. The 10s and -1 are replaced in onCreateView, and the
	 * step buttons and seek bars change these copies before each write.
	 */
	public int shadowColor = -1, shadowYValue = 10, shadowXValue = 10;
	public SettingChangeListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.shadow_setting_fragment,
				container, false);
	
		//buttons for Y Axis
		shadowYDecreaseButton = rootView.findViewById(R.id.imgShadowYDecrease);
		shadowYDecreaseButton.setOnClickListener(this);
		shadowYIncreaseButton = rootView.findViewById(R.id.imgShadowYIncrease);
		shadowYIncreaseButton.setOnClickListener(this);
		//buttons for X Axis
		shadowXDecreaseButton = rootView.findViewById(R.id.imgShadowXDecrease);
		shadowXDecreaseButton.setOnClickListener(this);
		shadowXIncreaseButton = rootView.findViewById(R.id.imgShadowXIncrease);
		shadowXIncreaseButton.setOnClickListener(this);
	
		adCard = rootView.findViewById(R.id.viewShowAd);
		adCard.setOnClickListener(this);
	
		shadowEnableText = rootView.findViewById(R.id.txtEnableShadow);
		shadowEnableCard = rootView
				.findViewById(R.id.viewIsShadowEnable);
		shadowXSeekBar = rootView.findViewById(R.id.seekbarShadowX);
		shadowYSeekBar = rootView.findViewById(R.id.seekbarShadowY);
	
		shadowEnableText.setText("NO");
		shadowColorCard = rootView.findViewById(R.id.viewShadowColor);
		shadowColorPreview = rootView
				.findViewById(R.id.imgShadowColorPreview);
		shadowColorPreview.setOnClickListener(this);
		shadowEnableCard.setOnClickListener(this);
	
		// The maximum of 100 matches the bounds the step buttons enforce. The progress of 5 is
		// overwritten below once the settings are read.
		shadowXSeekBar.setMax(100);
		shadowXSeekBar.setProgress(5);
		shadowXSeekBar.setOnSeekBarChangeListener(this);
	
		shadowYSeekBar.setMax(100);
		shadowYSeekBar.setProgress(5);
		shadowYSeekBar.setOnSeekBarChangeListener(this);

		shadowColorCard.setOnClickListener(this);
	
		shadowXText = rootView.findViewById(R.id.txtShadowX);
		shadowYText = rootView.findViewById(R.id.txtShadowY);
	
		// settings is loaded in onCreate(), which must have run before this point, or settings is null
		// here.
		if (settings.isShadowEnable == 1) {
			shadowEnableText.setText("YES");
		} else {
			shadowEnableText.setText("NO");
		}
		// SeekBar clamps progress to 0..max, but shadowXValue keeps the stored number. So a stored
		// 120 shows a full bar while the label reads 120.
		shadowXSeekBar.setProgress(settings.shadowX);
		shadowXValue = settings.shadowX;
		shadowXText.setText("" + settings.shadowX);
		shadowYSeekBar.setProgress(settings.shadowY);
		shadowYValue = settings.shadowY;
		shadowYText.setText("" + settings.shadowY);
		a.b.k.p.j.showColor(shadowColorPreview, settings.shadowColor);
		shadowColor = settings.shadowColor;
	
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing "_id" gives -1, and that value is passed to WidgetSettings.getById.
		settingsId = getArguments().getInt("_id", -1);
		getArguments().getInt("widgetId", -1);
		settings = WidgetSettings.getById(settingsId, getActivity());
	}

	@Override
	public void onClick(View v) {

		// One handler serves every clickable view. The view id picks the branch, and ids not
		// listed fall through with no effect.
		int clickedButtonId = v.getId();

		ContentValues values = new ContentValues();

		switch (clickedButtonId) {

		case R.id.viewIsShadowEnable:
			values.clear();
			// The label text holds the toggle state: "YES" in any case flips to "NO" and writes 0,
			// and any other text flips to "YES" and writes 1.
			if (shadowEnableText.getText().toString()
					.equalsIgnoreCase("YES")) {
				shadowEnableText.setText("NO");
				values.put("isShadowEnable", 0);

			} else {
				shadowEnableText.setText("YES");
				values.put("isShadowEnable", 1);
			}
			WidgetSettings.update(values, settings.id, getActivity());
			listener.onSettingsChanged("");
			break;

		case R.id.viewShadowColor:
		case R.id.imgShadowColorPreview:
			ColorPickerDialog.Builder colorPickerBuilder = ColorPickerDialog.newBuilder();
			// ColorPickerDialog hands the chosen color to its listener together with dialog id 3,
			// which lets a receiver tell this picker apart. The alpha slider allows a partly
			// transparent shadow.
			colorPickerBuilder.setDialogId(3);
			colorPickerBuilder.setShowAlphaSlider(true);
			colorPickerBuilder.setShowColorShades(true);
			// The picker opens at the current shadowColor; nothing in this fragment stores the
			// picked color back.
			colorPickerBuilder.setColor(shadowColor);
			colorPickerBuilder.show(getActivity());
			break;

		case R.id.viewShowAd:
			a.b.k.p.j.openStorePage("com.draletro.simplephotowidget", getActivity());
			break;

		case R.id.imgShadowXIncrease:
			// Each press moves the value by one within 0..100, moves the bar to match, saves only
			// that column and refreshes the label. For example, 99 becomes 100 and is saved, while
			// a press at 100 does nothing.
			if (shadowXValue < 100) {
				shadowXValue++;
				// setProgress called from code reports fromUser as false, so onProgressChanged
				// leaves shadowXValue alone.
				shadowXSeekBar.setProgress(shadowXValue);
				values.clear();
				values.put("shadowX", shadowXValue);
				WidgetSettings.update(values, settingsId, getActivity());
				shadowXText.setText("" + shadowXValue);
				listener.onSettingsChanged("");
			}
			break;
		case R.id.imgShadowXDecrease:
			if (shadowXValue > 0) {
				shadowXValue--;
				shadowXSeekBar.setProgress(shadowXValue);
				values.clear();
				values.put("shadowX", shadowXValue);
				WidgetSettings.update(values, settingsId, getActivity());
				shadowXText.setText("" + shadowXValue);
				listener.onSettingsChanged("");
			}
			break;

		case R.id.imgShadowYIncrease:
			if (shadowYValue < 100) {
				shadowYValue++;
				shadowYSeekBar.setProgress(shadowYValue);
				values.clear();
				values.put("shadowY", shadowYValue);
				WidgetSettings.update(values, settingsId, getActivity());
				shadowYText.setText("" + shadowYValue);
				listener.onSettingsChanged("");
			}
			break;
		case R.id.imgShadowYDecrease:
			if (shadowYValue > 0) {
				shadowYValue--;
				shadowYSeekBar.setProgress(shadowYValue);
				values.clear();
				values.put("shadowY", shadowYValue);
				WidgetSettings.update(values, settingsId, getActivity());
				shadowYText.setText("" + shadowYValue);
				listener.onSettingsChanged("");
			}
			break;

		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The listener is set only when the host implements SettingChangeListener. The click
		// and seek handlers call it without a check.
		if (context instanceof SettingChangeListener) {
			listener = (SettingChangeListener) context;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress,
			boolean fromUser) {

		int seekbarId = seekbar.getId();

		// Only drags by the user update the working values. Nothing is saved until the finger
		// lifts and onStopTrackingTouch runs.
		if (fromUser == true) {
			switch (seekbarId) {

			case R.id.seekbarShadowX:
				shadowXValue = progress;
				break;

			case R.id.seekbarShadowY:
				shadowYValue = progress;
				break;

			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {

		// Saves the released bar's value and updates its label once per drag, not on every
		// progress step.
		int seekbarId = seekbar.getId();

		ContentValues values = new ContentValues();
		switch (seekbarId) {

		case R.id.seekbarShadowX:
			values.clear();
			values.put("shadowX", shadowXValue);
			WidgetSettings.update(values, settingsId, getActivity());
			shadowXText.setText("" + shadowXValue);
			break;

		case R.id.seekbarShadowY:
			values.clear();
			values.put("shadowY", shadowYValue);
			WidgetSettings.update(values, settingsId, getActivity());
			shadowYText.setText("" + shadowYValue);
			break;
		}
		// Sits after the switch, so the host is notified when any seek bar is released.
		listener.onSettingsChanged("");
	}
}
