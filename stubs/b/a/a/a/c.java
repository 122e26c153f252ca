package b.a.a.a;

import android.app.Activity;
import android.content.Context;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** The billing client. */
public abstract class c {

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** Connects; the listener hears the set-up result. */
    public abstract void a(e listener);

    /** Queries product details. */
    public abstract void a(k params, l listener);

    /** The purchases of a product type. */
    public abstract h.a_2 a(String type);

    /** Starts a purchase flow. */
    public abstract g a(Activity activity, f params);

    /** Acknowledges a purchase. */
    public abstract void a(b.a.a.a.a_2 params, b_2 listener);

    public static class a_2 {
        public final Context context;
        public i listener;
        public boolean pendingPurchases;

        a_2(Context context) {
            this.context = context;
        }

        public a_2 a(i listener) {
            this.listener = listener;
            return this;
        }

        /** Enables pending purchases. */
        public a_2 b() {
            pendingPurchases = true;
            return this;
        }

        public c a() {
            // No checks here, unlike the library's builder, which throws without a purchases
            // listener or with pending purchases not enabled.
            return new d(pendingPurchases, context, listener);
        }
    }
}
