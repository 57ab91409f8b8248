// Stand-in for the Google Play billing client's QueryPurchaseHistoryParams; the stand-in sells in-app products only.
package o;

public final class i_2 {
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public Builder b(String productType) {
            return this;
        }

        public i_2 a() {
            return new i_2();
        }
    }
}
