package com.torritro.mobile.hft.presenter;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertTrue;

import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.ui.view.ServiceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private final String[] error = new String[1];

    /** Held here: the presenter keeps its view only weakly. */
    private final ServiceView view = new ServiceView() {
        @Override public void error(String message) { error[0] = message; }
        @Override public void netError() { }
        @Override public void showProgressBar(String... content) { }
        @Override public void closeProgressBar() { }
        @Override public void showRecommendServices(ArrayList<Service> data) { }
        @Override public void showServices(ArrayList<Service> data) { }
        @Override public void showNotice(String content) { }
        @Override public void showError(String message) { }
        @Override public void createDialog() { }
    };

    @Test
    public void aServerErrorReachesTheViewsError() throws Exception {
        new ServicePresenter(view).saveServices("u1001", "not a list");
        await(() -> error[0] != null);
        assertTrue(error[0], error[0].contains("500"));
    }
}
