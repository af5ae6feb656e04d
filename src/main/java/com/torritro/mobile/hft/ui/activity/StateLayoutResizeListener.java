/*
 * Adds no behaviour of its own: every frame runs the inherited onAnimationUpdate, which sizes the
 * list from the animated value.
 */
package com.torritro.mobile.hft.ui.activity;

/**
 * Gives the list back its width as the category column grows again; the sizing is the slide's.
 */
class StateLayoutResizeListener extends StateLayoutSlideListener {

    StateLayoutResizeListener(ServiceCategoryActivity activity) {
        super(activity);
    }
}
