package b.a.a.a;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** Connection listener: a() when the service disconnects, a(g) when set-up finishes. */
public interface e {
    void a();

    void a(g result);
}
