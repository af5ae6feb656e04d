/*
 * Stand-in for AMap search SDK's InputtipsQuery: the keyword (and preferred city) of an Inputtips
 * request.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
