/*
 * A product-list row carrying one boolean, fixed at construction.
 */
package app.subscribe.ui2;

/**
 * 持有一个布尔值的数据类
 */
public final class BooleanItem extends ProductRow {
    public final boolean flag;
    public BooleanItem(boolean flag) {this.flag = flag;}
}
