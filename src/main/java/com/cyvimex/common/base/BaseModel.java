package com.cyvimex.common.base;

/**
 * Marker of the models that the presenters ask for data.
 */
public interface BaseModel {
}
