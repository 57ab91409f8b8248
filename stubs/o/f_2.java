// Stand-in for the Google Play billing client's PurchaseHistoryResponseListener.
package o;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface f_2 {
    void a(d_2 billingResult, List<PurchaseHistoryRecord> records);
}
