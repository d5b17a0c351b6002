/*
 * Mutable static holder for a pay-channel config whose starting list is [0, 1].
 */
package app.subscribe.ui2;

import com.base.subscribe.bean.PayChanelConfig;

import kotlin.collections.CollectionsKt;

/** 持有多渠道支付配置Holder */
public abstract class PayChannelConfigStore {
    public static PayChanelConfig config = new PayChanelConfig(CollectionsKt.mutableListOf(0, 1));
}
