/*
 * The server's time answer, a long beside ResultBase's shared outcome.
 */
package com.sydevo.android.prism.network.model;

public class TimeResult extends ResultBase {

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
