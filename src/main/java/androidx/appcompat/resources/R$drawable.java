/*
 * Exposes a drawable resource ID constant; the private constructor blocks instantiation.
 */
package androidx.appcompat.resources;

public final class R$drawable {
  private R$drawable() {}

  
  public static final int abc_vector_test = 2131165296;
}
