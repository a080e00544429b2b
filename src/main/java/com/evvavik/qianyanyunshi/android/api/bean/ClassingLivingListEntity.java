/*
 * Empty bean class with no fields or methods, holding no data.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

public class ClassingLivingListEntity {
}
