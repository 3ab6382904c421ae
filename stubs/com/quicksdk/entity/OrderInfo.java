// Stand-in for the QuickSDK channel's order record (billing is not rebuilt): what the game asks
// the channel to charge.
package com.quicksdk.entity;

public class OrderInfo {

	private String cpOrderID;
	private String goodsName;
	private String quantifier;
	private String goodsDesc;
	private int count;
	private double price;
	private double amount;
	private String goodsID;
	private String callbackUrl;
	private String extrasParams;

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setQuantifier(String quantifier) {
		this.quantifier = quantifier;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}

	@Override
	public String toString() {
		return "{cpOrderID=" + cpOrderID + ", goodsName=" + goodsName + ", quantifier=" + quantifier
				+ ", goodsDesc=" + goodsDesc + ", count=" + count + ", price=" + price + ", amount=" + amount
				+ ", goodsID=" + goodsID + ", callbackUrl=" + callbackUrl + ", extras=" + extrasParams + "}";
	}
}
