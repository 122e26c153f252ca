/*
 * On a callback to a(result) whose a field is 0, calls MainActivity.restoreFor and then
 * queryUnlockProducts on the activity it was built with, in that order; the no-argument a() does
 * nothing.
 */
package app.ui;

import com.draletro.wordclockfree.MainActivity;

public class MainBillingResultListener implements b.a.a.a.e {

    public final MainActivity activity;

    public MainBillingResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(b.a.a.a.g result) {
        // Setup continues only for result code 0; any other code is ignored with no retry.
        if (result.a == 0) {
            MainActivity.restoreFor(activity);
            activity.queryUnlockProducts();
        }
    }
}
