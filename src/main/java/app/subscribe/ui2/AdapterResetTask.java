/*
 * Runnable that, when run, fetches the product adapter's reset callback at that moment and invokes
 * it; with no callback set, running it does nothing.
 */
package app.subscribe.ui2;

import com.base.subscribe.module.product.adapter.ProductAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 实现Runnable，执行适配器中的重置回调
 */
public final class AdapterResetTask implements Runnable {
    public final ProductAdapter adapter;
    public AdapterResetTask(ProductAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void run() {
        //获取重置适配器回调。如果返回null，说明没有回调，只有返回不为null才进行处理
        Function0<Unit> callback = adapter.getResetAdapterCallback();
        if (callback != null)
            callback.invoke();
    }
}
