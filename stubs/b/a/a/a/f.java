package b.a.a.a;

/*
 * Stand-in for the Play billing service (not served by any registry): it answers unpaid.
 * Only the members that the app calls, under the names that it calls them by.
 */
/** Purchase flow parameters: the product to buy. */
public class f {
    public j a;

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        public final f params = new f();

        public a_2 a(j details) {
            params.a = details;
            return this;
        }

        public f a() {
            return params;
        }
    }
}
