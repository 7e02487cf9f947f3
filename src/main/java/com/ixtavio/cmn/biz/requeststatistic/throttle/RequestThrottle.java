/*
 * Lets one request run at a time, with a cooldown after it ends. tryStart checks the shared
 * timestamps, records a start and passes a new Ticket to the Starter. The holder must call finish
 * or cancel on that Ticket, which clears the start time and stamps the finish time. The gate
 * reopens once minFinishInterval has passed, and -1 marks an unset time.
 */
package com.ixtavio.cmn.biz.requeststatistic.throttle;

import android.os.SystemClock;

/**
 * 请求节流阀，控制多线程情况下发起请求的频率
 *
 */
public final class RequestThrottle {

    private Starter starter;

    /**
     * Stays -1 while no request is outstanding; it is set on each start and reset when the current
     * ticket is released.
     */
    private volatile long lastStartTime = -1;

    private volatile long lastFinishTime = -1;

    /**
     * Always Integer.MAX_VALUE, so a start blocks further starts until its ticket is released
     * rather than for a fixed time.
     */
    private int minStartInterval;

    private int minFinishInterval;

    private Object lock = new Object();

    private Ticket ticket;

    /**
     * Starter 触发通知器，RequestThrottle将阀门打开时，将通过该器件出发通知
     */
    public interface Starter {
        void start(Ticket ticket);
    }

    /**
     * Ticket在通过节流判定时，将会被分发给调用者。请求方需要在请求结束以后，通过调用finish()或者cancel()来对节流阀进行校正
     */
    public interface Ticket {
        /**
         * 释放节流阀，并从此刻开始计算最小时间间隔
         */
        void cancel();

        /**
         * 释放节流阀，并从此刻开始计算最小时间间隔
         */
        void finish();
    }

    public RequestThrottle(Starter starter) {
        this(starter, 0);
    }

    /**
     * 请求中间隔内的最小时间间隔,单位毫秒
     */
    public RequestThrottle(Starter starter, int minFinishInterval) {
        this.starter = starter;
        this.minStartInterval = Integer.MAX_VALUE;
        this.minFinishInterval = minFinishInterval;
    }

    /**
     * 请求方向节流阀申请通过，如果达到了相应的条件，则打开节流阀
     */
    public final void tryStart() {
        // A quick check without the lock, repeated under the lock because another thread may start
        // in between. Example with minFinishInterval 500: after a finish at 1000 ms, a call at
        // 1300 ms returns, while one at 1600 ms proceeds.
        if (lastStartTime > 0 && minStartInterval > SystemClock.elapsedRealtime() - lastStartTime) {
            return;
        }
        if (lastFinishTime > 0 && minFinishInterval > SystemClock.elapsedRealtime() - lastFinishTime) {
            return;
        }

        Ticket newTicket;
        synchronized (lock) {
            if (lastStartTime > 0 && minStartInterval > SystemClock.elapsedRealtime() - lastStartTime) {
                return;
            }
            if (lastFinishTime > 0 && minFinishInterval > SystemClock.elapsedRealtime() - lastFinishTime) {
                return;
            }


            lastStartTime = SystemClock.elapsedRealtime();
            lastFinishTime = -1;

            newTicket = ticket = new Ticket() {
                @Override
                public final void cancel() {
                    // Only the ticket currently stored in the field can release the gate, so a
                    // stale ticket or a second call does nothing.
                    if (ticket == this) {
                        synchronized (lock) {
                            if (ticket == this) {
                                lastStartTime = -1;
                                lastFinishTime = SystemClock.elapsedRealtime();
                                ticket = null;
                            }
                        }
                    }
                }

                @Override
                public final void finish() {
                    if (ticket == this) {
                        synchronized (lock) {
                            if (ticket == this) {
                                lastStartTime = -1;
                                lastFinishTime = SystemClock.elapsedRealtime();
                                ticket = null;
                            }
                        }
                    }
                }
            };
        }
        // Called after leaving the lock, so the lock is not held while the Starter runs.
        starter.start(newTicket);
    }

}
