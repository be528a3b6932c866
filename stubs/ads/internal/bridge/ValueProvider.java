// Stand-in for the ad SDK's value provider interface.
package ads.internal.bridge;

public interface ValueProvider<T> {
    T get();
}
