/*
 * Edits the stored settings of one widget row and shows them in the page's controls. newInstance
 * puts the row id in the arguments, onAttach takes the host as the change listener, and onCreate
 * loads the row through WidgetSettings.getById. onCreateView then wires the views and fills them
 * from that row, so it relies on onCreate having run first. Some choices are gated by
 * a.b.k.p.j.a() and open the host's buy dialog instead. Color choices only open pickers here.
 */
package app.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import wordclock.ui.AppListAdapter;
import wordclock.ui.WidgetSettings;
import com.draletro.wordclockfree.R;
import com.draletro.wordclockfree.TextWidgetConfigureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings page for one widget row. Every change saves only the changed column through
 * WidgetSettings.update and then notifies the listener.
 */
public class TextSettingFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ImageView  backColorPreview, textColorPreview,decreaseButton, increaseButton, actionIcon;
    public Spinner fontSpinner, styleSpinner;
    /**
     * Stays -1 until onCreate reads the "_id" argument; every update keyed by rowId uses it.
     */
    public int rowId = -1;
    public CardView backColorCard, fontCard, transparentCard,singleLineCard, textColorCard, actionCard, showAdCard;

    public SeekBar textSizeSeekBar;
    public TextView transparentLabel, singleLineLabel,textSizeLabel;
    /**
     * Local copies of the saved text color, background color and size. onCreateView replaces these
     * defaults from widgetSettings, and the pickers and size buttons start from them.
     */
    public int textColor = Color.BLACK;
    public int backColor = Color.WHITE;
    public int textSize = 18;

    /**
     * One scratch ContentValues shared by all handlers. Each handler clears it before putting its
     * column, so an update never carries a value left over from an earlier change.
     */
    public ContentValues settingValues;

    /**
     * Loaded in onCreate; onCreateView reads its fields without a null check.
     */
    public WidgetSettings widgetSettings;

    /**
     * Set only in onAttach, when the host implements SettingChangeListener. Handlers call it
     * without a null check, so the host must implement it.
     */
    public SettingChangeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.text_setting_fragment, container, false);
        // Created here, before any handler can run, because every save path clears and fills it.
        settingValues = new ContentValues();

        actionIcon = content.findViewById(R.id.imgActionOnTap);
        actionIcon.setOnClickListener(this);

        actionCard = content.findViewById(R.id.viewActionOnTap);
        actionCard.setOnClickListener(this);

        decreaseButton = content.findViewById(R.id.imgTextSizeDecrease);
        decreaseButton.setOnClickListener(this);

        increaseButton = content.findViewById(R.id.imgTextSizeIncrease);
        increaseButton.setOnClickListener(this);

        showAdCard = content.findViewById(R.id.viewShowAd);
        showAdCard.setOnClickListener(this);

        textSizeLabel = content.findViewById(R.id.txtTextSize);
        backColorCard = content.findViewById(R.id.viewBackColor);
        backColorPreview = content.findViewById(R.id.imgBackColorPreview);
        backColorCard.setOnClickListener(this);
        backColorPreview.setOnClickListener(this);

        fontCard = content.findViewById(R.id.viewFont);
        fontCard.setOnClickListener(this);
        fontSpinner = content.findViewById(R.id.spinnerFont);
        styleSpinner = content.findViewById(R.id.spinnerStyle);

        transparentLabel = content.findViewById(R.id.txtTransparentBackground);
        transparentCard = content.findViewById(R.id.viewIsTransparent);
        // Placeholder text; the saved row replaces it further down.
        transparentLabel.setText("YES");

        singleLineLabel = content.findViewById(R.id.txtSingleLine);
        singleLineCard = content.findViewById(R.id.viewIsSingleLine);
        singleLineLabel.setText("YES");

        textSizeSeekBar = content.findViewById(R.id.seekbarTextSize);


        textColorCard = content.findViewById(R.id.viewTextColor);
        textColorPreview = content.findViewById(R.id.imgTextColorPreview);
        textColorPreview.setOnClickListener(this);


        transparentCard.setOnClickListener(this);
        singleLineCard.setOnClickListener(this);
        // The bar runs from 0 to 100. A 0 is raised to 1 when a drag ends or when the decrease
        // button reaches it.
        textSizeSeekBar.setMax(100);
        textSizeSeekBar.setProgress(textSize);
        textSizeSeekBar.setOnSeekBarChangeListener(this);
        textSizeLabel.setText("" + textSize);

        textColorCard = content.findViewById(R.id.viewTextColor);
        textColorCard.setOnClickListener(this);

        // Entry i plus ".ttf" is the font file name passed to TypefaceLoader for spinner position
        // i. Both row builders below look it up by position, so the array and the font files must
        // line up.
        final String[] fontNames = getResources().getStringArray(R.array.arrayFonts);

        // Draws each font name in its own typeface, gray at size 23, both in the closed spinner
        // and in the drop-down.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.arrayFonts)) {
            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView content = (TextView) super.getView(position, convertView, parent);
                content.setTypeface(TypefaceLoader.loadTypeface(fontNames[position] + ".ttf", getActivity()));
                content.setTextColor(Color.GRAY);
                content.setTextSize(23);
                return content;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView content = (TextView) super.getView(position, convertView, parent);
                content.setTypeface(TypefaceLoader.loadTypeface(fontNames[position] + ".ttf", getActivity()));
                content.setTextColor(Color.GRAY);
                content.setTextSize(23);
                return content;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(adapter);

        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 10 are open. For higher positions, when a.b.k.p.j.a() is false
                // the buy dialog is shown and nothing is saved or notified.
                if (position > 10) {
                    if (!a.b.k.p.j.a()) {
                        ((TextWidgetConfigureActivity) getActivity()).showBuyDialog();
                        return;
                    }
                }
                settingValues.clear();
                // The spinner position itself is stored as fontIndex; setSelection below reads it
                // back.
                settingValues.put("fontIndex", position);
                WidgetSettings.update(settingValues, rowId, getActivity());
                listener.onSettingsChanged("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each style is previewed as TimeWords.timeInWords(false, position) in one fixed font,
        // kept to one line.
        ArrayAdapter<String> styleAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.arrayClockStyle)) {
            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView content = (TextView) super.getView(position, convertView, parent);
                content.setTypeface(TypefaceLoader.loadTypeface("antonio_regular.ttf", getActivity()));
                content.setTextColor(Color.GRAY);
                content.setTextSize(20);
                content.setText(TimeWords.timeInWords(false, position));
                content.setMaxLines(1);
                return content;
            }

            // Affects default (closed) state of the spinner
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView content = (TextView) super.getView(position, convertView, parent);
                content.setTypeface(TypefaceLoader.loadTypeface("antonio_regular.ttf", getActivity()));
                content.setTextColor(Color.GRAY);
                content.setMaxLines(1);
                content.setTextSize(20);
                content.setText(TimeWords.timeInWords(false, position));
                return content;
            }
        };
        styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        styleSpinner.setAdapter(styleAdapter);
        styleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 and 1 are open; higher positions go through the same gate as
                // the font spinner.
                if (position > 1) {
                    if (!a.b.k.p.j.a()) {
                        ((TextWidgetConfigureActivity) getActivity()).showBuyDialog();
                        return;
                    }
                }

                settingValues.clear();
                // The style position is stored under the frame1Width column, which also feeds
                // styleSpinner.setSelection below.
                settingValues.put("frame1Width", position);
                WidgetSettings.update(settingValues, rowId, getActivity());
                listener.onSettingsChanged("");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        WidgetSettings settings = widgetSettings;


        // A stored 1 means transparent and shows YES; any other value shows NO.
        if (settings.isBackTransparent == 1) {
            transparentLabel.setText("YES");

        } else
            transparentLabel.setText("NO");

        // The mapping is inverted: frame1Enabled 1 shows single line as NO. The click handler
        // writes 1 when it flips the label to NO.
        if (settings.frame1Enabled == 1) {
            singleLineLabel.setText("NO");

        } else
            singleLineLabel.setText("YES");

        // This setProgress does not come from the user, so onProgressChanged leaves textSize
        // alone; the next line sets it directly.
        textSizeSeekBar.setProgress(settings.textSize);
        textSize = settings.textSize;
        a.b.k.p.j.showColor(textColorPreview, settings.textColor);
        textColor = settings.textColor;

        textSizeLabel.setText("" + settings.textSize);
        a.b.k.p.j.showColor(backColorPreview, settings.backColor);
        backColor = settings.backColor;
        fontSpinner.setSelection(settings.fontIndex);
        styleSpinner.setSelection(settings.frame1Width);

        String action = settings.actionOnClick;
        // A null value, or one of three characters or fewer, keeps the icon from the layout. The
        // two fixed values get bundled icons. Any other value is treated as a package name, and
        // its icon comes from a.b.k.p.j.getAppIcon.
        if (action != null && action.length() > 3) {
            if (action.equalsIgnoreCase("noAction")) {
                actionIcon.setImageDrawable(getResources().getDrawable(R.drawable.icn_no_action));

            } else if (action.equalsIgnoreCase("widgetSetting")) {
                actionIcon.setImageDrawable(getResources().getDrawable(R.drawable.icn_widget_setting));

            } else {
                actionIcon.setImageDrawable(a.b.k.p.j.getAppIcon(action, getActivity()));

            }
        }

        return content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to -1 when the argument is missing, and getById is then called with -1.
        rowId = getArguments().getInt("_id", -1);

        getArguments().getInt("widgetId", -1);
        widgetSettings = WidgetSettings.getById(rowId, getActivity());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Gated like the paid spinner entries. Otherwise it opens a dialog listing actions.
            // AppSelectClickListener gets the same list so it can map a clicked row back to its
            // value.
            case R.id.viewActionOnTap: {
                if (!a.b.k.p.j.a()) {
                    ((TextWidgetConfigureActivity) getActivity()).showBuyDialog();
                    return;
                }
                final Context context = getActivity();

                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.app_selection_layout);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();


                // get a recycler view
                final RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);

                // improve performance if you know that changes in content do not change the layout size of the RecyclerView
                recyclerView.setHasFixedSize(true);

                // set the layout manager
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);

                // query the launcher activities of the installed applications
                List<String> priorityList = new ArrayList<>();
                // ACTION_MAIN with CATEGORY_LAUNCHER matches launcher entries. A package with
                // several such activities is added once per activity, so it can appear more than
                // once.
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageManager manager = context.getPackageManager();
                List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
                for (ResolveInfo info : list) {
                    priorityList.add(info.activityInfo.applicationInfo.packageName);
                }
                // The two fixed actions go first and shift every package down by two;
                // AppSelectClickListener checks these exact strings.
                priorityList.add(0, "noAction");
                priorityList.add(1, "widgetSetting");

                AppListAdapter adapter = new AppListAdapter(context, priorityList, priorityList.size(), new AppSelectClickListener(TextSettingFragment.this, priorityList, context, dialog));

                recyclerView.setAdapter(adapter);
                dialog.show();

                break;
            }
            case R.id.viewIsSingleLine: {
                settingValues.clear();
                // The label text is the only record of the current state here. YES flips to NO and
                // saves frame1Enabled 1, and the reverse saves 0. These updates are keyed by
                // widgetSettings.id rather than rowId.
                if (singleLineLabel.getText().toString().equalsIgnoreCase("YES")) {
                    singleLineLabel.setText("NO");
                    settingValues.put("frame1Enabled", 1);
                    WidgetSettings.update(settingValues, widgetSettings.id, getActivity());
                    listener.onSettingsChanged("");
                } else {
                    singleLineLabel.setText("YES");
                    settingValues.put("frame1Enabled", 0);
                    WidgetSettings.update(settingValues, widgetSettings.id, getActivity());
                    listener.onSettingsChanged("");
                }
                break;
            }
            case R.id.viewIsTransparent: {
                // Gated. When allowed, YES flips to NO and saves isBackTransparent 0, and NO flips
                // to YES and saves 1.
                if (!a.b.k.p.j.a()) {
                    ((TextWidgetConfigureActivity) getActivity()).showBuyDialog();
                    return;
                } else {
                    settingValues.clear();
                    if (transparentLabel.getText().toString().equalsIgnoreCase("YES")) {
                        transparentLabel.setText("NO");
                        settingValues.put("isBackTransparent", 0);
                        WidgetSettings.update(settingValues, widgetSettings.id, getActivity());
                        listener.onSettingsChanged("");
                    } else {
                        transparentLabel.setText("YES");
                        settingValues.put("isBackTransparent", 1);
                        WidgetSettings.update(settingValues, widgetSettings.id, getActivity());
                        listener.onSettingsChanged("");

                    }
                }
                break;
            }
            // Dialog id 2 marks the pick as the background color, starting from backColor. This
            // fragment does not save the picked color itself. The card and the preview open the
            // same dialog.
            case R.id.viewBackColor: {
                // color picker 2 edits the background color
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setDialogId(2);
                builder.setShowAlphaSlider(true);
                builder.setShowColorShades(true);
                builder.setColor(backColor);
                builder.show(getActivity());
                break;
            }
            case R.id.imgBackColorPreview: {
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setDialogId(2);
                builder.setShowAlphaSlider(true);
                builder.setShowColorShades(true);
                builder.setColor(backColor);
                builder.show(getActivity());
                break;
            }
            // Dialog id 1 marks the pick as the text color, starting from textColor. The card and
            // the preview open the same dialog.
            case R.id.viewTextColor: {
                // color picker 1 edits the text color
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setDialogId(1);
                builder.setShowAlphaSlider(true);
                builder.setShowColorShades(true);
                builder.setColor(textColor);
                builder.show(getActivity());
                break;
            }

            case R.id.imgTextColorPreview: {
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setDialogId(1);
                builder.setShowAlphaSlider(true);
                builder.setShowColorShades(true);
                builder.setColor(textColor);
                builder.show(getActivity());
                break;
            }
            case R.id.viewShowAd: {
                a.b.k.p.j.openStorePage("com.draletro.paidappssales", getActivity());
                break;
            }
            case R.id.imgTextSizeIncrease: {
                // The cap of 100 matches the bar's max. For example, 18 becomes 19, the bar moves,
                // and 19 is saved as textsize and shown.
                if (textSize < 100) {
                    textSize++;
                    textSizeSeekBar.setProgress(textSize);
                    if (textSize == 0) {
                        textSize = 1;
                        textSizeSeekBar.setProgress(1);
                    }
                    settingValues.clear();
                    settingValues.put("textsize", textSize);
                    WidgetSettings.update(settingValues, rowId, getActivity());
                    textSizeLabel.setText("" + textSize);
                    listener.onSettingsChanged("");
                }
                break;
            }
            case R.id.imgTextSizeDecrease: {
                // Going below 1 is undone: from 1 the decrement gives 0, which is raised back to 1
                // and saved again, so the effective minimum is 1.
                if (textSize > 0) {
                    textSize--;
                    textSizeSeekBar.setProgress(textSize);
                    if (textSize == 0) {
                        textSize = 1;
                        textSizeSeekBar.setProgress(1);
                    }
                    settingValues.clear();
                    settingValues.put("textsize", textSize);
                    WidgetSettings.update(settingValues, rowId, getActivity());
                    textSizeLabel.setText("" + textSize);
                    listener.onSettingsChanged("");
                }
                break;
            }
        }
    }

    /**
     * pageindex, _id and widgetId go into the arguments; onCreate reads _id and widgetId.
     */
    public static TextSettingFragment newInstance(int index, int rowId, int widgetId) {
        TextSettingFragment fragment = new TextSettingFragment();
        Bundle args = new Bundle();
        args.putInt("pageindex", index);
        args.putInt("_id", rowId);
        args.putInt("widgetId", widgetId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SettingChangeListener) {
            listener = (SettingChangeListener) context;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change textSize, so setProgress calls from the buttons and onCreateView
        // don't feed back. Nothing is saved until the drag ends.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekbarTextSize: {
                    textSize = progress;
                    break;
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves once per drag. A release at 0 is raised to 1: dragging to 0 saves 1 and moves the
        // bar to 1.
        switch (seekBar.getId()) {
            case R.id.seekbarTextSize: {
                if (textSize == 0) {
                    textSize = 1;
                    textSizeSeekBar.setProgress(1);
                }
                settingValues.clear();
                settingValues.put("textsize", textSize);
                WidgetSettings.update(settingValues, rowId, getActivity());
                textSizeLabel.setText("" + textSize);
                break;
            }
        }
        // Runs for any seek bar, outside the switch and after the save.
        listener.onSettingsChanged("");
    }


}
