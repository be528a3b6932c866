// Stand-in for the ad SDK's supplier interface.
package ads.internal.bridge;

public interface ObjectSupplier {
    Object get();
}
