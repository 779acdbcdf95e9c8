/*
 * Tests CustomerHttpClient's get, post and postimage calls against GoodsServer and against a
 * closed port, the download counter in DonutAnalyze, and two Common helpers. Every client made by
 * client() reports into the same received and errors lists. The assertions that follow the calls
 * directly rely on each call having reached its delegate before it returns. The signature-string
 * test uses a reverse-ordered map to show that the key sorting is Common's own.
 */
package com.ixleria.plugins.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixleria.plugins.TestHost;
import com.ixleria.plugins.analyze.DonutAnalyze;

import goodsserver.GoodsServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private GoodsServer server;
    private final List<String> received = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * A new client for each call, with a delegate that appends answers and errors to the test's
     * shared lists in call order.
     */
    private CustomerHttpClient client() {
        CustomerHttpClient client = new CustomerHttpClient();
        client.setDelegate(new CustomerHttpClient.CustomerHTTPDelegate() {
            public void withReceiver(String answer) {
                received.add(answer);
            }

            public void withError(String error) {
                errors.add(error);
            }
        });
        return client;
    }

    @Test
    public void httpClientGetPostAndPostImageReachTheServer() throws Exception {
        server = TestHost.startGoodsServer();
        // The ampersand in the value checks the encoding: the server must count "Tom & Jerry" as
        // one downapp value.
        client().get(Common.COUNT_ITEM_URL, new BasicNameValuePair("downapp", "Tom & Jerry"), new BasicNameValuePair("fromapp", "c"));
        // The answer 3 is the server's NOT_EXISTS. The code is found only as a general code, so
        // the one-time exchange endpoint behind this URL does not match it.
        client().post(Common.EXCHANGECODE_URL, new BasicNameValuePair("app_id", "91"), new BasicNameValuePair("code", "ALL2026"));
        File file = File.createTempFile("shot", ".png");
        Files.writeString(file.toPath(), "PNG");
        client().postimage(Common.GENERAL_EXCHANGECODE_URL, file, new BasicNameValuePair("app_id", "91"), new BasicNameValuePair("code", "ALL2026"));
        // One answer per call, in the order of the calls: the count, the failed one-time exchange,
        // then the general exchange with its goods.
        assertEquals(List.of("{\"count\":1}", "{\"result\":3}", "{\"result\":0,\"goods\":\"金币x10\"}"), received);
        assertEquals(1, server.counted("Tom & Jerry", "c"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void httpClientReportsAClosedPortAsAnError() throws Exception {
        TestHost.pointAtClosedPort();
        // Each of the three kinds of call reports the failure to withError as the string
        // "IOException" and delivers nothing to withReceiver.
        client().get(Common.COUNT_ITEM_URL);
        client().post(Common.ADS_URL, new BasicNameValuePair("app_id", "91"));
        client().postimage(Common.ADS_URL, File.createTempFile("shot", ".png"));
        assertEquals(List.of("IOException", "IOException", "IOException"), errors);
        assertTrue(received.isEmpty());
    }

    @Test
    public void downloadCounterReachesTheCountService() throws Exception {
        server = TestHost.startGoodsServer();
        // The count is posted off the calling thread, so the test polls the server's tally.
        DonutAnalyze.postCountDown(RuntimeEnvironment.getApplication(), "英语乐园", "幽默故事");
        TestHost.waitFor(() -> server.counted("英语乐园", "幽默故事") == 1);
    }

    @Test
    public void normalizedStringSortsKeysLeavesOutTheSignatureAndCutsValues() {
        // The map iterates its keys in reverse order, so a sorted result can only come from
        // generateNormalizedString itself.
        Map<String, String> params = new TreeMap<>(java.util.Collections.reverseOrder());
        params.put("b", "xyz");
        params.put("a", "12");
        params.put("sig", "secret");
        params.put("c", "x".repeat(60));
        // Keys come out ascending, with no separator between pairs. The named key is left out, and
        // the 60-character value is cut to 50. With null nothing is left out, so sig=secret is
        // added at the end.
        assertEquals("a=12b=xyzc=" + "x".repeat(50), Common.generateNormalizedString(params, "sig"));
        assertEquals("a=12b=xyzc=" + "x".repeat(50) + "sig=secret", Common.generateNormalizedString(params, null));
    }

    @Test
    public void nameValuePairsBecomeAMapWhereTheLastValueWins() {
        // "a" appears twice, and the later value "2" replaces "1".
        assertEquals(Map.of("a", "2", "b", "3"), Common.convertNameValuePairsToMap(new BasicNameValuePair("a", "1"),
                new BasicNameValuePair("b", "3"), new BasicNameValuePair("a", "2")));
    }
}
