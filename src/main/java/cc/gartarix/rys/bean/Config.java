/*
 * Holds scan and connection timings that travel to ScanActivity in an intent, which is why it is
 * Serializable.
 */
package cc.gartarix.rys.bean;

import java.io.Serializable;

public class Config implements Serializable {
    /**
     * These defaults apply when the system-scan button is used or a timing field is left blank.
     */
    private int duration = 100;
    private long scanOutTime = 6000;
    private long connectOutTime = 10000;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getScanOutTime() {
        return scanOutTime;
    }

    public void setScanOutTime(long scanOutTime) {
        this.scanOutTime = scanOutTime;
    }

    public long getConnectOutTime() {
        return connectOutTime;
    }

    public void setConnectOutTime(long connectOutTime) {
        this.connectOutTime = connectOutTime;
    }
}
