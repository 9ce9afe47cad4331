/*
 * Counts seconds while the owning LocaService's isRunning flag is set, broadcasting
 * "com.example.updateUI" once per second with the count as the string extra "data". The first
 * broadcast carries "0" after one second, and an interrupt ends the loop.
 */
package com.fendaro.volunteerapp.service;

import android.content.Intent;

class ElapsedTimeTask implements Runnable {
    final LocaService service;
    int elapsedSeconds;

    ElapsedTimeTask(LocaService service) {
        this.service = service;
    }
    @Override
    public void run() {
        try {
            while (service.isRunning) {
                Thread.sleep(1000);
                Intent intent = new Intent("com.example.updateUI");
                intent.putExtra("data",String.valueOf(elapsedSeconds));
                service.sendBroadcast(intent);
                elapsedSeconds++;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
