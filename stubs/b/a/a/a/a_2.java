package b.a.a.a;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** Acknowledge parameters: a is the purchase token. */
public class a_2 {
    public String a;

    public a_2(Object unused) {
    }
}
