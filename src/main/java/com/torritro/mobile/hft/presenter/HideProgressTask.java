/*
 * Runnable that closes the progress bar of its news presenter's view; NewsPresenter posts it with
 * a delay.
 */
package com.torritro.mobile.hft.presenter;

class HideProgressTask implements Runnable {

    final NewsPresenter presenter;
    HideProgressTask(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.mvpView.get().closeProgressBar();

    }
}
