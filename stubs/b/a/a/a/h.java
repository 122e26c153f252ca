package b.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** A purchase: c is its JSON (productId, purchaseToken, purchaseState, acknowledged). */
public class h {
    public final JSONObject c;

    public h(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** The purchase token. */
    public String a() {
        return c.optString("purchaseToken", null);
    }

    /** The product id. */
    public String b() {
        return c.optString("productId");
    }

    /** The purchases of one type: a is the list. */
    public static class a_2 {
        public final List<h> a;

        public a_2(List<h> purchases) {
            a = purchases;
        }
    }
}
