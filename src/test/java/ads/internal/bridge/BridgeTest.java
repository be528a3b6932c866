/*
 * Unit test of three bridge types. A provider returns a new future on each call, completed with
 * the supplier's next message. A loader packs request and slot into one result and stores it in
 * the render state. A dispatcher forwards its stored name and data to a listener.
 */
package ads.internal.bridge;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class BridgeTest {

    @Test
    public void eachCallGivesItsResult() {
        List<AdMessage> messages = new ArrayList<>();
        // The supplier appends a new message and returns it, so messages.get(i) is what the i-th
        // get() must carry.
        AdRequestProvider provider = new AdRequestProvider(new AdModule(), () -> {
            messages.add(new AdMessage());
            return messages.get(messages.size() - 1);
        });
        CompletableFuture<?> first = (CompletableFuture<?>) provider.get();
        CompletableFuture<?> second = (CompletableFuture<?>) provider.get();
        // Separate futures show that get() does not cache its result.
        assertNotSame(first, second);
        assertSame(messages.get(0), ((MessageHolder) first.join()).message);
        assertSame(messages.get(1), ((MessageHolder) second.join()).message);

        AdRequest request = new AdRequest();
        AdSlotConfig slot = new AdSlotConfig();
        RenderState state = new RenderState();
        AdRequestData data = (AdRequestData) new AdViewLoader(null, new AdLoader2()).loadAd(request, slot, null, state);
        assertSame(request, data.request);
        assertSame(slot, data.adSlotConfig);
        // The same object comes back through state.result.deferred, so anything waiting on the
        // render state sees exactly the returned data.
        assertSame(data, state.result.deferred.join());

        String[] event = new String[2];
        new AppEventDispatcher("name", "data").dispatchAppEvent((AppEventListener) (n, d) -> {
            event[0] = n;
            event[1] = d;
        });
        assertArrayEquals(new String[]{"name", "data"}, event);
        // dispatchAppEvent accepts any Object and casts it, so an argument that is not a listener
        // fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> new AppEventDispatcher("n", "d").dispatchAppEvent("listener"));
    }
}
