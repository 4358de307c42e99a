package com.welnolia.easydriver.util;

import com.welnolia.easydriver.network.FormatUtil;

/**
 * 参数校验，anyEmpty沿用FormatUtil的判断
 */
public class Validator extends FormatUtil {
}
