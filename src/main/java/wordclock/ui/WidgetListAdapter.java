/*
 * Fills the list of placed widgets, each row showing a freshly drawn preview and the row's
 * description. The preview is made by the same TimeWords and p.j.drawWidget calls as TextWidget,
 * so it matches the home-screen widget. All rows share one click listener, which finds the widget
 * through the tag.
 */
package wordclock.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import android.view.View.OnClickListener;

import com.draletro.wordclockfree.R;

import app.ui.TimeWords;

/** One row per placed widget: its preview picture and description; the row's tag is the widget id. */
public class WidgetListAdapter extends RecyclerView.Adapter<WidgetListAdapter.ViewHolder> {

    public final List<WidgetSettings> widgets;
    /**
     * Reported as the item count; it must not exceed widgets.size(), or get fails during bind.
     */
    public final int count;
    public final OnClickListener listener;
    public final Context context;

    public WidgetListAdapter(List<WidgetSettings> widgets, int count, OnClickListener listener, Context context) {
        this.widgets = widgets;
        this.count = count;
        this.listener = listener;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.imgWidgetPreview);
            description = itemView.findViewById(R.id.txtWidgetDescription);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while drawing uses the stored context.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_list_row, parent, false);
        row.setOnClickListener(listener);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WidgetSettings settings = widgets.get(position);
        // The bitmap is drawn from the current time on every bind, so a row shows the time at
        // which it was last bound.
        holder.preview.setImageBitmap(a.b.k.p.j.drawWidget(context, settings,
                TimeWords.timeInWords(settings.frame1Enabled == 1, settings.frame1Width)));
        holder.description.setText(settings.getDescription());
        // The tag is the widget id, not the position, so the listener can act on a widget even if
        // the list changes.
        holder.itemView.setTag(settings.widgetId);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
