/*
 * One no-argument hook for code to run when some work completes.
 */
package com.lanrenor.common.inter;

public interface Callback {
    /**
     * 回调
     */
    void onComplete();
}
