package com.utils.picker.entity;

/**
 * 区县
 */
public class County extends Area {
}
