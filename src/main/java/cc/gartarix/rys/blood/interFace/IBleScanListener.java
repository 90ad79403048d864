/*
 * Callbacks for a BLE scan's lifecycle: start, stop, cancellation and each device found.
 */
package cc.gartarix.rys.blood.interFace;

import com.inuker.bluetooth.library.search.SearchResult;

public interface IBleScanListener {
    public void onScanStarted();

    public void onScanStop();

    public void onDeviceFounded(SearchResult device);

    public void onScanCanceled();

}
