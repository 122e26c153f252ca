package b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/**
 * The client. Purchases are kept in the app's "billing_stand_in" preferences, one JSON per token;
 * only a test's own call to addPurchase writes one. A purchase flow never buys: it ends cancelled.
 */
public class d extends c {
    public final Context context;
    public final i listener;
    /** The product of the last purchase flow started, or null. */
    public static String lastFlowProduct;

    public d(boolean pendingPurchases, Context context, i listener) {
        // pendingPurchases is ignored.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static void addPurchase(Context context, String json) throws JSONException {
        String token = new JSONObject(json).getString("purchaseToken");
        store(context).edit().putString(token, json).commit();
    }

    public static SharedPreferences store(Context context) {
        return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    @Override
    public void a(e setupListener) {
        // Reports success at once, unlike the library, which connects to the Play service first.
        setupListener.a(new g(0));
    }

    @Override
    public void a(k params, l detailsListener) {
        // Every id gets details holding just that id; the library returns only products Play
        // knows, with prices.
        List<String> ids = new ArrayList<>(params.b);
        Collections.sort(ids);
        List<j> details = new ArrayList<>();
        for (String id : ids) {
            details.add(new j(id));
        }
        detailsListener.a(new g(0), details);
    }

    @Override
    public h.a_2 a(String type) {
        List<h> purchases = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (Object json : store(context).getAll().values()) {
                try {
                    purchases.add(new h((String) json));
                } catch (JSONException ignored) {
                }
            }
        }
        return new h.a_2(purchases);
    }

    @Override
    public g a(Activity activity, f params) {
        lastFlowProduct = params.a.a;
        listener.a(new g(1), null);
        return new g(0);
    }

    @Override
    public void a(b.a.a.a.a_2 params, b_2 ackListener) {
        String json = store(context).getString(params.a, null);
        if (json == null) {
            ackListener.a(new g(8));
            return;
        }
        try {
            String acknowledged = new JSONObject(json).put("acknowledged", true).toString();
            store(context).edit().putString(params.a, acknowledged).commit();
            ackListener.a(new g(0));
        } catch (JSONException e) {
            ackListener.a(new g(6));
        }
    }
}
