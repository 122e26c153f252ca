/*
 * Lists every placed TextWidget and SmallTextWidget that has a stored settings row, and opens
 * TextWidgetConfigureActivity for the one tapped. The list is rebuilt in onResume, so changes made
 * in the configure screen show up on return. When no placed widget has a row, a help view replaces
 * the list.
 */
package com.draletro.wordclockfree;

import androidx.appcompat.app.AppCompatActivity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import wordclock.ui.WidgetListAdapter;
import wordclock.ui.WidgetSettings;

import java.util.ArrayList;
import java.util.List;

public class WidgetListActivity extends AppCompatActivity
{
    public RecyclerView recyclerView;
    public View emptyView;
    public LinearLayoutManager layoutManager;
    public WidgetListAdapter adapter;

    public List<WidgetSettings> widgetSettingsList;

    /**
     * Merges the ids of both widget providers into one array: it counts them first, allocates
     * once, then copies them in order. Example: TextWidget ids {3, 7} and SmallTextWidget ids {12}
     * give {3, 7, 12}.
     */
    public static int[] getAllWidgetIds(Context context) {

        ComponentName thisClockWidget = new ComponentName(context, TextWidget.class);
        ComponentName thisSmallClockWidget = new ComponentName(context, SmallTextWidget.class);
        int[][] allWidgetIds = {
                AppWidgetManager.getInstance(context).getAppWidgetIds(thisClockWidget),
                AppWidgetManager.getInstance(context).getAppWidgetIds(thisSmallClockWidget)
        };

        int count = 0;
        for (int[] ids : allWidgetIds) {
            count += ids.length;
        }
        int[] widgetIds = new int[count];
        int position = 0;
        for (int[] ids : allWidgetIds) {
            for (int id : ids) {
                widgetIds[position] = id;
                position += 1;
            }
        }
        return widgetIds;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor (getResources().getColor(R.color.colorPrimaryDark));

        }

        setContentView(R.layout.activity_widget_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onSupportNavigateUp turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        emptyView=findViewById(R.id.viewHelp);

        recyclerView = findViewById(R.id.recyclerViewList);
        // A fixed size lets RecyclerView skip re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


    }

    @Override
    public void onResume() {
        super.onResume();

        if(recyclerView!=null) {
            // Starts from an empty list on every resume, so entries for removed widgets do not
            // linger.
            widgetSettingsList=new ArrayList<WidgetSettings>();

            List<String> items = new ArrayList<>();
            int[] widgetIds = getAllWidgetIds(this);
            if(widgetIds.length!=0) {
                for(int i=0;i<widgetIds.length;i++){
                    WidgetSettings settings;

                    int widgetId=widgetIds[i];
                    settings = WidgetSettings.getByWidgetId(widgetId,this);
                    // Placed widgets that have no stored row are left out of the list.
                    if( settings != null)
                    {

                        String widgetDescription = settings.getDescription();


                        widgetSettingsList.add( settings);

                        items.add(widgetId+": "+widgetDescription);
                    }

                }
            }
                // The adapter receives the list and its size; an empty result hides the list and
                // shows emptyView instead.
                if(widgetSettingsList != null && widgetSettingsList.size() >0){
                    adapter = new WidgetListAdapter( widgetSettingsList, widgetSettingsList.size(), new WidgetClickListener(), WidgetListActivity.this);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                else{
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
        }

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    private class WidgetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold the widget id as an Integer; the cast unboxes it,
            // so a missing tag throws.
            int widgetId = (int) v.getTag();
            Intent intent=new Intent(WidgetListActivity.this,TextWidgetConfigureActivity.class);
            // The action is a plain string; TextWidgetConfigureActivity reads only the
            // EXTRA_APPWIDGET_ID extra.
            intent.setAction("TextWidgetConfigureActivity.ACTION_UPDATE_INFO");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,widgetId);
            startActivity(intent);

        }
    }
}
