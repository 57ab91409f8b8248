// Stand-in for the Google Play billing client's BillingClientStateListener.
package o;

import com.android.billingclient.api.d_2;

public interface a_2 {
    void a(d_2 billingResult);

    void b();
}
