/*
 * Writes the OAID result to the default MMKV store: "support_oaid" is written on every call, while
 * "oaid" is written only when support is reported and a supplier is present.
 */
package unnamed;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.selnoVio.VigameLog;
import com.tencent.mmkv.MMKV;

public final class OaidSupportListener implements IIdentifierListener {
    @Override
    public void OnSupport(boolean b, IdSupplier iDSupplier) {
        VigameLog.d("VigameLoader", "onCreate   OnSupport b = " + b);
        // When support is not reported, an oaid stored earlier stays in place.
        if (b && iDSupplier != null) {
            VigameLog.d("VigameLoader", "onCreate   getOAID = " + iDSupplier.getOAID());
            MMKV.defaultMMKV().putString("oaid", iDSupplier.getOAID());
        }
        MMKV.defaultMMKV().putBoolean("support_oaid", b);
    }
}
