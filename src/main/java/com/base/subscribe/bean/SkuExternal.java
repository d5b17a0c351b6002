/*
 * Holds per-Sku display settings: button label and tag, top text, description texts, a rights
 * count and integer flags. isReplaceDes and isHuaBeiShowPriceZero return true only when their
 * flags equal 1. The countdown checks read interval, where -1 means no timer and positive values
 * enable a countdown.
 */
package com.base.subscribe.bean;

/**
 * Vip扩展信息实体类
 */
public class SkuExternal {
	private String btnTag = "";
	private String btnText = "";
	/**
	 * Default of -1 marks a Sku without a timer; isNotTimerSku checks only for this value.
	 */
	private int interval = -1;

	/**
	 * sku文案顶部文案
	 */
	private String skuTopScript = "";

	/**
	 * 权益数量
	 */
	private int numberOfRights = 0;

	/**
	 * Stored as an int, with 1 meaning true; any other value reads as false in isReplaceDes.
	 */
	private int isReplaceDes = 0;


	/**
	 * ProductEntity reads 1 as month and 3 as day; every other value, including this -1 default,
	 * is treated as a week.
	 */
	private int discountPricePeriod = -1;

	/**
	 * 主要文案描述
	 */
	private String primaryDes = "";
	/**
	 * 次要文案描述
	 */
	private String secondaryDes = "";
	
	private String extDetail = "";

	private int isHuaBeiShowPriceZero = 0;
	
	public String getBtnTag() {
		return btnTag;
	}
	
	public String getBtnText() {
		return btnText;
	}
	
	public int getInterval() {
		return interval;
	}
	
	public String getSkuTopScript() {
		return skuTopScript;
	}
	
	public int getNumberOfRights() {
		return numberOfRights;
	}
	
	public int getIsReplaceDes() {
		return isReplaceDes;
	}

	public int getDiscountPricePeriod() {
		return discountPricePeriod;
	}

	public String getPrimaryDes() {
		return primaryDes;
	}

	public String getSecondaryDes() {
		return secondaryDes;
	}

	public void setBtnTag(String btnTag) {
		this.btnTag = btnTag;
	}
	
	public void setDiscountPricePeriod(int discountPricePeriod) {
		this.discountPricePeriod = discountPricePeriod;
	}

	public void setPrimaryDes(String primaryDes) {
		this.primaryDes = primaryDes;
	}

	public void setSecondaryDes(String secondaryDes) {
		this.secondaryDes = secondaryDes;
	}

	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}

	public String getExtDetail() {
		return extDetail;
	}

	public void setExtDetail(String extDetail) {
		this.extDetail = extDetail;
	}

	public int getIsHuaBeiShowPriceZero() {
		return isHuaBeiShowPriceZero;
	}

	public void setIsHuaBeiShowPriceZero(int isHuaBeiShowPriceZero) {
		this.isHuaBeiShowPriceZero = isHuaBeiShowPriceZero;
	}
	
	public boolean isHuaBeiShowPriceZero() {
		return isHuaBeiShowPriceZero == 1;
	}

	public boolean isReplaceDes() {
		return isReplaceDes == 1;
	}

	public void setSkuTopScript(String skuTopScript) {
		this.skuTopScript = skuTopScript;
	}

	public void setNumberOfRights(int numberOfRights) {
		this.numberOfRights = numberOfRights;
	}

	public void setIsReplaceDes(int isReplaceDes) {
		this.isReplaceDes = isReplaceDes;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}


	public boolean isShowEnable(){
		// False for 0 and for negative values other than -1; true for "no timer" and for a running
		// interval.
		return interval == -1 || interval > 0;
	}
	public boolean isEnableSingleSku(){
		return interval > 0;
	}

	public boolean isNotTimerSku() {
		return interval == -1;
	}

	public boolean isCanCountdown() {
		return interval > 0;
	}


	@Override
	public String toString() {
		return "SkuExternal{" +
				"btnTag='" + btnTag + '\'' +
				", btnText='" + btnText + '\'' +
				", interval=" + interval +
				", skuTopScript='" + skuTopScript + '\'' +
				", numberOfRights=" + numberOfRights +
				", discountPricePeriod=" + discountPricePeriod +
				", primaryDes=" + primaryDes +
				", secondaryDes=" + secondaryDes +
				'}';
	}
}
