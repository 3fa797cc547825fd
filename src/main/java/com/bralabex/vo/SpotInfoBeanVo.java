package com.bralabex.vo;

/**
 * A spot that the spot picker lists.
 */
public class SpotInfoBeanVo {
}
