package com.fyber.inneractive.sdk.config.global;

/**
 * One override of a feature's configuration, with params of its own.
 */
public class k_2 extends p_2 {
}
