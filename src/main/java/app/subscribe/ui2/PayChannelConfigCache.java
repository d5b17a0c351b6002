/*
 * Global, reassignable pay-channel config, initially built from the mutable list [0, 1].
 */
package app.subscribe.ui2;

import com.base.subscribe.bean.PayChanelConfig;

import kotlin.collections.CollectionsKt;

/** 持有多渠道支付配置Holder */
public abstract class PayChannelConfigCache {
    public static PayChanelConfig config = new PayChanelConfig(CollectionsKt.mutableListOf(0, 1));
}
