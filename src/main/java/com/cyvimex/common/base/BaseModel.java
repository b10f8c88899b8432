/*
 * Marker type for models; BaseActivity makes one reflectively from its second type argument.
 */
package com.cyvimex.common.base;

public interface BaseModel {
}
