// Stand-in for the Google Play billing client's ConsumeParams.
package o;

public final class b_2 {
    public String purchaseToken;

    public static b_2 b() {
        return new b_2();
    }

    public b_2 b(String token) {
        purchaseToken = token;
        return this;
    }

    public b_2 a() {
        return this;
    }
}
