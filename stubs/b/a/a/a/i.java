package b.a.a.a;

import java.util.List;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** Purchase listener: the result of a purchase flow and the purchases it made. */
public interface i {
    void a(g result, List<h> purchases);
}
