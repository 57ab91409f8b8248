// Stand-in for the Google Play billing client's QueryPurchasesParams; the stand-in sells in-app products only.
package o;

public final class j_2 {
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public Builder b(String productType) {
            return this;
        }

        public j_2 a() {
            return new j_2();
        }
    }
}
