// Stand-in for the ad SDK's feature flag: a key and the value it reads.
package ads.internal.bridge;

public class FeatureFlag<T> {
    public final String key;
    public final T value;

    FeatureFlag(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public static <T> FeatureFlag<T> create(String key, T defaultValue) {
        return new FeatureFlag<>(key, defaultValue);
    }
}
