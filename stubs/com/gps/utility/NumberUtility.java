// Stand-in for the outside library com.gps.utility: number constants.
package com.gps.utility;

import java.math.BigDecimal;

public class NumberUtility {
	public static final BigDecimal CENTO = new BigDecimal(100);
}
