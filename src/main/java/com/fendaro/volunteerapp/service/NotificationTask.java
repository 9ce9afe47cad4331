/*
 * After a three-second pause, cancels notification 101 through the WriteService's
 * NotificationManager.
 */
package com.fendaro.volunteerapp.service;

/**
 * 描述: 稍后清除发布动态的通知
 */
class NotificationTask implements Runnable {
    final WriteService service;

    NotificationTask(WriteService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // Blocks whichever thread runs this task. An interrupt only prints the trace, and the
            // cancel still follows.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        service.notificationManager.cancel(101);
    }
}
