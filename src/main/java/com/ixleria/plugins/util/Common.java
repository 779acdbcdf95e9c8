/*
 * Keeps shared store-request constants and two parameter helpers: convertNameValuePairsToMap turns
 * name/value pairs into a map, and generateNormalizedString flattens such a map into one
 * key-sorted string. The endpoint URLs are fixed once, when the class is initialized.
 */
package com.ixleria.plugins.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;

public class Common {

	/**
	 * GAMELISTELOCKS: 服务器数据锁定 UITIMEOUT: 视图渲染超时时间
	 */
	public static final ReentrantLock GAMELISTELOCKS = new ReentrantLock();
	public static final int UITIMEOUT = 1;

	/**
	 * TEST_ADD: 测试地址后缀 APP_ID: APPID
	 */
	public static boolean isTest = false;
	/**
	 * TEST_ADD and the URLs below are computed from isTest at class initialization, so setting
	 * isTest later changes none of them; isTest must stay declared above TEST_ADD for its value to
	 * be read.
	 */
	public static String TEST_ADD = isTest ? "test" : "";

	public static String APP_ID = "91";

	/**
	 * 广告列表URL
	 */
	public static String ADS_URL = "https://goodsapi" + TEST_ADD
			+ ".store.example/goods/goodsinfo?";
	/**
	 * 商品列表URL
	 */
	public static String PRODUCT_URL = "https://goodsapi" + TEST_ADD
			+ ".store.example/goods/goodsinfo?";

	/**
	 * 激活码兑换商品URL
	 */
	public static String EXCHANGECODE_URL = "https://goodsapi" + TEST_ADD
			+ ".store.example/goods/use_exchange_code?";

	/**
	 * 无数量限制激活码兑换商品URL
	 */
	public static String GENERAL_EXCHANGECODE_URL = "https://goodsapi"
			+ TEST_ADD + ".store.example/goods/use_general_code?";

	/**
	 * 积分计算请求URL
	 */
	public static String COUNT_ITEM_URL = "http://counter.service.example/count";

    /**
     * 转化map参数为请求字符串
     * @param paramMap
     * @param sigParamKey
     * @return "Key1=Value1Key2=Value2..."
     */
	public static final String generateNormalizedString(
			Map<String, String> paramMap, String sigParamKey) {
		Set<String> params = paramMap.keySet();
		List<String> sortedParams = new ArrayList<String>(params);
		// Sorting the keys makes the output independent of map order, e.g. {b=2, sig=x, a=1} with
		// sigParamKey "sig" gives "a=1b=2", with no separator between pairs.
		Collections.sort(sortedParams);

		StringBuilder sb = new StringBuilder();
		for (String paramKey : sortedParams) {
			if (paramKey.equals(sigParamKey))
				continue;
			// Each value is cut to its first 50 characters.
			sb.append(paramKey).append('=')
					.append(StringUtils.substring(paramMap.get(paramKey), 0, 50));
		}

		return sb.toString();
	}

	/**
	 * to create a Map from name/value pairs
	 *
	 * @param nameValuePairs
	 * @return
	 */
	public static final Map<String, String> convertNameValuePairsToMap(
			NameValuePair... nameValuePairs) {
		Map<String, String> paramMap = new HashMap<String, String>();
		for (int i = 0; i < nameValuePairs.length; i++) {
			// A repeated name keeps the value of its last pair, since put overwrites.
			paramMap.put(nameValuePairs[i].getName(),
					nameValuePairs[i].getValue());
		}

		return paramMap;
	}

}
