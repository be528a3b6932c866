/*
 * Base holder for one ad message fixed at construction.
 */
package ads.internal.bridge;

public class MessageHolder {
  public final AdMessage message;

  public MessageHolder(AdMessage message) {
    this.message = message;
  }
}
