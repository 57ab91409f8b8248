// Stand-in for the Google Play billing client's PurchasesUpdatedListener.
package o;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface h_2 {
    void a(d_2 billingResult, List<Purchase> purchases);
}
