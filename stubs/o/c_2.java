// Stand-in for the Google Play billing client's ConsumeResponseListener.
package o;

import com.android.billingclient.api.d_2;

public interface c_2 {
    void a(d_2 billingResult, String purchaseToken);
}
