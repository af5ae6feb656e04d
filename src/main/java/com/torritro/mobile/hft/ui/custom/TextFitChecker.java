/*
 * Contract for testing whether text at a given size fits a rectangle.
 */
package com.torritro.mobile.hft.ui.custom;

import android.graphics.RectF;

/*
* 判断一段文字能否适合在判断框中呈现
* */
interface TextFitChecker {

    int measureFit(int size, RectF availableSpace);
}
