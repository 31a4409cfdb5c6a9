package com.nornenix.hhvideo.utils.calculator;

/**
 * job: Visible percents calculator.
 */
public class VisibilityPercentsCalculator {
}
