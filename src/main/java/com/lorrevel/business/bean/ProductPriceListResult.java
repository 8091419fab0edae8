package com.lorrevel.business.bean;

/**
 * Result type of Api.priceList, which the app never calls.
 */
public class ProductPriceListResult {
}
