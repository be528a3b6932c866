/*
 * Each call to get wraps whatever message the injected provider returns at that moment in a future
 * tied to the shared thread-pool executor.
 */
package ads.internal.bridge;

public final class AdRequestProvider implements ObjectSupplier {
  public final ValueProvider<AdMessage> messageProvider;

  public AdRequestProvider(AdModule module, ValueProvider<AdMessage> messageProvider) {
    this.messageProvider = messageProvider;
  }

  @Override
  public final Object get() {
    return new ResultFuture<>(new MessageWrapper(this.messageProvider.get()), ThreadPools.executor);
  }

}
