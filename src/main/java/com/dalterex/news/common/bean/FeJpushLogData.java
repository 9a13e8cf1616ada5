/*
 * Wraps one History entry, which is set only in the constructor since it has no setter, together
 * with a hasRed flag that can be changed later.
 */
package com.dalterex.news.common.bean;

public class FeJpushLogData {

    public FeJpushLogData(History feJpushLog) {
        this.feJpushLog = feJpushLog;
    }

    public History getFeJpushLog() {
        return feJpushLog;
    }

    private History feJpushLog;
    private boolean hasRed;

    public boolean isHasRed() {
        return hasRed;
    }

    public void setHasRed(boolean hasRed) {
        this.hasRed = hasRed;
    }
}
