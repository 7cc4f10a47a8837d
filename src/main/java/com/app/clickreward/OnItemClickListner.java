/*
 * Single-method callback that receives a title and message string pair.
 */
package com.app.clickreward;

public interface OnItemClickListner {
    void onItemClick(String title, String message);
}
