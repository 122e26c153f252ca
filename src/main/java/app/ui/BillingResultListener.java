package app.ui;

import com.draletro.wordclockfree.TextWidgetConfigureActivity;

public class BillingResultListener implements b.a.a.a.e {
    public final TextWidgetConfigureActivity activity;

    @Override
    public void a() {

    }

    /**
     * Any other result is ignored, so neither follow-up runs. refreshPurchases runs before
     * querySkuDetails.
     */
    @Override
    public void a(b.a.a.a.g result) {
        // response code 0 means the connection was set up
        if (result.a == 0)
        {
            TextWidgetConfigureActivity.refreshPurchases(activity);
            activity.querySkuDetails();
        }
    }

    public BillingResultListener(TextWidgetConfigureActivity activity) {
        this.activity = activity;
    }
}
