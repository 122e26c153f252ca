/*
 * Saves the app picked in the tap-action dialog for the fragment's row, updates the fragment's
 * action icon to match, then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.draletro.wordclockfree.R;

import java.util.List;

import wordclock.ui.WidgetSettings;

public class AppSelectClickListener implements View.OnClickListener {
    public final TextSettingFragment owner;
    public final List apps;
    public final Context context;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        // The tag is read as a decimal string and used as an index into apps. TextSettingFragment
        // puts "noAction" and "widgetSetting" at indexes 0 and 1, ahead of the package names.
        int tag = Integer.valueOf(v.getTag().toString());
        String packageName = (String) apps.get(tag);
        owner.settingValues.clear();
        owner.settingValues.put("actionOnClick", packageName);
        WidgetSettings.update(owner.settingValues, owner.rowId, context);
        // The two fixed values get bundled icons; any other value is treated as a package name.
        if (packageName.equalsIgnoreCase("noAction")) {
            owner.actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_no_action));
        } else if (packageName.equalsIgnoreCase("widgetSetting")) {
            owner.actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_widget_setting));
        } else
            owner.actionIcon.setImageDrawable(a.b.k.p.j.getAppIcon(packageName, context));
        dialog.dismiss();
    }

    public AppSelectClickListener(TextSettingFragment owner, List apps, Context context, Dialog dialog) {
        this.owner = owner;
        this.apps = apps;
        this.context = context;
        this.dialog = dialog;
    }
}
