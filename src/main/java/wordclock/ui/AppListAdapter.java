/*
 * Binds the list of tap-action choices, each an app package or one of the two entries "noAction"
 * and "widgetSetting". Every row shares one AppSelectClickListener and stores its position as the
 * view tag. Entries show a fixed icon and label; apps show their icon and label from the
 * PackageManager.
 */
package wordclock.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.wordclockfree.R;

import java.util.List;

import app.ui.AppSelectClickListener;

/**
 * The app list of "action on tap": one row per entry, its icon and name. The row's tag is its
 * position, which AppSelectClickListener reads back.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    public Context context;
    public List<String> packages;
    /**
     * The row count reported to RecyclerView, kept apart from packages; it must not exceed
     * packages.size(), or onBindViewHolder fails on get.
     */
    public int count;
    public AppSelectClickListener listener;

    public AppListAdapter(Context context, List<String> packages, int count, AppSelectClickListener listener) {
        this.context = context;
        this.packages = packages;
        this.count = count;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgAppIcon);
            name = itemView.findViewById(R.id.txtAppName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
        // One listener for every row; it tells rows apart only by the tag set in onBindViewHolder.
        row.setOnClickListener(listener);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String packageName = packages.get(position);
        // The tag is the boxed Integer position, set on every bind because recycled rows change
        // position.
        holder.itemView.setTag(position);
        // Both entries are compared ignoring case.
        if (packageName.equalsIgnoreCase("noAction")) {
            holder.icon.setImageResource(R.drawable.icn_no_action);
            holder.name.setText(R.string.config_no_action);
        } else if (packageName.equalsIgnoreCase("widgetSetting")) {
            holder.icon.setImageResource(R.drawable.icn_widget_setting);
            holder.name.setText(R.string.config_widget_setting);
        } else {
            // getAppIcon gives null for a missing package, and setImageDrawable(null) leaves the
            // icon blank.
            holder.icon.setImageDrawable(a.b.k.p.j.getAppIcon(packageName, context));
            PackageManager manager = context.getPackageManager();
            try {
                holder.name.setText(manager.getApplicationLabel(manager.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // An app that was removed still gets a row, shown under its package name.
                holder.name.setText(packageName);
            }
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
