/*
 * Wraps a purchasable item for the subscription UI: one active Sku, optional SkuExternal display
 * settings, and a map from pay channel to the Sku used for that channel.
 * createRealPayProductEntity derives a copy bound to one channel's Sku from the map filled by
 * putPaySku. The price and period methods turn the active Sku's stored values into localized text
 * through CommonUtils.application string resources. The type checks and pay-channel checks read
 * the active Sku's codes. isDownTimeFinished combines the external interval with
 * ProductDownTimeManager.
 */
package com.base.subscribe.bean;

import androidx.annotation.Nullable;

import com.base.subscribe.PaySdkManager;
import com.base.subscribe.R;
import com.base.subscribe.manager.ProductDownTimeManager;
import com.tools.pay.entity.Sku;
import com.tools.pay.platform.HuaweiKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.subscribe.ui2.CommonUtils;

public class ProductEntity {
	
	/**
	 * Keyed by the PAY_WAY_* codes; supportPayChannel exposes its key set directly, so it changes
	 * as entries are added.
	 */
	private final Map<Integer, Sku> mPayTypeSku = new HashMap<>();
	
	/**
	 * Returns null when no Sku is registered for payType. Otherwise the copy takes that channel's
	 * Sku as its active one and shares external, the selection flag and the same Sku references
	 * through putAll.
	 */
	public ProductEntity createRealPayProductEntity(int payType) {
		Sku sku = getPaySku(payType);
		if (sku != null) {
			ProductEntity entity = new ProductEntity();
			entity.sku = sku;
			entity.external = this.external;
			entity.isCurrentSelected = this.isCurrentSelected;
			entity.mPayTypeSku.putAll(mPayTypeSku);
			return entity;
		}
		return null;
	}
	
	public static final int PAY_WAY_WX = 0;
	public static final int PAY_WAY_ZFB = 1;
	public static final int PAY_WAY_HUAWEI = 5;
	public static final int PAY_WAY_HONOR = 7;
	public static final int PAY_WAY_ZFB_HUA_BEI = 18;

	/**
	 * 年度 sku
	 */
	public static final int SKU_SUB_YEAR = 0;
	/**
	 * 季度 sku
	 */
	public static final int SKU_SUB_QUARTER = 1;
	/**
	 * 月度 sku
	 */
	public static final int SKU_SUB_MONTH = 2;
	/**
	 * 天数 sku
	 */
	public static final int SKU_SUB_DAY = 3;
	/**
	 * 永久 sku
	 */
	public static final int SKU_SUB_FOREVER = 4;
	/**
	 * 周 sku
	 */
	public static final int SKU_SUB_WEEK = 5;
	
	/**
	 * Active Sku; most methods below dereference it without a null check, so it must be set before
	 * calling them.
	 */
	public Sku sku;
	@Nullable
	public SkuExternal external = null;
	public boolean isXhDefaultSelected;
	
	/**
	 * 是否当前选中商品
	 */
	public boolean isCurrentSelected = false;
	
	public Set<Integer> supportPayChannel() {
		return mPayTypeSku.keySet();
	}
	
	@Nullable
	public Sku getPaySku(int payType) {
		return mPayTypeSku.get(payType);
	}
	
	/**
	 * Null Skus are ignored and the first Sku stored for a channel wins; a later call with the
	 * same payType leaves the entry unchanged.
	 */
	public void putPaySku(int payType, Sku sku) {
		if (sku == null) {
			return;
		}
		if (!mPayTypeSku.containsKey(payType)) {
			mPayTypeSku.put(payType, sku);
		}
	}
	
	
	public String getDisDesPrice() {
		String disPrice = "";
		// Stays 2 (weekly) when there is no external. An external's default of -1 also ends in the
		// weekly branch below.
		int discountPricePeriod = 2;
		if (external != null) {
			discountPricePeriod = external.getDiscountPricePeriod();
		}
		String discountString;
		int day;
		// 1月 2周 3 天
		if (discountPricePeriod == 1) {
			discountString = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_month);
			day = 30;
		} else if (discountPricePeriod == 3) {
			discountString = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_day);
			day = 1;
		} else {
			discountString = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_week);
			day = 7;
		}
		
		// Days of -1 or 0 give an empty string, which also keeps the division by days below from
		// dividing by zero.
		if(sku == null || sku.getDays() == -1 || sku.getDays() == 0){
			return disPrice;
		}

        BigDecimal priceBigDecimal = new BigDecimal(sku.getShowPrice());
		// The stored price divided by 100 to two decimals, e.g. 3000 becomes 30.00.
		priceBigDecimal = priceBigDecimal.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
		BigDecimal dayBigDecimal = new BigDecimal(sku.getDays());
		if (day == sku.getDays()) {
			disPrice = CommonUtils.application.getString(R.string.sub_discount_describe_pirce,
					priceBigDecimal.toPlainString(), discountString);
		} else {
			// Scales the price to the chosen unit: 30.00 over 30 days is 1.00 per day, times 7 is
			// 7.00 per week.
			priceBigDecimal = priceBigDecimal.divide(dayBigDecimal, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(day));
			disPrice = CommonUtils.application.getString(R.string.sub_discount_describe_pirce,
					priceBigDecimal.toPlainString(), discountString);
		}
		return disPrice;
	}
	
	public String getTrialPrice() {
		String trialPrice = "";
		// Drops the decimals for whole values: 1000 shows as "10", while 990 keeps two places and
		// shows as "9.90".
		int scale = sku.getShowPrice() % 100 > 0 ? 2 : 0;
		BigDecimal priceBigDecimal = new BigDecimal(sku.getShowPrice());
		priceBigDecimal = priceBigDecimal.divide(new BigDecimal(100), scale, RoundingMode.HALF_UP);
		trialPrice = priceBigDecimal.toPlainString();
		// The "/N days" suffix is added only for trial Skus with a positive trial day count.
		if (isTrialProduct()) {
			if (sku.getTrialDays() > 0) {
				String discountString = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_day);
				trialPrice = priceBigDecimal.toPlainString() + "/" + sku.getTrialDays() + discountString;
			}
		}
		return trialPrice;
	}
	
	/**
	 * 获取自动续费周期：周期数量 + 周期单位
	 *
	 * @return 数字与单位拼接后的文案
	 */
	public String getRenewalPeriod() {
		String numberOfDays = "";
		String numberOfDaysUnit = "";
		String number = "";
		String unit = "";
		// Cases follow the SKU_SUB_* codes; any other value leaves both parts empty and returns an
		// empty string.
		int businessType = sku.getCustomBusinessType();
		switch (businessType) {
			case 0:
				// Integer division: 730 days gives "2" plus the year unit, while 365 gives the
				// unit alone because a count of 1 is omitted.
				int years = sku.getDays() / 365;
				if (years > 1) {
					number = years + "";
				}
				unit = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_year);
				break;
			case 4:
				unit = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_forever);
				break;
			case 1:
				number = CommonUtils.application.getString(R.string.str_string_number);
				unit = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_month);
				break;
			case 2:
				// When there is more than one month, the unit is prefixed with the
				// str_string_number resource instead of the month count.
				int months = sku.getDays() / 30;
				if (months > 1) {
					unit = CommonUtils.application.getString(R.string.str_string_number)
							+ CommonUtils.application.getString(R.string.str_vip_exit_price_unit_month);
				} else {
					unit = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_month);
				}
				break;
			case 3:
				int day = sku.getDays();
				if (day > 1) {
					number = day + "";
				}
				unit = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_day);
				break;
			case 5:
				int weeks = sku.getDays() / 7;
				if (weeks > 1) {
					number = weeks + "";
				}
				unit = CommonUtils.application.getString(R.string.str_vip_exit_price_unit_week);
				break;
		}
		numberOfDays = number;
		numberOfDaysUnit = unit;
		return numberOfDays + numberOfDaysUnit;
	}

	public boolean isSubProduct() {
		return sku.getSkuType() == SKU_SUB_MONTH;
	}
	
	public boolean isOnceProduct() {
		return sku.getSkuType() == 1;
	}
	
	public boolean isConsumeProduct() {
		return sku.getSkuType() == SKU_SUB_DAY;
	}
	
	public boolean isForeverVip() {
		// Permanent when a one-time Sku has -1 days or the business type SKU_SUB_FOREVER.
		return isOnceProduct() && (sku.getDays() == -1 || sku.getCustomBusinessType() == SKU_SUB_FOREVER);
	}

	public boolean isTrialProduct(){
		return sku.isOnTrial();
	}

	/**
	 * 是否是试用版
	 *
	 * @return true：试用版 false：正常版
	 */
	public boolean isTrialSku() {
		// Unlike isTrialProduct, this returns false for a missing Sku. It also checks Huawei's
		// trial flag when Huawei pay is supported and the generic flag is false.
		if (sku == null) {
			return false;
		}
		boolean b = sku.isOnTrial();
		if (!b && PaySdkManager.INSTANCE.isSupportHuaweiPay()) {
			b = HuaweiKt.isHuaweiOnTrial(sku);
		}
		return b;
	}

	public boolean isDefaultSelectedWxPay() {
		if (sku != null) {
			return sku.getPayChannel() == PAY_WAY_WX;
		}
		return false;
	}

    public boolean isDefaultSelectedZhiFuBaoPay() {
        if (sku != null) {
            // The plain and the instalment Alipay channel codes both count as Alipay.
            return sku.getPayChannel() == PAY_WAY_ZFB || sku.getPayChannel() == PAY_WAY_ZFB_HUA_BEI;
        }
        return false;
    }
	
	public boolean isDefaultSelectedHuaWeiPay() {
		if (sku != null) {
			return sku.getPayChannel() == PAY_WAY_HUAWEI;
		}
		return false;
	}
	
	public boolean isDefaultSelectedHonorPay() {
		if (sku != null) {
			return sku.getPayChannel() == PAY_WAY_HONOR;
		}
		return false;
	}
	
	public boolean isReplaceDes() {
		if (external == null) {
			return false;
		}
		return external.isReplaceDes();
	}
	
	/**
	 * @return true 倒计时走完，false 尚未走完
	 */
	public boolean isDownTimeFinished(String pageCode1) {
		// A product without external settings has no countdown and counts as finished.
		if (external == null) {
			return true;
		}
		// A one-element array lets the callback write the timer tag. The check below reads
		// whatever value the callback had set by the time getTimerTag returns.
		String[] pageCode = {""};
		PaySdkManager.INSTANCE.getTimerTag(sku, pageCode1, s -> {
			pageCode[0] = s;
			return null;
		});
        // A non-positive interval means no countdown; otherwise the manager decides for this tag
        // and interval.
        return external.getInterval() <= 0 || ProductDownTimeManager.INSTANCE.isTimeEnd(pageCode[0], external.getInterval());
    }
	
	@Override
	public String toString() {
		return "ProductEntity{" + "sku=" + sku + ", external=" + external + '}';
	}
}
