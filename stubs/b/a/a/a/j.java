package b.a.a.a;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** Product details: a is the product id. */
public class j {
    public final String a;

    public j(String productId) {
        this.a = productId;
    }
}
