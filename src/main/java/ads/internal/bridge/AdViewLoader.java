/*
 * Starts an ad load through the injected loader and records the pending load in the shared render
 * state. It then waits on that load and returns its result.
 */
package ads.internal.bridge;

import android.content.Context;
import android.view.View;

public final class AdViewLoader implements AdRenderer {
  public final AdLoader2 loader;

  public AdViewLoader(Context context, AdLoader2 loader) {
    this.loader = loader;
  }

  @Override
  public final Object loadAd(AdRequest request, AdSlotConfig adSlotConfig, View view, RenderState state) {
    CallbackWrapper callbackWrapper;
    callbackWrapper = new CallbackWrapper(Callbacks.DEFAULT);
    Deferred deferred;
    deferred = this.loader.load(new AdRequestData(request, adSlotConfig, null), callbackWrapper);
    RenderResult result = new RenderResult(deferred);
    // Locking on the state object guards the result field, which is published before the wait so
    // other holders of the state can reach the in-flight load.
    synchronized (state) {
        state.result = result;
    }
    return deferred.awaitResult();
  }
}
