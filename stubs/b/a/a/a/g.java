package b.a.a.a;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** A billing result: a is the response code (0 OK, 1 cancelled by the user, 7 already owned). */
public class g {
    public final int a;

    public g(int a) {
        this.a = a;
    }
}
