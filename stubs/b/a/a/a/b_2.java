package b.a.a.a;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** Acknowledge listener. */
public interface b_2 {
    void a(g result);
}
