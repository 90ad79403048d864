// Stand-in for the BluetoothKit library; the radio is a device that can't be had.
package com.inuker.bluetooth.library;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A BLE client over simulated devices, kept in a static registry. A test or launcher adds a device
 * with addDevice(name, mac), queues the notification frames it sends with sendFrames (delivered as
 * soon as the app has subscribed) and replyToWrite (one batch per call, released by the app's next
 * write, then delivered once subscribed), and reads the bytes the app wrote with getWrites(mac).
 * Every callback is posted on the main Looper, so idling it delivers them.
 */
public class BluetoothClient {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    public interface SearchResponse {
        void onSearchStarted();

        void onDeviceFounded(SearchResult device);

        void onSearchStopped();

        void onSearchCanceled();
    }

    public interface Response {
        void onResponse(int code);
    }

    public interface ConnectResponse {
        void onResponse(int code, BleGattProfile profile);
    }

    public interface NotifyResponse extends Response {
        void onNotify(UUID service, UUID character, byte[] value);
    }

    private static class Device {
        SearchResult result;
        List<byte[]> writes = new ArrayList<>();
        LinkedList<byte[][]> replies = new LinkedList<>();
        LinkedList<byte[]> outbox = new LinkedList<>();
        boolean connected;
        NotifyResponse subscriber;
        UUID service;
        UUID character;
    }

    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static boolean sOpened = true;
    private static SearchResponse sSearch;

    public static void addDevice(String name, String mac) {
        Device device = new Device();
        device.result = new SearchResult(name, mac);
        DEVICES.put(mac, device);
    }

    public static void sendFrames(String mac, byte[]... frames) {
        Device device = DEVICES.get(mac);
        Collections.addAll(device.outbox, frames);
        flush(device);
    }

    public static void replyToWrite(String mac, byte[]... frames) {
        DEVICES.get(mac).replies.add(frames);
    }

    public static List<byte[]> getWrites(String mac) {
        return DEVICES.get(mac).writes;
    }

    public static void setBluetoothOpened(boolean opened) {
        sOpened = opened;
    }

    public static void reset() {
        DEVICES.clear();
        sOpened = true;
        sSearch = null;
    }

    public boolean isBluetoothOpened() {
        return sOpened;
    }

    /**
     * Turns the flag on at once; BluetoothKit only asks the system to enable the adapter, which
     * happens later.
     */
    public void openBluetooth() {
        sOpened = true;
    }

    /**
     * Reports every registered device right after the search starts, then stops after duration;
     * BluetoothKit takes a SearchRequest and reports devices as the scan finds them.
     */
    public void search(long duration, final SearchResponse response) {
        sSearch = response;
        final List<SearchResult> found = new ArrayList<>();
        for (Device device : DEVICES.values()) {
            found.add(device.result);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (sSearch != response) {
                    return;
                }
                response.onSearchStarted();
                for (SearchResult result : found) {
                    response.onDeviceFounded(result);
                }
            }
        }, 0);
        post(new Runnable() {
            @Override
            public void run() {
                if (sSearch == response) {
                    sSearch = null;
                    response.onSearchStopped();
                }
            }
        }, duration);
    }

    public void stopSearch() {
        SearchResponse response = sSearch;
        sSearch = null;
        if (response != null) {
            response.onSearchCanceled();
        }
    }

    public void connect(String mac, long timeout, final ConnectResponse response) {
        final Device device = sOpened ? DEVICES.get(mac) : null;
        post(new Runnable() {
            @Override
            public void run() {
                if (device == null) {
                    response.onResponse(REQUEST_FAILED, null);
                } else {
                    device.connected = true;
                    response.onResponse(REQUEST_SUCCESS, new BleGattProfile());
                }
            }
        }, device == null ? timeout : 0);
    }

    /**
     * Also drops the subscriber, so frames queued afterwards wait in the outbox until the app
     * reconnects and subscribes again.
     */
    public void disconnect(String mac) {
        Device device = DEVICES.get(mac);
        if (device != null) {
            device.connected = false;
            device.subscriber = null;
        }
    }

    /**
     * No bytes go over the air: the value is only recorded and may release one queued reply batch,
     * and failure comes only from an unknown or unconnected device.
     */
    public void write(String mac, UUID service, UUID character, byte[] value, Response response) {
        Device device = DEVICES.get(mac);
        boolean ok = device != null && device.connected;
        if (ok) {
            device.writes.add(value.clone());
            if (!device.replies.isEmpty()) {
                Collections.addAll(device.outbox, device.replies.removeFirst());
            }
        }
        respond(response, ok);
        if (ok) {
            flush(device);
        }
    }

    /**
     * The service and character are not checked against the profile, which is always empty in this
     * stub.
     */
    public void indicate(String mac, UUID service, UUID character, NotifyResponse response) {
        Device device = DEVICES.get(mac);
        boolean ok = device != null && device.connected;
        if (ok) {
            device.subscriber = response;
            device.service = service;
            device.character = character;
        }
        respond(response, ok);
        if (ok) {
            flush(device);
        }
    }

    private static void respond(final Response response, final boolean ok) {
        post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED);
            }
        }, 0);
    }

    private static void flush(final Device device) {
        final NotifyResponse subscriber = device.subscriber;
        while (subscriber != null && !device.outbox.isEmpty()) {
            final byte[] frame = device.outbox.removeFirst();
            post(new Runnable() {
                @Override
                public void run() {
                    if (device.subscriber == subscriber) {
                        subscriber.onNotify(device.service, device.character, frame);
                    }
                }
            }, 0);
        }
    }

    private static void post(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }
}
