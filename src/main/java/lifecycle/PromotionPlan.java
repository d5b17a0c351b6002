/*
 * Mutable holder for a single count value.
 */
package lifecycle;

public final class PromotionPlan {

    public int count;
}
