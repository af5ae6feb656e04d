package com.torritro.mobile.hft.ui.activity;

class ImageDeleteResetRunnable implements Runnable {
    final ImageDeleteClickListener listener;
    ImageDeleteResetRunnable(final ImageDeleteClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        try {
            // Runs on a plain background thread; if it is interrupted, deleteAllowed stays false and
            // deletion remains blocked.
            Thread.sleep(1000);
            listener.adapter.consulting.deleteAllowed = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
