/*
 * Does nothing in its job but start WidgetUpdateService, as a foreground service from Android O
 * on, and reports the job finished right away.
 */
package com.draletro.wordclockfree;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

/**
 * Job 1 (periodic, scheduled by MainActivity): starts the widget update, so the widgets
 * stay current if the alarm chain breaks.
 */
public class SchedulingService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Intent intent = new Intent(this, WidgetUpdateService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // False means no work is left running, so the system treats the job as done at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
