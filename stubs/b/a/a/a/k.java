package b.a.a.a;

import java.util.List;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** Product details query: a the product type, b the product ids. */
public class k {
    public String a;
    public List<String> b;
}
