/*
 * Drives ServicePresenter and HomePresenter against HTTP servers on port 8089 and records what
 * they hand to anonymous views. Replies reach the views on the main thread, so each check waits
 * with await until a recorded value changes. One test frees the port and serves fixed replies from
 * a JDK HttpServer that looks up each request path in a map. It then restarts the standard backend
 * in finally, so stopBackend always has a live server to stop.
 */
package com.torritro.mobile.hft.presenter;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torritro.mobile.hft.TestBackend;
import com.sun.net.httpserver.HttpServer;
import com.torritro.mobile.hft.data.entity.BannerInfo;
import com.torritro.mobile.hft.data.entity.News;
import com.torritro.mobile.hft.data.entity.Service;
import com.torritro.mobile.hft.ui.view.HomeView;
import com.torritro.mobile.hft.ui.view.ServiceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /**
     * Reassigned by a test that swaps servers, so stopBackend stops whichever one is running.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * One-element arrays written by the anonymous views; null means nothing has arrived yet.
     */
    private final String[] error = new String[1];
    private final String[] notice = new String[1];
    /**
     * Each showServices or showServicesAndNews call appends one list, so its size counts
     * deliveries across both presenters in a test.
     */
    private final List<List<Service>> shown = new ArrayList<>();

    /** Held here: the presenter keeps its view only weakly. */
    private final ServiceView view = new ServiceView() {
        @Override public void error(String message) { error[0] = message; }
        @Override public void netError() { }
        @Override public void showProgressBar(String... content) { }
        @Override public void closeProgressBar() { }
        @Override public void showRecommendServices(ArrayList<Service> data) { }
        @Override public void showServices(ArrayList<Service> data) { shown.add(data); }
        @Override public void showNotice(String content) { notice[0] = content; }
        @Override public void showSaveSuccess(String message) { }
        @Override public void createDialog() { }
    };

    private final HomeView home = new HomeView() {
        @Override public void error(String message) { error[0] = message; }
        @Override public void netError() { }
        @Override public void showProgressBar(String... content) { }
        @Override public void closeProgressBar() { }
        @Override public void showServicesAndNews(List<Service> services, List<News> newsList) { shown.add(services); }
        @Override public void showBanners(List<BannerInfo> banners) { }
        @Override public void showNewsCache(ArrayList news) { }
        @Override public void createDialog() { }
    };

    @Test
    public void aServerErrorReachesTheViewsError() throws Exception {
        // "not a list" is sent as the services payload; the test expects the error handed to the
        // view to contain the status 500.
        new ServicePresenter(view).saveServices("u1001", "not a list");
        await(() -> error[0] != null);
        assertTrue(error[0], error[0].contains("500"));
    }

    @Test
    public void aRefusalIsShownAndEmptyServiceListsLoad() throws Exception {
        // The port has to be free before the replacement server binds 8089.
        backend.stop();
        Map<String, String> answers = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/hft/", exchange -> {
            // Every path a presenter requests must have an entry in answers; a missing one makes
            // the handler fail on a null string.
            byte[] body = answers.get(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            // The length is the byte count, not the character count, since each Chinese character
            // takes several UTF-8 bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // A non-zero code is a refusal: its desc goes to showNotice, not to error.
            answers.put("/hft/service/all", "{\"code\":1,\"desc\":\"暂无服务\"}");
            new ServicePresenter(view).loadServices("u1001");
            // Waiting on error too makes a failure show up at the assertion instead of as a
            // timeout.
            await(() -> notice[0] != null || error[0] != null);
            assertEquals("暂无服务", notice[0]);

            // With empty hot and personal lists, the one category still arrives as the delivered
            // list.
            answers.put("/hft/service/all", "{\"code\":0,\"data\":{\"hotList\":[],\"personalList\":[],\"categoryList\":[{\"title\":\"社保医疗\"}]}}");
            new ServicePresenter(view).loadServices("u1001");
            await(() -> shown.size() == 1 || error[0] != null);
            assertEquals("社保医疗", shown.get(0).get(0).getTitle());

            // loadHomeData requests all three paths, so each needs an answer before it is called.
            answers.put("/hft/banner/list", "{\"code\":0,\"data\":{\"indexImgList\":[]}}");
            answers.put("/hft/service/index", "{\"code\":0,\"data\":{\"appList\":[],\"indexList\":[]}}");
            answers.put("/hft/news/list", "{\"code\":0,\"data\":{\"appNewsInfoEntityList\":{\"list\":[]}}}");
            new HomePresenter(home).loadHomeData();
            await(() -> shown.size() == 2 || error[0] != null);
            // The home view gets exactly one service, and its second list is empty.
            assertEquals(1, shown.get(1).size());
            assertTrue(shown.get(1).get(0).getSecondList().isEmpty());
        } finally {
            server.stop(0);
            // Gives the @After a running backend to stop.
            backend = TestBackend.start();
        }
    }
}
