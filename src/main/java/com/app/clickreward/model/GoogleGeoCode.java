package com.app.clickreward.model;

/**
 * Gson body type of getPolyline.GET_ADDRESS (a reverse geocode). Nothing in the app makes that
 * call or reads its result, so the class holds no fields; Gson fills an empty instance from any
 * JSON object.
 */
public class GoogleGeoCode {
}
