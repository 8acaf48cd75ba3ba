/*
 * Checks the cache rules of the memory and disk RequestQueue strategies by counting real loads.
 * Each anonymous subclass answers "answer N" from load, so a returned text shows which load
 * produced it. run() sends one CACHE_ONLY request and waits on the main looper for its first
 * answer. Both strategies must answer a repeated request from their cache, and the disk entry must
 * stop being served once the clock passes its kept time.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import amap.poi.model.CachePolicy;
import amap.poi.model.LoadRequest;
import amap.poi.model.RequestQueue;

import app.ui.util.ServerTime;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueRulesTest {
    /**
     * JUnit makes a new test instance per method, so this counter starts at zero in each test.
     */
    private int loads;

    /** Runs one CACHE_ONLY request for "key" (kept for the given time) and returns what it answered. */
    private String run(RequestQueue<String, String> queue, long time) throws InterruptedException {
        List<String> answers = new ArrayList<>();
        queue.execute(new LoadRequest<String, String>("key", null, CachePolicy.CACHE_ONLY).withTime(time)
                .addListener(new MutableCallbacks<>(null, null, answer -> {
                    answers.add(answer);
                    return Unit.INSTANCE;
                }, null, null)));
        // Fails with "timed out" if no answer arrives within about 500 rounds of idling.
        TestApp.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void cacheOnlyReadsTheCacheAndDoesNotLoadTwice() throws Exception {
        MemoryCacheStrategy<String, String> queue = new MemoryCacheStrategy<String, String>() {
            @Override
            protected Observable<String> load(LoadRequest<String, String> request) {
                return Observable.just("answer " + ++loads);
            }
        };
        assertEquals("answer 1", run(queue, 0));
        assertEquals("answer 1", run(queue, 0));
        assertEquals(1, loads);
    }

    @Test
    public void anExpiredDiskEntryIsNotReturned() throws Exception {
        DiskCacheStrategy<String, String> queue = new DiskCacheStrategy<String, String>() {
            @Override
            protected Observable<String> load(LoadRequest<String, String> request) {
                return Observable.just("answer " + ++loads);
            }
        };
        // Pins the server clock with zero offset, so the entry's stamp and every later read come
        // from one clock that ShadowSystemClock can move.
        ServerTime.INSTANCE.setServerTime(1_800_000_000_000L, 0L); // the clock the disk cache stamps its entries with
        assertEquals("answer 1", run(queue, 1000));
        assertEquals("answer 1", run(queue, 1000));
        // Moving the clock on by 2000 seconds takes the entry past its kept time of 1000 whether
        // that counts seconds or milliseconds, so the third request loads again and the counter
        // reaches 2.
        ShadowSystemClock.advanceBy(2000, TimeUnit.SECONDS);
        assertEquals("answer 2", run(queue, 1000));
        assertEquals(2, loads);
    }
}
