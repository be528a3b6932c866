// Stand-in for the ad SDK's ad message type.
package ads.internal.bridge;

public class AdMessage {
}
