/*
 * Exposes ID resource constants as static fields; the private constructor blocks instantiation of
 * this holder.
 */
package androidx.fragment;

public final class R$id {
  private R$id() {}

  
  public static final int fragment_container_view_tag = 2131230933;

  
  public static final int special_effects_controller_view_tag = 2131231175;

  
  public static final int visible_removing_fragment_view_tag = 2131231276;
}
